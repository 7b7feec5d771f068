/*
 * Renders a province, city and area picker as three cascading combobox selects inside one wrapper
 * div, handing each select to a SelectTag that shares this tag's context and parent. Province
 * options come from SysRegionService with a placeholder first; city options are loaded only when a
 * province id can be resolved, and area options only when a city id can. Every select gets a copy
 * of the caller's extra attributes with its own class and data-options. The data field is rebuilt
 * for each select, so whatever setData supplied is discarded.
 */
package com.alrivex.tag.form;

import com.alrivex.kit.StrKit;
import com.alrivex.model.SysRegion;
import com.alrivex.module.sys.region.SysRegionService;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.commons.lang3.math.NumberUtils;

public
class RegionTag
		extends BaseTagSupport
{
	private String provincePath = null;
	private String cityPath = null;
	private String areaPath = null;

	private String provinceName = null;
	private String cityName = null;
	private String areaName = null;

	private String provinceValue = null;
	private String cityValue = null;
	private String areaValue = null;

	/**
	 * When true, the matching select gets required:true in its data-options.
	 */
	private boolean provinceRequire = false;
	private boolean cityRequire = false;
	private boolean areaRequire = false;


	public
	String getProvincePath() {
		return provincePath;
	}

	public
	void setProvincePath(String provincePath) {
		this.provincePath = provincePath;
	}

	public
	String getCityPath() {
		return cityPath;
	}

	public
	void setCityPath(String cityPath) {
		this.cityPath = cityPath;
	}

	public
	String getAreaPath() {
		return areaPath;
	}

	public
	void setAreaPath(String areaPath) {
		this.areaPath = areaPath;
	}

	public
	String getProvinceName() {
		return provinceName;
	}

	public
	void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public
	String getCityName() {
		return cityName;
	}

	public
	void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public
	String getAreaName() {
		return areaName;
	}

	public
	void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public
	String getProvinceValue() {
		return provinceValue;
	}

	public
	void setProvinceValue(String provinceValue) {
		this.provinceValue = provinceValue;
	}

	public
	String getCityValue() {
		return cityValue;
	}

	public
	void setCityValue(String cityValue) {
		this.cityValue = cityValue;
	}

	public
	String getAreaValue() {
		return areaValue;
	}

	public
	void setAreaValue(String areaValue) {
		this.areaValue = areaValue;
	}

	public
	boolean isProvinceRequire() {
		return provinceRequire;
	}

	public
	void setProvinceRequire(boolean provinceRequire) {
		this.provinceRequire = provinceRequire;
	}

	public
	boolean isCityRequire() {
		return cityRequire;
	}

	public
	void setCityRequire(boolean cityRequire) {
		this.cityRequire = cityRequire;
	}

	public
	boolean isAreaRequire() {
		return areaRequire;
	}

	public
	void setAreaRequire(boolean areaRequire) {
		this.areaRequire = areaRequire;
	}

	public
	List<Object> getData() {
		return data;
	}

	public
	void setData(List<Object> data) {
		this.data = data;
	}

	/**
	 * Reassigned three times in doTag; after rendering it holds the area options, not anything
	 * passed to setData.
	 */
	private List<Object> data = new ArrayList<Object>();


	@Override
	public
	void doTag()
			throws JspException, IOException
	{
		PageContext pageContext = (PageContext) getJspContext();
		JspWriter out = pageContext.getOut();

		// Every select's class starts with the combobox class, followed by the caller's class
		// attribute when one is given.
		String cls = " easyui-combobox ";

		if (tagAttrs.get("class") != null) {
			cls += tagAttrs.get("class").toString();
		}

		out.print("<div class=\"fr-auto-region\" is-auto=\"true\">\r\n");

		SelectTag pTag = new SelectTag();
		data = new ArrayList<Object>();
		List<SysRegion> pData = SysRegionService.service.findByPid(null);
		List<SysRegion> allPData = Lists.newArrayList();
		// A region with only a placeholder area name and no id set here is put first, so the
		// province list starts with an empty choice.
		SysRegion blank = new SysRegion();
		blank.setAreaName("-请选择-");
		allPData.add(blank);
		allPData.addAll(pData);
		data.addAll(allPData);
		pTag.setData(data);
		pTag.setPath(getProvincePath());
		pTag.setName(getProvinceName());
		pTag.setValue(getProvinceValue());
		// Item text is read from area_name, matching textField in the data-options below.
		pTag.setTextField("area_name");
		pTag.setParent(getParent());
		Map<String, Object> pAttrs = Maps.newHashMap();
		// Each select copies tagAttrs and then overrides class and data-options, so the caller's
		// values for those two keys are replaced rather than merged; the caller's class survives
		// only through cls.
		pAttrs.putAll(tagAttrs);
		pAttrs.put("class", cls + " fr-region-province ");
		String options = "valueField:"+"'id'"+",textField:"+"'area_name'"+",editable:false";
		if (provinceRequire) {
			options += ",required:true";
		}
		pAttrs.put("data-options", options);
		pTag.setDynamicAttribute(pAttrs);
		pTag.setJspContext(getJspContext());
		pTag.doTag();
		out.print("\r\n");

		SelectTag cTag = new SelectTag();
		data = new ArrayList<Object>();
		Integer province_id = null;
		// An explicit provinceValue wins over the bound path value when choosing which cities to
		// load. NumberUtils.toInt gives 0 for text that is not a number, so provinceValue "abc"
		// queries findByPid(0), while "12" queries findByPid(12).
		if (!StrKit.isBlank(provinceValue)) {
			province_id = NumberUtils.toInt(provinceValue);
		}
		// Only when provinceValue is blank is the province path's bound value read; with neither,
		// province_id stays null and the city select is rendered with no options.
		if (province_id == null && !StrKit.isBlank(provincePath)) {
			Object province_value = getPathValue(provincePath);
			if (province_value != null) {
				province_id = NumberUtils.toInt(province_value.toString());
			}
		}

		if (province_id != null) {
			List<SysRegion> cData = SysRegionService.service.findByPid(province_id);
			data.addAll(cData);
		}
		cTag.setData(data);
		cTag.setTextField("area_name");
		cTag.setPath(getCityPath());
		cTag.setName(getCityName());
		cTag.setValue(getCityValue());
		cTag.setParent(getParent());
		Map<String, Object> cAttrs = Maps.newHashMap();
		cAttrs.putAll(tagAttrs);
		cAttrs.put("class", cls + " fr-region-city ");
		options = "valueField:"+"'id'"+",textField:"+"'area_name'"+",editable:false";
		if (cityRequire) {
			options += ",required:true";
		}
		cAttrs.put("data-options", options);
		cTag.setDynamicAttribute(cAttrs);
		cTag.setJspContext(getJspContext());
		cTag.doTag();
		out.print("\r\n");

		SelectTag aTag = new SelectTag();
		data = new ArrayList<Object>();
		// Same resolution as for the province: cityValue first, then the city path's bound value,
		// else the area select is left empty.
		Integer city_id = null;
		if (!StrKit.isBlank(cityValue)) {
			city_id = NumberUtils.toInt(cityValue);
		}
		if (city_id == null && !StrKit.isBlank(cityPath)) {
			Object city_value = getPathValue(cityPath);
			if (city_value != null) {
				city_id = NumberUtils.toInt(city_value.toString());
			}
		}

		if (city_id != null) {
			List<SysRegion> aData = SysRegionService.service.findByPid(city_id);
			data.addAll(aData);
		}
		aTag.setData(data);
		aTag.setTextField("area_name");
		aTag.setPath(getAreaPath());
		aTag.setName(getAreaName());
		aTag.setValue(getAreaValue());
		aTag.setParent(getParent());
		Map<String, Object> aAttrs = Maps.newHashMap();
		aAttrs.putAll(tagAttrs);
		aAttrs.put("class", cls + " fr-region-area ");
		options = "valueField:"+"'id'"+",textField:"+"'area_name'"+",editable:false";
		if (areaRequire) {
			options += ",required:true";
		}
		aAttrs.put("data-options", options);
		aTag.setDynamicAttribute(aAttrs);
		aTag.setJspContext(getJspContext());
		aTag.doTag();

		out.print("</div>");
	}


	/**
	 * Returns null whatever paths are set; the three level paths are handed to the child selects
	 * instead.
	 */
	@Override
	public
	String getPath() {
		return null;
	}

}
