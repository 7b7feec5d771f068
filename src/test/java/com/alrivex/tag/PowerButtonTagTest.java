/*
 * Checks the permission button tag against the database. It covers which buttons a session's roles
 * get on a menu and in what order. It also checks that an unknown role, an empty role list, an
 * empty menu id or no listed buttons each give empty output.
 */
package com.alrivex.tag;

import static org.junit.Assert.assertEquals;

import com.alrivex.TagTests;
import com.alrivex.kit.ThreadLocalKit;
import com.alrivex.tag.button.PowerButtonTag;

import org.junit.BeforeClass;
import org.junit.Test;

public class PowerButtonTagTest extends TagTests {

	/**
	 * Each rendered button ends with \r\n, so expected output is a plain concatenation of these
	 * strings.
	 */
	private static final String CLOSE = "<a href=\"javascript:void(0);\" class=\"easyui-linkbutton fr-close\" iconCls=\"icon-cancel\">关闭</a>\r\n";
	private static final String SAVE_AND_ADD = "<a href=\"javascript:void(0);\" class=\"easyui-linkbutton fr-save-and-add\" iconCls=\"icon-add\">保存并新增</a>\r\n";
	private static final String EXPORT = "<a href=\"javascript:void(0);\" class=\"easyui-linkbutton fr-export\" iconCls=\"icon-print\">导出</a>\r\n";

	@BeforeClass
	public static void start() {
		startPlugins();
	}

	private String buttons(String roleIds, String menuId, String buttons, boolean common) throws Exception {
		// The request, and with it the session, lasts for the whole test, so each call overwrites
		// role_ids. Registering the request lets ThreadLocalKit.getSession return that session.
		request.getSession().setAttribute("role_ids", roleIds);
		ThreadLocalKit.setRequest(request);
		PowerButtonTag tag = new PowerButtonTag();
		tag.setMenuId(menuId);
		tag.setButtons(buttons);
		tag.setCommon(common);
		return render(tag);
	}

	@Test
	public void showsTheGrantedCommonAndListedButtonsOnce() throws Exception {
		// Roles 1 and 2 together give each button once, with export last.
		assertEquals(CLOSE
				+ "<a href=\"javascript:void(0);\" class=\"easyui-linkbutton fr-save\" iconCls=\"icon-save\">保存</a>\r\n"
				+ SAVE_AND_ADD
				+ "<a href=\"javascript:void(0);\" class=\"easyui-linkbutton fr-save-and-close\" iconCls=\"icon-ok\">保存并关闭</a>\r\n"
				+ EXPORT, buttons("1,2", "1", "export", true));
	}

	@Test
	public void eachRoleGetsOnlyItsGrants() throws Exception {
		assertEquals(CLOSE + SAVE_AND_ADD, buttons("2", "1", "export", true));
		assertEquals(EXPORT, buttons("1", "1", "export", false));
	}

	@Test
	public void noGrantNoRolesOrNoMenuRendersNothing() throws Exception {
		// Role 3, an empty role list, an empty menu id, and menu 2 with no listed buttons each
		// render nothing.
		assertEquals("", buttons("3", "1", "export", true));
		assertEquals("", buttons("", "1", "export", true));
		assertEquals("", buttons("1,2", "", "export", true));
		assertEquals("", buttons("1,2", "2", null, true));
	}
}
