/*
 * Renders a hidden input. Its id falls back to the form path and its name to the form prefix plus
 * path. Its value is the enclosing form's value for that path, else the value attribute, else "".
 */
package com.alrivex.tag.form;

import java.io.IOException;

import org.apache.commons.lang3.StringEscapeUtils;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public class HiddenTag  extends BaseTagSupport {

	private String id=null;
	private String name=null;
	private String path=null;
	private String value=null;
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
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	
	
	@Override
	public void doTag() throws JspException, IOException {
		PageContext pageContext = (PageContext) getJspContext();
		JspWriter out = pageContext.getOut();
		out.print("<input");
		out.print(String.format(ATTR_TEMPLATE, "type", "hidden"));
		out.print(String.format(ATTR_TEMPLATE, "id", get(id,path)));
		out.print(String.format(ATTR_TEMPLATE, "name", get(name,super.getPrefix()+path)));
		Object tempValue = getPathValue();
		// The chosen value is converted with String.valueOf and HTML-escaped, so a form value of
		// 12 becomes value="12" and quotes in text cannot end the attribute.
		out.print(String.format(ATTR_TEMPLATE, "value", StringEscapeUtils.escapeHtml4(String.valueOf(get(tempValue,get(value,""))))));
		for(String attrName : this.tagAttrs.keySet()) {
			String attrDefinition = String.format(ATTR_TEMPLATE, attrName, this.tagAttrs.get(attrName));
			out.print(attrDefinition);
		}
		out.print(">");
	}

}
