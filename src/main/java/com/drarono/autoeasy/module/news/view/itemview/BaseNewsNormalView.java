/*
 * An abstract news-list row that inflates one shared layout, caches its child views and registers
 * itself with the skin manager so that apply() can recolour the source label after a theme change.
 * A caller first sets the news and the channel fields, then calls setType. setType maps the server
 * type string to a show type, sets which views are visible and records in mStyle the label style
 * that apply() replays later. On a click, goNewsDetail sends analytics and then either routes the
 * item's file path as a scheme or web page, or uses the type to pick a detail screen. That detail
 * screen receives HeadnewsExtra or VideoModel values copied from mNews, mPid and mFromNews.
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
import com.drarono.analytics.AnalyticsParams;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.NewsController;
import com.drarono.autoeasy.model.HeadnewsExtra;
import com.drarono.autoeasy.module.cartype.MobileSiteActivity;
import com.drarono.autoeasy.module.cartype.ReputationDetailActivity;
import com.drarono.autoeasy.module.news.AlbumBigPicActivity;
import com.drarono.autoeasy.module.news.GeneralDetailActivity;
import com.drarono.autoeasy.module.news.HeadLineNewsDetailActivity;
import com.drarono.autoeasy.module.news.SpecialTopicActivity;
import com.drarono.autoeasy.module.news.VideoDetailLocalActivity;
import com.drarono.autoeasy.module.news.WeMediaDetailActivity;
import com.drarono.autoeasy.module.news.adapter.newslist.NewsAdapter;
import com.drarono.autoeasy.module.news.adapter.newslist.ListViewCallbacks;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.tool.SchemeJumpUtils;
import com.ralvadex.libcommon.tools.Router2;
import com.drarono.changeskin.SkinManager;
import com.drarono.changeskin.attr.SkinApplyImp;
import com.drarono.changeskin.callback.ISkinChangedListener;
import com.drarono.ssp.ad.AdManager;
import com.drarono.ycbaselib.datebase.model.HeadNews;
import com.drarono.ycbaselib.datebase.model.VideoModel;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.HashMap;

public abstract class BaseNewsNormalView extends LinearLayout implements NewsItemEvent.NewsItemEventListener, SkinApplyImp {
    protected HeadNews mNews;
    protected Context mContext;
    protected int mPosition; //在fragment中的位置
    /**
     * Channel code for the list this row sits in; 0 means none. staticUmClick sends an event for
     * codes 1 to 9, getUrlTag adds it to the URL only when it is above 0, and open() and
     * staticUrlSchema send view and card-click tracking only when it is 1.
     */
    protected int mFromNews = 0;
    protected int mUserId;
    //所有可设置的View
    public RelativeLayout mTopRoot;
    public View mShadowTop;
    public ImageView mViewImage;
    public TextView mTopAct;
    public TextView mTopDes;
    public TextView mTitle;
    public TextView mSrc;
    public TextView mAssistInfo1;
    public TextView mAssistInfo2;
    public TextView mAssistInfo3;
    public ImageView mRightBottom;
    public ImageView mVedioImage;
    public TextView mVideoDur;
    protected View mDeliverView;
    public View mDivision;
    /**
     * The last label style applied to mSrc, as one of the STYLE_* values; apply() switches on it
     * to redraw the label with the current skin.
     */
    private int mStyle;
    protected ListViewCallbacks.ListViewListener mListViewListener;
    protected String mType;
    public final static int TYPE_NORMAL_NEWS = 0; //普通新闻页面
    public final static int TYPE_ACTIVITY_NEWS = 1; //活动类型新闻
    public final static int TYPE_VEDIO_NEWS = 2;//视频类型新闻
    public final static int TYPE_TUIGUANG_NEWS = 3;//推广类型新闻
    public final static int TYPE_ZHUANTI_NEWS = 5;       //专题or标签类型
    public final static int TYPE_RECREPUTION_NEWS = 6;
    public static final int STYLE_RED = 101; //红色
    public static final int STYLE_BLUE = 102;//蓝色
    public static final int STYLE_WHITE = 103;
    public static final int STYLE_NORMAL = 104;//正常
    public static final int STYLE_BLUE_WITHOUT_BORDER = 105;
    /**
     * Holds the TYPE_* value that setType got from translateHeadnewsType2ShowType.
     */
    protected int mShowType;
    /**
     * Screen density, read once in init and used by setImageAuto to turn dp sizes into pixel
     * sizes.
     */
    protected float mScale;
    protected FrameLayout mBottomRoot;
    protected TextView mMoreTv;
    /**
     * Stays -1 unless a subclass sets it; it is passed as pid to every detail extra and to the
     * card-click analytics.
     */
    protected  int mPid  = -1;
    protected NewsAdapter.OnNewsClickListener mListener;

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    /**
     * Called from init while the base constructor runs, so the subclass's own field initializers
     * have not run yet; implementations should touch only the views init has already looked up.
     */
    protected abstract void regeisterOnClickListener();

    public BaseNewsNormalView(Context context) {
        super(context);
        init(context);
    }

    public BaseNewsNormalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseNewsNormalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The order matters: density is read before any image URL is built, the layout is inflated
     * before the lookups, and click wiring comes after the lookups so it can use them. The context
     * must implement ISkinChangedListener, or the cast in the last step throws during
     * construction.
     */
    private void init(Context context) {
        setBackgroundColor(SkinManager.getInstance().getColor(R.color.home_color_fff_1));
        mContext = context;
        mScale = AutoEasyApplication.getDisplayMetrics().density;
        // Passing true attaches the inflated layout to this view, which lets the findViewById
        // calls below find its children.
        ResourceUtils.inflate(getContext(), R.layout.base_news_normal_view, this, true);
        mBottomRoot = (FrameLayout) findViewById(R.id.root);
        mMoreTv = (TextView) findViewById(R.id.more);
        mShadowTop = findViewById(R.id.shadow_top);
        mViewImage = (ImageView) findViewById(R.id.news_image);
        mTitle = (TextView) findViewById(R.id.news_title);
        mSrc = (TextView) findViewById(R.id.news_src);
        mAssistInfo1 = (TextView) findViewById(R.id.assist_info1);
        mAssistInfo2 = (TextView) findViewById(R.id.assist_info2);
        mAssistInfo3 = (TextView) findViewById(R.id.assist_info3);
        mVedioImage = (ImageView) findViewById(R.id.news_list_vedio_image);
        mVideoDur = (TextView) findViewById(R.id.vdieo_duration);
        mDeliverView = findViewById(R.id.show_when_preloading);

        regeisterOnClickListener();
        SkinManager.getInstance().addSkinApplyImp((ISkinChangedListener) getContext(), this);
    }

    /**
     * Both returns a TYPE_* value and, as a side effect, restyles the row. For example, "4" runs
     * setVedioNewsShowStyle and returns 2 (TYPE_VEDIO_NEWS), and "100" gives the promotion label
     * and returns 3. Null, empty or unknown strings get the normal style and 0. The activity and
     * topic styles read mNews, so the news should be set before this is called.
     */
    public int translateHeadnewsType2ShowType(String headnewsType) {
        int type = TYPE_NORMAL_NEWS;
        if (TextUtils.isEmpty(headnewsType)) {
            setNormalNewsShowStyle();
            return TYPE_NORMAL_NEWS;
        }
        switch (headnewsType) {
            case "1":
                setNormalNewsShowStyle();
                break;
            case "3":
                setNormalNewsShowStyle();
                break;
            case "20":
                setNormalNewsShowStyle();
                break;
            case "21":
                setNormalNewsShowStyle();
                break;
            case "22":
                setNormalNewsShowStyle();
                break;
            case "30":
                setRecReputionNewsShowStyle();
                type = TYPE_RECREPUTION_NEWS;
                break;
            case "2":
                setVedioNewsShowStyle();
                type = TYPE_VEDIO_NEWS;
                break;
            case "4":
                setVedioNewsShowStyle();
                type = TYPE_VEDIO_NEWS;
                break;
            case "5":
                setSpecialNewsShowStyle();
                type = TYPE_ZHUANTI_NEWS;
                break;
            case "6":
                setActivityNewsShowStyle();
                type = TYPE_ACTIVITY_NEWS;
                break;
            case "7":
                setActivityNewsShowStyle();
                type = TYPE_ACTIVITY_NEWS;
                break;
            case "8":
                setVedioNewsShowStyle();
                type = TYPE_VEDIO_NEWS;
                break;
            case "31":
                setVedioNewsShowStyle();
                type = TYPE_VEDIO_NEWS;
                break;
            case "100":
                setTuiguangNewsShowStyle();
                type = TYPE_TUIGUANG_NEWS;
                break;
            case "101":
                setTuiguangNewsShowStyle();
                type = TYPE_TUIGUANG_NEWS;
                break;
            default:
                setNormalNewsShowStyle();
        }

        return type;
    }

    /**
     * Any row may call this again with a new type, so each style method sets every view it depends
     * on and does not assume the previous state.
     */
    public void setType(String type) {
        mShowType = translateHeadnewsType2ShowType(type);
    }


    /**
     * Shows the plain source label with no video overlay, then lets a subclass adjust the picture
     * through the setPicsScaleType hook. With STYLE_NORMAL recorded, apply() later swaps the
     * drawable set here for the bg_news colour.
     */
    protected void setNormalNewsShowStyle() {
        mStyle = STYLE_NORMAL;
        mSrc.setVisibility(VISIBLE);
        mAssistInfo2.setVisibility(VISIBLE);
        mVedioImage.setVisibility(GONE);
        mVideoDur.setVisibility(GONE);
        mAssistInfo3.setVisibility(GONE);
        // This drawable comes from plain context resources, not from SkinManager, unlike the
        // coloured label styles.
        mSrc.setBackgroundDrawable(getContext().getResources().getDrawable(2131624748));
        mSrc.setTextColor(SkinManager.getInstance().getColor(R.color.common_color_292929_1));
        setPicsScaleType(mViewImage);
    }


    /**
     * Only the text colour changes here and the background is left as it was. Because mStyle is
     * STYLE_BLUE, the next apply() also gives the label the bg_weak_blue background.
     */
    protected void setRecReputionNewsShowStyle() {
        mStyle = STYLE_BLUE;
        mSrc.setVisibility(VISIBLE);
        mAssistInfo2.setVisibility(VISIBLE);
        mVedioImage.setVisibility(GONE);
        mVideoDur.setVisibility(GONE);
        mAssistInfo3.setVisibility(GONE);
        mSrc.setTextColor(SkinManager.getInstance().getColor(R.color.common_blue_0092FF));
    }

    /**
     * The video layout shows the play icon, the duration and the third info field, and hides the
     * first info field, which setOrgName uses for the organisation name.
     */
    protected void setVedioNewsShowStyle() {
        mStyle = STYLE_NORMAL;
        mSrc.setVisibility(VISIBLE);
        mAssistInfo1.setVisibility(GONE);
        mAssistInfo2.setVisibility(VISIBLE);
        mVedioImage.setVisibility(VISIBLE);
        mVideoDur.setVisibility(VISIBLE);
        mAssistInfo3.setVisibility(VISIBLE);
        mSrc.setBackgroundDrawable(getContext().getResources().getDrawable(2131624748));
        mSrc.setTextColor(SkinManager.getInstance().getColor(R.color.common_color_292929_1));

    }

    /**
     * Gives the row a red "活动" label. The second info field then shows the news source, or is
     * hidden when mNews is null or has no source.
     */
    protected void setActivityNewsShowStyle() {
        mSrc.setVisibility(VISIBLE);
        mVedioImage.setVisibility(GONE);
        mVideoDur.setVisibility(GONE);
        mAssistInfo3.setVisibility(GONE);
        mAssistInfo1.setVisibility(GONE);
        setRedStyle("活动");

        if (null != mNews && !TextUtils.isEmpty(mNews.getSrc())) {
            mAssistInfo2.setVisibility(VISIBLE);
            mAssistInfo2.setText(mNews.getSrc());
        } else {
            mAssistInfo2.setVisibility(View.GONE);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the second info field's space, so the row's layout does not
     * shift for promoted items.
     */
    protected void setTuiguangNewsShowStyle() {
        mSrc.setVisibility(VISIBLE);
        mAssistInfo2.setVisibility(View.INVISIBLE);
        mVedioImage.setVisibility(GONE);
        mVideoDur.setVisibility(GONE);
        mAssistInfo3.setVisibility(GONE);
        mAssistInfo1.setVisibility(GONE);

        // The label text comes from the "AdShowText" preference, and the rec_advertisement string
        // is used when that preference is empty.
        setWhiteStyle(TextUtils.isEmpty(PreferenceUtil.getString("AdShowText")) ? ResourceUtils.getString(R.string.rec_advertisement) : PreferenceUtil.getString("AdShowText"));
    }

    /**
     * Works like the activity style but uses the label "专题"; the source text again depends on
     * mNews being set first.
     */
    protected void setSpecialNewsShowStyle() {
        mSrc.setVisibility(VISIBLE);
        mVedioImage.setVisibility(GONE);
        mVideoDur.setVisibility(GONE);
        mAssistInfo3.setVisibility(GONE);
        mAssistInfo1.setVisibility(GONE);
        setRedStyle("专题");

        if (null != mNews && !TextUtils.isEmpty(mNews.getSrc())) {
            mAssistInfo2.setVisibility(VISIBLE);
            mAssistInfo2.setText(mNews.getSrc());
        } else {
            mAssistInfo2.setVisibility(View.GONE);
        }
    }

    /**
     * Each label helper sets mStyle together with the drawable and colour, so that apply() later
     * redraws the same look with the new skin.
     */
    private void setWhiteStyle(String text) {
        mStyle = STYLE_WHITE;
        mSrc.setVisibility(VISIBLE);
        mSrc.setText(text);
        mSrc.setBackgroundDrawable(SkinManager.getInstance().getDrawable(2130840791));
        mSrc.setTextColor(SkinManager.getInstance().getColor(R.color.common_color_292929_1));
    }

    /**
     * Red label; its resources match the STYLE_RED branch of apply().
     */
    private void setRedStyle(String text) {
        mStyle = STYLE_RED;
        mSrc.setVisibility(VISIBLE);
        mSrc.setText(text);
        mSrc.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.bg_weak_red));
        mSrc.setTextColor(SkinManager.getInstance().getColor(R.color.common_red_FF5959));
    }

    /**
     * Blue label with a background; its resources match the STYLE_BLUE branch of apply().
     */
    private void setBlueStyle(String text) {
        mStyle = STYLE_BLUE;
        mSrc.setVisibility(VISIBLE);
        mSrc.setText(text);
        mSrc.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.bg_weak_blue));
        mSrc.setTextColor(SkinManager.getInstance().getColor(R.color.common_blue_0092FF));
    }


    /**
     * Counts up to 4 characters are shown as they are. Longer ones are divided by 10000 and get
     * "万" added, so "12345" becomes formatDecimal(1.2345f) followed by "万". A long value that is
     * not a valid int, such as text or a number too big for int, throws inside the try and is
     * shown as "0". Null or empty input also gives "0".
     */
    protected static void setCommentCount(TextView tv, String commentCount) {
        try {
            tv.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(commentCount)) {
                if (commentCount.length() > 4) {
                    commentCount = ResourceUtils.formatDecimal(Integer.parseInt(commentCount) / 10000f) + "万";
                }
                tv.setText(commentCount + ResourceUtils.getString(R.string.commentcount_unit));
            } else {
                tv.setText("0" + ResourceUtils.getString(R.string.commentcount_unit));
            }
        } catch (Exception e) {
            tv.setText("0" + ResourceUtils.getString(R.string.commentcount_unit));
            e.printStackTrace();
        }
    }

    /**
     * Same rules as setCommentCount, but it uses the reply unit string; for example "250000" is
     * formatted from 25.0f plus "万".
     */
    protected void setReplyCount(TextView tv, String replyCount) {
        try {
            tv.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(replyCount)) {
                if (replyCount.length() > 4) {
                    replyCount = ResourceUtils.formatDecimal(Integer.parseInt(replyCount) / 10000f) + "万";
                }
                tv.setText(replyCount + ResourceUtils.getString(R.string.replycount_unit));
            } else {
                tv.setText("0" + ResourceUtils.getString(R.string.replycount_unit));
            }
        } catch (Exception e) {
            tv.setText("0" + ResourceUtils.getString(R.string.replycount_unit));
            e.printStackTrace();
        }
    }

    /**
     * Empty hook, called at the end of setNormalNewsShowStyle, for subclasses that need their own
     * image scale type.
     */
    protected void setPicsScaleType(ImageView imageView) {
    }

    /**
     * The URL is a template: "{0}" becomes the width and "{1}" the height, 113 by 75 dp in pixels,
     * cut to int. At density 2.0 these are 226 and 150, and at 1.5 they are 169 and 112. An empty
     * URL hides the image instead.
     */
    public void setImageAuto(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            mViewImage.setVisibility(GONE);
        } else {
            imageUrl = imageUrl.replace("{0}", String.valueOf((int) (113 * mScale))).replace("{1}", String.valueOf((int) (75 * mScale)));
            mViewImage.setVisibility(View.VISIBLE);
            ImageLoader2.getInstance().displayImage(imageUrl, mViewImage);
        }
    }

    /**
     * Loads the URL without filling any size placeholders; an empty URL hides the image.
     */
    protected void setImage(String imgUrl) {
        if (TextUtils.isEmpty(imgUrl)) {
            mViewImage.setVisibility(GONE);
        } else {
            mViewImage.setVisibility(View.VISIBLE);
            ImageLoader2.getInstance().displayImage(imgUrl, mViewImage);
        }
    }


    /**
     * 显示机构名称，为空时隐藏
     */
    protected void setOrgName() {
        // When mNews is null, mAssistInfo1 keeps whatever visibility and text it had before.
        if (null != mNews) {
            boolean isVisible = !TextUtils.isEmpty(mNews.getOrgName());
            mAssistInfo1.setVisibility(isVisible ? VISIBLE : GONE);
            if (isVisible) {
                mAssistInfo1.setText(mNews.getOrgName());
            }

        }
    }

    /**
     * mNews must be non-null, since the log line reads it first. The click listener and the
     * channel and ad analytics always fire before any navigation, even when the type is empty and
     * nothing opens. A non-empty file path wins over the type switch. Types "100" and "101" open
     * that path as a web page, and every other type is routed with tag parameters added. A type
     * missing from the switch opens nothing.
     */
    public void goNewsDetail() {
        LogUtil.debug("DATA", "goNewsDetail()   mNews.getType()" + mNews.getType());
        if(newsItemClickEventListener!=null){
            newsItemClickEventListener.onNewsItemClick();
        }
        staticUmClick();
        if(!TextUtils.isEmpty(mNews.getType())) {

            if (!TextUtils.isEmpty(mNews.getFilePath())) {
                if (TextUtils.equals("100", mNews.getType()) || TextUtils.equals("101", mNews.getType())) {
                    openAdDetailByFilePath();
                } else {
                    String tag = getUrlTag();
                    // Example: with mFromNews 1, a recommended item and type "6", the path gets
                    // "&news_urlschem_tag=1&news_urlschem_tuijian_tag=1&fuilter_news_newstype=6"
                    // added.
                    open(TextUtils.isEmpty(tag) ? mNews.getFilePath() : mNews.getFilePath() + tag, mNews.getLastModify());
                    // Runs after open() and adds the view count for activity-like types in channel
                    // 1.
                    staticUrlSchema();
                }
            } else {
                switch (mNews.getType()) {
                    case "1":
                        openHeadNewsDetail();
                        break;
                    case "2":
                        openHeadNewsVideoDetail();
                        break;
                    case "4":
                        openHeadNewsVideoDetail();
                        break;
                    case "8":
                        openHeadNewsVideoDetail();
                        break;
                    case "3":
                        openPics();
                        break;
                    case "23":
                        openPicsMedia();
                        break;
                    case "20":
                        LogUtil.debug("DATA", "HeadNews.TYPE_2020");
                        openDraronoNewsDetail();
                        break;
                    case "21":
                        openWemediaNewsDetail();
                        break;
                    case "5":
                        openSpecialDetail();
                        break;
                    case "30":
                        openReputationDetail();
                        break;
                }
            }
        }
    }

    /**
     * The channel tag is left out when mFromNews is 0 or below. The recommend flag is written as 1
     * or -1, and the news type is always added.
     */
    private String getUrlTag() {
        StringBuffer buffer = new StringBuffer();
        if (mFromNews > 0) {
            buffer.append("&news_urlschem_tag=" + mFromNews);
        }
        buffer.append("&news_urlschem_tuijian_tag=" + (mNews.isTuijian ? 1 : -1));
        buffer.append("&fuilter_news_newstype=" + mNews.getType());//将news的filter的type传到schema
        return buffer.toString();
    }

    /**
     * Copies the list item's metadata into the extra. recommendData is set only when present, so
     * otherwise the extra keeps its own default.
     */
    protected void openHeadNewsDetail() {
        HeadnewsExtra extra = new HeadnewsExtra();
        extra.id = mNews.getNewsId();
        extra.commentCount = mNews.getCommentCount();
        extra.lastmodify = mNews.getLastModify();
        extra.jumpFrom = mFromNews;
        extra.isRecommend = mNews.isTuijian;
        extra.pid=mPid;
        extra.headNewsType=mNews.getType();
        extra.rcposition = mNews.rcposition;

        if(mNews.recommendData!=null){
            extra.recommendData = mNews.recommendData;
        }
        HeadLineNewsDetailActivity.startWithExtra(getContext(), extra);
    }

    /**
     * Unlike the other openers this one checks mNews for null. It copies recommendData even when
     * that is null, and passes mFromNews both in the model and as a separate argument.
     */
    protected void openHeadNewsVideoDetail() {
        if (mNews != null) {
            VideoModel videoModel = new VideoModel();
            videoModel.setVideoId(mNews.getNewsId());
            videoModel.setType(mNews.getType());
            videoModel.setModifyTime(mNews.getLastModify());
            videoModel.isTuijian = mNews.isTuijian;
            videoModel.pid=mPid;
            videoModel.from=mFromNews;
            videoModel.rcPosition = mNews.rcposition;

            videoModel.recommendData = mNews.recommendData;
            VideoDetailLocalActivity.start(getContext(),videoModel,mFromNews);
        }
    }

    /**
     * Type "3" album, which opens at image index 0 and is marked as not from self-media (isWemedia
     * false).
     */
    protected void openPics() {
        HeadnewsExtra extra = new HeadnewsExtra();
        extra.id = mNews.getNewsId();
        extra.pid=mPid;
        extra.lastmodify = mNews.getLastModify();
        extra.albumIndex = 0;     // 新闻大图查看   默认值传0
        extra.commentCount = mNews.getCommentCount();
        extra.albumfrom = "from_newsalbum";
        extra.isWemedia = false;
        extra.jumpFrom = mFromNews;
        extra.isRecommend = mNews.isTuijian;
        extra.rcposition = mNews.rcposition;
        if(mNews.recommendData!=null){
            extra.recommendData = mNews.recommendData;
        }

        AlbumBigPicActivity.start(getContext(), extra);
    }

    /**
     * Type "23" album, which is the same as openPics except that isWemedia is true.
     */
    private void openPicsMedia() {
        HeadnewsExtra extra = new HeadnewsExtra();
        extra.id = mNews.getNewsId();
        extra.pid =mPid;
        extra.lastmodify = mNews.getLastModify();
        extra.albumIndex=0;     // 新闻大图查看   默认值传0
        extra.commentCount = mNews.getCommentCount();
        extra.albumfrom= "from_newsalbum";
        extra.isWemedia = true;
        extra.jumpFrom = mFromNews;
        extra.isRecommend = mNews.isTuijian;
        extra.rcposition = mNews.rcposition;
        if(mNews.recommendData!=null){
            extra.recommendData = mNews.recommendData;
        }

        AlbumBigPicActivity.start(getContext(), extra);
    }

    /**
     * Type "20", built the same way as openHeadNewsDetail but sent to GeneralDetailActivity.
     */
    protected void openDraronoNewsDetail() {
        HeadnewsExtra extra = new HeadnewsExtra();
        extra.id = mNews.getNewsId();
        extra.commentCount = mNews.getCommentCount();
        extra.lastmodify = mNews.getLastModify();
        extra.jumpFrom = mFromNews;
        extra.isRecommend = mNews.isTuijian;
        extra.pid=mPid;
        extra.headNewsType=mNews.getType();
        extra.rcposition = mNews.rcposition;
        if(mNews.recommendData!=null){
            extra.recommendData = mNews.recommendData;
        }

        GeneralDetailActivity.launchFromExtra(getContext(), extra);
    }

    /**
     * Type "21", built the same way again but sent to WeMediaDetailActivity.
     */
    protected void openWemediaNewsDetail() {
        HeadnewsExtra extra = new HeadnewsExtra();
        extra.id = mNews.getNewsId();
        extra.commentCount = mNews.getCommentCount();
        extra.lastmodify = mNews.getLastModify();
        extra.jumpFrom = mFromNews;
        extra.isRecommend = mNews.isTuijian;
        extra.pid=mPid;
        extra.headNewsType=mNews.getType();
        extra.rcposition = mNews.rcposition;
        if(mNews.recommendData!=null){
            extra.recommendData = mNews.recommendData;
        }

        WeMediaDetailActivity.start(getContext(), extra);
    }

    protected void openSpecialDetail() {
        // Passes the whole news object, the recommend flag as 1 or -1 and the channel code.
        SpecialTopicActivity.start(getContext(),
                mNews ,
                mNews.isTuijian?1:-1,mFromNews);
    }

    /**
     * The host context must be an Activity, because of the cast; the URL check here repeats the
     * one made in goNewsDetail.
     */
    protected void openAdDetailByFilePath() {
        if (!TextUtils.isEmpty(mNews.getFilePath())) {
            MobileSiteActivity.openUrl((Activity) getContext(), mNews.getFilePath());
        }
    }

    /**
     * Type "30": the reputation screen receives only the news id.
     */
    private void openReputationDetail(){
        ReputationDetailActivity.start(getContext(),mNews.getNewsId());
    }

    /**
     * Adds the news type as a schema parameter, sends the tracking for channel 1, then reads query
     * parameters to choose between a web page and the router. The outer catch swallows any
     * failure, such as a parse or routing error, so the click then opens nothing.
     */
    protected void open(String filePaht, String lastmodify) {
        // Car-album scheme links send an extra click event before the normal flow.
        if(filePaht.contains("drarono.app/xuanche.caralbum")){//选车-看图点击打曝光
            EventTracker.onEvent(getContext(), "car-photo-click");
        }
        try {
            String strFilePath = SchemeJumpUtils.addParam(filePaht, "schema_fuilter_news_newstype", mNews.getType());
            if(mFromNews == 1 && mNews!=null && !TextUtils.isEmpty(strFilePath) && strFilePath.contains("cheyou")){
                NewsController.staticViewCount(mNews.getNewsId());
            }
            if(mFromNews == 1 && mNews!=null && !TextUtils.isEmpty(mNews.getNewsId())){
                //头条的聚类
                try {
                    // The news id must parse as an int. A failure is caught here on its own, so
                    // analytics errors never block the navigation below.
                    AnalyticsTracker.trackNewsCardClick(
                            "schema",
                            Integer.parseInt(mNews.getNewsId()),
                            -1,
                            false,
                            mNews.isTuijian,
                            mPid,AnalyticsParams.NewsFrom.getSource(mFromNews),AnalyticsParams.NewsFrom.getSubSource(mFromNews));
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
            Uri uri = Uri.parse(strFilePath);
            String forcewebview = uri.getQueryParameter("forcewebview");
            String activityid = uri.getQueryParameter("activityid");
            // Links with an activityid query parameter also send an activity-click event carrying
            // that id.
            if(!TextUtils.isEmpty(activityid)){//活动新闻点击的时候 打个活动新闻专属点击事件
                HashMap<String,String> map = new HashMap<String, String>();
                map.put("activity_id", activityid);
                EventTracker.onEventWithParams(getContext(), "news_activity_click",map);
            }
            // With forcewebview=1 the link opens in the in-app web page, using its weburl, type
            // and downurl query values. For example, "...?forcewebview=1&weburl=X" opens X.
            if (TextUtils.equals("1", forcewebview)) {
                MobileSiteActivity.open((Activity) getContext(), uri.getQueryParameter("weburl"),
                        uri.getQueryParameter("type"),
                        uri.getQueryParameter("downurl"),
                        false
                );
            } else {
                // Any other link goes through the router using the full URI, including the added
                // type parameter, and lastmodify is attached only when it is non-empty.
                IRouter builder = Router2.build(uri.toString());
                if (!TextUtils.isEmpty(lastmodify)) {
                    builder.with("lastmodify",lastmodify);
                }
                builder.go(mContext);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 标题选中
     */
    public void setTitleColorReaded() {
        mTitle.setSelected(true);
    }

    /**
     * 标题默认
     */
    public void setTitleColorDefalt() {
        mTitle.setSelected(false);
    }

    /**
     * Skin-change callback that redraws only the source label, according to the recorded mStyle,
     * and does nothing while mNews is null. In STYLE_NORMAL it replaces the label's drawable with
     * the bg_news colour, and STYLE_BLUE_WITHOUT_BORDER changes the text colour alone.
     */
    @Override
    public void apply() {
        if (null != mNews) {
            switch (mStyle) {
                case STYLE_RED:
                    mSrc.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.bg_weak_red));
                    mSrc.setTextColor(SkinManager.getInstance().getColor(R.color.common_red_FF5959));
                    break;
                case STYLE_BLUE:
                    mSrc.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.bg_weak_blue));
                    mSrc.setTextColor(SkinManager.getInstance().getColor(R.color.common_blue_0092FF));
                    break;
                case STYLE_WHITE:
                    mSrc.setBackgroundDrawable(SkinManager.getInstance().getDrawable(2130840791));
                    mSrc.setTextColor(SkinManager.getInstance().getColor(R.color.common_color_292929_1));
                    break;
                case STYLE_BLUE_WITHOUT_BORDER:
                    mSrc.setTextColor(SkinManager.getInstance().getColor(R.color.common_blue_0092FF));
                    break;
                case STYLE_NORMAL:

                    mSrc.setBackgroundColor(SkinManager.getInstance().getColor(R.color.bg_news));
                    mSrc.setTextColor(SkinManager.getInstance().getColor(R.color.common_color_292929_1));
                    break;

            }
        }

    }
    /**
     * 按新闻来源频道打点
     */
    private void staticUmClick(){
        // Channel codes 1 to 9 each send their own click event; any other code sends none.
        switch (mFromNews){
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
            break ;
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

        //广告点击打点
        if(mNews.adBean != null)  AdManager.getInstance().sendClickTrack(mNews.adBean);


    }

    /**
     * Only in channel 1, and only for types 6, 7 and 25 to 29, does this add a view count for the
     * news id after a file-path open.
     */
    private void staticUrlSchema(){
        if(mFromNews==1){
            if(TextUtils.equals(mNews.getType(),"6") || TextUtils.equals(mNews.getType(),"7")  ||
                    TextUtils.equals(mNews.getType(),"25") || TextUtils.equals(mNews.getType(),"26")  ||
                    TextUtils.equals(mNews.getType(),"27") || TextUtils.equals(mNews.getType(),"28")  ||
                    TextUtils.equals(mNews.getType(),"29") ){
                NewsController.staticViewCount(mNews.getNewsId());
            }
        }
    }


    /**
     * Set through the setter below and told at the start of each goNewsDetail, before analytics
     * and navigation; it may stay null.
     */
    protected NewsItemEvent.OnNewsItemClickEventListener newsItemClickEventListener;
    @Override
    public void setOnNewsItemClickEventListener(NewsItemEvent.OnNewsItemClickEventListener listener) {
        this.newsItemClickEventListener = listener;
    }
}
