/*
 * Model over sys_button, with read accessors for its alias, name, css_class and icon_cls columns.
 */
package com.alrivex.model;

import com.alrivex.core.model.EModel;

@SuppressWarnings("serial")
public class SysButton extends EModel<SysButton> {

	public String getAlias() {
		return getStr("alias");
	}
	public String getName() {
		return getStr("name");
	}
	public String getCssClass() {
		return getStr("css_class");
	}
	public String getIconCls() {
		return getStr("icon_cls");
	}
}
