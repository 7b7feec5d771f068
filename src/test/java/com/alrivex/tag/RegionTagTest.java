/*
 * Tests the region tag's three cascading selects against the database rows: province options with
 * a placeholder, the cities of the chosen province and the areas of the chosen city. It also
 * checks how names, values and shared attributes apply to each select.
 */
package com.alrivex.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alrivex.TagTests;
import com.alrivex.tag.form.RegionTag;

import org.junit.BeforeClass;
import org.junit.Test;

public class RegionTagTest extends TagTests {

	@BeforeClass
	public static void start() {
		startPlugins();
	}

	private static RegionTag region() {
		RegionTag tag = new RegionTag();
		tag.setProvincePath("province");
		tag.setCityPath("city");
		tag.setAreaPath("area");
		return tag;
	}

	/** The province, city and area selects' open tags and options. */
	private String[] selects(RegionTag tag, Object command) throws Exception {
		String html = render(tag, command, "u.");
		// Splitting on "<select" around exactly three selects gives four parts; the first holds
		// whatever precedes them.
		String[] parts = html.split("<select");
		assertEquals(html, 4, parts.length);
		return new String[] {parts[1], parts[2], parts[3]};
	}

	private static String options(String select) {
		// Starts after the first '>', which closes the opening tag, and stops at </select>.
		return select.substring(select.indexOf('>') + 1, select.indexOf("</select>"));
	}

	@Test
	public void selectsListTheBoundProvinceCitiesAndAreas() throws Exception {
		// Province bound as Integer 1 and city bound as "11" are both selected. Area is unbound,
		// so no area option is selected.
		String[] s = selects(region(), map("province", 1, "city", "11"));
		assertTrue(s[0], s[0].startsWith(" id=\"province\" name=\"u.province\""));
		// Only the province list starts with the empty placeholder option.
		assertEquals("<option value=\"\">-请选择-</option><option value=\"1\" selected=\"selected\">广东省</option>"
				+ "<option value=\"2\">浙江省</option>", options(s[0]));
		assertEquals("<option value=\"11\" selected=\"selected\">广州市</option><option value=\"12\">深圳市</option>", options(s[1]));
		assertEquals("<option value=\"111\">天河区</option><option value=\"112\">越秀区</option>", options(s[2]));
	}

	@Test
	public void nothingBoundLeavesCityAndAreaEmpty() throws Exception {
		String[] s = selects(region(), map());
		assertTrue(options(s[0]).contains("浙江省"));
		// No province is chosen, so there are no cities and no areas to list.
		assertEquals("", options(s[1]));
		assertEquals("", options(s[2]));
	}

	@Test
	public void namesAndValuesWinOverTheBoundPaths() throws Exception {
		RegionTag tag = region();
		tag.setProvinceName("p");
		tag.setCityName("c");
		tag.setAreaName("a");
		tag.setProvinceValue("2");
		tag.setCityValue("21");
		tag.setAreaValue("211");
		// Value 2 overrides the bound province 1, so the cities of 2 are listed, and value 21
		// drives the area list.
		String[] s = selects(tag, map("province", 1, "city", 11));
		assertTrue(s[0], s[0].startsWith(" id=\"province\" name=\"p\"") && s[0].contains("<option value=\"2\" selected=\"selected\">"));
		assertEquals("<option value=\"21\" selected=\"selected\">杭州市</option><option value=\"22\">宁波市</option>", options(s[1]));
		assertTrue(s[1], s[1].startsWith(" id=\"city\" name=\"c\""));
		assertTrue(s[2], s[2].startsWith(" id=\"area\" name=\"a\"") && s[2].contains("<option value=\"211\" selected=\"selected\">"));
	}

	@Test
	public void requireAndClassGoToEachSelect() throws Exception {
		RegionTag tag = region();
		tag.setProvinceRequire(true);
		tag.setAreaRequire(true);
		tag.setDynamicAttribute("", "class", "w200");
		String[] s = selects(tag, map());
		// The dynamic class sits between easyui-combobox and a per-level class on each select.
		assertTrue(s[0], s[0].contains("class=\" easyui-combobox w200 fr-region-province \""));
		assertTrue(s[0], s[0].contains("editable:false,required:true\""));
		assertTrue(s[1], s[1].contains("class=\" easyui-combobox w200 fr-region-city \""));
		// City was not marked required, so its options end at editable:false.
		assertTrue(s[1], s[1].contains("editable:false\""));
		assertTrue(s[2], s[2].contains("editable:false,required:true\""));
	}
}
