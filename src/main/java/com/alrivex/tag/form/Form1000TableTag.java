/*
 * Wraps its body in a fixed-width table. The body is rendered into a buffer first. It is then
 * written between the opening tag, which carries a CSS class derived from clo and cls plus any
 * dynamic attributes, and the closing tag.
 */
package com.alrivex.tag.form;

import java.io.IOException;
import java.io.StringWriter;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public class Form1000TableTag extends BaseTagSupport {

	private String clo=null;
	private String cls=null;
	private String path=null;
	public String getClo() {
		return clo;
	}
	public void setClo(String clo) {
		this.clo = clo;
	}
	public String getCls() {
		return cls;
	}
	public void setCls(String cls) {
		this.cls = cls;
	}
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	
	@Override
	public void doTag() throws JspException, IOException {
		PageContext pageContext = (PageContext) getJspContext();
		JspWriter out = pageContext.getOut();
    	StringWriter sw = new StringWriter();
		out.print("<table");
		out.print(String.format(ATTR_TEMPLATE, "cellpadding", "5"));
		out.print(String.format(ATTR_TEMPLATE, "style", "width:971px;"));
		out.print(String.format(ATTR_TEMPLATE, "class", getCss()));
		for(String attrName : this.tagAttrs.keySet()) {
			String attrDefinition = String.format(ATTR_TEMPLATE, attrName, this.tagAttrs.get(attrName));
			out.print(attrDefinition);
		}
		out.print(">");
    	// Buffering the body lets it be written after the table's opening tag is complete.
    	getJspBody().invoke(sw);  
    	out.print(sw);
    	out.print("</table>");
	}

	/**
	 * Clo "2" and cls "wide" give "jr-form-1000-2 wide"; both null give "jr-form-1000".
	 */
	private String getCss() {
		return "jr-form-1000" + (clo == null ? "" : "-" + clo)+(cls==null? "": " "+cls);
	}
	
}
