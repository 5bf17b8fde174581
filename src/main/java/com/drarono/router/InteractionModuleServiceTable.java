package com.drarono.router;

import com.ralvadex.interaction.InteractionCoreService;

import java.util.Map;

public class InteractionModuleServiceTable implements ModuleServiceTable {
	@Override
	public void handle(Map<String, Class<? extends IModuleService>> serviceMap) {
		serviceMap.put("ralvadex://draronoApp/interaction.core", InteractionCoreService.class);
	}

	@Override
	public void remove(Map<String, Class<? extends IModuleService>> serviceMap) {
		serviceMap.remove("ralvadex://draronoApp/interaction.core");
	}
}
