/*
 * Registers three login-related screens in the shared route table and removes them again. Each is
 * keyed by the same string passed as its RouteInfo title.
 */
package com.drarono.router;

import com.alvovik.route.annotation.model.RouteInfo;
import com.drarono.autoeasy.module.login.activity.BindPhoneActivity;
import com.drarono.autoeasy.module.login.activity.EloginTransitionActivity;
import com.drarono.autoeasy.module.login.activity.LoginGuideActivity;

import java.util.Map;

public class LoginRouteInfoTable implements RouteInfoTable {
	@Override
	public void handle(Map<String, RouteInfo> infoMap) {
		// This URI uses the draronoApp/user/ slash form, while the next two use the dotted
		// drarono.app/user.x form.
		infoMap.put(
				"一键登录页",
				RouteInfo.build(EloginTransitionActivity.class,
						"com.drarono.autoeasy.module.login.activity.EloginTransitionActivity",
						"ralvadex.yicheapp://draronoApp/user/elogin", "一键登录页"));
		infoMap.put(
				"登录",
				RouteInfo.build(LoginGuideActivity.class,
						"com.drarono.autoeasy.module.login.activity.LoginGuideActivity",
						"ralvadex.yicheapp://drarono.app/user.login", "登录"));
		infoMap.put(
				"bindPhone",
				RouteInfo.build(BindPhoneActivity.class,
						"com.drarono.autoeasy.module.login.activity.BindPhoneActivity",
						"ralvadex.yicheapp://drarono.app/user.bindphone",
						"bindPhone"));
	}

	/**
	 * Removes the same three keys that handle puts, so a renamed key must change in both methods.
	 */
	@Override
	public void remove(Map<String, RouteInfo> infoMap) {
		infoMap.remove("一键登录页");
		infoMap.remove("登录");
		infoMap.remove("bindPhone");
	}
}
