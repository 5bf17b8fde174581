package com.drarono.router;

import com.ralvadex.welfare.WelfareService;

import java.util.Map;

public class WelfareModuleServiceTable implements ModuleServiceTable {
	@Override
	public void handle(Map<String, Class<? extends IModuleService>> serviceMap) {
		serviceMap.put("ralvadex://draronoApp/welfare.core", WelfareService.class);
	}

	@Override
	public void remove(Map<String, Class<? extends IModuleService>> serviceMap) {
		serviceMap.remove("ralvadex://draronoApp/welfare.core");
	}
}
