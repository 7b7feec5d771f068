/*
 * Shared base for the form-field tags. It collects undeclared tag attributes into tagAttrs, which
 * subclasses print through ATTR_TEMPLATE. It also resolves a field's current value and name prefix
 * from the nearest enclosing FormTag. Subclasses supply getPath, which keys both lookups; a null
 * path disables them.
 */
package com.alrivex.tag.form;

import com.alrivex.core.model.EModel;
import com.jfinal.plugin.activerecord.Record;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.DynamicAttributes;
import javax.servlet.jsp.tagext.SimpleTagSupport;

public abstract class BaseTagSupport extends SimpleTagSupport implements DynamicAttributes{

	/**
	 * Formats one attribute with a leading space, so ("id","age") gives  id="age".
	 */
	protected static final String ATTR_TEMPLATE = " %s=\"%s\"";
	
	protected Map<String,Object> tagAttrs = new HashMap<String,Object>();
	
	/**
	 * Falls back only on null; an empty string is returned as it is.
	 */
	public Object get(Object val,Object defaultValue){
		if(isNull(val)) return defaultValue;
		return val;
	}

	public boolean isNull(Object obj){
		if(obj==null) return true;
		return false;
	}
	
	@Override
	public void setDynamicAttribute(String uri, String name, Object value)
			throws JspException {
		tagAttrs.put(name, value);
	}
	
	/**
	 * Merges attributes collected elsewhere, so a wrapping tag can pass its own through; keys
	 * already present are replaced.
	 */
	public void setDynamicAttribute(Map<String,Object> attrs)throws JspException {
		tagAttrs.putAll(attrs);
	}
	
	abstract public void doTag() throws JspException, IOException;
	
	/**
	 * 为Form表单中的元素设置value值 
	 */
	public Object getPathValue(String... paths){
		Object tempValue = null;
		String path;
		if(paths!=null && paths.length>0)
			path = paths[0];
		else
			 path = getPath();
		if(!isNull(path)){
			FormTag parent = (FormTag) findAncestorWithClass(this, FormTag.class);
			if(!isNull(parent)){
				Object obj = parent.getCommand();
				// Only HashMap (and its subclasses), Record and EModel commands are read. Any
				// other command type, or no enclosing FormTag, leaves the value null.
				if(obj instanceof HashMap){
					Map m = (Map) obj;
					tempValue = m.get(path);
				}else if(obj instanceof Record){
					Record m = (Record) obj;
					tempValue = m.get(path);
				}else if(obj instanceof EModel){
					EModel m = (EModel) obj;
					tempValue = m.get(path);
				}
			}
		}
		return tempValue;
	}
	
	/**
	 * 根据FormTag中获取Prefix
	 */
	public String getPrefix(){
		String prefix = "";
		if(!isNull(getPath())){
			FormTag parent = (FormTag) findAncestorWithClass(this, FormTag.class);
			if(!isNull(parent)){
				// A null form prefix becomes "", so callers can concatenate it with the path.
				prefix = (String) get(parent.getPrefix(),"");
			}
		}
		return prefix;
	}

	abstract public String getPath();
}
