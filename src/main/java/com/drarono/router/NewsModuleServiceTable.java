/*
 * Binds the news.core service URI to NewsModuleService in the shared service map, and remove
 * deletes that key using the identical literal.
 */
package com.drarono.router;

import com.ralvadex.news.NewsModuleService;

import java.util.Map;

public class NewsModuleServiceTable implements ModuleServiceTable {
	@Override
	public void handle(Map<String, Class<? extends IModuleService>> serviceMap) {
		serviceMap.put("ralvadex://draronoApp/news.core", NewsModuleService.class);
	}

	@Override
	public void remove(Map<String, Class<? extends IModuleService>> serviceMap) {
		serviceMap.remove("ralvadex://draronoApp/news.core");
	}
}
