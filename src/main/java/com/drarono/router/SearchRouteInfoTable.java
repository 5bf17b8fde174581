package com.drarono.router;

import com.ralvadex.search.SearchTabActivity;
import com.alvovik.route.annotation.model.RouteInfo;

import java.util.Map;

/**
 * Registers the search module's page with the router (module "search", bundles/search.json), as
 * SearchTabActivity's @ActivityRouter names it. Loaded after module autoEasy, its uri wins over
 * autoEasy's older search page.
 */
public class SearchRouteInfoTable implements RouteInfoTable {
	@Override
	public void handle(Map<String, RouteInfo> infoMap) {
		infoMap.put(
				"application.search",
				RouteInfo.build(SearchTabActivity.class,
						"com.ralvadex.search.SearchTabActivity",
						"ralvadex.yicheapp://drarono.app/application.search",
						"application.search"));
	}

	@Override
	public void remove(Map<String, RouteInfo> infoMap) {
		infoMap.remove("application.search");
	}
}
