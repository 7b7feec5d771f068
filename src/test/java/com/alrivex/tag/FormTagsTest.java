/*
 * Unit tests for the form field tags, each rendered under a FormTag that supplies the bound
 * command and prefix. They assert the exact HTML: how id and name derive from path and prefix,
 * whether the given or the bound value wins, how values are escaped, and when checkboxes and
 * radios are checked.
 */
package com.alrivex.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alrivex.TagTests;
import com.alrivex.model.SysRegion;
import com.alrivex.tag.form.*;
import com.jfinal.plugin.activerecord.Record;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.servlet.jsp.tagext.TagAdapter;
import javax.servlet.jsp.tagext.TagSupport;

import org.junit.Test;

public class FormTagsTest extends TagTests {

	/**
	 * Each id becomes one map item; for example, 2 gives id 2 and text "t2".
	 */
	private static List<Object> items(Object... ids) {
		List<Object> items = new ArrayList<Object>();
		for (Object id : ids) items.add(map("id", id, "text", "t" + id));
		return items;
	}

	@Test
	public void formWrapsItsBody() throws Exception {
		FormTag form = new FormTag();
		// A dynamic attribute becomes a plain attribute on the form element.
		form.setDynamicAttribute("", "action", "save");
		form.setJspBody(body("<b>x</b>"));
		assertEquals("<form action=\"save\"><b>x</b></form>", render(form));
	}

	@Test
	public void inputEscapesTheBoundValue() throws Exception {
		InputTag tag = new InputTag();
		tag.setPath("title");
		tag.setDynamicAttribute("", "class", "easyui-textbox");
		// The bound "a<b" is escaped, and the name joins the prefix "user." with the path. The
		// dynamic class comes after value.
		assertEquals("<input type=\"text\" id=\"title\" name=\"user.title\" value=\"a&lt;b&gt;\" class=\"easyui-textbox\">",
				render(tag, map("title", "a<b>"), "user."));
	}

	@Test
	public void hiddenTakesValueWhenNothingIsBound() throws Exception {
		HiddenTag tag = new HiddenTag();
		tag.setPath("token");
		tag.setValue("v&1");
		// The command is empty, so the given value is used, with & escaped to &amp;.
		assertEquals("<input type=\"hidden\" id=\"token\" name=\"user.token\" value=\"v&amp;1\">", render(tag, map(), "user."));
	}

	@Test
	public void fileIsAFileInput() throws Exception {
		FileTag tag = new FileTag();
		tag.setPath("doc");
		tag.setName("upload");
		// An explicit name replaces prefix plus path, while the id stays the path.
		assertEquals("<input type=\"file\" id=\"doc\" name=\"upload\" value=\"\">", render(tag, map(), "user."));
	}

	@Test
	public void imageShowsTheBoundSrcWithFallback() throws Exception {
		ImageTag tag = new ImageTag();
		tag.setPath("logo");
		tag.setSrc("/default.png");
		// The bound Record's "/a.png" wins over setSrc, and the onerror fallback comes before id.
		assertEquals("<img onerror=\"this.src='/resources/images/nopic.jpg'\" id=\"logo\" name=\"user.logo\" src=\"/a.png\">",
				render(tag, new Record().set("logo", "/a.png"), "user."));
	}

	@Test
	public void checkboxIsCheckedWhenTheBoundValueEqualsValue() throws Exception {
		CheckBoxTag tag = new CheckBoxTag();
		tag.setPath("agree");
		tag.setValue("1");
		tag.setLabel("同意");
		// Bound Integer 1 equals value "1" as text, so the box is checked. A null prefix leaves
		// the name as the bare path.
		assertEquals("<input type=\"checkbox\" id=\"agree\" name=\"agree\" checked=\"checked\" value=\"1\"><label for=\"agree\">同意</label>",
				render(tag, map("agree", 1), null));
	}

	@Test
	public void checkboxsChecksEachBoundId() throws Exception {
		CheckBoxsTag tag = new CheckBoxsTag();
		tag.setPath("tags");
		tag.setData(items(1, 2, 3));
		// The bound "1,3" is split on commas, which checks items 1 and 3. Each id is the path plus
		// the item id, and all boxes share one name.
		assertEquals("<input type=\"checkbox\" id=\"tags1\" name=\"u.tags\" checked=\"checked\" value=\"1\"><label for=\"tags1\">t1</label>"
				+ "<input type=\"checkbox\" id=\"tags2\" name=\"u.tags\" value=\"2\"><label for=\"tags2\">t2</label>"
				+ "<input type=\"checkbox\" id=\"tags3\" name=\"u.tags\" checked=\"checked\" value=\"3\"><label for=\"tags3\">t3</label>",
				render(tag, map("tags", "1,3"), "u."));
	}

	@Test
	public void radioIsCheckedWhenTheBoundValueEqualsValue() throws Exception {
		RadioTag tag = new RadioTag();
		tag.setPath("sex");
		tag.setValue("m");
		tag.setLabel("男");
		// Radio ids append the value to the path, so sex plus m gives sexm.
		assertEquals("<input type=\"radio\" id=\"sexm\" name=\"u.sex\" checked=\"checked\" value=\"m\"><label for=\"sexm\">男</label>",
				render(tag, map("sex", "m"), "u."));
	}

	@Test
	public void radiosChecksTheBoundIdOverValue() throws Exception {
		RadiosTag tag = new RadiosTag();
		tag.setPath("level");
		tag.setValue("1");
		tag.setData(items(1, 2));
		// Bound 2 decides which item is checked, even though the given value is "1".
		assertEquals("<input type=\"radio\" id=\"level1\" name=\"level\" value=\"1\"><label for=\"level1\">t1</label>"
				+ "<input type=\"radio\" id=\"level2\" name=\"level\" checked=\"checked\" value=\"2\"><label for=\"level2\">t2</label>",
				render(tag, map("level", 2), null));
	}

	@Test
	public void searchFormWrapsItsBodyWithButtons() throws Exception {
		SearchFormTag tag = new SearchFormTag();
		tag.setJspBody(body("<i>q</i>"));
		String html = render(tag);
		// Compared character for character, including the doubled spaces and the \r\n after the
		// outer div.
		assertTrue(html, html.startsWith("<div  class=\"fr-search-form easyui-form\"   id=\"theform\" >\r\n<form style=\"margin-bottom: 0px;\"><i>q</i><div class=\"search-item\">"));
		assertTrue(html, html.contains("class=\"easyui-linkbutton fr-do-search\" iconCls=\"icon-search\">搜索</a>"));
		assertTrue(html, html.endsWith("重置</a>\n</div>\n</form>\n</div>"));
	}

	@Test
	public void form1000TableWrapsItsBody() throws Exception {
		Form1000TableTag tag = new Form1000TableTag();
		tag.setClo("2");
		tag.setCls("wide");
		tag.setJspBody(body("<tr></tr>"));
		// clo "2" selects the class jr-form-1000-2, and cls is appended after it.
		assertEquals("<table cellpadding=\"5\" style=\"width:971px;\" class=\"jr-form-1000-2 wide\"><tr></tr></table>", render(tag));
	}

	@Test
	public void uploadImageRendersValuePreviewAndButtons() throws Exception {
		UploadImageTag tag = new UploadImageTag();
		tag.setPath("photo");
		// One path yields four linked pieces: a hidden field with the value, and a file input and
		// a preview keyed by that path. The upload and clear buttons name the path in their
		// data-id.
		String html = render(tag, map("photo", "/p.png"), "u.");
		assertTrue(html, html.contains("<input type=\"hidden\" id=\"photo\" name=\"u.photo\" value=\"/p.png\">"));
		assertTrue(html, html.contains("<input type=\"file\" id=\"upload_for_photo\" name=\"upload_for_photo\" value=\"/p.png\""));
		assertTrue(html, html.contains("onchange=\"ajaxFileUpload('photo');\""));
		assertTrue(html, html.contains("id=\"show_for_photo\" name=\"u.photo\" src=\"/p.png\""));
		assertTrue(html, html.contains("<a href=\"javascript:void(0);\" class=\"easyui-linkbutton fr-ajaxFileUpload\" iconCls=\"icon-upload\""));
		assertTrue(html, html.contains("data-id=\"photo\">上传</a><br>"));
		assertTrue(html, html.contains("class=\"easyui-linkbutton fr-clearajaxFileUpload\" iconCls=\"icon-cancel\""));
		assertTrue(html, html.contains("data-id=\"photo\">清除</a>"));
	}

	@Test
	public void boundValueWinsOverValueAndNoPrefixGivesPlainName() throws Exception {
		InputTag bound = new InputTag();
		bound.setPath("title");
		bound.setValue("given");
		// The bound value beats the given one. With a null prefix, the name is just the path.
		assertEquals("<input type=\"text\" id=\"title\" name=\"title\" value=\"bound\">", render(bound, map("title", "bound"), null));
		InputTag outside = new InputTag();
		outside.setPath("title");
		outside.setValue("given");
		// With no enclosing form nothing is bound, so the given value is used.
		assertEquals("<input type=\"text\" id=\"title\" name=\"title\" value=\"given\">", render(outside));
	}

	@Test
	public void fieldInsideAClassicTagFindsItsForm() throws Exception {
		FormTag form = new FormTag();
		form.setCommand(map("title", "bound"));
		form.setPrefix("u.");
		TagSupport loop = new TagSupport();
		// The TagAdapter lets the classic loop tag's parent chain reach the simple FormTag.
		loop.setParent(new TagAdapter(form));
		InputTag input = new InputTag();
		input.setPath("title");
		input.setParent(loop);
		assertEquals("<input type=\"text\" id=\"title\" name=\"u.title\" value=\"bound\">", render(input));
	}

	@Test
	public void checkedAttributeCountsOnlyWhenNothingIsBound() throws Exception {
		for (String checked : Arrays.asList("1", "checked")) {
			CheckBoxTag box = new CheckBoxTag();
			box.setPath("agree");
			box.setValue("1");
			box.setChecked(checked);
			// With nothing bound, both "1" and "checked" switch the checked attribute on; "true"
			// does the same for a radio.
			assertTrue(render(box, map(), null).contains("checked=\"checked\""));
		}
		RadioTag radio = new RadioTag();
		radio.setPath("sex");
		radio.setValue("m");
		radio.setChecked("true");
		assertTrue(render(radio, map(), null).contains("checked=\"checked\""));
		CheckBoxTag other = new CheckBoxTag();
		other.setPath("agree");
		other.setValue("1");
		other.setChecked("1");
		// The bound "0" differs from value "1", so the bound value overrides checked="1".
		assertTrue(!render(other, map("agree", "0"), null).contains("checked"));
	}

	@Test
	public void itemsMayBeMapsRecordsOrModels() throws Exception {
		List<Object> data = new ArrayList<Object>();
		data.add(map("id", 1, "text", "a&b"));
		data.add(new Record().set("id", 2).set("text", "b"));
		// A map, a Record and an EModel each supply their id and text the same way.
		data.add(new SysRegion().put("id", 3).put("text", "c"));
		CheckBoxsTag boxes = new CheckBoxsTag();
		boxes.setPath("ids");
		boxes.setData(data);
		String html = render(boxes, map("ids", "2,3"), null);
		// The label text is escaped, so a&b becomes a&amp;b.
		assertTrue(html, html.contains("value=\"1\"><label for=\"ids1\">a&amp;b</label>"));
		assertTrue(html, html.contains("checked=\"checked\" value=\"2\"><label for=\"ids2\">b</label>"));
		assertTrue(html, html.contains("checked=\"checked\" value=\"3\"><label for=\"ids3\">c</label>"));
		RadiosTag radios = new RadiosTag();
		radios.setPath("id");
		radios.setData(data);
		html = render(radios, map("id", 3), null);
		assertTrue(html, html.contains("value=\"1\"><label for=\"id1\">a&amp;b</label>"));
		assertTrue(html, html.contains("value=\"2\"><label for=\"id2\">b</label>"));
		assertTrue(html, html.contains("checked=\"checked\" value=\"3\"><label for=\"id3\">c</label>"));
	}
}
