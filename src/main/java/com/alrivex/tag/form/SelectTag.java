/*
 * Renders a select list bound to a form field. The id is the path, and the name comes from name or
 * from the enclosing form's prefix plus path; dynamic attributes follow, then one option per data
 * item. The selected option is the one whose id matches the given value, or the bound value when
 * the given value is blank.
 */
package com.alrivex.tag.form;

import com.alrivex.core.model.EModel;
import com.alrivex.kit.StrKit;
import com.jfinal.plugin.activerecord.Record;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.commons.lang3.StringEscapeUtils;

public class SelectTag extends BaseTagSupport {

	private String name=null;
	private String path=null;
	private String value=null;//有值时优先于path绑定的值
	private String idField="id";//存储Id的字段名称
	private String textField="text";//存储Value的字段名称
	/**
	 * Null data gives an empty select. Items are read by idField "id" and by textField, which
	 * defaults to "text".
	 */
	private List<Object> data = new ArrayList<Object>();
	public String getPath() {
		return path;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public void setValue(String value) {
		this.value = value;
	}
	public void setTextField(String textField) {
		this.textField = textField;
	}
	public void setData(List<Object> data) {
		this.data = data;
	}
	
	@Override
	public void doTag() throws JspException, IOException {
		PageContext pageContext = (PageContext) getJspContext();
		JspWriter out = pageContext.getOut();
		out.print("<select");
		out.print(String.format(ATTR_TEMPLATE, "id", path));
		out.print(String.format(ATTR_TEMPLATE, "name", get(name,super.getPrefix()+path)));
		for(String attrName : this.tagAttrs.keySet()) {
			String attrDefinition = String.format(ATTR_TEMPLATE, attrName, this.tagAttrs.get(attrName));
			out.print(attrDefinition);
		}
		out.print(">");
		// Blank covers null and whitespace-only strings, so a value of " " still falls back to the
		// bound field.
		Object tempValue = StrKit.isBlank(value) ? getPathValue() : value;
		if(data!=null){
			for(Object d:data){
				String k="";
				String v="";
				// Maps count only when they are HashMap instances. An item of any other type
				// leaves k and v empty and still produces an option.
				if(d instanceof HashMap){
					k = get(((Map) d).get(idField),"").toString();
					v = get(((Map) d).get(textField),"").toString();
				}else if(d instanceof EModel){
					k = get(((EModel) d).get(idField),"").toString();
					v = get(((EModel) d).get(textField),"").toString();
				}else if(d instanceof Record){
					k = get(((Record) d).get(idField),"").toString();
					v = get(((Record) d).get(textField),"").toString();
				}
				out.print("<option");
				out.print(String.format(ATTR_TEMPLATE, "value", StringEscapeUtils.escapeHtml4(k)));
				// The values are compared as strings, so a bound Integer 1 selects the option
				// whose id is "1".
				if(!isNull(tempValue) && tempValue.toString().equals(k))
					out.print(String.format(ATTR_TEMPLATE, "selected", "selected"));
				out.print(">"+StringEscapeUtils.escapeHtml4(v)+"</option>");
			}
		}
		out.print("</select>");
	}

}
