package com.drarono.router;

import com.ralvadex.motorcycle.MotorcycleModuleService;

import java.util.Map;

/**
 * Maps a service URI to a class, not an instance; remove() must use the identical string.
 */
public class MotorcycleModuleServiceTable implements ModuleServiceTable {
	@Override
	public void handle(Map<String, Class<? extends IModuleService>> serviceMap) {
		serviceMap.put("ralvadex://draronoApp/motorcycle.core", MotorcycleModuleService.class);
	}

	@Override
	public void remove(Map<String, Class<? extends IModuleService>> serviceMap) {
		serviceMap.remove("ralvadex://draronoApp/motorcycle.core");
	}
}
