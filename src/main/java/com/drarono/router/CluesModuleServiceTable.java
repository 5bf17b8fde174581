package com.drarono.router;

import com.ralvadex.clues.CluesModuleService;

import java.util.Map;

public class CluesModuleServiceTable implements ModuleServiceTable {
	@Override
	public void handle(Map<String, Class<? extends IModuleService>> serviceMap) {
		serviceMap.put("ralvadex://draronoApp/clues.core", CluesModuleService.class);
	}

	@Override
	public void remove(Map<String, Class<? extends IModuleService>> serviceMap) {
		serviceMap.remove("ralvadex://draronoApp/clues.core");
	}
}
