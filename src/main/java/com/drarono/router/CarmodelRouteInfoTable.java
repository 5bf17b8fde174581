/*
 * Registers the carmodel module's pages in a shared route map and takes them out again. handle
 * puts 24 entries, each keyed by a page label. Each entry holds a RouteInfo built from the target
 * class, that class's fully qualified name as a string, a ralvadex.yicheapp URI, and the label
 * again. remove deletes exactly those 24 keys. The caller owns the map, and the two methods stay
 * symmetric only while every key string in handle is repeated character for character in remove.
 */
package com.drarono.router;

import com.alvovik.route.annotation.model.RouteInfo;

import java.util.Map;

/**
 * Holds no state; each call works only on the map passed in, so one instance can fill or clear any
 * number of maps.
 */
public class CarmodelRouteInfoTable  implements RouteInfoTable {
    //模块名  carmodel
    @Override
    public void handle(Map<String, RouteInfo> routeInfoMap) {
        // Map.put overwrites, so if another table already registered a key such as 促销新闻详情页, this
        // entry replaces it and whichever table calls handle last wins. The second argument must
        // spell the same class as the first, since both are stored side by side and nothing here
        // checks that they agree.
        routeInfoMap.put("促销新闻详情页", RouteInfo.build(com.ralvadex.carmodel.view.activity.CarPromotionDetailActivity.class, "com.ralvadex.carmodel.view.activity.CarPromotionDetailActivity", "ralvadex.yicheapp://draronoApp/xuanche/openPromotionPage", "促销新闻详情页"));
        // URIs in this table come in two shapes, drarono.app/xuanche.name with a dot and
        // draronoApp/xuanche/name with slashes; each is stored exactly as written and neither is
        // rewritten into the other shape.
        routeInfoMap.put("二手车", RouteInfo.build(com.ralvadex.carmodel.view.activity.UsedCarListActivity.class, "com.ralvadex.carmodel.view.activity.UsedCarListActivity", "ralvadex.yicheapp://drarono.app/xuanche.usedcar", "二手车"));
        // The key here is the class's simple name rather than a Chinese label, and its URI stops
        // after drarono.app/ with no page path.
        routeInfoMap.put("CarModelIndexFragment", RouteInfo.build(com.ralvadex.carmodel.CarModelIndexFragment.class, "com.ralvadex.carmodel.CarModelIndexFragment", "ralvadex.yicheapp://drarono.app/", "CarModelIndexFragment"));
        routeInfoMap.put("完整参配页", RouteInfo.build(com.ralvadex.carmodel.view.activity.CarModelSimpleParamActivity.class, "com.ralvadex.carmodel.view.activity.CarModelSimpleParamActivity", "ralvadex.yicheapp://drarono.app/xuanche.fullparam", "完整参配页"));
        routeInfoMap.put("经销商详情", RouteInfo.build(com.ralvadex.carmodel.view.activity.CarDealerDetailActivity.class, "com.ralvadex.carmodel.view.activity.CarDealerDetailActivity", "ralvadex.yicheapp://drarono.app/xuanche.dealerdetail", "经销商详情"));
        // This key and 三级选车 further down are distinct strings mapped to distinct classes
        // (CarSelectorDetailActivity and CarSelectorActivity), so both entries coexist in the map.
        routeInfoMap.put("三级选车之只选择车款", RouteInfo.build(com.ralvadex.carmodel.view.activity.CarSelectorDetailActivity.class, "com.ralvadex.carmodel.view.activity.CarSelectorDetailActivity", "ralvadex.yicheapp://draronoApp/xuanche/selectcarbyserial", "三级选车之只选择车款"));
        routeInfoMap.put("车型排行榜", RouteInfo.build(com.ralvadex.carmodel.view.activity.RankListActivity.class, "com.ralvadex.carmodel.view.activity.RankListActivity", "ralvadex.yicheapp://drarono.app/xuanche.carrank", "车型排行榜"));
        routeInfoMap.put("选车引导页", RouteInfo.build(com.ralvadex.carmodel.view.activity.CarmodelGuidanceActivity.class, "com.ralvadex.carmodel.view.activity.CarmodelGuidanceActivity", "ralvadex.yicheapp://draronoApp/xuanche/guidance", "选车引导页"));
        routeInfoMap.put("车单详情", RouteInfo.build(com.ralvadex.carmodel.view.activity.CarDescriptionListDetailActivity.class, "com.ralvadex.carmodel.view.activity.CarDescriptionListDetailActivity", "ralvadex.yicheapp://drarono.app/xuanche.cardescription.detail", "车单详情"));
        routeInfoMap.put("车型图库", RouteInfo.build(com.ralvadex.carmodel.view.activity.CarImageVideoVrActivity.class, "com.ralvadex.carmodel.view.activity.CarImageVideoVrActivity", "ralvadex.yicheapp://drarono.app/xuanche.caralbum", "车型图库"));
        routeInfoMap.put("车型详情页", RouteInfo.build(com.ralvadex.carmodel.view.activity.CarModelIntroduceActivity.class, "com.ralvadex.carmodel.view.activity.CarModelIntroduceActivity", "ralvadex.yicheapp://drarono.app/xuanche.zongshu", "车型详情页"));
        routeInfoMap.put("销售顾问弹窗", RouteInfo.build(com.ralvadex.carmodel.widget.dialog.AskSellerDialogActivity.class, "com.ralvadex.carmodel.widget.dialog.AskSellerDialogActivity", "ralvadex.yicheapp://draronoApp/xuanche/AskSellerDialog", "销售顾问弹窗"));
        routeInfoMap.put("上市新车", RouteInfo.build(com.ralvadex.carmodel.view.activity.MarketCarActivity.class, "com.ralvadex.carmodel.view.activity.MarketCarActivity", "ralvadex.yicheapp://drarono.app/xuanche.newcaronmarket", "上市新车"));
        routeInfoMap.put("3d看车", RouteInfo.build(com.ralvadex.carmodel.view.activity.LandscapeH5Activity.class, "com.ralvadex.carmodel.view.activity.LandscapeH5Activity", "ralvadex.yicheapp://draronoApp/xuanche/abbrcar", "3d看车"));
        routeInfoMap.put("附近经销商页", RouteInfo.build(com.ralvadex.carmodel.view.activity.NearDealersWithMapActivity.class, "com.ralvadex.carmodel.view.activity.NearDealersWithMapActivity", "ralvadex.yicheapp://draronoApp/xuanche/nearByDealers", "附近经销商页"));
        routeInfoMap.put("5g页面", RouteInfo.build(com.ralvadex.carmodel.view.activity.NR5gActivity.class, "com.ralvadex.carmodel.view.activity.NR5gActivity", "ralvadex.yicheapp://draronoApp/xuanche/NR5g", "5g页面"));
        routeInfoMap.put("车型对比", RouteInfo.build(com.ralvadex.carmodel.view.activity.CarCompareActivity.class, "com.ralvadex.carmodel.view.activity.CarCompareActivity", "ralvadex.yicheapp://drarono.app/xuanche.compare", "车型对比"));
        routeInfoMap.put("选车", RouteInfo.build(com.ralvadex.carmodel.view.activity.FiltrateSelectCarActivity.class, "com.ralvadex.carmodel.view.activity.FiltrateSelectCarActivity", "ralvadex.yicheapp://drarono.app/xuanche.supercarselegate", "选车"));
        routeInfoMap.put("计算器", RouteInfo.build(com.ralvadex.carmodel.view.activity.CarCalculatorActivity.class, "com.ralvadex.carmodel.view.activity.CarCalculatorActivity", "ralvadex.yicheapp://drarono.app/xuanche.calculator", "计算器"));
        routeInfoMap.put("车款详情页", RouteInfo.build(com.ralvadex.carmodel.view.activity.CarStyleDetailActivity.class, "com.ralvadex.carmodel.view.activity.CarStyleDetailActivity", "ralvadex.yicheapp://drarono.app/xuanche.cardetail", "车款详情页"));
        // Unlike most entries, this URI has no xuanche segment and uses the
        // selectcar/selectcarbybrand path instead.
        routeInfoMap.put("三级选车", RouteInfo.build(com.ralvadex.carmodel.view.activity.CarSelectorActivity.class, "com.ralvadex.carmodel.view.activity.CarSelectorActivity", "ralvadex.yicheapp://selectcar/selectcarbybrand", "三级选车"));
        routeInfoMap.put("新大图详情", RouteInfo.build(com.ralvadex.carmodel.view.activity.BigImageBrowseActivity.class, "com.ralvadex.carmodel.view.activity.BigImageBrowseActivity", "ralvadex.yicheapp://draronoApp/xuanche/galleryAggregate", "新大图详情"));
        routeInfoMap.put("车单列表", RouteInfo.build(com.ralvadex.carmodel.view.activity.CarDescriptionListActivity.class, "com.ralvadex.carmodel.view.activity.CarDescriptionListActivity", "ralvadex.yicheapp://drarono.app/xuanche.cardescriptions", "车单列表"));
        routeInfoMap.put("AR列表", RouteInfo.build(com.ralvadex.carmodel.view.activity.ArCarModelListActivity.class, "com.ralvadex.carmodel.view.activity.ArCarModelListActivity", "ralvadex.yicheapp://draronoApp/xuanche/serArListPraie", "AR列表"));
    }


    /**
     * Deletes the same 24 keys that handle adds. Map.remove on an absent key changes nothing, so
     * calling this before handle, or twice, leaves the map as it was for these keys.
     */
    @Override
    public void remove(Map<String, RouteInfo> routeInfoMap) {
        // Removal goes by key only, so if another table later overwrote 促销新闻详情页, that table's
        // entry is the one removed here.
        routeInfoMap.remove("促销新闻详情页");
        routeInfoMap.remove("二手车");
        routeInfoMap.remove("CarModelIndexFragment");
        routeInfoMap.remove("完整参配页");
        routeInfoMap.remove("经销商详情");
        routeInfoMap.remove("三级选车之只选择车款");
        routeInfoMap.remove("车型排行榜");
        routeInfoMap.remove("选车引导页");
        routeInfoMap.remove("车单详情");
        routeInfoMap.remove("车型图库");
        routeInfoMap.remove("车型详情页");
        routeInfoMap.remove("销售顾问弹窗");
        routeInfoMap.remove("上市新车");
        routeInfoMap.remove("3d看车");
        routeInfoMap.remove("附近经销商页");
        routeInfoMap.remove("5g页面");
        routeInfoMap.remove("车型对比");
        routeInfoMap.remove("选车");
        routeInfoMap.remove("计算器");
        routeInfoMap.remove("车款详情页");
        routeInfoMap.remove("三级选车");
        routeInfoMap.remove("新大图详情");
        routeInfoMap.remove("车单列表");
        routeInfoMap.remove("AR列表");
    }
}
