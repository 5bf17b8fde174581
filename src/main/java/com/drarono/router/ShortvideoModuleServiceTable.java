package com.drarono.router;

import com.ralvadex.shortvideo.ShortVideoCoreService;

import java.util.Map;

public class ShortvideoModuleServiceTable implements ModuleServiceTable {
	@Override
	public void handle(Map<String, Class<? extends IModuleService>> serviceMap) {
		serviceMap.put("ralvadex://draronoApp/shortVideo.core", ShortVideoCoreService.class);
	}

	@Override
	public void remove(Map<String, Class<? extends IModuleService>> serviceMap) {
		serviceMap.remove("ralvadex://draronoApp/shortVideo.core");
	}
}
