/*
 * Wraps the tag body in a search form: an outer div with the given id and every extra attribute,
 * then a form holding the rendered body followed by a search and a reset link button.
 */
package com.alrivex.tag.form;

import java.io.IOException;
import java.io.StringWriter;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public
class SearchFormTag
		extends BaseTagSupport
{
	/**
	 * Default id for the outer div when the page sets none.
	 */
	private String id = "theform";
	private String path = null;


	public
	String getId() {
		return id;
	}

	public
	void setId(String id) {
		this.id = id;
	}

	@Override
	public
	String getPath() {
		return path;
	}

	public
	void setPath(String path) {
		this.path = path;
	}

	@Override
	public
	void doTag()
			throws JspException, IOException
	{
		PageContext pageContext = (PageContext) getJspContext();
		StringWriter sw = new StringWriter();
		JspWriter out = pageContext.getOut();


		out.print(	"<div  class=\"fr-search-form easyui-form\"  " +
					String.format(ATTR_TEMPLATE, "id", super.get(id, ""))+" ");
		for (String attrName : tagAttrs.keySet()) {
			String attrDefinition = String.format(ATTR_TEMPLATE, attrName, tagAttrs.get(attrName));
			out.print(attrDefinition);
		}
		out.print(">\r\n");

		out.print("<form style=\"margin-bottom: 0px;\">");
		// The body is rendered into sw first and then copied into the page inside the form, ahead
		// of the two buttons.
		getJspBody().invoke(sw);
		out.print(sw);
		out.println("<div class=\"search-item\">");
		out.println("<a href=\"javascript:void(0);\" class=\"easyui-linkbutton fr-do-search\" iconCls=\"icon-search\">搜索</a>");
		out.println("<a href=\"javascript:void(0);\" class=\"easyui-linkbutton fr-do-reset\" iconCls=\"icon-redo\">重置</a>");
		out.println("</div>");
		out.println("</form>");
		out.print("</div>");

	}

}
