/*
 * Registers the LoginInterceptor class under the name uri_login_interceptor, which
 * PersoncenterTargetInterceptors refers to by that string.
 */
package com.drarono.router;

import presenter.LoginInterceptor;

import java.util.Map;

public class LoginInterceptorTable implements InterceptorTable {
	@Override
	public void handle(Map<String, Class<? extends RouteInterceptor>> interceptorMap) {
		interceptorMap.put("uri_login_interceptor", LoginInterceptor.class);
	}
}
