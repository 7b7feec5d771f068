/*
 * A shared singleton that lists sys_region rows by parent id, ordered by id.
 */
package com.alrivex.module.sys.region;

import com.alrivex.model.SysRegion;

import java.util.List;

public class SysRegionService {

	public static final SysRegionService service = new SysRegionService();
	
	private final SysRegion dao = new SysRegion().dao();
	
	/**
	 * pid为null时返回顶级区域（省）
	 */
	public List<SysRegion> findByPid(Integer pid) {
		// Needs its own query, because "pid=?" bound to null matches no rows in SQL.
		if(pid==null)
			return dao.find("select * from sys_region where pid is null order by id");
		return dao.find("select * from sys_region where pid=? order by id", pid);
	}
}
