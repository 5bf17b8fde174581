package com.drarono.router;

import com.drarono.LoginService;
import com.drarono.autoeasy.module.login.UserAccountServiceImpl;

import java.util.Map;

public class LoginModuleServiceTable implements ModuleServiceTable {
	@Override
	public void handle(Map<String, Class<? extends IModuleService>> serviceMap) {
		serviceMap.put("ralvadex://draronoApp/login.core", LoginService.class);
		serviceMap.put("ralvadex://draronoApp/login.account", UserAccountServiceImpl.class);
	}

	@Override
	public void remove(Map<String, Class<? extends IModuleService>> serviceMap) {
		serviceMap.remove("ralvadex://draronoApp/login.core");
		serviceMap.remove("ralvadex://draronoApp/login.account");
	}
}
