/*
 * Renders a group of checkboxes, one for each element of data. Each box takes its value from the
 * element's idField entry and its label from its textField entry. The selected set is a
 * comma-separated string taken from the enclosing form's value for path, or else from the value
 * attribute. A box is checked when its raw key is in that set. Ids are the name or path followed
 * by the escaped key, so each label can target its own box.
 */
package com.alrivex.tag.form;

import com.alrivex.core.model.EModel;
import com.jfinal.plugin.activerecord.Record;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.commons.lang3.StringEscapeUtils;

public class CheckBoxsTag extends BaseTagSupport {

	private String name=null;
	private String path=null;
	private String value=null;
	private String idField="id";//存储Id的字段名称
	private String textField="text";//存储Value的字段名称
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
	
	public String getIdField() {
		return idField;
	}
	public void setIdField(String idField) {
		this.idField = idField;
	}
	public String getTextField() {
		return textField;
	}
	public void setTextField(String textField) {
		this.textField = textField;
	}
	
	public List<Object> getData() {
		return data;
	}
	public void setData(List<Object> data) {
		this.data = data;
	}
	/**
	 * Elements may be HashMap, EModel or Record; any other type renders a box with an empty key
	 * and text.
	 */
	private List<Object> data = new  ArrayList<Object>();
	
	@Override
	public void doTag() throws JspException, IOException {
		PageContext pageContext = (PageContext) getJspContext();
		JspWriter out = pageContext.getOut();
		List<String> mValue = new ArrayList<String>();
		// A form value replaces the value attribute, and the field is overwritten with it.
		Object tempValue = getPathValue();
		if(tempValue!=null)
		    value = tempValue.toString();
		if(value!=null){
			// The split is on bare commas with no trimming: "1,3" selects keys "1" and "3", while
			// "1, 3" selects "1" and " 3".
			if(value.indexOf(",")!=-1)
			   mValue = Arrays.asList(value.split(","));
			else
			   mValue.add(value);
		}
		if(data!=null && data.size()>0){
			for(Object d:data){
				String k="";
				String v="";
				if(d instanceof HashMap){
					// A missing id or text entry becomes "" through get, so toString is never
					// called on null.
					k = get(((Map) d).get(idField),"").toString();
					v = get(((Map) d).get(textField),"").toString();
				}else if(d instanceof EModel){
					k = get(((EModel) d).get(idField),"").toString();
					v = get(((EModel) d).get(textField),"").toString();
				}else if(d instanceof Record){
					k = get(((Record) d).get(idField),"").toString();
					v = get(((Record) d).get(textField),"").toString();
				}
				String ek = StringEscapeUtils.escapeHtml4(k);
				out.print("<input");
				out.print(String.format(ATTR_TEMPLATE, "type", "checkbox"));
				// Id and name are written together, and only when the name-or-path fallback is not
				// an empty string. Path "tags" with key "3" gives id "tags3".
				if(!"".equals(get(name,path))){
					out.print(String.format(ATTR_TEMPLATE, "id", get(name,path)+ek));
					out.print(String.format(ATTR_TEMPLATE, "name", get(name,super.getPrefix()+path)));
				}
				// Matching uses the raw key, while the printed value is the escaped key.
				if(mValue.contains(k))
                    out.print(String.format(ATTR_TEMPLATE, "checked", "checked"));
				out.print(String.format(ATTR_TEMPLATE, "value", ek));
				for(String attrName : this.tagAttrs.keySet()) {
					String attrDefinition = String.format(ATTR_TEMPLATE, attrName, this.tagAttrs.get(attrName));
					out.print(attrDefinition);
				}
				out.print(">");
				out.print("<label for=\""+get(name,path)+ek+"\">"+StringEscapeUtils.escapeHtml4(v)+"</label>");
			}
		}
	}
	
}
