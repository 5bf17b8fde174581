/*
 * Static helpers for the news screens, with no state of their own. They resize image URLs by
 * rewriting size segments, compare old and new feed lists item by item, and turn feed,
 * recommendation and playlist models into player models. They also render small tag labels into
 * bitmaps and add the user id to share links, among other tasks. Several helpers chain into one
 * another: the three label-bitmap overloads end in viewSaveToImage and then viewConversionBitmap.
 * compressImageUrlAll falls back to the three-argument compressImageUrl. Every player-model
 * overload funnels into the ten-argument transToYCPlayerModel.
 */
package com.ralvadex.news.untils;

import presenter.HostResolver;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralvadex.data.DataManager;
import com.ralvadex.lib.player.activity.LeLinkDeviceActivity;
import com.ralvadex.lib.player.bean.RelatedVideoBean;
import com.ralvadex.lib.player.bean.VideoQuality;
import com.ralvadex.lib.player.ycplayer.model.YCPlayerModel;
import com.ralvadex.libcommon.AppGlobals;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.tools.file.FileUtils2;
import com.ralvadex.libshare.model.ExtraBtnType;
import com.ralvadex.news.R;
import com.ralvadex.news.model.ContinuousPlayListModel;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.ProgramBean;
import com.ralvadex.news.model.RefreshBarBean;
import com.ralvadex.news.model.ShareData;
import com.ralvadex.news.model.TabColumnBannerBean;
import com.ralvadex.news.model.TabLiveBean;
import com.ralvadex.news.model.TabOriginalBannerBean;
import com.ralvadex.news.model.UserInfo;
import com.ralvadex.news.model.VideoGuide;
import com.ralvadex.news.model.itemmodel.ForumModel;
import com.ralvadex.news.model.itemmodel.NewsRecommend;
import com.ralvadex.news.model.itemmodel.VideoDetailInstruct;
import com.ralvadex.news.widget.TagSpan;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.ssp.ad.bean.AdBean;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Keep
public class NewsTools {
    /**
     * Format template for the ask-price deep link; %1$s is filled with the series id, and an int
     * id is written in decimal.
     */
    private static final String ASK_PRICE_SCHEMA = "ralvadex.yicheapp://drarono.app/xuanche.askpricedialog?serialId=%1$s";
    /**
     * Same link as above with fixed extra query values; %2$s takes the caller's title. The values
     * are inserted exactly as given.
     */
    private static final String ASK_PRICE_SCHEMA_INFO = "ralvadex.yicheapp://drarono.app/xuanche.askpricedialog?serialId=%1$s&ctitle=xundijia&ptitle=%2$s&crgn=xiangguanchexing";
    /**
     * Like the previous template, but the last query value comes from the caller as %3$s instead
     * of being fixed.
     */
    private static final String ASK_PRICE_SCHEMA_INFO_CRGN = "ralvadex.yicheapp://drarono.app/xuanche.askpricedialog?serialId=%1$s&ctitle=xundijia&ptitle=%2$s&crgn=%3$s";

    /**
     * Returns the count after one more like, capped for display: 5 gives "6", 998 gives "999", and
     * 999 or more gives "999+".
     */
    public static String getPariseCount(int count) {
        int p = count + 1;
        if (p > 999) {
            return "999+";
        }
        return "" + p;
    }

    /**
     * Delegates with height 0. Most branches of compressImageUrlAll ignore the height anyway.
     */
    public static String compressImageUrl(String url, int width) {
        return compressImageUrlAll(url, width, 0);
    }

    /**
     * Rewrites an image URL so the image host serves it at the given width. Checks run in a fixed
     * order and the first match wins: a "_{0}_{1}" placeholder, then appimage and autoalbum paths,
     * then existing wapimg, newsimg, appimage- and appimg- size segments. If none match, it falls
     * back to the regex rewrite in compressImageUrl. An empty or null URL gives "", and any URL
     * ending in "gif" is returned unchanged.
     */
    public static String compressImageUrlAll(String url, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // The check looks only at the final three characters, so a query string after ".gif"
        // defeats it.
        if (url.endsWith("gif")) {
            return url;
        }
        try {
            // Only this branch and the final fallback use the height argument. For example,
            // "a_{0}_{1}.jpg" with width 300 and height 200 becomes "a_300_200.jpg".
            if (url.contains("_{0}_{1}")) {
                return url.replace("_{0}_{1}", "_" + width + "_" + height);
            } else if (url.contains(".bitautoimg.com/appimage/")) {
                // The height slot is written as 0 here whatever height was passed, e.g. width 300
                // gives the segment wapimg-300-0.
                return url.replace(".bitautoimg.com/appimage/", String.format(Locale.getDefault(), ".bitautoimg.com/wapimg-%d-%d/appimage/", width, 0));
            } else if (url.contains(".bitautoimg.com/autoalbum/")) {
                return url.replace(".bitautoimg.com/autoalbum/", String.format(Locale.getDefault(), ".bitautoimg.com/wapimg-%d-%d/autoalbum/", width, 0));
            } else {
                // An unescaped "." in these patterns matches any character. matcher.group() is the
                // whole matched segment, which String.replace then swaps out at every place it
                // occurs.
                Pattern p = Pattern.compile(".bitautoimg.com/wapimg-(\\d+)-(\\d+)/");
                Matcher matcher = p.matcher(url);
                if (matcher.find()) {
                    return url.replace(matcher.group(), String.format(Locale.getDefault(), ".bitautoimg.com/wapimg-%d-%d/", width, 0));
                }
                // Only the width part of a newsimg segment is replaced. The trailing "-" ends the
                // match, so whatever follows it is kept.
                p = Pattern.compile(".bitautoimg.com/newsimg-(\\d+)-");
                matcher = p.matcher(url);
                if (matcher.find()) {
                    return url.replace(matcher.group(), String.format(Locale.getDefault(), ".bitautoimg.com/newsimg-%d-", width));
                }
                // The character class accepts "/", "|" or a backslash before the segment name. The
                // replacement always writes "/".
                p = Pattern.compile(".bitautoimg.com([/|\\\\]appimage-\\d+-)");
                matcher = p.matcher(url);
                if (matcher.find()) {
                    return url.replace(matcher.group(), String.format(Locale.getDefault(), ".bitautoimg.com/appimage-%d-", width));
                }
                p = Pattern.compile(".bitautoimg.com([/|\\\\]appimg-\\d+-)");
                matcher = p.matcher(url);
                if (matcher.find()) {
                    return url.replace(matcher.group(), String.format(Locale.getDefault(), ".bitautoimg.com/appimg-%d-", width));
                }
                // None of the known segments matched, so the generic rewrite decides the result,
                // using the caller's height.
                return compressImageUrl(url, width, height);
            }
        } catch (Exception e) {
            return url;
        }
    }

    /**
     * Matches the host name, optionally followed by an existing wapimg-W-H segment. The
     * replacement therefore either inserts a size segment or overwrites the old one.
     */
    private static final String IMG_REGEX = "bitautoimg.com([/|\\\\]wapimg-\\d+-\\d+)?";

    /**
     * Replaces every regex match with a wapimg segment sized width by height. For example,
     * host/wapimg-100-50/x.jpg with 300 and 0 becomes host/wapimg-300-0/x.jpg. A URL without the
     * host comes back unchanged.
     */
    public static String compressImageUrl(String url, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.endsWith("gif")) {
            return url;
        }
        String replacement = "bitautoimg.com/wapimg-" + width + "-" + height;
        Pattern p = Pattern.compile(IMG_REGEX);
        Matcher matcher = p.matcher(url);
        return matcher.replaceAll(replacement);
    }

    /**
     * activity是否已不可用
     */
    public static boolean isDestroy(Activity activity) {
        // Activity.isDestroyed only exists from API 17. Below that level, only a null or finishing
        // activity counts as unusable.
        return activity == null
                || activity.isFinishing()
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed());
    }

    /**
     * Returns the network type name from HostResolver, except that "Unknown" is reported as
     * "other".
     */
    public static String netStatus2String() {
        String netStatus = HostResolver.getNetworkTypeName(AppGlobals.getAppContext());
        return TextUtils.equals("Unknown", netStatus) ? "other" : netStatus;
    }

    /**
     * 获取屏幕尺寸
     */
    @Keep
    public static int getScreenHeightWithVirtual(Activity activity) {
        // Stays 0 if anything below throws, including a null activity. Callers must treat 0 as a
        // failed lookup.
        int height = 0;
        try {
            Display display = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            // getRealMetrics is called through reflection. It reports the full display, including
            // areas covered by system bars, unlike getMetrics.
            Class<?> clazz = Class.forName("android.view.Display");
            Method method = clazz.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            height = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return height;
    }

    /**
     * Returns true only when both lists are non-empty, equal in size, and match at every index. A
     * pair fails when its cover images differ, or, if both carry ad beans, when both pid and
     * creative id differ. Empty, null or different-size lists return false.
     */
    public static boolean isDifferentLiveList(List<TabLiveBean> oldList, List<TabLiveBean> newList) {
        if (CollectionUtils.isEmpty(oldList)
                || CollectionUtils.isEmpty(newList)) {
            return false;
        }
        if (oldList.size() != newList.size()) {
            return false;
        }
        for (int i = 0; i < oldList.size(); i++) {
            TabLiveBean oldBean = oldList.get(i);
            TabLiveBean newBean = newList.get(i);
            if (!TextUtils.equals(oldBean.coverimg, newBean.coverimg)) {
                return false;
            }
            // A pair where only one side has an ad bean is not rejected here.
            if (oldBean.mAdBean != null
                    && newBean.mAdBean != null) {
                if (oldBean.mAdBean.getPid() != newBean.mAdBean.getPid()
                        && oldBean.mAdBean.getCreativeId() != newBean.mAdBean.getCreativeId()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Same rules as isDifferentLiveList, except that a pair fails only when both id and type
     * differ. A matching id or a matching type is enough to keep the lists equal.
     */
    public static boolean isDifferentOriginalBannerList(List<TabOriginalBannerBean> oldList,
                                                        List<TabOriginalBannerBean> newList) {
        if (CollectionUtils.isEmpty(oldList)
                || CollectionUtils.isEmpty(newList)) {
            return false;
        }
        if (oldList.size() != newList.size()) {
            return false;
        }
        for (int i = 0; i < oldList.size(); i++) {
            TabOriginalBannerBean oldBean = oldList.get(i);
            TabOriginalBannerBean newBean = newList.get(i);
            if (oldBean.id != newBean.id
                    && oldBean.type != newBean.type) {
                return false;
            }
            if (oldBean.mAdBean != null
                    && newBean.mAdBean != null) {
                if (oldBean.mAdBean.getPid() != newBean.mAdBean.getPid()
                        && oldBean.mAdBean.getCreativeId() != newBean.mAdBean.getCreativeId()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns true only for non-empty lists of equal size where, at each index, id or type agrees.
     * Where both sides have ads, pid or creative id must also agree.
     */
    public static boolean isDifferentNewsList(List<News> oldList, List<News> newList) {
        if (CollectionUtils.isEmpty(oldList)
                || CollectionUtils.isEmpty(newList)) {
            return false;
        }
        if (oldList.size() != newList.size()) {
            return false;
        }
        for (int i = 0; i < oldList.size(); i++) {
            News oldNews = oldList.get(i);
            News newNews = newList.get(i);
            if (!TextUtils.equals(oldNews.id, newNews.id)
                    && oldNews.type != newNews.type) {
                return false;
            }
            if (oldNews.adBean != null
                    && newNews.adBean != null) {
                if (oldNews.adBean.getPid() != newNews.adBean.getPid()
                        && oldNews.adBean.getCreativeId() != newNews.adBean.getCreativeId()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Positional comparison without an ad check: a pair breaks the match only when both id and
     * type differ. Empty, null or unequal lists return false.
     */
    public static boolean isDifferentColumnBannerList(List<TabColumnBannerBean> oldList,
                                                      List<TabColumnBannerBean> newList) {
        if (CollectionUtils.isEmpty(oldList)
                || CollectionUtils.isEmpty(newList)) {
            return false;
        }
        if (oldList.size() != newList.size()) {
            return false;
        }
        for (int i = 0; i < oldList.size(); i++) {
            TabColumnBannerBean oldBean = oldList.get(i);
            TabColumnBannerBean newBean = newList.get(i);
            if (!TextUtils.equals(oldBean.id, newBean.id)
                    && oldBean.type != newBean.type) {
                return false;
            }
        }
        return true;
    }

    /**
     * As above, using entityId and entityType. Both must differ at the same index to return false.
     */
    public static boolean isDifferentProgramBeanList(List<ProgramBean.ItemsBean> oldList,
                                                     List<ProgramBean.ItemsBean> newList) {
        if (CollectionUtils.isEmpty(oldList)
                || CollectionUtils.isEmpty(newList)) {
            return false;
        }
        if (oldList.size() != newList.size()) {
            return false;
        }
        for (int i = 0; i < oldList.size(); i++) {
            ProgramBean.ItemsBean oldBean = oldList.get(i);
            ProgramBean.ItemsBean newBean = newList.get(i);
            if (oldBean.entityId != newBean.entityId
                    && oldBean.entityType != newBean.entityType) {
                return false;
            }
        }
        return true;
    }

    /**
     * Picks the first active role description in a fixed order: yicheauthor, then organization,
     * then yicheaccount. Active means state is 1. Returns "" when no role is active or when the
     * user or roles are null, and may return null if the chosen description field is null.
     */
    public static String getUserDescription(UserInfo userInfo) {
        String descripton = "";
        if (userInfo == null || userInfo.roles == null) {
            return "";
        }

        if (userInfo.roles.yicheauthor != null
                && userInfo.roles.yicheauthor.state == 1) {
            descripton = userInfo.roles.yicheauthor.description;
        } else if (userInfo.roles.organization != null
                && userInfo.roles.organization.state == 1) {
            descripton = userInfo.roles.organization.description;
        } else if (userInfo.roles.yicheaccount != null
                && userInfo.roles.yicheaccount.state == 1) {
            descripton = userInfo.roles.yicheaccount.description;
        }
        return descripton;
    }

    /**
     * 问底价页面
     *
     * @param serialID 车系id
     */
    public static String askPricePageSchema(int serialID) {
        // Fills the series id into the ask-price link template. An int id appears in decimal.
        return String.format(ASK_PRICE_SCHEMA, serialID);
    }

    /**
     * String overload for ids already held as text. A null id is written as "null" by
     * String.format.
     */
    public static String askPricePageSchema(String serialID) {
        return String.format(ASK_PRICE_SCHEMA, serialID);
    }

    /**
     * Adds the title as the page title argument. The fixed query values of ASK_PRICE_SCHEMA_INFO
     * are kept.
     */
    public static String askPricePageSchemaWithInfo(int serialID, String title) {
        return String.format(ASK_PRICE_SCHEMA_INFO, serialID, title);
    }

    /**
     * Lets the caller choose the final query value instead of the fixed one.
     */
    public static String askPricePageSchemaWithInfo(int serialID, String title, String crgn) {
        return String.format(ASK_PRICE_SCHEMA_INFO_CRGN, serialID, title, crgn);
    }

    public static String getPicUrls(AdBean adBean) {
        // Takes the first element of the ad's picture array and returns the text before its first
        // ";". For example, "a.jpg;b.jpg" gives "a.jpg", and an element without ";" comes back
        // whole. The array must be non-null and non-empty.
        return adBean.getPicUrls()[0].split(";")[0];
    }

    /**
     * 获取频道信息流打点 postion
     *
     * @param mList 数据源
     */
    public static int processInfoFlowEventPosition(List<INewsData> mList) {
        // Returns the index of the first News item, or 0 when there is none. A result of 0
        // therefore also covers a list whose first item is News.
        if (CollectionUtils.isEmpty(mList)) {
            return 0;
        }
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i) instanceof News) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 获取下拉刷新条插入位置
     */
    public static int processRefreshInsertBarPosition(List<INewsData> mList) {
        // Index of the first refresh-bar marker in the list. It falls back to 0 when there is no
        // marker or the list is empty.
        if (CollectionUtils.isEmpty(mList)) {
            return 0;
        }
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i) instanceof RefreshBarBean) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Renders the stick label from resources as a one-line, 9sp white tag on the fixed rounded
     * background. The result goes through viewSaveToImage, so it can be null if the view measures
     * to zero size.
     */
    public static Bitmap getStickTextViewToBitmap(Context context) {
        TextView tv = new TextView(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        tv.setPadding(DensityUtils2.dp2px(4), DensityUtils2.dp2px(2), DensityUtils2.dp2px(4), DensityUtils2.dp2px(2));
        tv.setBackgroundResource(R.drawable.news_rectangle_corners_fe4b3a_fe4b3a_2);
        tv.setTextSize(9);
        tv.setMaxLines(1);
        tv.setTextColor(ResourceUtils.getColor(R.color.news_comm_color_FFFFFF));
        tv.setLayoutParams(layoutParams);
        tv.setText(R.string.news_stick);
        return viewSaveToImage(tv);
    }

    /**
     * Same styling as the resource version, but with caller text. An empty tag may measure to only
     * its padding.
     */
    public static Bitmap getStickTextViewToBitmap(Context context, String tag) {
        TextView tv = new TextView(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        tv.setPadding(DensityUtils2.dp2px(4), DensityUtils2.dp2px(2), DensityUtils2.dp2px(4), DensityUtils2.dp2px(2));
        tv.setBackgroundResource(R.drawable.news_rectangle_corners_fe4b3a_fe4b3a_2);
        tv.setTextSize(9);
        tv.setMaxLines(1);
        tv.setTextColor(ResourceUtils.getColor(R.color.news_comm_color_FFFFFF));
        tv.setLayoutParams(layoutParams);
        tv.setText(tag);
        return viewSaveToImage(tv);
    }

    /**
     * The caller supplies the background drawable resource, and the text is 12sp instead of 9sp.
     */
    public static Bitmap getStickTextViewToBitmap(Context context, String tag, int rectangle) {
        TextView tv = new TextView(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        tv.setPadding(DensityUtils2.dp2px(4), DensityUtils2.dp2px(2), DensityUtils2.dp2px(4), DensityUtils2.dp2px(2));
        tv.setBackgroundResource(rectangle);
        tv.setTextSize(12);
        tv.setMaxLines(1);
        tv.setTextColor(ResourceUtils.getColor(R.color.news_comm_color_FFFFFF));
        tv.setLayoutParams(layoutParams);
        tv.setText(tag);
        return viewSaveToImage(tv);
    }

    public static Bitmap viewSaveToImage(View view) {
        // UNSPECIFIED specs let the view take its natural size. The layout call then gives it real
        // width and height, which viewConversionBitmap needs; skipping these steps would make it
        // return null.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        view.setDrawingCacheBackgroundColor(Color.WHITE);

        // 把一个View转换成图片
        Bitmap cachebmp = viewConversionBitmap(view);
        // The returned bitmap is drawn directly onto its own canvas, so dropping the drawing cache
        // does not affect it.
        view.destroyDrawingCache();
        return cachebmp;
    }

    /**
     * 把一个View转换成图片
     */
    private static Bitmap viewConversionBitmap(View v) {
        // Reads the laid-out size, so the view must have been through layout first. A zero or
        // negative size returns null instead of throwing in Bitmap.createBitmap.
        int w = v.getWidth();
        int h = v.getHeight();

        if (w <= 0 || h <= 0) {
            return null;
        }
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE);
        /** 如果不设置canvas画布为白色，则生成透明 */
        v.layout(0, 0, w, h);
        v.draw(c);
        return bmp;
    }

    /**
     * 获取news封面
     */
    public static String getNewsCover(News list) {
        // Returns the first non-empty entry in coverImgs, or "" when there is none. The news must
        // be non-null.
        String coverUrl = "";
        if (!CollectionUtils.isEmpty(list.coverImgs)) {
            for (String cover : list.coverImgs) {
                if (!TextUtils.isEmpty(cover)) {
                    coverUrl = cover;
                    break;
                }
            }
        }
        return coverUrl;
    }

    /**
     * 获取封面
     */
    public static String getCoverImage(News news) {
        if (news == null) {
            return "";
        }
        // The first video frame takes priority. Otherwise the first entry of coverImgs is returned
        // even if it is empty, unlike getNewsCover, which skips empty entries.
        String image = news.firstFrame;
        if (TextUtils.isEmpty(image)) {
            List<String> coverImgs = news.coverImgs;
            image = CollectionUtils.isEmpty(coverImgs) ? "" : coverImgs.get(0);
            return image;
        } else {
            return image;
        }
    }

    public static String getCoverImage(VideoGuide.VideoGuideBean videoGuideBean) {
        if (videoGuideBean == null) {
            return "";
        }
        // Both fields are checked in turn and the later one wins. A non-empty picture overrides
        // firstPicture, which is used only when picture is empty.
        String newcover = "";
        if (!TextUtils.isEmpty(videoGuideBean.firstPicture)) {
            newcover = videoGuideBean.firstPicture;
        }
        if (!TextUtils.isEmpty(videoGuideBean.picture)) {
            newcover = videoGuideBean.picture;
        }
        return newcover;
    }

    public static String getCoverImage(VideoDetailInstruct.VideoDetailInstructModel.InstructVideo instructVideo) {
        if (instructVideo == null) {
            return "";
        }
        // Same priority as the video-guide version: picture first, firstPicture as fallback, ""
        // when both are empty.
        String newcover = "";
        if (!TextUtils.isEmpty(instructVideo.firstPicture)) {
            newcover = instructVideo.firstPicture;
        }
        if (!TextUtils.isEmpty(instructVideo.picture)) {
            newcover = instructVideo.picture;
        }
        return newcover;
    }

    /**
     * 车闻相关视频数据封装
     */
    @Deprecated
    public static List<RelatedVideoBean> transformNextVideoList(List<NewsRecommend> list, int videoGuide, int mNewsCategory) {
        // Never returns null. Guide mode (videoGuide 1) and category 37 both give an empty list,
        // whatever the input.
        List<RelatedVideoBean> relatedList = new ArrayList<>();
        if (videoGuide == 1
                || mNewsCategory == 37) {
            return relatedList;
        }
        if (!CollectionUtils.isEmpty(list)) {
            for (NewsRecommend bean : list) {
                // Copies the fields over. The quality list is shared by reference, not copied.
                RelatedVideoBean caftBean = new RelatedVideoBean();
                caftBean.title = bean.title;
                caftBean.contentId = bean.contentId;
                caftBean.type = bean.type;
                caftBean.filePath = bean.filePath;
                caftBean.qualityList = bean.resource;
                relatedList.add(caftBean);
            }
        }
        return relatedList;
    }

    /**
     * Same guard as the deprecated version, but it builds player models through
     * transToYCPlayerModel, with no unique id and author 0 when the user is missing.
     */
    public static List<YCPlayerModel> transformNextVideoListNew(List<NewsRecommend> list, int videoGuide, int mNewsCategory) {
        List<YCPlayerModel> relatedList = new ArrayList<>();
        if (videoGuide == 1
                || mNewsCategory == 37) {
            return relatedList;
        }
        if (!CollectionUtils.isEmpty(list)) {
            for (NewsRecommend bean : list) {
                int uid = 0;
                if (bean.user != null) uid = bean.user.uid;

                YCPlayerModel model = transToYCPlayerModel(bean.contentId, bean.type, bean.filePath, bean.resource, bean.picCover, bean.title, bean.source,
                        bean.legibility, uid, "");
                // Marks each model with "from" set to 1 in its extra params, on top of the author
                // id set by transToYCPlayerModel.
                model.getExtParams().putInt("from", 1);
                relatedList.add(model);
            }
        }
        return relatedList;
    }


    /**
     * 过滤直播流
     */
    public static void filterLive(List<INewsData> list) {
        // Removes live News items of type 9 with status 3, in place. The list must be non-null and
        // support Iterator.remove. Non-News items are kept.
        Iterator<INewsData> iterator = list.iterator();
        while (iterator.hasNext()) {
            INewsData data = iterator.next();
            if (data instanceof News) {
                News news = (News) data;
                if (news.type == 9 && news.status == 3) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Same filter for a plain News list. It changes the caller's list directly.
     */
    public static void filterNewsLive(List<News> list) {
        Iterator<News> iterator = list.iterator();
        while (iterator.hasNext()) {
            News news = iterator.next();
            if (news.type == 9 && news.status == 3) {
                iterator.remove();
            }
        }
    }

    /**
     * Rewrites the three share links of the object in place: link, appletlink and appletLink,
     * which are two separate fields that differ only in case. Each non-empty link gets its own
     * builder carrying the current user id, or "" when no one is logged in. Despite the name it
     * returns nothing; callers read the changed fields afterwards.
     */
    public static void getShareUrl(ShareData news, boolean isFavorite) {
        if (news == null) {
            return;
        }
        // 根据当前用户id，分享url加上
        if (!TextUtils.isEmpty(news.link)) {
            ShareUrlBuilder.Builder builder = new ShareUrlBuilder.Builder();
            // 拼接链接
            builder.setUrl(news.link);
            // 用户ID 如果没登陆，动态显示为空
            if (UserAccountHelper.getInstance().isLoggedIn()) {
                builder.setUserId("" + UserAccountHelper.getInstance().getUserId());
            } else {
                builder.setUserId("");
            }
            // 执行拼接
            news.link = builder.build().getUrl();
        }

        // The user id is set before the URL here, unlike the link branch above. The inner
        // emptiness check repeats the outer one.
        if (!TextUtils.isEmpty(news.appletlink)) {
            ShareUrlBuilder.Builder builder = new ShareUrlBuilder.Builder();
            // 用户ID 如果没登陆，动态显示为空
            if (UserAccountHelper.getInstance().isLoggedIn()) {
                builder.setUserId("" + UserAccountHelper.getInstance().getUserId());
            } else {
                builder.setUserId("");
            }
            // 拼接小程序链接
            if (!TextUtils.isEmpty(news.appletlink)) {
                builder.setUrl(news.appletlink);
                news.appletlink = builder.build().getUrl();
            }
        }
        if (!TextUtils.isEmpty(news.appletLink)) {
            ShareUrlBuilder.Builder builder = new ShareUrlBuilder.Builder();
            // 用户ID 如果没登陆，动态显示为空
            if (UserAccountHelper.getInstance().isLoggedIn()) {
                builder.setUserId("" + UserAccountHelper.getInstance().getUserId());
            } else {
                builder.setUserId("");
            }
            // 拼接小程序链接
            if (!TextUtils.isEmpty(news.appletLink)) {
                builder.setUrl(news.appletLink);
                news.appletLink = builder.build().getUrl();
            }
        }
    }

    public static YCPlayerModel transToYCPlayerModel(String id, int videoType, String videoPath, List<VideoQuality> videoQualities
            , String coverImage, String title, int source, int legibility, int uid, String unqiueId) {
        YCPlayerModel model = new YCPlayerModel();
        // String concatenation turns a null id into the text "null".
        model.videoId = id + "";
        model.videoURL = videoPath;
        model.videoType = videoType;
        // The quality list is copied, so later changes to the source list do not reach the model.
        // A null list leaves the model's own default in place.
        if (videoQualities != null) {
            model.mQualityList = new ArrayList<>(videoQualities);
        }
        model.placeholderImage = coverImage;
        model.title = title;
        if (legibility > 0 && legibility < 480) {
            model.canAirPlay = false;
            model.refuseAirPlayReason = "当前清晰度太低，无法投屏播放";
        } else if (2 == source || 4 == source) {
            model.canAirPlay = false;
            model.refuseAirPlayReason = "版权限制，无法投屏播放";
        } else {
            model.canAirPlay = true;
        }
        model.uniqueId = unqiueId;
        // The author id is stored in extra params, with 0 meaning no author, since callers pass 0
        // when the user is absent.
        model.getExtParams().putInt("key_int_author_id", uid);
        return model;
    }

    public static YCPlayerModel transToYCPlayerModel(News news) {
        // A null news gives a null model, not an empty one.
        if (news == null) {
            return null;
        }

        int uid = 0;
        if (news.user != null) uid = news.user.uid;
        // The cover comes from getNewsCover, the first non-empty cover image, not from firstFrame
        // as in getCoverImage.
        YCPlayerModel model = transToYCPlayerModel(news.id, news.type, news.mp4Link, news.resource, getNewsCover(news), news.title
                , news.source, news.legibility, uid, news.uniqueId);
        // Any attached ad bean flags the model as an ad video.
        model.isAdVideo = news.adBean != null;
        return model;
    }

    public static YCPlayerModel transToYCPlayerModelByLiveNews(News news) {
        // Expects a non-null news, because the model returned here is changed right away.
        YCPlayerModel model = NewsTools.transToYCPlayerModel(news);
        model.isLiving = true;
        return model;
    }

    /**
     * No null check: the playlist item must be non-null. It uses the item's own picCover and
     * filePath.
     */
    public static YCPlayerModel transToYCPlayerModel(ContinuousPlayListModel news) {

        int uid = 0;
        if (news.user != null) uid = news.user.uid;
        YCPlayerModel model = transToYCPlayerModel(news.videoId, news.type, news.filePath, news.resource, news.picCover, news.title,
                news.source, news.legibility, uid, news.uniqueId);
        model.isAdVideo = news.adBean != null;
        return model;
    }

    public static boolean isToLinkDevicePage() {
        // Compares the simple class name with the page name that DataManager currently records.
        // The answer depends on that field being kept up to date.
        Class pageClass = LeLinkDeviceActivity.class;
        String className = DataManager.getInstance().currentPageName;
        return pageClass.getSimpleName().equals(className);
    }


    /**
     * 封装adapter的滚动到指定位置
     */
    public static void scrollToPosition(int adapterPosition, RecyclerView.LayoutManager layoutManager) {
        // Offset 0 aligns the target item with the top or start edge. Other layout managers,
        // including GridLayoutManager's parent types not matched here, are left alone. Exceptions
        // are logged and swallowed.
        try {
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = ((LinearLayoutManager) layoutManager);
                linearLayoutManager.scrollToPositionWithOffset(adapterPosition, 0);
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager staggeredGridLayoutManager = ((StaggeredGridLayoutManager) layoutManager);
                staggeredGridLayoutManager.scrollToPositionWithOffset(adapterPosition, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns the same list when it is non-null, otherwise a new empty ArrayList. Callers can
     * iterate without a null check.
     */
    public static <T> List<T> checkEmpty(List<T> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Cycles five colours by Bt % 5. For example, Bt 7 gives 2, the c36d7a pair. Type 1 picks the
     * first resource of each pair. A negative Bt gives a remainder from -1 to -4, which falls to
     * the default case.
     */
    public static int getItemBackgroundColor(int Bt, int type) {
        int c;
        int m = Bt % 5;
        switch (m) {
            case 0:
                c = ResourceUtils.getColor(type == 1 ? R.color.news_color_8070a3d0 : R.color.news_color_70a3d0);
                break;
            case 1:
                c = ResourceUtils.getColor(type == 1 ? R.color.news_color_80b89280 : R.color.news_color_b89280);
                break;
            case 2:
                c = ResourceUtils.getColor(type == 1 ? R.color.news_color_80c36d7a : R.color.news_color_c36d7a);
                break;
            case 3:
                c = ResourceUtils.getColor(type == 1 ? R.color.news_color_809181b1 : R.color.news_color_9181b1);
                break;
            case 4:
                c = ResourceUtils.getColor(type == 1 ? R.color.news_color_809ca89a : R.color.news_color_9ca89a);
                break;
            default:
                c = ResourceUtils.getColor(type == 1 ? R.color.news_color_8070a3d0 : R.color.news_color_70a3d0);
                break;
        }
        return c;
    }

    public static GradientDrawable getForumTitleBg(int Bt, int type) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Fill and zero-width stroke use the same colour, so no border shows. Corners are rounded
        // by 6dp.
        gradientDrawable.setColor(getItemBackgroundColor(Bt, type));
        gradientDrawable.setStroke(0, getItemBackgroundColor(Bt, type)); // 边框
        gradientDrawable.setCornerRadius(DensityUtils2.dp2px(6));
        return gradientDrawable;
    }


    /**
     * Returns the full path of the first image. It gives "" for a null post, an empty image list
     * or a null first entry, and null if fullPath itself is null.
     */
    public static String getCoverImage(ForumModel.ListBean.PostVoListBean postVoListBean) {
        if (postVoListBean == null) {
            return "";
        }
        if (CollectionUtils.isEmpty(postVoListBean.imageList)) {
            return "";
        }

        ForumModel.ListBean.PostVoListBean.ImageListBean imageListBean = postVoListBean.imageList.get(0);
        if (imageListBean != null) {
            return imageListBean.fullPath;
        }
        return "";
    }

    public static void reSetCardViewHeight(Context context, CardView cardView) {
        // Does nothing unless the context is an Activity and the card already has layout params,
        // because the new height is written into those params.
        if (cardView == null || !(context instanceof Activity) || cardView.getLayoutParams() == null) {
            return;
        }
        // Fits three cards across the screen after 40dp of margins and two 2dp gaps, then uses a
        // 3:2 width-to-height ratio. For example, on a 1080px screen where 40dp is 120px and 2dp
        // is 6px: (1080-120-12)/3 = 316 wide, and 316*2/3 = 210 tall after truncation.
        int width = (int) ((DensityUtils2.getScreenWidth((Activity) context) - DensityUtils2.dp2px(40) - 2 * DensityUtils2.dp2px(2)) / 3f);
        int height = (int) (width * (2f / 3));

        ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
        layoutParams.height = height;
        cardView.setLayoutParams(layoutParams);
    }

    /**
     * 分享私聊按钮
     */
    public static ExtraBtnType getShreChat() {
        // CHAT is an enum constant, so setText changes the single shared instance. Every other
        // user of ExtraBtnType.CHAT sees the new text too.
        ExtraBtnType shareChat = ExtraBtnType.CHAT;
        shareChat.setText(DensityUtils2.getString(R.string.news_share_chat));
        return shareChat;
    }

    public static int getCorneRadius() {
        // Same 6dp radius as getForumTitleBg, in pixels.
        return DensityUtils2.dp2px(6);
    }

    public static PopupWindow showSafePopWindowSimple(Activity activity, View contentTxt) {
        // Inflates the tips layout into a wrap-content popup. Touches outside it do not dismiss
        // it; only the close icon does.
        final View conentView = View.inflate(activity, R.layout.news_video_barrage_tips_pop, null);
        final ImageView closeSelf = (ImageView) conentView.findViewById(R.id.news_iv_close);
        final PopupWindow popupWindow = new PopupWindow(conentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        closeSelf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The enter and exit instrumentation calls bracket the click body and must stay
                // paired.
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Shown below the anchor, shifted 84dp left and 2dp down. The popup is returned so the
        // caller can dismiss it later.
        int xOff = -DensityUtils2.dp2px(84);
        int yOff = DensityUtils2.dp2px(2);
        popupWindow.showAsDropDown(contentTxt, xOff, yOff);
        return popupWindow;
    }

    /**
     * Removes from list1, in place, every element that list2 contains according to equals. list2
     * is never changed. list1 must support Iterator.remove. Each check scans list2, so the cost
     * grows with the product of the two sizes.
     */
    public static void filteRepeatData(List list1, List list2) {
        if (CollectionUtils.isEmpty(list1) || CollectionUtils.isEmpty(list2)) {
            return;
        }
        Iterator iterator = list1.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            if (list2.contains(item)) {
                iterator.remove();
            }
        }
    }

    /**
     * Builds a sub-folder under the "news" cache directory from FileUtils2 and creates it if
     * needed. The result of mkdirs is not checked. If anything throws, the base directory is
     * returned instead, so callers may not get the sub-folder.
     */
    public static String getCacheDir(Context context, String folder) {
        String path = null;
        try {
            String cacheDir = FileUtils2.getCacheDir(context, "news");
            File file = new File(cacheDir + File.separator + folder);
            if (!file.exists() || !file.isDirectory()) {
                file.mkdirs();
            }
            path = file.getAbsolutePath();
        } catch (Exception e) {
            path = FileUtils2.getCacheDir(context, "news");
        }
        return path;
    }

    public static String getFilesDir(Context context, String folder) {
        String path = null;
        try {
            // Same as getCacheDir, but rooted in the files directory. Exceptions fall back to the
            // base "news" directory.
            String cacheDir = FileUtils2.getFilesDir(context, "news");
            File file = new File(cacheDir + File.separator + folder);
            if (!file.exists() || !file.isDirectory()) {
                file.mkdirs();
            }
            path = file.getAbsolutePath();
        } catch (Exception e) {
            path = FileUtils2.getFilesDir(context, "news");
        }
        return path;
    }

    /**
     * When schemea is true, it prepends the stick label, covers exactly those characters with a
     * tag span, and adds a space before the footer. Otherwise it returns only the footer.
     */
    public static SpannableStringBuilder formatTitleContentBySchemea(Context context, @NonNull String footer, boolean schemea) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (schemea) {
            String schemeaFooter = DensityUtils2.getString(R.string.news_stick);
            builder.append(schemeaFooter);
            // The span range is computed right after the append, so it spans only the label, from
            // its start offset to the current end. SPAN_EXCLUSIVE_EXCLUSIVE keeps later text, such
            // as the space and footer, out of the tag.
            builder.setSpan(new TagSpan(context, 12, DensityUtils2.getColor(R.color.news_comm_color_FFFFFF),
                    DensityUtils2.getColor(R.color.news_color_FE4B3A), DensityUtils2.dp2px(4.0F), 20, 4, schemeaFooter),
                    builder.length() - schemeaFooter.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(" ");
        }
        builder.append(footer);
        return builder;
    }

    /**
     * 分享频道播放次数
     */
    public static String getShareVistorCount(int count) {
        // A count of zero or less gives an empty header. Otherwise the play count is formatted by
        // DensityUtils2.formatCount and put into the template.
        String shareHeader = "";
        if (count > 0) {
            shareHeader = String.format("%s次播放", DensityUtils2.formatCount(count));
        }
        return shareHeader;
    }

    public static String getListLastId(List<INewsData> data) {
        String lastId = "";
        if (!CollectionUtils.isEmpty(data)) {
            // Only the last element is checked. If it is not a News, the result is "" even when
            // earlier items are News.
            INewsData news = data.get(data.size() - 1);
            if (news instanceof News) {
                lastId = ((News) news).getId();
            }
        }
        return lastId;
    }

    public static String getNewsListLastId(List<News> data) {
        String lastId = "";
        if (!CollectionUtils.isEmpty(data)) {
            // Assumes the last element is non-null. The id comes from News.getId.
            News news = data.get(data.size() - 1);
            lastId = news.getId();
        }
        return lastId;
    }

    public static int getEventPosition(int lastVisiblePosition, int firstVisiblePosition, int otherType) {
        // 获取该全局下的一共有多少个item
        int itemCount = lastVisiblePosition - firstVisiblePosition + 1;
        // Subtracts just one, not otherType, and only when otherType is positive and smaller than
        // the count. For example, 6 items with otherType 2 give 5, while 2 items with otherType 2
        // stay 2.
        if (otherType > 0 && itemCount - otherType > 0) {
            itemCount = itemCount - 1;
        }
        return itemCount;
    }

}
