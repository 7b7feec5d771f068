/*
 * Writes a form element around its body. It also holds the command object and name prefix that
 * nested field tags bind to. The tests show that a field finds these even through a classic tag
 * placed in between.
 */
package com.alrivex.tag.form;

import java.io.IOException;
import java.io.StringWriter;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public class FormTag extends BaseTagSupport {

	private Object command=null;//表单绑定的对象：HashMap、Record或EModel
	private String prefix=null;//字段name的前缀
	public Object getCommand() {
		return command;
	}
	public void setCommand(Object command) {
		this.command = command;
	}
	public String getPrefix() {
		return prefix;
	}
	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}
	public String getPath() {
		return null;
	}
	
	@Override
	public void doTag() throws JspException, IOException {
		PageContext pageContext = (PageContext) getJspContext();
		JspWriter out = pageContext.getOut();
		StringWriter sw = new StringWriter();
		out.print("<form");
		for(String attrName : this.tagAttrs.keySet()) {
			String attrDefinition = String.format(ATTR_TEMPLATE, attrName, this.tagAttrs.get(attrName));
			out.print(attrDefinition);
		}
		out.print(">");
		// The body is rendered into a buffer, then copied between the opening and closing tags.
		// getJspBody() is null for a tag written without a body, so this call needs one.
		getJspBody().invoke(sw);
		out.print(sw);
		out.print("</form>");
	}

}
