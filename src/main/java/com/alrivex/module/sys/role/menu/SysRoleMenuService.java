/*
 * Finds the buttons that a set of roles has been granted on one menu, through the sys_role_menu
 * table.
 */
package com.alrivex.module.sys.role.menu;

import com.alrivex.model.SysButton;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;

public class SysRoleMenuService {

	public static final SysRoleMenuService service = new SysRoleMenuService();
	
	private final SysButton dao = new SysButton().dao();
	
	/**
	 * 菜单menuId上授予任一角色的按钮，每个按钮一次，按id排序
	 */
	public List<SysButton> findRoleDetailBtns(long menuId, List<Long> roleIds) {
		// Parameters follow placeholder order: menuId first, then each role id. For example,
		// menuId 1 with roles [1,2] gives [1,1,2], and marks becomes "?,?".
		List<Object> paras = Lists.<Object>newArrayList(menuId);
		paras.addAll(roleIds);
		String marks = Joiner.on(",").join(Collections.nCopies(roleIds.size(), "?"));
		return dao.find("select * from sys_button where id in (select button_id from sys_role_menu where menu_id=? and role_id in ("+marks+")) order by id", paras.toArray());
	}
}
