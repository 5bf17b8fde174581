/*
 * Binds the msgcenter.core service URI to MsgCenterService in the shared service map, and remove
 * deletes that key whatever class it holds by then.
 */
package com.drarono.router;

import com.ralvadex.msgcenter.MsgCenterService;

import java.util.Map;

public class MsgModuleServiceTable implements ModuleServiceTable {
	@Override
	public void handle(Map<String, Class<? extends IModuleService>> serviceMap) {
		serviceMap.put("ralvadex://draronoApp/msgcenter.core", MsgCenterService.class);
	}

	@Override
	public void remove(Map<String, Class<? extends IModuleService>> serviceMap) {
		serviceMap.remove("ralvadex://draronoApp/msgcenter.core");
	}
}
