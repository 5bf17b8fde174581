/*
 * Registers thirteen personal-centre screens in the shared route table, and remove deletes the
 * same thirteen keys. Ten entries are keyed by the activity's fully qualified class name with an
 * empty RouteInfo title. The other three are keyed by a Chinese title that is also passed as the
 * title. Seven of these classes are also listed in PersoncenterTargetInterceptors under
 * uri_login_interceptor, and the other six are not.
 */
package com.drarono.router;

import com.ralvadex.personalcenter.activity.CarCoinActivity;
import com.ralvadex.personalcenter.activity.CollectionActivity;
import com.ralvadex.personalcenter.activity.DraftboxActivity;
import com.ralvadex.personalcenter.activity.FeedBackDetailActivity;
import com.ralvadex.personalcenter.activity.FeedbackSubmitActivity;
import com.ralvadex.personalcenter.activity.FootprintsActivity;
import com.ralvadex.personalcenter.activity.MyRelationActivity;
import com.ralvadex.personalcenter.activity.PersonalCenterActivity;
import com.ralvadex.personalcenter.activity.PersonalMyOrderActivity;
import com.ralvadex.personalcenter.activity.RobCoinActivity;
import com.ralvadex.personalcenter.activity.SettingInviteFriendActivity;
import com.ralvadex.personalcenter.activity.TakePrizeActivity;
import com.ralvadex.personalcenter.collection.CollectionTag1Activity;
import com.alvovik.route.annotation.model.RouteInfo;

import java.util.Map;

public class PersoncenterRouteInfoTable implements RouteInfoTable {
	/**
	 * The keys here and in remove are plain strings the compiler does not check, while the class
	 * literals are checked, so a key can drift from its class and still compile.
	 */
	@Override
	public void handle(Map<String, RouteInfo> infoMap) {
		// This URI has no drarono.app host. Three URI shapes appear in this table: "user/...",
		// "drarono.app/..." and "draronoApp/user/...".
		infoMap.put(
				"com.ralvadex.personalcenter.activity.PersonalMyOrderActivity",
				RouteInfo
						.build(PersonalMyOrderActivity.class,
								"com.ralvadex.personalcenter.activity.PersonalMyOrderActivity",
								"ralvadex.yicheapp://user/myorder", ""));
		// The invite-friend screen uses the dotted drarono.app/user.x form. It is not listed in
		// the interceptor table, so it has no login interceptor entry.
		infoMap.put(
				"com.ralvadex.personalcenter.activity.SettingInviteFriendActivity",
				RouteInfo
						.build(SettingInviteFriendActivity.class,
								"com.ralvadex.personalcenter.activity.SettingInviteFriendActivity",
								"ralvadex.yicheapp://drarono.app/user.invitefriend",
								""));
		infoMap.put(
				"com.ralvadex.personalcenter.activity.MyRelationActivity",
				RouteInfo.build(MyRelationActivity.class,
						"com.ralvadex.personalcenter.activity.MyRelationActivity",
						"ralvadex.yicheapp://draronoApp/user/relationlist", ""));
		// This is the only entry whose class comes from the collection package rather than
		// activity. Its URI starts with guide/ instead of user, drarono.app or draronoApp.
		infoMap.put(
				"用户标签",
				RouteInfo.build(CollectionTag1Activity.class,
						"com.ralvadex.personalcenter.collection.CollectionTag1Activity",
						"ralvadex.yicheapp://guide/collectiontag", "用户标签"));
		infoMap.put(
				"com.ralvadex.personalcenter.activity.FootprintsActivity",
				RouteInfo
						.build(FootprintsActivity.class,
								"com.ralvadex.personalcenter.activity.FootprintsActivity",
								"ralvadex.yicheapp://user/myfootprints", ""));
		// The home-page URI puts personalhomepage directly after drarono.app/ with no user.
		// prefix.
		infoMap.put(
				"com.ralvadex.personalcenter.activity.PersonalCenterActivity",
				RouteInfo
						.build(PersonalCenterActivity.class,
								"com.ralvadex.personalcenter.activity.PersonalCenterActivity",
								"ralvadex.yicheapp://drarono.app/personalhomepage",
								""));
		infoMap.put(
				"提交反馈",
				RouteInfo.build(FeedbackSubmitActivity.class,
						"com.ralvadex.personalcenter.activity.FeedbackSubmitActivity",
						"ralvadex.yicheapp://drarono.app/uer.postfeedback",
						"提交反馈"));
		infoMap.put(
				"com.ralvadex.personalcenter.activity.DraftboxActivity",
				RouteInfo.build(DraftboxActivity.class,
						"com.ralvadex.personalcenter.activity.DraftboxActivity",
						"ralvadex.yicheapp://draronoApp/user/draft", ""));
		// FeedBackDetailActivity, with a capital B, is a different class from
		// FeedbackSubmitActivity above. Only the submit screen is listed in the interceptor table.
		infoMap.put(
				"帮助反馈详情页面",
				RouteInfo.build(FeedBackDetailActivity.class,
						"com.ralvadex.personalcenter.activity.FeedBackDetailActivity",
						"ralvadex.yicheapp://draronoApp/user/feedbackdetails",
						"帮助反馈详情页面"));
		infoMap.put(
				"com.ralvadex.personalcenter.activity.CollectionActivity",
				RouteInfo
						.build(CollectionActivity.class,
								"com.ralvadex.personalcenter.activity.CollectionActivity",
								"ralvadex.yicheapp://user/myfavorites", ""));
		infoMap.put(
				"com.ralvadex.personalcenter.activity.TakePrizeActivity",
				RouteInfo
						.build(TakePrizeActivity.class,
								"com.ralvadex.personalcenter.activity.TakePrizeActivity",
								"ralvadex.yicheapp://user/takeprize", ""));
		// RobCoinActivity owns the carcoin path, while CarCoinActivity below owns coinsdetail.
		// Only CarCoinActivity is listed in the interceptor table.
		infoMap.put(
				"com.ralvadex.personalcenter.activity.RobCoinActivity",
				RouteInfo
						.build(RobCoinActivity.class,
								"com.ralvadex.personalcenter.activity.RobCoinActivity",
								"ralvadex.yicheapp://draronoApp/user/carcoin", ""));
		infoMap.put(
				"com.ralvadex.personalcenter.activity.CarCoinActivity",
				RouteInfo.build(CarCoinActivity.class,
						"com.ralvadex.personalcenter.activity.CarCoinActivity",
						"ralvadex.yicheapp://user/coinsdetail", ""));
	}

	/**
	 * This must list exactly the keys that handle puts. The order mirrors handle so a missing line
	 * stands out, and Map.remove simply returns for an absent key.
	 */
	@Override
	public void remove(Map<String, RouteInfo> infoMap) {
		infoMap.remove("com.ralvadex.personalcenter.activity.PersonalMyOrderActivity");
		infoMap.remove("com.ralvadex.personalcenter.activity.SettingInviteFriendActivity");
		infoMap.remove("com.ralvadex.personalcenter.activity.MyRelationActivity");
		infoMap.remove("用户标签");
		infoMap.remove("com.ralvadex.personalcenter.activity.FootprintsActivity");
		infoMap.remove("com.ralvadex.personalcenter.activity.PersonalCenterActivity");
		infoMap.remove("提交反馈");
		infoMap.remove("com.ralvadex.personalcenter.activity.DraftboxActivity");
		infoMap.remove("帮助反馈详情页面");
		infoMap.remove("com.ralvadex.personalcenter.activity.CollectionActivity");
		infoMap.remove("com.ralvadex.personalcenter.activity.TakePrizeActivity");
		infoMap.remove("com.ralvadex.personalcenter.activity.RobCoinActivity");
		infoMap.remove("com.ralvadex.personalcenter.activity.CarCoinActivity");
	}
}
