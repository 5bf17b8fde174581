/*
 * Registers sixteen routes for this module's activities into a caller-supplied map, and removes
 * them again. handle stores each entry under a text label. It builds the RouteInfo from the
 * activity class, the class's fully qualified name as a string, a ralvadex.yicheapp URI and the
 * same label again. remove deletes the same sixteen keys. The two methods share only the key
 * strings. On an empty map, handle leaves 16 entries and a later remove leaves 0.
 */
package com.drarono.router;

import com.ralvadex.clues.view.activity.CarOnMarketRemindActivity;
import com.ralvadex.clues.view.activity.CommitRedPacketActivity;
import com.ralvadex.clues.view.activity.ComplexOrderDriverDialogActivity;
import com.ralvadex.clues.view.activity.DealerLoanDialogActivity;
import com.ralvadex.clues.view.activity.OrderDriverActivity;
import com.ralvadex.clues.view.activity.PriceAskActivity;
import com.ralvadex.clues.view.activity.PriceAskAdvertiserActivity;
import com.ralvadex.clues.view.activity.PriceAskDialogActivity;
import com.ralvadex.clues.view.activity.PriceAskSimpleDialogActivity;
import com.ralvadex.clues.view.activity.PriceAskDraroNoHuiDialogActivity;
import com.ralvadex.clues.view.activity.PriceAskZNXZDialogActivity;
import com.ralvadex.clues.view.activity.PriceLoanActivity;
import com.ralvadex.clues.view.activity.PriceLoanDraroNoHuiActivity;
import com.ralvadex.clues.view.activity.PriceReducedAlertActivity;
import com.ralvadex.clues.view.activity.StoreRedPacketActivity;
import com.ralvadex.clues.view.activity.YiPaiRedPacketDetailActivity;
import com.alvovik.route.annotation.model.RouteInfo;

import java.util.Map;

public class CluesRouteInfoTable implements RouteInfoTable{

    /**
     * Map.put replaces an existing value, so a label that another table has already put is
     * overwritten here. Whichever table's handle runs last owns that key.
     */
    @Override
    public void handle(Map<String, RouteInfo> target) {
        // The label appears twice, as the key and as build's last argument. If the key changes,
        // the matching remove call must change too, or the entry survives remove.
        target.put("预约试驾半屏", RouteInfo.build(ComplexOrderDriverDialogActivity.class, "com.ralvadex.clues.view.activity.ComplexOrderDriverDialogActivity", "ralvadex.yicheapp://draronoApp/xuanche/orderTestDriveDialog", "预约试驾半屏"));
        // Entries use two URI shapes, "drarono.app/xuanche.x" and "draronoApp/xuanche/x". An edited
        // entry keeps its own string exactly instead of following the style of its neighbours.
        target.put("询价弹窗页面", RouteInfo.build(PriceAskDialogActivity.class, "com.ralvadex.clues.view.activity.PriceAskDialogActivity", "ralvadex.yicheapp://drarono.app/xuanche.askpricedialog", "询价弹窗页面"));
        target.put("询价页面", RouteInfo.build(PriceAskActivity.class, "com.ralvadex.clues.view.activity.PriceAskActivity", "ralvadex.yicheapp://drarono.app/xuanche.askprice", "询价页面"));
        target.put("贷款页面", RouteInfo.build(PriceLoanActivity.class, "com.ralvadex.clues.view.activity.PriceLoanActivity", "ralvadex.yicheapp://drarono.app/xuanche.applyforaloanchose", "贷款页面"));
        target.put("易车惠贷款", RouteInfo.build(PriceLoanDraroNoHuiActivity.class, "com.ralvadex.clues.view.activity.PriceLoanDraroNoHuiActivity", "ralvadex.yicheapp://draronoApp/xuanche/YCHLoan", "易车惠贷款"));
        target.put("购车优惠订单详情页", RouteInfo.build(YiPaiRedPacketDetailActivity.class, "com.ralvadex.clues.view.activity.YiPaiRedPacketDetailActivity", "ralvadex.yicheapp://draronoApp/xuanche/RedPacketOrderDetail", "购车优惠订单详情页"));
        // This full-page test-drive route and the half-screen one above use different keys,
        // classes and URIs, so both stay registered side by side.
        target.put("预约试驾", RouteInfo.build(OrderDriverActivity.class, "com.ralvadex.clues.view.activity.OrderDriverActivity", "ralvadex.yicheapp://draronoApp/xuanche/orderTestDrive", "预约试驾"));
        target.put("询底价(商业广告)", RouteInfo.build(PriceAskAdvertiserActivity.class, "com.ralvadex.clues.view.activity.PriceAskAdvertiserActivity", "ralvadex.yicheapp://draronoApp/xuanche/askPriceAd", "询底价(商业广告)"));
        target.put("经销商贷款页", RouteInfo.build(DealerLoanDialogActivity.class, "com.ralvadex.clues.view.activity.DealerLoanDialogActivity", "ralvadex.yicheapp://draronoApp/xuanche/dealerLoan", "经销商贷款页"));
        target.put("到店红包push落地页", RouteInfo.build(StoreRedPacketActivity.class, "com.ralvadex.clues.view.activity.StoreRedPacketActivity", "ralvadex.yicheapp://draronoApp/xuanche/StoreRedPacket", "到店红包push落地页"));
        target.put("简版询价", RouteInfo.build(PriceAskSimpleDialogActivity.class, "com.ralvadex.clues.view.activity.PriceAskSimpleDialogActivity", "ralvadex.yicheapp://draronoApp/xuanche/simpleTypeEnquiry", "简版询价"));
        target.put("购车优惠下单页", RouteInfo.build(CommitRedPacketActivity.class, "com.ralvadex.clues.view.activity.CommitRedPacketActivity", "ralvadex.yicheapp://draronoApp/xuanche/CommitRedPacket", "购车优惠下单页"));
        target.put("降价提醒", RouteInfo.build(PriceReducedAlertActivity.class, "com.ralvadex.clues.view.activity.PriceReducedAlertActivity", "ralvadex.yicheapp://draronoApp/xuanche/reducePriceNotificationSubmmit", "降价提醒"));
        target.put("询底价弹窗(易车惠)", RouteInfo.build(PriceAskDraroNoHuiDialogActivity.class, "com.ralvadex.clues.view.activity.PriceAskDraroNoHuiDialogActivity", "ralvadex.yicheapp://draronoApp/xuanche/askPriceDiaogYCH", "询底价弹窗(易车惠)"));
        target.put("上市提醒页面", RouteInfo.build(CarOnMarketRemindActivity.class, "com.ralvadex.clues.view.activity.CarOnMarketRemindActivity", "ralvadex.yicheapp://draronoApp/xuanche/onMarketRemind", "上市提醒页面"));
        target.put("智能写作询底价", RouteInfo.build(PriceAskZNXZDialogActivity.class, "com.ralvadex.clues.view.activity.PriceAskZNXZDialogActivity", "ralvadex.yicheapp://draronoApp/xuanche/askPriceDiaogZNXZ", "智能写作询底价"));
    }

    /**
     * Removes by key only and never looks at the stored RouteInfo, so it also deletes an entry
     * that another table put under one of these labels. Map.remove ignores a key that is absent.
     * This list must stay in step with handle: a put added there without a matching remove here
     * stays registered after remove.
     */
    @Override
    public void remove(Map<String, RouteInfo> target) {
        target.remove("预约试驾半屏");
        target.remove("询价弹窗页面");
        target.remove("询价页面");
        target.remove("贷款页面");
        target.remove("易车惠贷款");
        target.remove("购车优惠订单详情页");
        target.remove("预约试驾");
        target.remove("询底价(商业广告)");
        target.remove("经销商贷款页");
        target.remove("到店红包push落地页");
        target.remove("简版询价");
        target.remove("购车优惠下单页");
        target.remove("降价提醒");
        target.remove("询底价弹窗(易车惠)");
        target.remove("上市提醒页面");
        target.remove("智能写作询底价");
    }
}
