/*
 * Model over sys_region; area_name is the only column with a typed setter.
 */
package com.alrivex.model;

import com.alrivex.core.model.EModel;

@SuppressWarnings("serial")
public class SysRegion extends EModel<SysRegion> {

	public void setAreaName(String areaName) {
		set("area_name", areaName);
	}
}
