/*
 * Writes one anchor styled as a link button: a no-op href, then class and iconCls, then any
 * dynamic attributes in the map's key order, then the button text.
 */
package com.alrivex.tag.button;

import com.alrivex.tag.form.BaseTagSupport;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public class LinkButtonTag extends BaseTagSupport {

	private String cls=null;
	private String iconCls=null;
	private String show=null;//按钮文字
	public void setCls(String cls) {
		this.cls = cls;
	}
	public void setIconCls(String iconCls) {
		this.iconCls = iconCls;
	}
	public void setShow(String show) {
		this.show = show;
	}
	/**
	 * Returns null because the button binds to no form field.
	 */
	public String getPath() {
		return null;
	}
	
	@Override
	public void doTag() throws JspException, IOException {
		PageContext pageContext = (PageContext) getJspContext();
		JspWriter out = pageContext.getOut();
		out.print("<a");
		out.print(String.format(ATTR_TEMPLATE, "href", "javascript:void(0);"));
		out.print(String.format(ATTR_TEMPLATE, "class", get(cls,"")));
		out.print(String.format(ATTR_TEMPLATE, "iconCls", get(iconCls,"")));
		// Dynamic attributes come after the fixed ones, so style and data-id follow iconCls, as
		// the example page expects.
		for(String attrName : this.tagAttrs.keySet()) {
			String attrDefinition = String.format(ATTR_TEMPLATE, attrName, this.tagAttrs.get(attrName));
			out.print(attrDefinition);
		}
		out.print(">"+get(show,"")+"</a>");
	}

}
