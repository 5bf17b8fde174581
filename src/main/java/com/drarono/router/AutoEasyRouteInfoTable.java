/*
 * Builds the app's route table by writing one RouteInfo record per screen into a map the caller
 * supplies. The single method, handle, calls Map.put once per screen. Each record is built from
 * four parts: the activity class, a class-name string, a ralvadex.yicheapp URI, and the lookup key
 * again as the last argument. The class has no fields, so every result lives in the caller's map,
 * and calling handle twice rewrites the same keys with equal records. Keys come in three styles:
 * short "a_" keys, "activity_" keys, and fully qualified class names.
 */
package com.drarono.router;

import com.alvovik.route.annotation.model.RouteInfo;
import com.drarono.autoeasy.CreditActivity;
import com.drarono.autoeasy.MainActivity;
import com.drarono.autoeasy.module.answer.LiveAnswerPreviewActivity;
import com.drarono.autoeasy.module.cartype.AskPriceActivity;
import com.drarono.autoeasy.module.cartype.BrandActivity;
import com.drarono.autoeasy.module.cartype.BuyAllCarListActivity;
import com.drarono.autoeasy.module.cartype.CarCarCalculatorFragmentActivity;
import com.drarono.autoeasy.module.cartype.CarCompareActivity;
import com.drarono.autoeasy.module.cartype.HuiMaiCheOrderActvity;
import com.drarono.autoeasy.module.cartype.MobileSiteActivity;
import com.drarono.autoeasy.module.cartype.NearDealerAdvisorActivity;
import com.drarono.autoeasy.module.cartype.NewCarListFragmentActivity;
import com.drarono.autoeasy.module.cartype.PromotionRankDetailActivity;
import com.drarono.autoeasy.module.cartype.PublishReputationActivity;
import com.drarono.autoeasy.module.cartype.ReputationDetailActivity;
import com.drarono.autoeasy.module.cartype.SearchActivity;
import com.drarono.autoeasy.module.cartype.SelectCarActivity;
import com.drarono.autoeasy.module.cartype.SelectCarByBrandFragmentActivity;
import com.drarono.autoeasy.module.cartype.SelectCarListActivity;
import com.drarono.autoeasy.module.cartype.SelectCarPopularRankActivity;
import com.drarono.autoeasy.module.cartype.SelectCarReputationRankActivity;
import com.drarono.autoeasy.module.cartype.SelectCarTabFragmentActivity;
import com.drarono.autoeasy.module.cartype.SerialRankingListActivity;
import com.drarono.autoeasy.module.cartype.ShowAllPictureActivity;
import com.drarono.autoeasy.module.cartype.chat.ConversationGroupActivity;
import com.drarono.autoeasy.module.cartype.chat.ConversationSingleActivity;
import com.drarono.autoeasy.module.cartype.chat.CreateGroupChatActivity;
import com.drarono.autoeasy.module.cartype.chat.GroupChatAddUsersActivity;
import com.drarono.autoeasy.module.cartype.chat.GroupChatIntroActivity;
import com.drarono.autoeasy.module.cartype.chat.GroupChatUsersActivity;
import com.ralvadex.rongyun.activity.SingleChatSettingActivity;
import com.ralvadex.rongyun.activity.UpdateNoticeGroupChatActivity;
import com.drarono.autoeasy.module.cartype.x5web.X5WebViewActivity;
import com.drarono.autoeasy.module.cheyou.AddTagPictureAcitivity;
import com.drarono.autoeasy.module.cheyou.CheyouAnswerDetailActivity;
import com.drarono.autoeasy.module.cheyou.CheyouDetialActivity;
import com.drarono.autoeasy.module.cheyou.CheyouForumHomeActivity;
import com.drarono.autoeasy.module.cheyou.CheyouPublishActivity;
import com.drarono.autoeasy.module.cheyou.CheyouPublishGalleryActivity;
import com.drarono.autoeasy.module.cheyou.CheyouSuppleListActivity;
import com.drarono.autoeasy.module.cheyou.CommunityActivity;
import com.drarono.autoeasy.module.cheyou.CommunityRankingsActivity;
import com.drarono.autoeasy.module.cheyou.HotTopicListActivity;
import com.drarono.autoeasy.module.cheyou.TopicListActivity;
import com.drarono.autoeasy.module.guide.GuideClassifyActivity;
import com.ralvadex.personalcenter.collection.CollectionTag1Activity;
import com.ralvadex.personalcenter.collection.CollectionTag2Activity;
import com.drarono.autoeasy.module.news.AlbumBigPicActivity;
import com.drarono.autoeasy.module.news.DynamicDetailActivity;
import com.drarono.autoeasy.module.news.GeneralCommentActivity;
import com.drarono.autoeasy.module.news.GeneralDetailActivity;
import com.drarono.autoeasy.module.news.HeadLineNewsDetailActivity;
import com.drarono.autoeasy.module.news.HeadNewsCommentActivity;
import com.drarono.autoeasy.module.news.SpecialTopicActivity;
import com.drarono.autoeasy.module.news.VideoDetailActivity;
import com.drarono.autoeasy.module.news.VideoDetailLocalActivity;
import com.drarono.autoeasy.module.news.WatchLiveActivtiy;
import com.drarono.autoeasy.module.news.WeMediaCommentActivity;
import com.drarono.autoeasy.module.news.WeMediaDetailActivity;
import com.drarono.autoeasy.module.news.WeMediaMySubsActivity;
import com.drarono.autoeasy.module.news.YCNumFocusActivity;
import com.drarono.autoeasy.module.shortvideo.DetailActivity;
import com.ralvadex.shortvideo.activity.PublishActivity;
import com.ralvadex.shortvideo.record.RecordActivity;
import com.ralvadex.shortvideo.activity.TopicVideoListActivity;
import com.drarono.autoeasy.module.splash.FortuneSelectCarActivity;
import com.drarono.autoeasy.module.splash.SplashActivity;
import com.ralvadex.carservice.view.activity.AddCarForCheckViolationActivity;
import com.drarono.autoeasy.module.usecar.BuyCarOrUseCarServiceActivity;
import com.ralvadex.carservice.view.activity.CheckViolationResultListActivity;
import com.ralvadex.carservice.view.activity.DianCarWashActivity;
import com.ralvadex.carservice.view.activity.DianCarWashQRActivity;
import com.ralvadex.carservice.view.activity.GetViolationResultListActivity;
import com.drarono.autoeasy.module.usecar.PayForMiniCarActivity;
import com.drarono.autoeasy.module.usecar.RobotActivity;
import com.drarono.autoeasy.module.usecar.ViolationPayCarListActivity;
import com.drarono.autoeasy.module.user.AllToolsActivity;
import com.ralvadex.carservice.view.activity.UserBuyMemberActivity;
import com.drarono.autoeasy.module.user.CampaignActivity;
import com.ralvadex.personalcenter.activity.CollectionActivity;
import com.ralvadex.personalcenter.activity.FeedBackDetailActivity;
import com.ralvadex.personalcenter.activity.FeedbackSubmitActivity;
import com.ralvadex.personalcenter.activity.SettingInviteFriendActivity;
import com.ralvadex.carservice.view.activity.CarServiceCertificationActivity;
import com.ralvadex.personalcenter.activity.FootprintsActivity;
import com.ralvadex.news.activity.MyLiveActivity;
import com.drarono.autoeasy.module.user.MyPublishActivity;
import com.drarono.autoeasy.module.user.MyQRActivity;
import com.drarono.autoeasy.module.user.NetworkDiagnosticsActivity;
import com.ralvadex.personalcenter.activity.PersonalMyOrderActivity;
import com.drarono.autoeasy.module.user.PersonalCenterActivity;
import com.ralvadex.libzxing.QrCodeActivity;
import com.ralvadex.personalcenter.activity.SettingActivity;
import com.drarono.autoeasy.module.user.SignActivity;
import com.drarono.autoeasy.module.user.TaskActivity;
import com.drarono.autoeasy.module.user.UserCenterActivity;
import com.ralvadex.personalcenter.activity.SettingUserInfoActivity;
import com.drarono.autoeasy.module.user.UserMessageFragmentActivity;
import com.drarono.autoeasy.module.user.UserMessageListFragmentActivity;

import java.util.Map;

/**
 * Fills a caller-supplied map with every route this module knows, 99 entries in all. Each entry
 * ties a lookup key to an activity class, its fully qualified name as a string, and a
 * ralvadex.yicheapp URI.
 */
public class AutoEasyRouteInfoTable implements RouteInfoTable {

    /**
     * Implements the single callback of RouteInfoTable. The map must be non-null and writable. A
     * null map makes the first put throw NullPointerException, and an unmodifiable map makes it
     * throw UnsupportedOperationException, in both cases before any entry is stored. Entries the
     * map already holds under any of these keys are replaced, and other keys are left as they
     * were. Nothing is returned; the whole result is the set of puts below, and since every key
     * here is distinct, their order changes no lookup.
     */
    @Override
    public void handle(Map<String,RouteInfo> table) {

        // Sets the pattern every entry follows: the map key is passed again as the fourth argument
        // to RouteInfo.build, so the record carries its own key. Changing a key therefore means
        // editing both strings, or a lookup under the new key returns a record that still names
        // the old one.
        table.put("a_news_headnewscomment", RouteInfo.build(
                HeadNewsCommentActivity.class,
                "com.drarono.autoeasy.module.news.HeadNewsCommentActivity",
                "ralvadex.yicheapp://drarono.app/news.toutiaocommnent", 
                "a_news_headnewscomment"));

        // The class-name string is written out by hand, not taken from the Class object. Here the
        // imported QrCodeActivity lives in com.ralvadex.libzxing, while the string names
        // com.drarono.autoeasy.module.user. Code that compares this string with
        // QrCodeActivity.class.getName() will not find a match.
        table.put("a_user_qrcode", RouteInfo.build(
                QrCodeActivity.class,
                "com.drarono.autoeasy.module.user.QrCodeActivity",
                "ralvadex.yicheapp://drarono.app/user.qrcode", 
                "a_user_qrcode"));

        // The string and the class differ in simple name as well as package. The class is
        // SettingUserInfoActivity, but the string ends in UserInfoActivity. Renaming either one
        // leaves the other untouched, because nothing ties them together.
        table.put("a_user_userinfo", RouteInfo.build(
                SettingUserInfoActivity.class,
                "com.drarono.autoeasy.module.user.UserInfoActivity",
                "ralvadex.yicheapp://drarono.app/user.userInfo", 
                "a_user_userinfo"));

        // The key speaks of a community rank, while the URI path is cheyou.dayhottopic. Keys and
        // URI paths are chosen independently, so neither can be derived from the other.
        table.put("a_cheyou_community_rank", RouteInfo.build(
                CommunityRankingsActivity.class,
                "com.drarono.autoeasy.module.cheyou.CommunityRankingsActivity",
                "ralvadex.yicheapp://drarono.app/cheyou.dayhottopic", 
                "a_cheyou_community_rank"));

        // Uses the bare base URI with no path, like many entries in this table. Since those URI
        // strings are identical, the URI alone cannot tell these screens apart; only the key and
        // the class can. Note also that this key begins "a_usercar_", while most car-service keys
        // begin "a_usecar_". Map lookup is exact, so callers must use this spelling as written.
        table.put("a_usercar_add_new_car_for_violation", RouteInfo.build(
                AddCarForCheckViolationActivity.class,
                "com.drarono.autoeasy.module.usecar.AddCarForCheckViolationActivity",
                "ralvadex.yicheapp://drarono.app/", 
                "a_usercar_add_new_car_for_violation"));

        table.put("a_user_messagelist", RouteInfo.build(
                UserMessageListFragmentActivity.class,
                "com.drarono.autoeasy.module.user.UserMessageListFragmentActivity",
                "ralvadex.yicheapp://drarono.app/user.message", 
                "a_user_messagelist"));

        table.put("a_user_task", RouteInfo.build(
                TaskActivity.class,
                "com.drarono.autoeasy.module.user.TaskActivity",
                "ralvadex.yicheapp://drarono.app/uer.everydaytask", 
                "a_user_task"));

        // One of the entries keyed by a fully qualified class name. Because
        // ConversationSingleActivity is imported from the very package the string names, this key
        // equals ConversationSingleActivity.class.getName(). A caller holding the Class can build
        // the key from it.
        table.put("com.drarono.autoeasy.module.cartype.chat.ConversationSingleActivity", RouteInfo.build(
                ConversationSingleActivity.class,
                "com.drarono.autoeasy.module.cartype.chat.ConversationSingleActivity",
                "ralvadex.yicheapp://drarono.app/", 
                "com.drarono.autoeasy.module.cartype.chat.ConversationSingleActivity"));

        table.put("a_news_wemediacomment", RouteInfo.build(
                WeMediaCommentActivity.class,
                "com.drarono.autoeasy.module.news.WeMediaCommentActivity",
                "ralvadex.yicheapp://drarono.app/news.wemediacommnent", 
                "a_news_wemediacomment"));

        table.put("a_cartype_condition_select", RouteInfo.build(
                SelectCarActivity.class,
                "com.drarono.autoeasy.module.cartype.SelectCarActivity",
                "ralvadex.yicheapp://drarono.app/xuanche.selectcarbycondition", 
                "a_cartype_condition_select"));

        // Uses the "guide" host with its own path instead of the drarono.app host. The class comes
        // from com.ralvadex.personalcenter.collection, while the name string points into
        // module.guide.collection. Its companion a_collection_info2 appears further down.
        table.put("a_collection_info", RouteInfo.build(
                CollectionTag1Activity.class,
                "com.drarono.autoeasy.module.guide.collection.CollectionTag1Activity",
                "ralvadex.yicheapp://guide/collectiontag", 
                "a_collection_info"));

        table.put("com.drarono.autoeasy.module.cartype.chat.CreateGroupChatActivity", RouteInfo.build(
                CreateGroupChatActivity.class,
                "com.drarono.autoeasy.module.cartype.chat.CreateGroupChatActivity",
                "ralvadex.yicheapp://drarono.app/", 
                "com.drarono.autoeasy.module.cartype.chat.CreateGroupChatActivity"));

        // The key names violations, the class comes from com.ralvadex.carservice, and the string
        // names module.usecar. The URI is the bare base, so a deep link cannot pick out this
        // screen by URI.
        table.put("a_usecar_violation", RouteInfo.build(
                GetViolationResultListActivity.class,
                "com.drarono.autoeasy.module.usecar.GetViolationResultListActivity",
                "ralvadex.yicheapp://drarono.app/", 
                "a_usecar_violation"));

        table.put("a_user_setting", RouteInfo.build(
                SettingActivity.class,
                "com.drarono.autoeasy.module.user.SettingActivity",
                "ralvadex.yicheapp://drarono.app/user.setting", 
                "a_user_setting"));

        // Keyed by a class-name string, but unlike the chat entries, the key does not equal the
        // imported class's getName(). FeedBackDetailActivity is imported from
        // com.ralvadex.personalcenter.activity, so FeedBackDetailActivity.class.getName() yields a
        // different string, and a map lookup with it returns null.
        table.put("com.drarono.autoeasy.module.user.FeedBackDetailActivity", RouteInfo.build(
                FeedBackDetailActivity.class,
                "com.drarono.autoeasy.module.user.FeedBackDetailActivity",
                "ralvadex.yicheapp://drarono.app/", 
                "com.drarono.autoeasy.module.user.FeedBackDetailActivity"));

        table.put("a_usecar_robot", RouteInfo.build(
                RobotActivity.class,
                "com.drarono.autoeasy.module.usecar.RobotActivity",
                "ralvadex.yicheapp://drarono.app/xuanche.robot", 
                "a_usecar_robot"));

        table.put("a_usecar_dian_car_wash_qr", RouteInfo.build(
                DianCarWashQRActivity.class,
                "com.drarono.autoeasy.module.usecar.DianCarWashQRActivity",
                "ralvadex.yicheapp://usecar/carwashqr", 
                "a_usecar_dian_car_wash_qr"));

        table.put("a_cheyou_publish", RouteInfo.build(
                CheyouPublishActivity.class,
                "com.drarono.autoeasy.module.cheyou.CheyouPublishActivity",
                "ralvadex.yicheapp://drarono.app/cheyou.publishsubject", 
                "a_cheyou_publish"));

        table.put("com.drarono.autoeasy.module.cartype.chat.GroupChatAddUsersActivity", RouteInfo.build(
                GroupChatAddUsersActivity.class,
                "com.drarono.autoeasy.module.cartype.chat.GroupChatAddUsersActivity",
                "ralvadex.yicheapp://drarono.app/", 
                "com.drarono.autoeasy.module.cartype.chat.GroupChatAddUsersActivity"));

        table.put("com.drarono.autoeasy.module.cartype.chat.GroupChatIntroActivity", RouteInfo.build(
                GroupChatIntroActivity.class,
                "com.drarono.autoeasy.module.cartype.chat.GroupChatIntroActivity",
                "ralvadex.yicheapp://drarono.app/", 
                "com.drarono.autoeasy.module.cartype.chat.GroupChatIntroActivity"));

        // This sales-rank key maps to SelectCarTabFragmentActivity with the bare URI. The entry
        // keyed by SerialRankingListActivity's class name carries the xuanche.salesranking path,
        // so the two are separate routes even though their names overlap.
        table.put("a_cartype_sales_rank", RouteInfo.build(
                SelectCarTabFragmentActivity.class,
                "com.drarono.autoeasy.module.cartype.SelectCarTabFragmentActivity",
                "ralvadex.yicheapp://drarono.app/", 
                "a_cartype_sales_rank"));

        table.put("a_news_wemediadetail", RouteInfo.build(
                WeMediaDetailActivity.class,
                "com.drarono.autoeasy.module.news.WeMediaDetailActivity",
                "ralvadex.yicheapp://drarono.app/medianews.xiangqing", 
                "a_news_wemediadetail"));

        table.put("a_news_headlinenewsdetail", RouteInfo.build(
                HeadLineNewsDetailActivity.class,
                "com.drarono.autoeasy.module.news.HeadLineNewsDetailActivity",
                "ralvadex.yicheapp://drarono.app/news.xiangqing", 
                "a_news_headlinenewsdetail"));

        table.put("a_cartype_hot_rank", RouteInfo.build(
                SelectCarPopularRankActivity.class,
                "com.drarono.autoeasy.module.cartype.SelectCarPopularRankActivity",
                "ralvadex.yicheapp://drarono.app/", 
                "a_cartype_hot_rank"));

        table.put("a_news_generaldetail", RouteInfo.build(
                GeneralDetailActivity.class,
                "com.drarono.autoeasy.module.news.GeneralDetailActivity",
                "ralvadex.yicheapp://drarono.app/ycnews.xiangqing", 
                "a_news_generaldetail"));

        table.put("a_app_search", RouteInfo.build(
                SearchActivity.class,
                "com.drarono.autoeasy.module.cartype.SearchActivity",
                "ralvadex.yicheapp://drarono.app/application.search", 
                "a_app_search"));

        table.put("a_cheyou_forumhome", RouteInfo.build(
                CheyouForumHomeActivity.class,
                "com.drarono.autoeasy.module.cheyou.CheyouForumHomeActivity",
                "ralvadex.yicheapp://drarono.app/cheyou.liebiao", 
                "a_cheyou_forumhome"));

        table.put("a_cartype_brand_select", RouteInfo.build(
                SelectCarByBrandFragmentActivity.class,
                "com.drarono.autoeasy.module.cartype.SelectCarByBrandFragmentActivity",
                "ralvadex.yicheapp://selectcar/selectcarbybrand", 
                "a_cartype_brand_select"));

        table.put("a_cheyou_hottopiclist", RouteInfo.build(
                HotTopicListActivity.class,
                "com.drarono.autoeasy.module.cheyou.HotTopicListActivity",
                "ralvadex.yicheapp://drarono.app/cheyou.hottalks", 
                "a_cheyou_hottopiclist"));

        table.put("a_guide_guideclassify", RouteInfo.build(
                GuideClassifyActivity.class,
                "com.drarono.autoeasy.module.guide.GuideClassifyActivity",
                "ralvadex.yicheapp://guide/guideclassify", 
                "a_guide_guideclassify"));

        // Another key that equals the class's getName(), since UserMessageFragmentActivity is
        // imported from module.user. It is distinct from a_user_messagelist, which maps to
        // UserMessageListFragmentActivity with the user.message path.
        table.put("com.drarono.autoeasy.module.user.UserMessageFragmentActivity", RouteInfo.build(
                UserMessageFragmentActivity.class,
                "com.drarono.autoeasy.module.user.UserMessageFragmentActivity",
                "ralvadex.yicheapp://drarono.app/", 
                "com.drarono.autoeasy.module.user.UserMessageFragmentActivity"));

        // The key and name string place this activity in module.cartype.chat, but the class is
        // imported from com.ralvadex.rongyun.activity. A lookup by getName() therefore misses. The
        // key string must be used exactly as written here.
        table.put("com.drarono.autoeasy.module.cartype.chat.UpdateNoticeGroupChatActivity", RouteInfo.build(
                UpdateNoticeGroupChatActivity.class,
                "com.drarono.autoeasy.module.cartype.chat.UpdateNoticeGroupChatActivity",
                "ralvadex.yicheapp://drarono.app/", 
                "com.drarono.autoeasy.module.cartype.chat.UpdateNoticeGroupChatActivity"));

        // One of the keys with the "activity_" prefix instead of "a_". This web-view entry carries
        // the xuanche.webview path; MobileSiteActivity's entry carries comm.webview, so the two
        // web screens are reached through different URIs.
        table.put("activity_x5webview", RouteInfo.build(
                X5WebViewActivity.class,
                "com.drarono.autoeasy.module.cartype.x5web.X5WebViewActivity",
                "ralvadex.yicheapp://drarono.app/xuanche.webview", 
                "activity_x5webview"));

        // Class from com.ralvadex.carservice, string naming module.user.BuyMemberActivity. The
        // simple names differ too (UserBuyMemberActivity against BuyMemberActivity), so neither
        // name can be derived from the other.
        table.put("a_user_buymember", RouteInfo.build(
                UserBuyMemberActivity.class,
                "com.drarono.autoeasy.module.user.BuyMemberActivity",
                "ralvadex.yicheapp://user/buymember", 
                "a_user_buymember"));

        // Same split as the group-notice entry above: the key says module.cartype.chat, and
        // SingleChatSettingActivity is imported from com.ralvadex.rongyun.activity. The key must
        // be copied verbatim; it cannot be computed.
        table.put("com.drarono.autoeasy.module.cartype.chat.SingleChatSettingActivity", RouteInfo.build(
                SingleChatSettingActivity.class,
                "com.drarono.autoeasy.module.cartype.chat.SingleChatSettingActivity",
                "ralvadex.yicheapp://drarono.app/", 
                "com.drarono.autoeasy.module.cartype.chat.SingleChatSettingActivity"));

        table.put("a_cheyou_publish_gallery", RouteInfo.build(
                CheyouPublishGalleryActivity.class,
                "com.drarono.autoeasy.module.cheyou.CheyouPublishGalleryActivity",
                "ralvadex.yicheapp://drarono.app/cheyou.publishalbum", 
                "a_cheyou_publish_gallery"));

        // The key equals VideoDetailActivity.class.getName(), and the URI is the bare base. It is
        // separate from a_news_videodetaillocal, which maps VideoDetailLocalActivity to the
        // video.xiangqing path.
        table.put("com.drarono.autoeasy.module.news.VideoDetailActivity", RouteInfo.build(
                VideoDetailActivity.class,
                "com.drarono.autoeasy.module.news.VideoDetailActivity",
                "ralvadex.yicheapp://drarono.app/", 
                "com.drarono.autoeasy.module.news.VideoDetailActivity"));

        table.put("a_car_compare", RouteInfo.build(
                CarCompareActivity.class,
                "com.drarono.autoeasy.module.cartype.CarCompareActivity",
                "ralvadex.yicheapp://drarono.app/xuanche.carcompare", 
                "a_car_compare"));

        // Keyed by the class name of an activity in the app's root package, like MainActivity
        // below. The URI path names a third-party section.
        table.put("com.drarono.autoeasy.CreditActivity", RouteInfo.build(
                CreditActivity.class,
                "com.drarono.autoeasy.CreditActivity",
                "ralvadex.yicheapp://drarono.app/thirdparty.duiba", 
                "com.drarono.autoeasy.CreditActivity"));

        table.put("com.drarono.autoeasy.module.user.SignActivity", RouteInfo.build(
                SignActivity.class,
                "com.drarono.autoeasy.module.user.SignActivity",
                "ralvadex.yicheapp://drarono.app/user.sign", 
                "com.drarono.autoeasy.module.user.SignActivity"));

        table.put("a_answer_homepage", RouteInfo.build(
                LiveAnswerPreviewActivity.class,
                "com.drarono.autoeasy.module.answer.LiveAnswerPreviewActivity",
                "ralvadex.yicheapp://answer/liveanswer", 
                "a_answer_homepage"));

        table.put("a_usecar_washcar_list", RouteInfo.build(
                DianCarWashActivity.class,
                "com.drarono.autoeasy.module.usecar.DianCarWashActivity",
                "ralvadex.yicheapp://drarono.app/postmarket.washcar", 
                "a_usecar_washcar_list"));

        table.put("com.drarono.autoeasy.module.cheyou.CheyouDetialActivity", RouteInfo.build(
                CheyouDetialActivity.class,
                "com.drarono.autoeasy.module.cheyou.CheyouDetialActivity",
                "ralvadex.yicheapp://drarono.app/cheyou.xiangqing", 
                "com.drarono.autoeasy.module.cheyou.CheyouDetialActivity"));

        // The class is CarServiceCertificationActivity, but the string names a different simple
        // name, MyCarsForumActivity, in module.user. Anything reading the name string gets
        // MyCarsForumActivity, not the class actually stored.
        table.put("a_usercar_owner_certification", RouteInfo.build(
                CarServiceCertificationActivity.class,
                "com.drarono.autoeasy.module.user.MyCarsForumActivity",
                "ralvadex.yicheapp://drarono.app/user.ownercertification", 
                "a_usercar_owner_certification"));

        table.put("com.drarono.autoeasy.module.cartype.MobileSiteActivity", RouteInfo.build(
                MobileSiteActivity.class,
                "com.drarono.autoeasy.module.cartype.MobileSiteActivity",
                "ralvadex.yicheapp://drarono.app/comm.webview", 
                "com.drarono.autoeasy.module.cartype.MobileSiteActivity"));

        table.put("a_cartype_hmcorder", RouteInfo.build(
                HuiMaiCheOrderActvity.class,
                "com.drarono.autoeasy.module.cartype.HuiMaiCheOrderActvity",
                "ralvadex.yicheapp://drarono.app/xuanche.huimaicheorder", 
                "a_cartype_hmcorder"));

        // Unlike the record and detail short-video entries, which use the "shortvideo" host with a
        // path, this one has only the bare base URI. The class comes from
        // com.ralvadex.shortvideo.activity, while the string names module.shortvideo.
        table.put("a_shortvideo_publish", RouteInfo.build(
                PublishActivity.class,
                "com.drarono.autoeasy.module.shortvideo.PublishActivity",
                "ralvadex.yicheapp://drarono.app/", 
                "a_shortvideo_publish"));

        table.put("com.drarono.autoeasy.module.cartype.SerialRankingListActivity", RouteInfo.build(
                SerialRankingListActivity.class,
                "com.drarono.autoeasy.module.cartype.SerialRankingListActivity",
                "ralvadex.yicheapp://drarono.app/xuanche.salesranking", 
                "com.drarono.autoeasy.module.cartype.SerialRankingListActivity"));

        table.put("a_news_watchlive", RouteInfo.build(
                WatchLiveActivtiy.class,
                "com.drarono.autoeasy.module.news.WatchLiveActivtiy",
                "ralvadex.yicheapp://drarono.app/news.watchlive", 
                "a_news_watchlive"));

        // DetailActivity is imported from module.shortvideo, the same package the string names, so
        // here the class and string agree, although the key is a short "a_" key.
        table.put("a_shortvideo_detail", RouteInfo.build(
                DetailActivity.class,
                "com.drarono.autoeasy.module.shortvideo.DetailActivity",
                "ralvadex.yicheapp://shortvideo/shortvideodetail", 
                "a_shortvideo_detail"));

        table.put("com.drarono.autoeasy.module.cheyou.CheyouAnswerDetailActivity", RouteInfo.build(
                CheyouAnswerDetailActivity.class,
                "com.drarono.autoeasy.module.cheyou.CheyouAnswerDetailActivity",
                "ralvadex.yicheapp://drarono.app/cheyouanswerdetail", 
                "com.drarono.autoeasy.module.cheyou.CheyouAnswerDetailActivity"));

        table.put("a_cartype_calculator", RouteInfo.build(
                CarCarCalculatorFragmentActivity.class,
                "com.drarono.autoeasy.module.cartype.CarCarCalculatorFragmentActivity",
                "ralvadex.yicheapp://drarono.app/xuanche.cartools", 
                "a_cartype_calculator"));

        table.put("a_user_mylive", RouteInfo.build(
                MyLiveActivity.class,
                "com.drarono.autoeasy.module.user.MyLiveActivity",
                "ralvadex.yicheapp://user/mylive", 
                "a_user_mylive"));

        table.put("a_user_usercenter", RouteInfo.build(
                UserCenterActivity.class,
                "com.drarono.autoeasy.module.user.UserCenterActivity",
                "ralvadex.yicheapp://drarono.app/", 
                "a_user_usercenter"));

        table.put("a_cartype_askprice", RouteInfo.build(
                AskPriceActivity.class,
                "com.drarono.autoeasy.module.cartype.AskPriceActivity",
                "ralvadex.yicheapp://drarono.app/xuanche.askprice", 
                "a_cartype_askprice"));

        table.put("com.drarono.autoeasy.module.news.WeMediaMySubsActivity", RouteInfo.build(
                WeMediaMySubsActivity.class,
                "com.drarono.autoeasy.module.news.WeMediaMySubsActivity",
                "ralvadex.yicheapp://drarono.app/", 
                "com.drarono.autoeasy.module.news.WeMediaMySubsActivity"));

        // PersonalMyOrderActivity from com.ralvadex.personalcenter is paired with the string
        // module.user.OrderActivity. The URI uses the "user" host with a myorder path.
        table.put("a_user_myorder", RouteInfo.build(
                PersonalMyOrderActivity.class,
                "com.drarono.autoeasy.module.user.OrderActivity",
                "ralvadex.yicheapp://user/myorder", 
                "a_user_myorder"));

        // The app's main activity is keyed by its own fully qualified name, which matches the
        // import. Its URI path is main.zhuyemian.
        table.put("com.drarono.autoeasy.MainActivity", RouteInfo.build(
                MainActivity.class,
                "com.drarono.autoeasy.MainActivity",
                "ralvadex.yicheapp://drarono.app/main.zhuyemian", 
                "com.drarono.autoeasy.MainActivity"));

        // The group conversation screen uses a short key and the selectcar host. Its single-chat
        // sibling is keyed by full class name with the bare URI, so the two chat screens are
        // looked up in different ways.
        table.put("a_cartype_conversation_group", RouteInfo.build(
                ConversationGroupActivity.class,
                "com.drarono.autoeasy.module.cartype.chat.ConversationGroupActivity",
                "ralvadex.yicheapp://selectcar/conversationgroup", 
                "a_cartype_conversation_group"));

        table.put("a_news_specialtopic", RouteInfo.build(
                SpecialTopicActivity.class,
                "com.drarono.autoeasy.module.news.SpecialTopicActivity",
                "ralvadex.yicheapp://drarono.app/news.speciallist", 
                "a_news_specialtopic"));

        table.put("activity_general_comment", RouteInfo.build(
                GeneralCommentActivity.class,
                "com.drarono.autoeasy.module.news.GeneralCommentActivity",
                "ralvadex.yicheapp://drarono.app/news.yichecommnent", 
                "activity_general_comment"));

        table.put("com.drarono.autoeasy.module.cartype.PromotionRankDetailActivity", RouteInfo.build(
                PromotionRankDetailActivity.class,
                "com.drarono.autoeasy.module.cartype.PromotionRankDetailActivity",
                "ralvadex.yicheapp://drarono.app/xuanche.depreciatedetial", 
                "com.drarono.autoeasy.module.cartype.PromotionRankDetailActivity"));

        // The key equals GroupChatUsersActivity.class.getName(), since the import comes from the
        // same chat package. The URI is the bare base.
        table.put("com.drarono.autoeasy.module.cartype.chat.GroupChatUsersActivity", RouteInfo.build(
                GroupChatUsersActivity.class,
                "com.drarono.autoeasy.module.cartype.chat.GroupChatUsersActivity",
                "ralvadex.yicheapp://drarono.app/", 
                "com.drarono.autoeasy.module.cartype.chat.GroupChatUsersActivity"));

        table.put("a_cartype_allpic", RouteInfo.build(
                ShowAllPictureActivity.class,
                "com.drarono.autoeasy.module.cartype.ShowAllPictureActivity",
                "ralvadex.yicheapp://drarono.app/xuanche.caralbum", 
                "a_cartype_allpic"));

        table.put("a_user_myfootprints", RouteInfo.build(
                FootprintsActivity.class,
                "com.drarono.autoeasy.module.user.MyFootprintsActivity",
                "ralvadex.yicheapp://user/myfootprints", 
                "a_user_myfootprints"));

        // Differs from a_collection_info only by the trailing "2", in the key and in the URI path
        // alike. It maps CollectionTag2Activity, so exact key matching is what keeps the two
        // apart.
        table.put("a_collection_info2", RouteInfo.build(
                CollectionTag2Activity.class,
                "com.drarono.autoeasy.module.guide.collection.CollectionTag2Activity",
                "ralvadex.yicheapp://guide/collectiontag2", 
                "a_collection_info2"));

        table.put("a_user_diagnostics", RouteInfo.build(
                NetworkDiagnosticsActivity.class,
                "com.drarono.autoeasy.module.user.NetworkDiagnosticsActivity",
                "ralvadex.yicheapp://drarono.app/user.networkdiagnostics", 
                "a_user_diagnostics"));

        table.put("a_usecar_pay_minicar_edit", RouteInfo.build(
                PayForMiniCarActivity.class,
                "com.drarono.autoeasy.module.usecar.PayForMiniCarActivity",
                "ralvadex.yicheapp://drarono.app/postmarket.violationpayedit", 
                "a_usecar_pay_minicar_edit"));

        // Uses the "activity_" prefix. The key mentions news, while both the class package and the
        // URI host are user; the key does not follow the package.
        table.put("activity_news_alltoos", RouteInfo.build(
                AllToolsActivity.class,
                "com.drarono.autoeasy.module.user.AllToolsActivity",
                "ralvadex.yicheapp://user/alltools", 
                "activity_news_alltoos"));

        table.put("a_cartype_near_advisor", RouteInfo.build(
                NearDealerAdvisorActivity.class,
                "com.drarono.autoeasy.module.cartype.NearDealerAdvisorActivity",
                "ralvadex.yicheapp://drarono.app/xuanche.neardealer", 
                "a_cartype_near_advisor"));

        table.put("a_cartype_newcars", RouteInfo.build(
                NewCarListFragmentActivity.class,
                "com.drarono.autoeasy.module.cartype.NewCarListFragmentActivity",
                "ralvadex.yicheapp://drarono.app/xuanche.newcarlist", 
                "a_cartype_newcars"));

        table.put("a_user_personalcenter", RouteInfo.build(
                PersonalCenterActivity.class,
                "com.drarono.autoeasy.module.user.PersonalCenterActivity",
                "ralvadex.yicheapp://drarono.app/uer.persencenter", 
                "a_user_personalcenter"));

        // All-cars list with the bare base URI. This route is reachable by key only, not by a
        // distinct URI path.
        table.put("a_cartype_all_cars", RouteInfo.build(
                BuyAllCarListActivity.class,
                "com.drarono.autoeasy.module.cartype.BuyAllCarListActivity",
                "ralvadex.yicheapp://drarono.app/", 
                "a_cartype_all_cars"));

        table.put("a_news_ycnumfocus", RouteInfo.build(
                YCNumFocusActivity.class,
                "com.drarono.autoeasy.module.news.YCNumFocusActivity",
                "ralvadex.yicheapp://drarono.app/news.focusycnum", 
                "a_news_ycnumfocus"));

        table.put("a_news_videodetaillocal", RouteInfo.build(
                VideoDetailLocalActivity.class,
                "com.drarono.autoeasy.module.news.VideoDetailLocalActivity",
                "ralvadex.yicheapp://drarono.app/video.xiangqing", 
                "a_news_videodetaillocal"));

        // FeedbackSubmitActivity is stored, while the string names FeedBackPublishActivity. The
        // string's simple name differs in both wording and capitalisation from the class.
        table.put("a_user_feedbackpublish", RouteInfo.build(
                FeedbackSubmitActivity.class,
                "com.drarono.autoeasy.module.user.FeedBackPublishActivity",
                "ralvadex.yicheapp://drarono.app/uer.postfeedback", 
                "a_user_feedbackpublish"));

        table.put("a_shortvideo_record", RouteInfo.build(
                RecordActivity.class,
                "com.drarono.autoeasy.module.shortvideo.RecordActivity",
                "ralvadex.yicheapp://shortvideo/recordvideo", 
                "a_shortvideo_record"));

        table.put("a_usecar_buy_or_use_services", RouteInfo.build(
                BuyCarOrUseCarServiceActivity.class,
                "com.drarono.autoeasy.module.usecar.BuyCarOrUseCarServiceActivity",
                "ralvadex.yicheapp://drarono.app/postmarket.buycarorusecar", 
                "a_usecar_buy_or_use_services"));

        table.put("com.drarono.autoeasy.module.cartype.ReputationDetailActivity", RouteInfo.build(
                ReputationDetailActivity.class,
                "com.drarono.autoeasy.module.cartype.ReputationDetailActivity",
                "ralvadex.yicheapp://drarono.app/xuanche.reputationdetail", 
                "com.drarono.autoeasy.module.cartype.ReputationDetailActivity"));

        table.put("com.drarono.autoeasy.module.cartype.BrandActivity", RouteInfo.build(
                BrandActivity.class,
                "com.drarono.autoeasy.module.cartype.BrandActivity",
                "ralvadex.yicheapp://drarono.app/xuanche.zongshu", 
                "com.drarono.autoeasy.module.cartype.BrandActivity"));

        // The splash screen is registered under an "activity_" key whose URI path is
        // launch.selectcar. The fortune entry below follows the same key style with path
        // fortune.selectcar.
        table.put("activity_launch_select_car", RouteInfo.build(
                SplashActivity.class,
                "com.drarono.autoeasy.module.splash.SplashActivity",
                "ralvadex.yicheapp://drarono.app/launch.selectcar", 
                "activity_launch_select_car"));

        table.put("a_user_mypublish", RouteInfo.build(
                MyPublishActivity.class,
                "com.drarono.autoeasy.module.user.MyPublishActivity",
                "ralvadex.yicheapp://user/mypublish", 
                "a_user_mypublish"));

        table.put("a_cheyou_addtagpicture", RouteInfo.build(
                AddTagPictureAcitivity.class,
                "com.drarono.autoeasy.module.cheyou.AddTagPictureAcitivity",
                "ralvadex.yicheapp://drarono.app/", 
                "a_cheyou_addtagpicture"));

        table.put("a_cheyou_community", RouteInfo.build(
                CommunityActivity.class,
                "com.drarono.autoeasy.module.cheyou.CommunityActivity",
                "ralvadex.yicheapp://drarono.app/cheyou.communityliebiao", 
                "a_cheyou_community"));

        table.put("a_cheyou_topiclist", RouteInfo.build(
                TopicListActivity.class,
                "com.drarono.autoeasy.module.cheyou.TopicListActivity",
                "ralvadex.yicheapp://drarono.app/cheyou.subject", 
                "a_cheyou_topiclist"));

        table.put("a_user_myqr", RouteInfo.build(
                MyQRActivity.class,
                "com.drarono.autoeasy.module.user.MyQRActivity",
                "ralvadex.yicheapp://drarono.app/", 
                "a_user_myqr"));

        table.put("a_cheyou_supple_list", RouteInfo.build(
                CheyouSuppleListActivity.class,
                "com.drarono.autoeasy.module.cheyou.CheyouSuppleListActivity",
                "ralvadex.yicheapp://drarono.app/cheyou.tuijian", 
                "a_cheyou_supple_list"));

        // CollectionActivity from personalcenter is paired with the string
        // module.user.FavoritesActivity, with the "user" host and path myfavorites. The stored
        // class and the recorded name point to different types.
        table.put("a_user_favorites", RouteInfo.build(
                CollectionActivity.class,
                "com.drarono.autoeasy.module.user.FavoritesActivity",
                "ralvadex.yicheapp://user/myfavorites", 
                "a_user_favorites"));

        // Keys with the "selectcar" URI host sit beside keys with "drarono.app/xuanche." paths for
        // related screens. Both forms stay valid side by side.
        table.put("a_cartype_select_car_list", RouteInfo.build(
                SelectCarListActivity.class,
                "com.drarono.autoeasy.module.cartype.SelectCarListActivity",
                "ralvadex.yicheapp://selectcar/selectcarlist", 
                "a_cartype_select_car_list"));

        // Sits next to SplashActivity in module.splash and uses the same "activity_" key style;
        // the URI host is drarono.app.
        table.put("activity_fortune_select_car", RouteInfo.build(
                FortuneSelectCarActivity.class,
                "com.drarono.autoeasy.module.splash.FortuneSelectCarActivity",
                "ralvadex.yicheapp://drarono.app/fortune.selectcar", 
                "activity_fortune_select_car"));

        table.put("a_user_campaign", RouteInfo.build(
                CampaignActivity.class,
                "com.drarono.autoeasy.module.user.CampaignActivity",
                "ralvadex.yicheapp://drarono.app/activity.eventsquare", 
                "a_user_campaign"));

        table.put("a_news_albumbigpic", RouteInfo.build(
                AlbumBigPicActivity.class,
                "com.drarono.autoeasy.module.news.AlbumBigPicActivity",
                "ralvadex.yicheapp://drarono.app/album.xiangqing", 
                "a_news_albumbigpic"));

        // Reputation rank with the bare base URI. It is separate from ReputationDetailActivity,
        // which is keyed by class name and carries the xuanche.reputationdetail path.
        table.put("a_cartype_reputation_rank", RouteInfo.build(
                SelectCarReputationRankActivity.class,
                "com.drarono.autoeasy.module.cartype.SelectCarReputationRankActivity",
                "ralvadex.yicheapp://drarono.app/", 
                "a_cartype_reputation_rank"));

        table.put("a_news_dynamicdetail", RouteInfo.build(
                DynamicDetailActivity.class,
                "com.drarono.autoeasy.module.news.DynamicDetailActivity",
                "ralvadex.yicheapp://drarono.app/news.dynamicdetails", 
                "a_news_dynamicdetail"));

        table.put("a_usecar_violation_paycar_list", RouteInfo.build(
                ViolationPayCarListActivity.class,
                "com.drarono.autoeasy.module.usecar.ViolationPayCarListActivity",
                "ralvadex.yicheapp://drarono.app/postmarket.staffappprem", 
                "a_usecar_violation_paycar_list"));

        // SettingInviteFriendActivity from personalcenter is paired with the string
        // module.user.InviteFriendActivity. The URI path user.invitefriend follows the dotted
        // drarono.app form.
        table.put("a_user_invitefriend", RouteInfo.build(
                SettingInviteFriendActivity.class,
                "com.drarono.autoeasy.module.user.InviteFriendActivity",
                "ralvadex.yicheapp://drarono.app/user.invitefriend", 
                "a_user_invitefriend"));

        // Uses the "shortvideo" host like the record and detail entries. The class comes from
        // com.ralvadex.shortvideo.activity, while the string names module.shortvideo.
        table.put("a_shortvideo_topic_video_list", RouteInfo.build(
                TopicVideoListActivity.class,
                "com.drarono.autoeasy.module.shortvideo.TopicVideoListActivity",
                "ralvadex.yicheapp://shortvideo/topicvideo", 
                "a_shortvideo_topic_video_list"));

        table.put("a_cartype_publishpeputation", RouteInfo.build(
                PublishReputationActivity.class,
                "com.drarono.autoeasy.module.cartype.PublishReputationActivity",
                "ralvadex.yicheapp://drarono.app/xuanche.publishrepulation", 
                "a_cartype_publishpeputation"));

        // The last of the 99 puts. CheckViolationResultListActivity is imported from
        // com.ralvadex.carservice, while the key and string name module.usecar, so getName() does
        // not give this key. When handle returns, the caller's map holds every entry above, plus
        // whatever keys it already had that this table does not use.
        table.put("com.drarono.autoeasy.module.usecar.CheckViolationResultListActivity", RouteInfo.build(
                CheckViolationResultListActivity.class,
                "com.drarono.autoeasy.module.usecar.CheckViolationResultListActivity",
                "ralvadex.yicheapp://drarono.app/postmarket.checkviolation", 
                "com.drarono.autoeasy.module.usecar.CheckViolationResultListActivity"));
    }
}
