package com.drarono.router;

import com.ralvadex.taoche.TaoCheModuleService;

import java.util.Map;

public class TaocheModuleServiceTable implements ModuleServiceTable {
	@Override
	public void handle(Map<String, Class<? extends IModuleService>> serviceMap) {
		// Stores the class only; remove() below must repeat this exact key.
		serviceMap.put("ralvadex://draronoApp/taoche.core", TaoCheModuleService.class);
	}

	@Override
	public void remove(Map<String, Class<? extends IModuleService>> serviceMap) {
		serviceMap.remove("ralvadex://draronoApp/taoche.core");
	}
}
