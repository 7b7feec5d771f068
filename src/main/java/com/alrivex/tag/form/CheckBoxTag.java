/*
 * Renders one checkbox input, optionally followed by a label. Its id and name default to the form
 * path, and its checked state comes from the enclosing form's value for that path.
 */
package com.alrivex.tag.form;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public class CheckBoxTag extends BaseTagSupport {

	private String id=null;
	private String name=null;
	private String path=null;
	private String value=null;
	private String checked=null;
	private String label=null;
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
	
	public String getChecked() {
		return checked;
	}
	public void setChecked(String checked) {
		this.checked = checked;
	}
	
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	
	@Override
	public void doTag() throws JspException, IOException {
		PageContext pageContext = (PageContext) getJspContext();
		JspWriter out = pageContext.getOut();
		out.print("<input");
		out.print(String.format(ATTR_TEMPLATE, "type", "checkbox"));
		// The id falls back to the path, and the attribute is left out only when that resolved
		// value is an empty string.
		if(!"".equals(get(id,path)))
		  out.print(String.format(ATTR_TEMPLATE, "id", get(id,path)));
		// The printed name falls back to the form prefix plus the path, so prefix "user." and path
		// "active" give "user.active".
		if(!"".equals(get(name,path)))
		  out.print(String.format(ATTR_TEMPLATE, "name", get(name,super.getPrefix()+path)));
		Object tempValue = getPathValue();
		// Checking needs a value attribute. A form value, when present, decides alone by string
		// match: value "1" with form value 1 checks the box. Only when there is no form value do
		// checked="1" or "checked" apply.
		if(!isNull(value)){
			if(!isNull(tempValue)){
				if(tempValue.toString().equals(value))
				  out.print(String.format(ATTR_TEMPLATE, "checked", "checked"));
			}else if(!isNull(checked) && ("1".equals(checked) || "checked".equals(checked))){
				out.print(String.format(ATTR_TEMPLATE, "checked", "checked"));
			}
		}
		out.print(String.format(ATTR_TEMPLATE, "value", get(value,"")));
		// Dynamic attributes are appended after the built-in ones and printed as given.
		for(String attrName : this.tagAttrs.keySet()) {
			String attrDefinition = String.format(ATTR_TEMPLATE, attrName, this.tagAttrs.get(attrName));
			out.print(attrDefinition);
		}
		out.print(">");
		// The label's for attribute uses the same id-or-path fallback as the input.
		if(!isNull(label))
		   out.print("<label for=\""+get(id,path)+"\">"+label+"</label>");
	}
	
}
