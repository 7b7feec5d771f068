/*
 * Renders an img element whose src is the enclosing form's value for the path, else the src
 * attribute, else "", HTML-escaped. Its id and name use the same path fallbacks as the other form
 * tags.
 */
package com.alrivex.tag.form;

import java.io.IOException;

import org.apache.commons.lang3.StringEscapeUtils;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public class ImageTag extends BaseTagSupport {

	private String id=null;
	private String name=null;
	private String path=null;
	private String src=null;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public String getSrc() {
		return src;
	}
	public void setSrc(String src) {
		this.src = src;
	}
	
	@Override
	public void doTag() throws JspException, IOException {
		PageContext pageContext = (PageContext) getJspContext();
		JspWriter out = pageContext.getOut();
		out.print("<img");
		// A fixed onerror handler swaps in a default picture when the chosen src fails to load.
		out.print(String.format(ATTR_TEMPLATE, "onerror", "this.src=\'/resources/images/nopic.jpg\'"));
		out.print(String.format(ATTR_TEMPLATE, "id", get(id,path)));
		out.print(String.format(ATTR_TEMPLATE, "name", get(name,super.getPrefix()+path)));
		Object tempValue = getPathValue();
		out.print(String.format(ATTR_TEMPLATE, "src", StringEscapeUtils.escapeHtml4(String.valueOf(get(tempValue,get(src,""))))));
		// Dynamic attributes come after the built-in ones, so one named onerror or src is written
		// a second time rather than replacing them.
		for(String attrName : this.tagAttrs.keySet()) {
			String attrDefinition = String.format(ATTR_TEMPLATE, attrName, this.tagAttrs.get(attrName));
			out.print(attrDefinition);
		}
		out.print(">");
	}

	
}
