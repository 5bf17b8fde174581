/*
 * Base list-item view for a news feed. init inflates a shared layout, finds its child views, calls
 * the subclass's registerOnClickListener and registers the view with the skin manager. setType
 * maps a news type string to a show type and switches the badge, source, comment and description
 * views. setData then binds the text, lays out one or more cover images sized from the screen
 * width, and calls the initBottomInfo and setDifData hooks. goDetail reads the bound item,
 * mFromNews and mPid to fire analytics and open a detail screen, either by local type or through a
 * URL scheme. apply repaints the badge when the skin changes.
 */
package com.drarono.autoeasy.module.news.view.itemview;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarono.router.IRouter;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.NewsController;
import com.drarono.autoeasy.model.HeadnewsExtra;
import com.drarono.autoeasy.module.cartype.MobileSiteActivity;
import com.drarono.autoeasy.module.cartype.ReputationDetailActivity;
import com.drarono.autoeasy.module.cheyou.CheyouDetialActivity;
import com.drarono.autoeasy.module.news.AlbumBigPicActivity;
import com.drarono.autoeasy.module.news.GeneralDetailActivity;
import com.drarono.autoeasy.module.news.HeadLineNewsDetailActivity;
import com.drarono.autoeasy.module.news.SpecialTopicActivity;
import com.drarono.autoeasy.module.news.WeMediaDetailActivity;
import com.drarono.autoeasy.module.news.adapter.newslist.NewsAdapter;
import com.drarono.autoeasy.module.news.adapter.newslist.ListViewCallbacks;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.tool.SchemeJumpUtils;
import com.drarono.autoeasy.tool.EventTracker;
import com.ralvadex.libcommon.tools.Router2;
import com.drarono.changeskin.SkinManager;
import com.drarono.changeskin.attr.SkinApplyImp;
import com.drarono.changeskin.callback.ISkinChangedListener;
import com.drarono.library.ylog.YLog;
import com.drarono.ssp.ad.AdManager;
import com.drarono.ycbaselib.datebase.model.HeadNews;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.HashMap;

/**
 * 基类视图控件
 * 包含 多图多样式
 */
public abstract class BaseNewsMutiView extends RelativeLayout implements NewsItemEvent.NewsItemEventListener, SkinApplyImp {
    private static final String TAG = "BaseNewsMutiView";
    /**
     * Show-type codes that translateHeadnewsType2ShowType returns and setType stores in mShowType.
     */
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_TUIGUANG = 2;
    public static final int TYPE_TUIJIAN = 3;
    public static final int TYPE_SPECIAL = 4;   //专题
    public static final int TYPE_QA = 5;        //问答
    public static final int TYPE_TOPIC = 6;     //话题
    /**
     * Source channel code. Values 1 to 9 pick an analytics event in staticUmClick, 1 also enables
     * view-count reporting in open and staticUrlSchema, and any positive value adds channel tags
     * in getUrlTag.
     */
    protected int mFromNews;
    protected int mShowType;
    /**
     * Item bound by setData or goDetail(HeadNews). goDetail, setCommentCount and the open methods
     * dereference it without a check, so one of those two must run first.
     */
    protected HeadNews mNews;
    protected String mType;
    protected int mPosition;
    protected int mNewsType; //资讯类型


    public RelativeLayout mBottom;

    public TextView mTitle;
    public LinearLayout mContent; //内容(一条描述)

    public LinearLayout mPics;
    public TextView mSrc;
    public TextView mTuiguang;
    public TextView mCommentCount;
    public TextView mOrgName;
    public TextView mBlockDes;
    public TextView mRecommendChange;

    public RelativeLayout mGuessLikeRoot; //来自新闻列表中的，猜你喜欢的根视图
    public View mDevider;
    public View mShadowTop;

    protected FrameLayout mGoMediaView;
    protected TextView mMoreTv;
    protected View mDeliverView;
    protected ListViewCallbacks.ListViewListener mListViewListener;
    protected NewsAdapter.OnNewsClickListener mListener;
    /**
     * Passed as pid to every HeadnewsExtra built here; it stays -1 unless a subclass assigns it.
     */
    protected int mPid = -1;
    /**
     * Constructor context, used to create the cover ImageViews and as the routing context in open.
     */
    private Context mContext;

    /**
     * Design sizes in dp from a 375-wide mockup with 15 on each side, so 345 wide. A single image
     * keeps 153/345 of its width as height, a three-image cell is 113 by 75, and a type 103 ad
     * image keeps 190/345.
     */
    private static final float ORI_WIDTH_SIGLE = 375 - 15 - 15; //设计图中一般的宽度
    private static final float ORI_HEIGHT_SINGLE = 153.0F; //设计图中一般的高度
    private static final float ORI_WIDTH_THREE = 113.0F;
    private static final float ORI_HEIGHT_THREE = 75.0F;

    private static final float ORI_AD_WIDTH = ORI_WIDTH_SIGLE;
    private static final float ORI_AD_HEIGHT = 190.0F;


    /**
     * Every constructor delegates to init, so the child views exist before any other method runs.
     */
    public BaseNewsMutiView(Context context) {
        super(context);
        init(context);
    }

    public BaseNewsMutiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseNewsMutiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * View lookups must follow the inflate call, because the views are attached to this layout
     * only by it. registerOnClickListener runs inside the superclass constructor, before a
     * subclass's own field initializers, so those fields are still unset when it executes.
     */
    private void init(Context context) {
        mContext = context;
        ResourceUtils.inflate(getContext(), R.layout.view_base_news_muti, this, true);
        mGoMediaView = (FrameLayout) findViewById(R.id.item_news_wemedia);
        mMoreTv = (TextView) findViewById(R.id.item_news_wemedia_tv);
        mDevider = findViewById(R.id.v_news_devider);
        mShadowTop = findViewById(R.id.v_news_shadow_top);
        mDeliverView = findViewById(R.id.divider_fg);
        mBottom = (RelativeLayout) findViewById(R.id.rl_bottom);
        mTitle = (TextView) findViewById(R.id.tv_news_title);
        mContent = (LinearLayout) findViewById(R.id.ll_news_content);
        mPics = (LinearLayout) findViewById(R.id.ll_pics);
        mSrc = (TextView) findViewById(R.id.tv_news_src);
        mTuiguang = (TextView) findViewById(R.id.tv_tuiguang);
        mCommentCount = (TextView) findViewById(R.id.tv_news_comment_count);
        mOrgName = (TextView) findViewById(R.id.textOrgName);

        registerOnClickListener();
        // The hosting context is cast to ISkinChangedListener, so constructing this view in a
        // context that does not implement it throws ClassCastException.
        SkinManager.getInstance().addSkinApplyImp((ISkinChangedListener) getContext(), this);
    }

    protected abstract void registerOnClickListener();

    /**
     * Sets the visibilities as a side effect while computing the show type. For example, "26"
     * applies the QA style and returns 5, "103" applies the ad style and returns 2, and "25" keeps
     * the normal look but returns TYPE_TOPIC, 6. An empty or unlisted type such as "1" gets the
     * normal style and returns 1.
     */
    public int translateHeadnewsType2ShowType(String newsType) {
        int showType = 1;
        if (TextUtils.isEmpty(newsType)) {
            setNormalStyle();
            return showType;
        }
        switch (newsType) {
            case "3":
                setNormalStyle();
                break;
            case "5":
                setSpecialStyle();
                showType = TYPE_SPECIAL;
                break;
            case "23":
                setNormalStyle();
                break;
            case "21":
                setNormalStyle();
                break;


            case "24":
            case "26":
            case "27":
            case "28":
            case "29":
                setQAStyle();
                showType = TYPE_QA;
                break;
            case "25":
                setNormalStyle();
                showType = TYPE_TOPIC;
                break;
            case "102":
                setAdStyle();
                showType = TYPE_TUIGUANG;
                break;
            case "103":
                setAdStyle();
                showType = TYPE_TUIGUANG;
                break;

            default:
                setNormalStyle();
                break;
        }
        return showType;
    }

    /**
     * 图文
     */
    private void setNormalStyle() {
        // Leaves mOrgName alone, so its visibility comes from setOrgname or from whichever style
        // ran before.
        mBottom.setVisibility(VISIBLE);
        mTuiguang.setVisibility(GONE);
        mSrc.setVisibility(VISIBLE);
        mCommentCount.setVisibility(VISIBLE);
        mContent.setVisibility(GONE);
    }

    /**
     * 广告
     */
    private void setAdStyle() {
        // Hides org name, source and comment count and shows only the badge.
        mBottom.setVisibility(VISIBLE);
        mTuiguang.setVisibility(VISIBLE);
        mOrgName.setVisibility(GONE);
        mSrc.setVisibility(GONE);
        mCommentCount.setVisibility(GONE);
        mContent.setVisibility(GONE);
        // The badge text is the "AdShowText" preference when it is non-empty, else the advertise
        // string resource. apply builds the same text again on a skin change.
        setWhiteStyle(TextUtils.isEmpty(PreferenceUtil.getString("AdShowText")) ? ResourceUtils.getString(R.string.advertise) : PreferenceUtil.getString("AdShowText"));
    }

    /**
     * 专题
     */
    private void setSpecialStyle() {
        // A topic item shows the badge next to its source but hides the comment count and org
        // name.
        mBottom.setVisibility(VISIBLE);
        mTuiguang.setVisibility(VISIBLE);
        mSrc.setVisibility(VISIBLE);
        mOrgName.setVisibility(GONE);
        mCommentCount.setVisibility(GONE);
        mContent.setVisibility(GONE);
        setRedStyle("专题");
    }

    /**
     * 问答
     */
    private void setQAStyle() {
        // A QA item looks like a normal item with the one-line description also shown.
        setNormalStyle();
        mContent.setVisibility(VISIBLE);
    }

    /**
     * 暗红色框
     */
    private void setRedStyle(String text) {
        mTuiguang.setText(text);
        // The drawable and color come from SkinManager, so they follow the current skin. apply
        // calls these setters again when the skin changes.
        mTuiguang.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.shape_news_wine));
        mTuiguang.setTextColor(SkinManager.getInstance().getColor(R.color.C6));
    }

    /**
     * 蓝色框
     */
    private void setBlueStyle(String text) {
        mTuiguang.setText(text);
        mTuiguang.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.shape_news_blue));
        mTuiguang.setTextColor(SkinManager.getInstance().getColor(R.color.C1));
    }

    /**
     * 白色框
     */
    private void setWhiteStyle(String text) {
        mTuiguang.setText(text);
        mTuiguang.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.shape_news_white));
        mTuiguang.setTextColor(SkinManager.getInstance().getColor(R.color.C2));
    }

    /**
     * 设置OrgName
     */
    protected void setOrgname() {
        // Not called in this class; it is for subclasses. It does nothing until an item is bound
        // and hides the label when the org name is empty.
        if (mNews != null) {
            //-----------------orgName----------------------------------
            boolean orgNameShow = !TextUtils.isEmpty(mNews.getOrgName());
            mOrgName.setVisibility(orgNameShow ? VISIBLE : GONE);
            if (orgNameShow) {
                mOrgName.setText(mNews.getOrgName());
            }
        }
    }

    public void setType(String type) {
        // Only visibilities change here. setCommentCount in setData makes the count visible again,
        // so a style that hid it stays hidden only if setType runs after setData.
        mShowType = translateHeadnewsType2ShowType(type);
    }

    /**
     * news must be non-null, because it is dereferenced at once. Every item bound here is marked
     * isTuijian with its list position, and the subclass hook initBottomInfo runs before the texts
     * are set.
     */
    public void setData(HeadNews news, int pos) {
        mNews = news;
        mNews.isTuijian = true;
        mNews.rcposition = pos;
        initBottomInfo();

        mPosition = pos;
        mTitle.setText(news.getTitle());
        mSrc.setText(news.getSrc());
        setCommentCount(mCommentCount, news.getCommentCount());

        String pics = news.getPicCover();
        try {
            //------------------------pics--------------------------
            if (mPics.getChildCount() != 0) {
                mPics.removeAllViews();
            }
            if (TextUtils.isEmpty(pics)) {
                mPics.setVisibility(GONE);
            } else {
                mPics.setVisibility(VISIBLE);
                // String.split drops trailing empty pieces, so "a.jpg;" gives one element and
                // takes the single-image path.
                if (pics.contains(";")) {
                    String[] picArray = pics.split(";");
                    if (picArray.length == 1) {
                        addSinglePic(picArray[0]);
                    } else {
                    int screenWidth = ResourceUtils.getDisplayMetrics().widthPixels;
                    int minWidthRight = 15;//设计图右边最小边距
                    int minPicSpaceWidth = 8;//设计图中照片之间的间隙
                    // The screen width minus 15dp margins on both sides and two 8dp gaps, split
                    // into three. For example, at 1080 px and density 3 this is (1080 - 3*46)/3 =
                    // 314 px wide, and the height is 314/113*75 = 208 px.
                    float maxWidthDensityMinSpace = (screenWidth - ResourceUtils.getDisplayMetrics().density * (minWidthRight * 2 + minPicSpaceWidth * 2)) / 3.0F;
                    int width = (int) maxWidthDensityMinSpace;
                    int height = (int) (width / ORI_WIDTH_THREE * ORI_HEIGHT_THREE);
                    for (int i = 0, length = picArray.length; i < length; i++) {
                        String picUrl = picArray[i];
                        ImageView iv = new ImageView(mContext);
                        SkinManager.getInstance().needImageMask(iv, R.color.skin_mask_color);
                        setThreePicsScaleType(iv);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
                        // Every image except index 2 gets a 3dp right margin. Images are added for
                        // every element, with no cap at three.
                        if (i != 2) {
                            lp.rightMargin = (int) (3 * ResourceUtils.getDisplayMetrics().density);
                        }
                        mPics.addView(iv, lp);
                        // Both placeholders are replaced only when "{0}" is present. They take the
                        // pixel width and height computed above.
                        if (picUrl.contains("{0}")) {
                            picUrl = picUrl.replace("{0}", width + "").replace("{1}", height + "");
                        }
                        ImageLoader2.getInstance().displayImage(picUrl, iv);
                    }
                    }

                } else {
                    addSinglePic(pics);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mNews != null) {
            setDifData();
        }

        // Items with label 32 hide the divider with INVISIBLE, which keeps its layout space.
        mDeliverView.setVisibility(mNews.hasLabel(32) ? INVISIBLE : VISIBLE);


    }

    /**
     * Width is the screen width minus 40dp, and the height follows the design ratio for the bound
     * item's type. For example, at 1080 px and density 3 the width is 960, giving height 425
     * normally or 528 for type 103.
     */
    private void addSinglePic(String picUrl) {
        int screenWidth = ResourceUtils.getDisplayMetrics().widthPixels;
        int maxWidthDensityMinSpace = (int) (screenWidth - ResourceUtils.getDisplayMetrics().density * 40);
        int height = maxWidthDensityMinSpace;
        if (TextUtils.equals(mNews.getType(), "103")) {
            float temp = ORI_AD_HEIGHT * maxWidthDensityMinSpace / ORI_AD_WIDTH;
            height = (int) temp;
        } else {
            //根据设计图上的宽高比，计算应显示高度
            float temp = ORI_HEIGHT_SINGLE * maxWidthDensityMinSpace / ORI_WIDTH_SIGLE;
            height = (int) temp;
        }

        ImageView iv = new ImageView(mContext);
        SkinManager.getInstance().needImageMask(iv, R.color.skin_mask_color);
        setSinglePicScaleType(iv);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(maxWidthDensityMinSpace, height);
        mPics.addView(iv, lp);
        if (picUrl.contains("{0}")) {
            picUrl = picUrl.replace("{0}", maxWidthDensityMinSpace + "").replace("{1}", height + "");
        }
        ImageLoader2.getInstance().displayImage(picUrl, iv);
    }

    /**
     * Subclass hook. The default FIT_XY stretches the image to the computed box, ignoring its own
     * aspect ratio.
     */
    protected void setSinglePicScaleType(ImageView iv) {
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    protected void setThreePicsScaleType(ImageView iv) {
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    /**
     * Subclass hook, called at the end of setData for type-specific fields.
     */
    protected void setDifData() {

    }


    /**
     * A file path containing "xuanche.caralbum" marks a picture album, whose count is shown as
     * pictures with no icon. Other items show a comment count. Counts above 9999 are divided by
     * 10000 and passed to formatCount with a 万 suffix, so "9999" shows as is and "12345" becomes
     * formatCount(1.2345)+"万".
     */
    protected void setCommentCount(TextView commentTV, String commentCount) {
        try {
            if (!TextUtils.isEmpty(mNews.getFilePath()) && mNews.getFilePath().contains("xuanche.caralbum")) {
                commentTV.setVisibility(VISIBLE);
                commentTV.setCompoundDrawables(null, null, null, null);
                int img = Integer.parseInt(commentCount);
                String imgT = img > 9999 ? ResourceUtils.formatCount((img / 10000f)) + "万图片" : img + "图片";
                commentTV.setText(imgT);
            } else {
                commentTV.setVisibility(VISIBLE);
                int cc = Integer.parseInt(commentCount);
                String cccc = cc > 9999 ? ResourceUtils.formatCount((cc / 10000f)) + "万" : cc + "";
                commentTV.setText(cccc + ResourceUtils.getString(R.string.comment));
            }
        } catch (Exception e) {
            // A null or non-numeric count lands here. Non-album items show "0" plus the comment
            // text, and album items show only the comment text. For an album the icon was already
            // removed before parsing failed.
            commentTV.setText((TextUtils.isEmpty(mNews.getFilePath()) || !mNews.getFilePath().contains("xuanche.caralbum") ? "0" : "") + ResourceUtils.getString(R.string.comment));
            e.printStackTrace();

        }
    }

    /**
     * A null argument does nothing. Otherwise the given item replaces the bound one before the
     * normal click flow.
     */
    public void goDetail(HeadNews news) {
        if (news != null) {
            mNews = news;
            goDetail();
        }
    }


    /**
     * The click listener and analytics fire before the type check, so an item with an empty type
     * is still tracked but opens nothing. Items with a file path open by URL, ad types through the
     * web view. Items without one are routed by type, and unlisted types fall back to the picture
     * album.
     */
    public void goDetail() {
        LogUtil.debug(TAG, "goDetail+++++++++++++++++++++++");
        if(newsItemClickEventListener != null)
            newsItemClickEventListener.onNewsItemClick();

        staticUmClick();
        if (TextUtils.isEmpty(mNews.getType())) {
            YLog.d("zed: mNews type is null");
            return;
        }

        if (!TextUtils.isEmpty(mNews.getFilePath())) { //html类型
            if (TextUtils.equals("102", mNews.getType()) ||
                    TextUtils.equals("103", mNews.getType())) {
                openAdDetailByFilePath();
            } else {
                String params = getUrlTag();
                // getUrlTag always appends the recommend flag and news type, so the file path is
                // always extended here.
                open(TextUtils.isEmpty(params) ? mNews.getFilePath() : mNews.getFilePath() + params, mNews.getLastModify());

                // View-count reporting happens after the open call and applies only to the types
                // listed in staticUrlSchema.
                staticUrlSchema();
            }
        } else { // 本地
            switch (mNews.getType()) {
                case "3":
                    openPics();
                    break;
                case "1":
                    openHeadNewsDetail();
                    break;
                case "21":
                    openWemediaNewsDetail();
                    break;
                case "20":
                    openDraronoNewsDetail();
                    break;
                case "5":
                    openSpecialDetail();
                    break;
                case "24":
                    openQADetail();
                    break;
                case "25":
                    openTopicDetail();
                    break;
                case "30":
                    openReputationDetail();
                    break;
                case "23":
                    openPicsMedia();
                    break;
                default:
                    openPics();
                    break;

            }
        }
    }

    /**
     * For example, mFromNews 2, id 100, recommended, type "1" gives
     * "&news_urlschem_tag=2&newsid_carpics=100&news_urlschem_tuijian_tag=1&fuilter_news_newstype=1".
     * With mFromNews 0 the first two parameters are omitted.
     */
    private String getUrlTag() {
        StringBuffer tagBuffer = new StringBuffer();
        if (mFromNews > 0) {
            tagBuffer.append("&news_urlschem_tag=" + mFromNews + "&newsid_carpics=" + mNews.getNewsId());
        }

        tagBuffer.append("&news_urlschem_tuijian_tag=" + (mNews.isTuijian ? 1 : -1));
        tagBuffer.append("&fuilter_news_newstype=" + mNews.getType());

        return tagBuffer.toString();
    }

    /**
     * 打开头条
     */
    protected void openHeadNewsDetail() {
        HeadnewsExtra data = new HeadnewsExtra();
        data.id = mNews.getNewsId();
        data.commentCount = mNews.getCommentCount();
        data.lastmodify = mNews.getLastModify();
        data.jumpFrom = mFromNews;
        data.isRecommend = mNews.isTuijian;
        data.pid = mPid;
        data.headNewsType = mNews.getType();
        data.rcposition = mNews.rcposition;
        // recommendData is copied only when present, leaving the extra's default otherwise.
        if (mNews.recommendData != null) data.recommendData = mNews.recommendData;
        HeadLineNewsDetailActivity.startWithExtra(getContext(), data);
    }

    /**
     * 打开图库
     */
    protected void openPics() {
        // Identical to openPicsMedia except that isWemedia is false here. The album always starts
        // at index 0.
        HeadnewsExtra data = new HeadnewsExtra();
        data.id = mNews.getNewsId();
        data.pid = mPid;
        data.lastmodify = mNews.getLastModify();
        data.albumIndex = 0;
        data.commentCount = mNews.getCommentCount();
        data.albumfrom = "from_newsalbum";
        data.jumpFrom = mFromNews;
        data.isWemedia = false;
        data.isRecommend = mNews.isTuijian;
        data.rcposition = mNews.rcposition;
        if (mNews.recommendData != null) data.recommendData = mNews.recommendData;
        AlbumBigPicActivity.start(getContext(), data);
    }

    /**
     * 打开微头条中得图库
     */
    private void openPicsMedia() {
        HeadnewsExtra data = new HeadnewsExtra();
        data.id = mNews.getNewsId();
        data.pid = mPid;
        data.lastmodify = mNews.getLastModify();
        data.albumIndex = 0;
        data.commentCount = mNews.getCommentCount();
        data.albumfrom = "from_newsalbum";
        data.jumpFrom = mFromNews;
        data.isWemedia = true;
        data.isRecommend = mNews.isTuijian;
        data.rcposition = mNews.rcposition;
        if (mNews.recommendData != null) data.recommendData = mNews.recommendData;
        AlbumBigPicActivity.start(getContext(), data);
    }

    /**
     * 打开车联资讯
     */
    protected void openDraronoNewsDetail() {
        HeadnewsExtra data = new HeadnewsExtra();
        data.id = mNews.getNewsId();
        data.commentCount = mNews.getCommentCount();
        data.lastmodify = mNews.getLastModify();
        data.jumpFrom = mFromNews;
        data.isRecommend = mNews.isTuijian;
        data.pid = mPid;
        data.headNewsType = mNews.getType();
        data.rcposition = mNews.rcposition;
        if (mNews.recommendData != null) data.recommendData = mNews.recommendData;
        GeneralDetailActivity.launchFromExtra(getContext(), data);
    }

    /**
     * 打开微头条：新闻详情
     */
    protected void openWemediaNewsDetail() {
        HeadnewsExtra data = new HeadnewsExtra();
        data.id = mNews.getNewsId();
        data.commentCount = mNews.getCommentCount();
        data.lastmodify = mNews.getLastModify();
        data.jumpFrom = mFromNews;
        data.isRecommend = mNews.isTuijian;
        data.pid = mPid;
        data.headNewsType = mNews.getType();
        data.rcposition = mNews.rcposition;
        if (mNews.recommendData != null) data.recommendData = mNews.recommendData;
        WeMediaDetailActivity.start(getContext(), data);
    }

    /**
     * 打开专题
     */
    protected void openSpecialDetail() {
        // The recommend flag is sent as 1 or -1 along with the whole item and the channel code.
        SpecialTopicActivity.start(getContext(), mNews, mNews.isTuijian ? 1 : -1, mFromNews);
    }

    /**
     * 打开广告
     */
    protected void openAdDetailByFilePath() {
        // The context is cast to Activity, so an ad item can open only from a view hosted directly
        // in an Activity.
        if (!TextUtils.isEmpty(mNews.getFilePath()))
            MobileSiteActivity.openUrl(((Activity) getContext()), mNews.getFilePath());
    }

    /**
     * 打开口碑
     */
    private void openReputationDetail() {
        ReputationDetailActivity.start(getContext(), mNews.getNewsId());
    }

    /**
     * 打开回答
     */
    protected void openQADetail() {
        // The id is passed as a string with the fixed arguments true and "2".
        CheyouDetialActivity.start(getContext(), mNews.getNewsId() + "", true, "2");
    }

    /**
     * 打开话题
     */
    protected void openTopicDetail() {
        //空
    }

    /**
     * 打开详情
     */
    protected void open(String schema, String lastmodify) {
        //统计车型图片点击
        if (schema.contains("drarono.app/xuanche.caralbum")) {
            EventTracker.onEvent(getContext(), "car-photo-click");
        }
        // The news type is added to the scheme before anything else reads it, so both the web and
        // router paths receive it. Any exception in this block is printed and swallowed, so a
        // malformed scheme opens nothing.
        try {
            //统计newstype
            String ss = SchemeJumpUtils.addParam(schema, "schema_fuilter_news_newstype", mNews.getType());

            //增加车友圈的浏览量(类型为1的时候，新闻聚合列表点击打开车友详情，阅读量加一)。
            if (mFromNews == 1 && mNews != null && !TextUtils.isEmpty(ss) && ss.contains("cheyou")) {
                // Only the channel 1 list counts a view here, and only when the scheme contains
                // "cheyou".
                NewsController.staticViewCount(mNews.getNewsId());
            }

            Uri uri = Uri.parse(ss);

            String forcewebview = uri.getQueryParameter("forcewebview");

            // Items whose scheme carries an activityid also send a tracking event with that id,
            // whichever path opens them.
            String ac_id = uri.getQueryParameter("activityid");
            if (!TextUtils.isEmpty(ac_id)) {
                HashMap<String, String> par = new HashMap<>();
                par.put("activity_id", ac_id);
                EventTracker.track(getContext(), "news_activity_click", par);
            }

            // forcewebview=1 bypasses the router and opens the page from the weburl, type and
            // downurl query parameters.
            if (TextUtils.equals("1", forcewebview)) {
                //强制使用Web打开详情页
                MobileSiteActivity.open((Activity) getContext(), uri.getQueryParameter("weburl"), uri.getQueryParameter("type"), uri.getQueryParameter("downurl"), false);
            } else {
                // The router receives the full scheme, plus lastmodify only when it is non-empty.
                IRouter router = Router2.build(uri.toString());
                if (!TextUtils.isEmpty(lastmodify)) {
                    router.with("lastmodify", lastmodify);
                }
                router.go(mContext);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only toggles the title's selected state. Any color change depends on how that state is
     * styled in the layout.
     */
    public void setTitleColorReaded() {
        mTitle.setSelected(true);
    }

    public void setTitleColorDefalt() {
        mTitle.setSelected(false);
    }

    /**
     * Subclass hook, called from setData after the item is stored but before its title, source and
     * count are set.
     */
    protected void initBottomInfo() {

    }

    @Override
    public void apply() {
        // Skin-change callback. It repaints only the badges of types 102, 103 and 5, and does
        // nothing before an item is bound.
        if (mNews != null && !TextUtils.isEmpty(mNews.getType())) {
            switch (mNews.getType()) {
                case "102":
                    setWhiteStyle(TextUtils.isEmpty(PreferenceUtil.getString("AdShowText")) ? ResourceUtils.getString(R.string.advertise) : PreferenceUtil.getString("AdShowText"));
                    break;
                case "103":
                    setWhiteStyle(TextUtils.isEmpty(PreferenceUtil.getString("AdShowText")) ? ResourceUtils.getString(R.string.advertise) : PreferenceUtil.getString("AdShowText"));
                    break;
                case "5":
                    setRedStyle("专题");
                    break;
            }
        }
    }

    private void staticUmClick() {

        // Channels 1 to 9 each send one click event. Any other channel sends none.
        switch (mFromNews) {
            case 1:
                EventTracker.onEvent(getContext(), "toutiao-yaowen-allitem-click");
                break;
            case 2:
                EventTracker.onEvent(getContext(), "toutiao-zimeiti-allitem-click");
                break;
            case 3:
                EventTracker.onEvent(getContext(), "toutiao-picture-allitem-click");
                break;
            case 4:
                EventTracker.onEvent(getContext(), "toutiao-video-allitem-click ");
                break;
            case 5:
                EventTracker.onEvent(getContext(), "toutiao-newcar-allitem-click");
                break;
            case 6:
                EventTracker.onEvent(getContext(), "toutiao-pingce-allitem-click");
                break;
            case 7:
                EventTracker.onEvent(getContext(), "toutiao-daogou-allitem-click");
                break;
            case 8:
                EventTracker.onEvent(getContext(), "toutiao-diandong-allitem-click");
                break;
            case 9:
                EventTracker.onEvent(getContext(), "toutiao-yongche-allitem-click");
                break;
        }

        // Items carrying an ad bean also report the click to the ad manager, whatever channel they
        // come from.
        if (mNews.adBean != null) {
            AdManager.getInstance().sendClickTrack(mNews.adBean);
        }
    }

    private void staticUrlSchema() {
        // Only channel 1 counts views, and only for types 6, 7 and 25 to 29.
        if (mFromNews == 1) {
            if (TextUtils.equals(mNews.getType(), "6") ||
                    TextUtils.equals(mNews.getType(), "7") ||
                    TextUtils.equals(mNews.getType(), "25") ||
                    TextUtils.equals(mNews.getType(), "26") ||
                    TextUtils.equals(mNews.getType(), "27") ||
                    TextUtils.equals(mNews.getType(), "28") ||
                    TextUtils.equals(mNews.getType(), "29")) {
                NewsController.staticViewCount(mNews.getNewsId());
            }
        }
    }

    /**
     * Set through setOnNewsItemClickEventListener and notified first in goDetail. When null, the
     * notification is skipped.
     */
    protected NewsItemEvent.OnNewsItemClickEventListener newsItemClickEventListener;

    @Override
    public void setOnNewsItemClickEventListener(NewsItemEvent.OnNewsItemClickEventListener onNewsItemClickEventListener) {
        this.newsItemClickEventListener = onNewsItemClickEventListener;
    }
}
