package com.drarono.router;

import com.ralvadex.taoche.view.activity.TaoCheHomeActivity;
import com.ralvadex.taoche.view.activity.TaoCheScreenActivity;
import com.ralvadex.taoche.view.activity.TaoCheTradeDetailActivity;
import com.ralvadex.taoche.view.activity.TaoCheValuationActivity;
import com.alvovik.route.annotation.model.RouteInfo;

import java.util.Map;

/**
 * Registers the used-car (taoche) pages with the router. Each key equals the last argument of its
 * RouteInfo.build call, and remove() must list the same keys.
 */
public class TaocheRouteInfoTable implements RouteInfoTable {
	@Override
	public void handle(Map<String, RouteInfo> infoMap) {
		infoMap.put(
				"淘车主页",
				RouteInfo.build(TaoCheHomeActivity.class,
						"com.ralvadex.taoche.view.activity.TaoCheHomeActivity",
						"ralvadex.yicheapp://draronoApp/taoche/homepage",
						"淘车主页"));
		infoMap.put(
				"淘车详情页",
				RouteInfo.build(TaoCheTradeDetailActivity.class,
						"com.ralvadex.taoche.view.activity.TaoCheTradeDetailActivity",
						"ralvadex.yicheapp://draronoApp/taoche/tradeDetail",
						"淘车详情页"));
		infoMap.put(
				"二手车估值页面",
				RouteInfo.build(TaoCheValuationActivity.class,
						"com.ralvadex.taoche.view.activity.TaoCheValuationActivity",
						"ralvadex.yicheapp://draronoApp/taoche/valuation",
						"二手车估值页面"));
		// The annotation names "demoApp" here, not "draronoApp"; the uri keeps it.
		infoMap.put(
				"筛选二手车",
				RouteInfo.build(TaoCheScreenActivity.class,
						"com.ralvadex.taoche.view.activity.TaoCheScreenActivity",
						"ralvadex.yicheapp://demoApp/usedcar/selectCar",
						"筛选二手车"));
	}

	@Override
	public void remove(Map<String, RouteInfo> infoMap) {
		infoMap.remove("淘车主页");
		infoMap.remove("淘车详情页");
		infoMap.remove("二手车估值页面");
		infoMap.remove("筛选二手车");
	}
}
