package com.drarono.router;

import com.ralvadex.search.SearchModuleService;

import java.util.Map;

public class SearchModuleServiceTable implements ModuleServiceTable {
	@Override
	public void handle(Map<String, Class<? extends IModuleService>> serviceMap) {
		serviceMap.put("ralvadex://draronoApp/search.core", SearchModuleService.class);
	}

	@Override
	public void remove(Map<String, Class<? extends IModuleService>> serviceMap) {
		serviceMap.remove("ralvadex://draronoApp/search.core");
	}
}
