/*
 * Binds the personal.core service URI to PersonalCenterServiceImpl in the shared service map, and
 * remove deletes that key, leaving the other services in place.
 */
package com.drarono.router;

import com.ralvadex.personalcenter.PersonalCenterServiceImpl;

import java.util.Map;

public class PersoncenterModuleServiceTable implements ModuleServiceTable {
	@Override
	public void handle(Map<String, Class<? extends IModuleService>> serviceMap) {
		serviceMap.put("ralvadex://draronoApp/personal.core", PersonalCenterServiceImpl.class);
	}

	@Override
	public void remove(Map<String, Class<? extends IModuleService>> serviceMap) {
		serviceMap.remove("ralvadex://draronoApp/personal.core");
	}
}
