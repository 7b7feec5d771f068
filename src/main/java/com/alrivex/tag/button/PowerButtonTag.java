/*
 * Renders a row of permission-filtered buttons. It builds a comma-separated alias list, optionally
 * prefixed with the four common aliases, and reads the comma-separated role ids from the session.
 * It then asks SysRoleMenuService which buttons those roles have on the given menu. Each returned
 * button whose alias was requested is drawn by a LinkButtonTag that shares this tag's JSP context
 * and dynamic attributes. Nothing is written unless the alias list, the session roles and menuId
 * are all non-blank.
 */
package com.alrivex.tag.button;

import com.alrivex.kit.ThreadLocalKit;
import com.alrivex.model.SysButton;
import com.alrivex.module.sys.role.menu.SysRoleMenuService;
import com.alrivex.tag.form.BaseTagSupport;
import com.google.common.base.Function;
import com.google.common.base.Joiner;
import com.google.common.base.Splitter;
import com.google.common.collect.Lists;
import com.jfinal.kit.StrKit;

import java.io.IOException;
import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.commons.lang3.math.NumberUtils;

public class PowerButtonTag extends BaseTagSupport {

	private String menuId;
	
	private String buttons;
	
	private boolean common = true;
	
	@Override
	public void doTag() throws JspException, IOException {
		
		String commonBtns = "close,save,save_and_add,save_and_close";
		PageContext pageContext = (PageContext) getJspContext();
		JspWriter out = pageContext.getOut();
		// With common on, the four common aliases come first and the buttons attribute is
		// appended, so "export" becomes "close,save,save_and_add,save_and_close,export". The field
		// itself is overwritten with this combined list.
		if(common){
			if(!StrKit.isBlank(buttons))
			    buttons = Joiner.on(",").join(commonBtns,buttons);
			else
				buttons = commonBtns;
		}
		if(!StrKit.isBlank(buttons)){
			List<String> bs = Splitter.on(",").splitToList(buttons);
			String roleStr = (String)ThreadLocalKit.getSession().getAttribute("role_ids");
			if(!StrKit.isBlank(roleStr)){
				if(!StrKit.isBlank(menuId)){
					List<String> roles = Splitter.on(",").splitToList(roleStr);
					// Lazy view that converts each role id with NumberUtils.toLong, so a
					// non-numeric entry becomes 0 rather than throwing.
					List<Long> lroles = Lists.transform(roles, new Function<String,Long>(){
						@Override
						public Long apply(String roleId) {
							return NumberUtils.toLong(roleId);
						}
					});
					List<SysButton> btns = SysRoleMenuService.service.findRoleDetailBtns(NumberUtils.toLong(menuId), lroles);
					if(btns!=null && btns.size()>0){
						// Output order follows the service's result, not the order of the buttons
						// attribute. Requested aliases with no granted button are skipped.
						for(SysButton btn:btns){
							if(bs.contains(btn.getAlias())){
								LinkButtonTag lb = new LinkButtonTag();
								lb.setCls(btn.getCssClass());
								lb.setDynamicAttribute(this.tagAttrs);
								lb.setIconCls(btn.getIconCls());
								lb.setShow(btn.getName());
								lb.setJspContext(this.getJspContext());
								lb.doTag();
								out.print("\r\n");
							}
						}
					}
				}
			}
		}
	}

	/**
	 * With no form path, the inherited getPathValue and getPrefix lookups yield nothing for this
	 * tag.
	 */
	@Override
	public String getPath() {
		return null;
	}
	
	public String getButtons() {
		return buttons;
	}

	public void setButtons(String buttons) {
		this.buttons = buttons;
	}
	
	public String getMenuId() {
		return menuId;
	}

	public void setMenuId(String menuId) {
		this.menuId = menuId;
	}

	public boolean isCommon() {
		return common;
	}

	public void setCommon(boolean common) {
		this.common = common;
	}


}
