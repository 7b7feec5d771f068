/*
 * Renders one radio input and a matching label for each item in data, taking each item's key and
 * text from the idField and textField entries of a HashMap, EModel or Record. The bound path
 * value, read once, decides which radio is checked, with value as the fallback. Every extra tag
 * attribute is copied onto each input. Nothing is written when data is null or empty.
 */
package com.alrivex.tag.form;

import com.alrivex.core.model.EModel;
import com.jfinal.plugin.activerecord.Record;

import org.apache.commons.lang3.StringEscapeUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public
class RadiosTag
		extends BaseTagSupport
{
	private String name = null;
	private String path = null;
	private String value = null;
	private String idField = "id";
	private String textField = "text";
	/**
	 * Items rendered by doTag; setData replaces this list, and a null list renders nothing.
	 */
	private List<Object> data = new ArrayList<Object>();



	public
	String getName() {
		return name;
	}

	public
	void setName(String name) {
		this.name = name;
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

	public
	String getValue() {
		return value;
	}

	public
	void setValue(String value) {
		this.value = value;
	}

	public
	String getIdField() {
		return idField;
	}

	public
	void setIdField(String idField) {
		this.idField = idField;
	}

	public
	String getTextField() {
		return textField;
	}

	public
	void setTextField(String textField) {
		this.textField = textField;
	}


	public
	List<Object> getData() {
		return data;
	}

	public
	void setData(List<Object> data) {
		this.data = data;
	}


	@Override
	public
	void doTag()
			throws JspException, IOException
	{
		PageContext pageContext = (PageContext) getJspContext();
		JspWriter out = pageContext.getOut();

		// The bound path value takes precedence over value: once it is non-null, value is ignored
		// even if tempValue matches no item.
		Object tempValue = getPathValue();


		if (data != null && data.size() > 0) {
			for (Object d : data) {
				// Items of any other type keep an empty key and text, so they still render as a
				// radio with an empty value.
				String k = "";
				String v = "";
				if (d instanceof HashMap) {
					k = super.get(((Map<?, ?>) d).get(idField), "").toString();
					v = super.get(((Map<?, ?>) d).get(textField), "").toString();
				}
				else if (d instanceof EModel) {
					k = super.get(((EModel) d).get(idField), "").toString();
					v = super.get(((EModel) d).get(textField), "").toString();
				}
				else if (d instanceof Record) {
					k = super.get(((Record) d).get(idField), "").toString();
					v = super.get(((Record) d).get(textField), "").toString();
				}
				// Key and text are HTML-escaped for the markup, but the checked test below
				// compares the raw key.
				String escapedK = StringEscapeUtils.escapeHtml4(k);
				String escapedV = StringEscapeUtils.escapeHtml4(v);
				out.print("<input");

				out.print(String.format(ATTR_TEMPLATE, "type", "radio"));
				if (!"".equals(super.get(name, path))) {
					// The id is super.get(name, path) followed by the escaped key, the same string
					// the label's for attribute uses, so each label points at its own radio.
					out.print(String.format(ATTR_TEMPLATE, "id", super.get(name, path) + escapedK));
					// The name uses the prefixed path instead and does not depend on the item, so
					// all radios in the group share one name.
					out.print(String.format(ATTR_TEMPLATE, "name", super.get(name, super.getPrefix() + path)));
				}


				if (!isNull(k)) {
					if (!isNull(tempValue)) {
						// Comparison is by string form: a path value of Integer 3 checks the item
						// whose key is "3".
						if (tempValue.toString().equals(k)) {
							out.print(String.format(ATTR_TEMPLATE, "checked", "checked"));
						}
					}
					else {
						if (!isNull(value) && value.equals(k)) {
							out.print(String.format(ATTR_TEMPLATE, "checked", "checked"));
						}
					}
				}
				out.print(String.format(ATTR_TEMPLATE, "value", escapedK));


				for (String attrName : tagAttrs.keySet()) {
					String attrDefinition = String.format(ATTR_TEMPLATE, attrName, tagAttrs.get(attrName));
					out.print(attrDefinition);
				}
				out.print(">");
				out.print("<label for=\"" + super.get(name, path) + escapedK + "\">" + escapedV + "</label>");

			}
		}

	}


}
