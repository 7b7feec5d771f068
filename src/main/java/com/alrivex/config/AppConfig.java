/*
 * Configures the JFinal web app: it lets JSPs be served directly and registers no routes,
 * interceptors or template settings. It builds a HikariCP pool from db.properties, layers
 * ActiveRecord on it with the H2 dialect and two table mappings, and adds ThreadLocalHandler to
 * the handler chain.
 */
package com.alrivex.config;

import com.alrivex.model.SysButton;
import com.alrivex.model.SysRegion;
import com.jfinal.config.Constants;
import com.jfinal.config.Handlers;
import com.jfinal.config.Interceptors;
import com.jfinal.config.JFinalConfig;
import com.jfinal.config.Plugins;
import com.jfinal.config.Routes;
import com.jfinal.kit.PropKit;
import com.jfinal.plugin.activerecord.ActiveRecordPlugin;
import com.jfinal.plugin.activerecord.dialect.H2Dialect;
import com.jfinal.plugin.hikaricp.HikariCpPlugin;
import com.jfinal.template.Engine;

public class AppConfig extends JFinalConfig {

	@Override
	public void configConstant(Constants me) {
		// 页面由JSP渲染，JFinal默认拒绝直接访问jsp
		me.setDenyAccessJsp(false);
	}

	@Override
	public void configRoute(Routes me) {
	}

	@Override
	public void configEngine(Engine me) {
	}

	@Override
	public void configPlugin(Plugins me) {
		// Reads jdbcUrl, user, password and driverClass from db.properties. The pool is added
		// before the ActiveRecordPlugin that draws its connections from it.
		PropKit.use("db.properties");
		HikariCpPlugin pool = new HikariCpPlugin(PropKit.get("jdbcUrl"), PropKit.get("user"), PropKit.get("password"), PropKit.get("driverClass"));
		me.add(pool);
		ActiveRecordPlugin arp = new ActiveRecordPlugin(pool);
		arp.setDialect(new H2Dialect());
		arp.addMapping("sys_region", SysRegion.class);
		arp.addMapping("sys_button", SysButton.class);
		me.add(arp);
	}

	@Override
	public void configInterceptor(Interceptors me) {
	}

	@Override
	public void configHandler(Handlers me) {
		me.add(new ThreadLocalHandler());
	}
}
