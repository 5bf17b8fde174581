/*
 * Reports user-center analytics. Each call builds a small HashMap of string keys to values and
 * passes it to Eventor.onEvent with type CLICK or CONTENT, or to Eventor.onPageView. Most static
 * methods fix a ctitle value and sometimes add a crgn region, refid/reftype, cid, cpos or dtype.
 * Several delegate to the private trackTitleRegion, which leaves out an empty title or region.
 * Some values are read at call time from AppRouter (user id, login state), from resource strings,
 * or from model objects such as MallInfo and ProgramBean.ContentBean. An instance form gathers
 * fields across chained setter calls into its own map and sends a copy on send(), so create()
 * comes first and send() last.
 */
package presenter;

import android.text.TextUtils;

import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.model.MallInfo;
import com.ralvadex.personalcenter.model.ProgramBean;
import com.ralvadex.personalcenter.tools.AppRouter;

import java.util.HashMap;

/**
 * 用户中心-打点跟踪
 */
public class ClickTracker {

    /**
     * 发送标题点击事件
     */
    private static void trackTitle(String title) {
        // An empty region is passed so that trackTitleRegion leaves crgn out and the event carries
        // ctitle alone.
        trackTitleRegion(title, "");
    }

    /**
     * 发送标题和区域点击事件
     */
    private static void trackTitleRegion(String title, String region) {
        // A fresh map is made on every call, so no state is shared between events.
        // TextUtils.isEmpty treats null and "" alike: (null, "x") sends only crgn, and ("", "")
        // still sends a CLICK, with an empty map.
        HashMap<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(title)) params.put("ctitle", title);
        if (!TextUtils.isEmpty(region)) params.put("crgn", region);
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 用户中心 -> 设置
     */
    public static void trackSettingsClick() {
        // trackTitle drops an empty title, but each literal passed by these wrappers is non-empty,
        // so ctitle is always written.
        trackTitle("shezhi");
    }

    /**
     * 用户中心 -> 扫一扫
     */
    public static void trackScanClick() {
        trackTitle("saoyisao");
    }

    /**
     * 用户中心 -> 用户卡片（登录）
     */
    public static void trackLoginCardClick() {
        // Builds the map inline instead of going through trackTitle. The result is the same single
        // ctitle entry, because the literal is non-empty.
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", "yonghukapian_denglu");
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 用户中心 -> 会员标识
     */
    public static void trackMemberBadgeClick() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", "huiyuanbiaoshi");
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 用户中心 -> 优惠券
     */
    public static void trackCouponClick() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", "youhuiquan");
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 用户中心 -> 头像或昵称或车主标点击
     */
    public static void trackAvatarOwnerBadgeClick() {
        trackTitle("touxiangnichengchezhubiao");
    }

    /**
     * 用户中心 -> 我的关注 粉丝 车币 点击
     */
    public static void trackProfileTabClick(int position) {
        HashMap<String, Object> param = new HashMap<>();
        // position is 0-based: 0, 1 and 2 pick the three titles. Any other value leaves ctitle
        // out, and the CLICK is still sent with an empty map.
        if (position == 0) {
            param.put("ctitle", "guanzhu");
        } else if (position == 1) {
            param.put("ctitle", "fensi");
        } else if (position == 2) {
            param.put("ctitle", "chebi");
        }
        Eventor.onEvent(Eventor.Type.CLICK, param);
    }

    /**
     * 点击埋点
     *
     * @param title 标题
     */
    public static void trackClickTitle(String title) {
        // Unlike trackTitle, the title is stored even when null or empty, since HashMap accepts
        // null values. The event may therefore carry a null or blank ctitle.
        HashMap<String, Object> param = new HashMap<>();
        param.put("ctitle", title);
        Eventor.onEvent(Eventor.Type.CLICK, param);
    }

    /**
     * 用户中心 -> 收藏文章
     */
    public static void trackFavoriteArticleClick() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", "shoucang_wenzhang");
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 用户中心 -> 收藏车型
     */
    public static void trackFavoriteCarClick() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", "shoucang_chexing");
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 用户中心 -> 草稿提示条
     */
    public static void trackDraftReminderClick() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", "caogaotishitiao");
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 用户中心 -> 唐豆
     *
     * @param tangdou 唐豆的内容
     */
    public static void trackTangdouClick(String tangdou) {
        HashMap<String, Object> params = new HashMap<>();
        // String.concat throws NullPointerException when tangdou is null, so callers must pass a
        // non-null value; "abc" becomes "tangdou_abc". The region is fixed whatever the argument.
        params.put("ctitle", "tangdou_".concat(tangdou));
        params.put("crgn", "xingchefuwu");
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 用户中心 -> 我的爱车卡片
     */
    public static void trackMyCarCardClick() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", "aichekapian");
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 用户中心 -> 添加爱车
     */
    public static void trackAddCarClick() {
        // Goes through trackTitleRegion, so both non-empty literals are written as ctitle and
        // crgn.
        trackTitleRegion("tianjiaaiche", "chezhufuwu");
    }

    /**
     * 用户中心 -> 查违章
     */
    public static void trackViolationQueryClick() {
        trackTitleRegion("chaweizhang", "aichekapian");
    }

    /**
     * 车库 -> 车辆卡片
     */
    public static void trackVehicleCardClick() {
        HashMap<String, Object> params = new HashMap<>();
        // ctitle and crgn carry the same value in this event.
        params.put("ctitle", "cheliangkapian");
        params.put("crgn", "cheliangkapian");
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 车库 -> 年检
     */
    public static void trackAnnualInspectionClick() {
        HashMap<String, Object> params = new HashMap<>();
        // Shares its crgn value with trackInsuranceClick, so only ctitle tells the two clicks
        // apart.
        params.put("ctitle", "nianjian");
        params.put("crgn", "chekutangdou");
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 车库 -> 保险
     */
    public static void trackInsuranceClick() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", "baoxian");
        params.put("crgn", "chekutangdou");
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * reftitle is stored as given, null included, next to a fixed ctitle.
     */
    public static void trackQuickLoginClick(String reftitle) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", "qunaliao");
        params.put("reftitle", reftitle);
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    public static void trackCardSwipeClick() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", "kapianhuadong");
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 用户中心 -> 我的唐豆点击
     *
     * @param position 位置，从 0 开始
     */
    public static void trackMyTangdouClick(int position) {
        HashMap<String, Object> params = new HashMap<>();
        // position is 0-based and shifted by one for the title, so position 0 yields
        // "wodetangdou_1" and 4 yields "wodetangdou_5".
        String title = "wodetangdou_" + (position + 1);
        if (!TextUtils.isEmpty(title)) {
            params.put("ctitle", title);
            Eventor.onEvent(Eventor.Type.CLICK, params);
        }
    }
    /**
     * 足迹-tab点击
     *
     */
    public static void trackTrackTabClick(int index) {
        HashMap<String, Object> params = new HashMap<>();
        // title stays null for any index outside 0 to 6. The isEmpty check below then sends
        // nothing at all, whereas trackProfileTabClick still sends an empty event for an unknown
        // index.
        String title = null;
        if (index == 0) {
            title = "zujichexingtab";
        } else if (index == 1) {
            title = "zujiwenzhangtab";
        } else if (index == 2) {
            title = "zujishipintab";
        } else if (index == 3) {
            title = "zujizhibotab";
        } else if (index == 4) {
            title = "zujitiezitab";
        } else if (index == 5) {
            title = "zujiwendatab";
        } else if (index == 6) {
            title = "zujikoubeitab";
        }
        if (!TextUtils.isEmpty(title)) {
            // refid is the current user id, read from AppRouter at the moment of the click. crgn
            // and reftype share one fixed value.
            params.put("refid", AppRouter.getUserId());
            params.put("crgn", "yichehao");
            params.put("reftype", "yichehao");
            params.put("ctitle", title);
            Eventor.onEvent(Eventor.Type.CLICK, params);
        }
    }
    /**
     * 车主认证 -> 有车不卖下一步
     */
    public static void trackUsedCarNextStepClick() {
        HashMap<String, Object> params = new HashMap<>();
        // Writes the same ctitle as trackNoPurchaseNextStepClick, so the reported data cannot tell
        // which of the two methods was called.
        params.put("ctitle", "youchebumaixiayibu");
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 车主认证 -> 第二步 无车买车
     */
    public static void trackSecondStepNoCarClick() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", "dierbuwuchemaiche");
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 车主认证 -> 无车买车完成
     */
    public static void trackNoCarPurchaseDoneClick() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", "wuchemaichewancheng");
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 车主认证 -> 有车买车
     */
    public static void trackCarPurchaseClick() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", "yochemaiche");
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 车主认证 -> 有车买车完成
     */
    public static void trackCarPurchaseDoneClick() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", "youchemaichewancheng");
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 车主认证 -> 有车不卖下一步
     */
    public static void trackNoPurchaseNextStepClick() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", "youchebumaixiayibu");
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 车主认证 -> 有车不卖完成
     */
    public static void trackNoPurchaseDoneClick() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", "youchebumaiwancheng");
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 车主认证 -> 完成
     */
    public static void trackFinishClick() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", "wancheng");
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 人气车型推荐
     */
    public static void trackPopularCarRecommendClick() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", "renqichexingtuijian");
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 用户中心 -> 领取车币
     */
    public static void trackClaimCoinClick() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", "lingquchebi");
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 跳转登录
     */
    public static void trackJumpLoginClick() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", "tiaozhuandenglu");
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 抽奖
     */
    public static void trackLotteryClick() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", "choujiang");
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 任务包领取
     */
    public static void trackTaskClaimClick() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", "renwubaolingqu");
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 用户中心 -> 车主认证
     */
    public static void trackOwnerCertClick() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", "renzhengchezhu");
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 立即登录
     */
    public static void trackLoginNowClick() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", "lijidenglu");
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 自定义标题点击
     */
    public static void trackCustomClick(String title) {
        // Same map as trackClickTitle: title is put without any empty check.
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", title);
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 设置 -> 微信解绑
     */
    public static void trackWeixinBindClick() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", "weixinjiebang");
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 设置 -> 微信解绑成功
     */
    public static void trackWeixinBindDoneClick() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", "weixinjiebangchenggong");
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 设置 -> QQ解绑
     */
    public static void trackQqBindClick() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", "qqjiebang");
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 设置 -> QQ解绑成功
     */
    public static void trackQqBindDoneClick() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", "qqjiebangchenggong");
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 设置 -> 微博解绑
     */
    public static void trackWeiboBindClick() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", "weibojiebang");
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 设置 -> 微博解绑成功
     */
    public static void trackWeiboBindDoneClick() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", "weibojiebangchenggong");
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 设置 -> 联系客服
     */
    public static void trackCustomerServiceClick() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", "lianxikefu");
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 设置 -> 账号注销
     */
    public static void trackAccountLogoutClick() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", "zhanghaozhuxiao");
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 设置 -> 账号注销成功
     */
    public static void trackAccountLogoutDoneClick() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", "zhanghaozhuxiaochenggong");
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * Sends a CONTENT event with the string under ctitle. trackContentCtTitle and
     * trackTitleContent put a string under cttitle instead, so choose the method by the key the
     * report is expected under.
     */
    public static void trackContentTitle(String content) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", content);
        Eventor.onEvent(Eventor.Type.CONTENT, params);
    }

    /**
     * Sends exactly the same map and event type as trackTitleContent.
     */
    public static void trackContentCtTitle(String content) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("cttitle", content);
        Eventor.onEvent(Eventor.Type.CONTENT, params);
    }

    /**
     * 设置 -> 手机号换绑
     */
    public static void trackPhoneBindBannerClick() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", "shoujihaohuanbang");
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 提交
     */
    public static void trackSubmitClick() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", "tijiao");
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 去点评
     */
    public static void trackReviewLaterClick() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", "qudianping");
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * refid is stored as given, null included, next to a fixed ctitle.
     */
    public static void trackActivityClick(String refid) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", "huodong");
        params.put("refid", refid);
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    public static void trackRefClick(String title, String tc, String refid) {
        // The refid argument is written under both refid and cid, and title under ctitle.
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", title);
        params.put("refid", refid);
        params.put("cid", refid);
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 编辑个人资料-修改称呼
     */
    public static void trackEditNicknameClick() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", "xiugaichenghu");
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 领取
     */
    public static void trackClaimClick() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", "lingqu");
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 个人中心-签到
     */
    public static void trackCheckInClick() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", "qiandao");
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 关注列表点击切换Tab
     */
    public static void trackFollowTabSwitchClick() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", "guanzhutab");
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 粉丝列表点击Tab
     */
    public static void trackFansTabClick() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", "fensitab");
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 头像点击
     *
     * @param cid 内容ID
     */
    public static void trackAvatarClick(int cid) {
        // The int cid is boxed to Integer in the map, while dtype is a fixed string.
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", "touxiang");
        params.put("dtype", "yichehao");
        params.put("cid", cid);
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 修改头像
     *
     * @param cid 内容ID
     */
    public static void trackEditAvatarClick(int cid) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", "xiugaitouxiang");
        params.put("dtype", "yichehao");
        params.put("cid", cid);
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 微信登录
     */
    public static void trackWeixinLoginClick() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", "weixindenglu");
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 其他登录方式
     */
    public static void trackOtherLoginClick() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", "qitadenglufangshi");
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 个人中心-账号设置
     */
    public static void trackAccountSettingsClick() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", "zhanghaoshezhi"); // ctitle=zhanghaoshezhi
        // Login state is checked on every call. The same click therefore reports cid and dtype
        // when a user is logged in, and only ctitle otherwise.
        if (AppRouter.isLoggedIn()) {
            params.put("cid", AppRouter.getUserId()); //cid=登录时传
            params.put("dtype", "yichehao"); //dtype=yichehao
        }
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 个人主页被访问
     */
    public static void trackReferenceView(int refid) {
        // Goes to Eventor.onPageView rather than onEvent, so no event type is given. refid is the
        // int id of the profile being viewed, and reftype is fixed.
        HashMap<String, Object> params = new HashMap<>();
        params.put("refid", refid);
        params.put("reftype", "yichehao");
        Eventor.onPageView(params);
    }

    /**
     * 个人主页->切换tab点击
     *
     * @param title tab标题
     * @param refid 个人主页ID
     */
    public static void trackPersonalTabClick(String title, int refid) {
        // url starts empty, so a title that matches no tab label still sends the CLICK, with
        // ctitle set to "".
        String url = "";
        // title is compared in this order with resource strings fetched through
        // DensityUtils2.getString on each call. TextUtils.equals is null-safe, so a null title
        // simply matches none and falls to the empty ctitle.
        if (TextUtils.equals(title, DensityUtils2.getString(R.string.personcenter_personal_tab_all))) {
            url = "gerenquanbutab";
        } else if (TextUtils.equals(title, DensityUtils2.getString(R.string.personcenter_personal_tab_works))) {
            url = "gerenzuopintab";
        } else if (TextUtils.equals(title, DensityUtils2.getString(R.string.personcenter_personal_parise))) {
            url = "gerendianpingtab";
        } else if (TextUtils.equals(title, DensityUtils2.getString(R.string.personcenter_personal_shortvideo))) {
            url = "gerenxiaoshipintab";
        } else if (TextUtils.equals(title, DensityUtils2.getString(R.string.personcenter_personal_question))) {
            url = "gerenwendatab";
        } else if (TextUtils.equals(title, DensityUtils2.getString(R.string.personcenter_personal_forum))) {
            url = "gerentiezitab";
        } else if (TextUtils.equals(title, DensityUtils2.getString(R.string.personcenter_personal_dynamic))) {
            url = "gerendongtaitab";
        }
        // refid and reftype are written for every title, matched or not.
        HashMap<String, Object> params = new HashMap<>();
        params.put("refid", refid);// 个人主页ID
        params.put("reftype", "yichehao");
        params.put("ctitle", url);
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 以自己的 id 发送个人主页被访问
     */
    public static void trackSelfRefView() {
        HashMap<String, Object> params = new HashMap<>();
        // Same refid/reftype pair as trackReferenceView, but using the signed-in user's id from
        // AppRouter instead of a passed value.
        params.put("refid", AppRouter.getUserId());
        params.put("reftype", "yichehao");
        Eventor.onPageView(params);
    }

    /**
     * Sends exactly the same page view as trackSelfRefView.
     */
    public static void trackSelfRefViewRepeat() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("refid", AppRouter.getUserId());
        params.put("reftype", "yichehao");
        Eventor.onPageView(params);
    }

    /**
     * Writes the same refid and reftype pair into the caller's map in place and sends nothing. The
     * map is a raw HashMap, so it takes any key and value types.
     */
    public static void addSelfRefParams(HashMap params) {
        params.put("refid", AppRouter.getUserId());
        params.put("reftype", "yichehao");
    }
    /**
     * 内容点击
     *
     * @param cpos        位置
     * @param cid         内容页ID
     * @param contenttype 内容类型
     */
    public static void trackProductClick(int cpos, String cid, int contenttype) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("cpos", cpos);
        params.put("cid", cid);
        params.put("refid", AppRouter.getUserId());
        params.put("reftype", "yichehao");
        // dtype comes from getDtypeForType: contenttype 21 gives "yichehao_news". A type the
        // switch does not list gives "", which is still written under dtype.
        String dtype = getDtypeForType(contenttype);
        params.put("dtype", dtype);
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 内容点击
     *
     * @param cpos       位置
     * @param cid        内容页ID
     * @param dtype      内容类型
     */
    public static void trackProductClickWithType(int cpos, String cid, String dtype) {
        // Same fields as trackProductClick, except the caller supplies the dtype string directly,
        // skipping the int-to-string mapping.
        HashMap<String, Object> params = new HashMap<>();
        params.put("cpos", cpos);
        params.put("cid", cid);
        params.put("refid", AppRouter.getUserId());
        params.put("reftype", "yichehao");
        params.put("dtype", dtype);
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * Maps an int content type to its dtype string through a switch. Values without a case keep
     * the initial empty string, so the result is never null.
     */
    private static String getDtypeForType(int mAdItemType) {
        String dtype = "";
        switch (mAdItemType) {
            case 9:
                dtype = "live";
                break;
            case 2:
                dtype = "video";
                break;
            case 4:
                dtype = "yichehao_video";
                break;
            case 20:
                dtype = "news";
                break;
            case 21:
                dtype = "yichehao_news";
                break;
            case 38:
                dtype = "car_sheet";
                break;
            case 5:
                dtype = "zhuanti";
                break;
            case 6:
                dtype = "scheme";
                break;
            case 34:
                dtype = "dongtai";
                break;
            case 33:
                dtype = "small_video";
                break;
            case 30:
            // The two values 30 and 39 share one dtype.
            case 39:
                dtype = "koubei";
                break;
            case 23:
                dtype = "yichehao_image";
                break;
        }

        return dtype;
    }

    /**
     * 二手车-->收藏tab点击
     */
    public static void trackUsedCarFavoriteTabClick() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", "ershoucheshoucangtab");
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 个人中心-收藏入口
     */
    public static void trackFavoriteEntryClick() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", "shoucangrukou");
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 个人中心-足迹入口
     */
    public static void trackTrackEntryClick() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", "zujirukou");
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 个人中心-推荐车源
     */
    public static void trackRecommendDealerClick() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", "tuijiancheyuan");
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 车库-爱车估值
     */
    public static void trackUsedCarValuationClick() {
        // Same crgn as trackViolationQueryClick and the other car-card entries; only ctitle
        // differs.
        trackTitleRegion("aicheguzhi", "aichekapian");
    }

    /**
     * 设置默认车
     */
    public static void trackDefaultCarClick() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", "shezhimorenche");
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 品牌专业
     */
    public static void trackBrandSpecialtyClick() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", "pinpaizhuanye");
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }


    /**
     * 弹窗-内容页浏览
     */
    public static void trackFloatDialogContent() {
        // A CONTENT event keyed by cttitle, while the two floating-window clicks below use ctitle
        // with CLICK.
        HashMap<String, Object> params = new HashMap<>();
        params.put("cttitle", "yixingtanchuang");
        Eventor.onEvent(Eventor.Type.CONTENT, params);
    }

    /**
     * 窗口-点击
     */
    public static void trackFloatWindowClick() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", "yixingchuangkou");
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 窗口-关闭
     */
    public static void trackFloatWindowCloseClick() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", "yixingchuangkouguanbi");
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 点击埋点
     */
    public static void trackSimpleTitleClick(String title) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", title);
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 个人中心 -> 横排唐豆 点击
     */
    public static void trackHorizontalTangdouClick(int position, String title) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", title);
        params.put("cid", position);
        params.put("crgn", "hengpaitangdou");
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 更多商品
     */
    public static void trackMoreProductsClick() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", "gengduoshangpin");
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 更多商城商品
     */
    public static void trackMoreMallProductsClick() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", "gengduoshangchengshangpin");
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 登录弹窗-去登录
     */
    public static void trackLoginPromptClick() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", "qudenglu");
        params.put("crgn", "denglutanchuang");
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    public static void trackSimpleClick(String title) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("ctitle", title);
        Eventor.onEvent(Eventor.Type.CLICK, param);
    }

    public static void trackPersonalLoginDialogContent() {
        HashMap<String, Object> params = new HashMap<>();
        // Puts the value under ctitle although the event type is CONTENT.
        params.put("ctitle", "gerenzhongxindenglutanchuang");
        Eventor.onEvent(Eventor.Type.CONTENT, params);
    }

    /**
     * 草稿-内容页浏览
     */
    public static void trackDraftPostContent() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", "caogao");
        // reftype is sent alongside ctitle in this CONTENT event.
        params.put("reftype", "post");
        Eventor.onEvent(Eventor.Type.CONTENT, params);
    }

    /**
     * 选择性添加区域
     * 
     * @param title 标题
     * @param region 可选参数，区域值
     */
    public static void trackTitleWithOptionalRegion(String title, String region) {
        if (TextUtils.isEmpty(region)) {
            // A null or empty region goes to trackTitle, which calls trackTitleRegion with "".
            // Both branches thus end in trackTitleRegion, and the outcome equals calling it
            // directly: (title, null) sends only ctitle.
            trackTitle(title);
        } else {
            trackTitleRegion(title, region);
        }
    }

    /**
     * 地区设置点击
     */
    public static void trackRegionSettingsClick() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", "diqushezhi");
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 收藏帖子
     */
    public static void trackFavoriteTopicClick() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", "shoucang_tiezi");
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 免费查违章
     */
    public static void trackIllegalQueryClick() {
        trackTitleRegion("mianfeichaweizhang", "aichekapian");
    }

    /**
     * 车主认证
     */
    public static void trackCarCertClick() {
        trackTitleRegion("renzhengchezhu", "aichekapian");
    }

    /**
     * 用户中心 -> banner点击
     */
    public static void trackBannerClick(String title) {
        // The title is joined with +, so a null title yields "banner_null" instead of an
        // exception. An empty title gives "banner_", which is not empty and is sent.
        trackTitle("banner_" + title);
    }

    /**
     * 口令APP引导层，点击“立即查看”埋点
     */
    public static void trackKoulingAppGuideViewClick() {
        trackTitle("zhijiefuzhikoulingdaoapptanchuanglijichakan");
    }

    /**
     * 口令APP引导层，点击“关闭”埋点
     */
    public static void trackKoulingAppGuideCloseClick() {
        trackTitle("zhijiefuzhikoulingdaoapptanchuangguanbi");
    }

    public static void trackPersonalizedRecommendToggle(boolean on) {
        // on picks one of two titles; no region is added.
        String title = on ? "gexinghuatuijiandakai" : "gexinghuatuijianguanbi";
        trackTitle(title);
    }

    /**
     * 用户中心消息
     */
    public static void trackMessageClick() {
        trackTitleRegion("xiaoxi", "yonghu");
    }

    /**
     * 点击修改背景
     */
    public static void trackBackgroundEditClick() {
        trackTitle("xiugaibeijing");
    }

    /**
     * 签到提醒（push开关引导）
     */
    public static void trackPushReminderClick() {
        String region = "pushkaiguanyindao";
        // The local region only feeds trackTitleRegion, which writes it because it is non-empty.
        trackTitleRegion("qiandaotixing", region);
    }

    /**
     * 点击开启消息通知
     */
    public static void trackEnableNotificationClick() {
        trackTitle("kaiqixiaoxitongzhi");
    }

    /**
     * 点击关闭消息通知
     */
    public static void trackDisableNotificationClick() {
        trackTitle("guanbixiaoxitongzhi");
    }

    /**
     * 点击安全认证
     */
    public static void trackSecurityAuthClick() {
        trackTitle("anquanrenzheng");
    }

    /**
     * 设置 常驻推送开关
     */
    public static void trackAlwaysOnPushToggleClick() {
        trackTitle("changzhupushkaiguan");
    }

    public static void trackFavoriteCenterClick() {
        // These user-center entries use the same crgn as trackMessageClick; only ctitle separates
        // them.
        trackTitleRegion("shoucang", "yonghu");
    }

    public static void trackHistoryCenterClick() {
        trackTitleRegion("zuji", "yonghu");
    }

    public static void trackPublishCenterClick() {
        trackTitleRegion("fabu", "yonghu");
    }

    public static void trackCouponEntryClick() {
        // Unlike the neighbouring entry methods, this one sends ctitle without a region.
        trackTitle("kajuanrukou");
    }

    public static void trackOrderCenterClick() {
        trackTitleRegion("dingdan", "yonghu");
    }

    public static void trackDraftCenterClick() {
        trackTitleRegion("caogao", "yonghu");
    }

    public static void trackMyCarClick() {
        // Shares crgn with trackAddCarClick; only ctitle differs.
        trackTitleRegion("wodeaiche", "chezhufuwu");
    }

    public static void trackMaintenanceEntryClick() {
        trackTitleRegion("baoyangrukou", "aichekapian");
    }

    public static void trackMyLiveClick() {
        trackTitle("wodezhibo");
    }

    /**
     * 商品流
     */
    public static void trackCarProductClick(int pid, String region, int position) {
        HashMap<String, Object> params = new HashMap<>();
        // pid is converted to a String for cid, while cpos stays an int. crgn is added only when
        // region is non-empty.
        params.put("cid", String.valueOf(pid));
        params.put("cpos", position);
        params.put("dtype", "product");
        if (!TextUtils.isEmpty(region)) params.put("crgn", region);
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * ctitle	xinxiliu_“”
     * cpos	位置
     */
    public static void trackInfoFlowClick(String refTitle, int position) {
        HashMap<String, Object> params = new HashMap<>();
        // refTitle must be non-null, since String.concat throws on null; "abc" gives
        // "xinxiliu_abc". position is stored as given, with no +1 shift, unlike
        // trackShowPositionClick.
        params.put("ctitle", "xinxiliu_".concat(refTitle));
        params.put("cpos", position);
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    public static void trackMaintenanceContent() {
        HashMap<String, Object> params = new HashMap<>();
        // The cttitle value equals the ctitle of trackMaintenanceEntryClick, but it is sent as a
        // CONTENT event with no region.
        params.put("cttitle", "baoyangrukou");
        Eventor.onEvent(Eventor.Type.CONTENT, params);
    }

    public static void trackCarRefuelClick() {
        trackTitleRegion("jiayou", "aichekapian");
    }

    public static void trackShowPositionClick(int showsPosition, int showId) {
        HashMap<String, Object> params = new HashMap<>();
        // showsPosition is 0-based and reported 1-based: index 0 becomes cpos 1, index 4 becomes
        // cpos 5.
        params.put("cpos", showsPosition + 1);
        params.put("cid", showId);
        params.put("crgn", "geren");
        // crgn and dtype are fixed, and showId is boxed to Integer under cid.
        params.put("dtype", "show");
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    public static void trackContentTypeClick(int realPosition, int cid, int type) {
        HashMap<String, Object> params = new HashMap<>();
        // realPosition is reported 1-based, so index 2 becomes cpos 3.
        params.put("cpos", realPosition + 1);
        params.put("cid", cid);
        params.put("crgn", "geren");

        // dtype defaults to "video" and is replaced by the first ProgramBean.ContentBean check
        // that accepts type, tried in the order news, yichehao_news, yichehao_video. A type for
        // which all three return false keeps the default.
        String dtype = "video";
        if (ProgramBean.ContentBean.isNews(type)) {
            dtype = "news";
        } else if (ProgramBean.ContentBean.isYCNews(type)) {
            dtype = "yichehao_news";
        } else if (ProgramBean.ContentBean.isVideoType(type)) {
            dtype = "yichehao_video";
        }
        params.put("dtype", dtype);
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    public static void trackMallInfoClick(MallInfo info, int position) {
        // info must be non-null, because info.type is read first. The non-mall branch reports
        // cttitle; the mall branch reports ctid, ctrgn and dtype. Both send ctpos as position plus
        // one and use type CONTENT.
        if (!MallInfo.isMallType(info.type)) {
            HashMap<String, Object> params = new HashMap<>();
            // getResButton must return non-null, since String.concat throws on null.
            params.put("cttitle", "xinxiliu_".concat(info.getResButton()));
            params.put("ctpos", position + 1);
            Eventor.onEvent(Eventor.Type.CONTENT, params);
        } else {
            HashMap<String, Object> params = new HashMap<>();
            params.put("ctpos", position + 1);
            params.put("ctid", info.id);
            // isPresale chooses between the two fixed ctrgn values.
            if (info.isPresale()) {
                params.put("ctrgn", "yushoushangcheng");
            } else {
                params.put("ctrgn", "putongshangcheng");
            }
            params.put("dtype", "product");
            Eventor.onEvent(Eventor.Type.CONTENT, params);
        }
    }

    public static void trackChebiShopButtonClick() {
        trackTitle("chebishangchenganniu");
    }

    /**
     * 关注用户
     */
    public static void trackFollowUserClick(String id) {
        HashMap<String, Object> params = new HashMap<>();
        // Shares ctitle with position 0 of trackProfileTabClick; the cid entry holding the
        // followed id is what sets this event apart.
        params.put("ctitle", "guanzhu");
        params.put("cid", id);
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 取消关注用户
     */
    public static void trackUnfollowUserClick(String id) {
        HashMap<String, Object> params = new HashMap<>();
        // Pairs with trackFollowUserClick: same cid meaning, different fixed ctitle.
        params.put("ctitle", "quxiaoguanzhu");
        params.put("cid", id);
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 用户等级入口
     */
    public static void trackUserLevelEntryClick(int level) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", "yonghudengjirukou");
        // level is reported under cpos as given, not as a list position.
        params.put("cpos", level);
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    /**
     * 用户等级入口，区分主态与客态
     */
    public static void trackUserLevelEntryState(int level, boolean isActive) {
        // isActive picks the crgn value; the other entries match trackUserLevelEntryClick.
        String state=isActive?"zhutai":"ketai";
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", "yonghudengjirukou");
        params.put("cpos", level);
        params.put("crgn", state);
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }


    /**
     * 公告栏点击
     */
    public static void trackBulletinClick() {
        trackTitle("gonggaolan");
    }

    /**
     * 签到成功弹层-打点
     */
    public static void trackCheckInSuccessContent(int level) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("cttitle", "qiandaochenggongtanchuang");
        // level goes under ctid in this CONTENT event.
        params.put("ctid", level);
        Eventor.onEvent(Eventor.Type.CONTENT, params);
    }

    public static void trackTitleContent(String content) {
        HashMap<String, Object> params = new HashMap<>();
        // Sends exactly the same map and event type as trackContentCtTitle.
        params.put("cttitle", content);
        Eventor.onEvent(Eventor.Type.CONTENT, params);
    }

    public static void trackMyTabRedDotContent() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("cttitle", "wodetab");
        // Both keys use the content-side names cttitle and ctrgn, with fixed values.
        params.put("ctrgn", "hongdian");
        Eventor.onEvent(Eventor.Type.CONTENT, params);
    }

    public static void trackTitleAndRegion(String title, String region) {
        // Unlike trackTitleRegion, both keys are written unconditionally, so null or empty values
        // are sent as they are. The capacity of 2 matches the two entries.
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("ctitle", title);
        params.put("crgn", region);
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    public static void trackIconTitleClick(String title) {
        HashMap<String, Object> params = new HashMap<>();
        // The passed title goes under reftitle, while ctitle stays fixed.
        params.put("ctitle", "iconwenan");
        params.put("reftitle", title);
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    public static void trackChangeIconClick() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", "genggaitubiao");
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }


    /**
     * One click event built field by field (as the short-video lists report theirs): create(),
     * the fields, then send().
     */
    private final HashMap<String, Object> eventParams = new HashMap<>();
    /**
     * Set by setExtraKey and read by setExtraValue. It holds one name at a time, so a later
     * setExtraKey sends further values to the new key while earlier extra entries stay in the map.
     */
    private String extraKey;

    public static ClickTracker create() {
        // Each call returns a fresh instance with an empty map. The static methods never touch
        // instance state, so instances are independent of them.
        return new ClickTracker();
    }

    public ClickTracker setClickId(Object clickId) {
        // Each setter overwrites any earlier value for its key, so calling setClickId twice keeps
        // only the second id.
        eventParams.put("cid", clickId);
        return this;
    }

    public ClickTracker setEventCode(String eventCode) {
        eventParams.put("ctitle", eventCode);
        return this;
    }

    public ClickTracker setRank(int rank) {
        // rank is stored as given, with no +1 shift.
        eventParams.put("cpos", rank);
        return this;
    }

    public ClickTracker setCode(String code) {
        // code is stored under dtype.
        eventParams.put("dtype", code);
        return this;
    }

    /** The name of an extra field; setExtraValue then gives its value. */
    public ClickTracker setExtraKey(String key) {
        // Only stores the name; nothing enters the map until setExtraValue is called.
        extraKey = key;
        return this;
    }

    public ClickTracker setExtraValue(Object value) {
        // A value given while no non-empty key is set is dropped, so setExtraKey must come first:
        // setExtraKey("k").setExtraValue(1) adds k=1, while the reverse order adds nothing.
        if (!TextUtils.isEmpty(extraKey)) {
            eventParams.put(extraKey, value);
        }
        return this;
    }

    public void send() {
        // Sends a copy of the map, so setters called after send() cannot change the event already
        // passed on. The same instance keeps its fields and can send again, and calling send()
        // twice reports two CLICK events.
        Eventor.onEvent(Eventor.Type.CLICK, new HashMap<>(eventParams));
    }
}
