/*
 * Renders the bottom strip of a news card. setData asks NewsCardBottomModel for an ordered
 * key-to-value map built from the item, its type and the listener's mode. buildBottomViews turns
 * each recognised key into a small grey text, a coloured badge or an icon and appends it to
 * viewContainer in map order. The close icon's visibility is decided on every bind from the mode,
 * the item type and whether the map holds an "isTop" key. setData stores mNews, mPosition and
 * mListener, and the close, forum and car-model handlers read them, so every click acts on the
 * item bound last.
 */
package com.ralvadex.news.widget.item;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.analytics.NewsAnalytics;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.NewsCardBottomModel;
import com.ralvadex.news.model.autoshow.AutoShowNews;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.widget.NewsItemBottomViewContainer;

import java.util.LinkedHashMap;
import java.util.Map;

public class ItemSubViewNewBottom extends RelativeLayout {
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final String REPLY_FORMAT = "%s回答";
    public static final String COMMENT_FORMAT = "%s评论";
    public static final String POST_FORMAT = "%s回帖";
    public static final String VIEW_COUNT_FORMAT = "%s次围观";
    private View mRootView;
    private Context mContext;
    private boolean mChecked;
    private int mDefaultTag = TYPE_TWO;
    private int mStyle;
    private TextView mSourceView;
    private ImageView mImageView;
    /**
     * Injected by ButterKnife in initView; it is package-private so the generated binding class
     * can assign it.
     */
    @BindView(R.id.iv_close_item)
    ImageView mRlClose;
    private NewsItemActions mListener;
    private int mPosition;
    private String mCommentFormat = COMMENT_FORMAT;
    private News mNews;
    /**
     * Holds the per-key views; it is emptied and refilled on every bind.
     */
    @BindView(R.id.viewContainer_newsViewBottom)
    NewsItemBottomViewContainer viewContainer;

    /**
     * Every constructor goes through initView, so the bound fields exist before any setData call.
     */
    public ItemSubViewNewBottom(Context context) {
        super(context);
        initView(context);
    }

    public ItemSubViewNewBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemSubViewNewBottom(Context context, AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // With attachToRoot true the inflated layout becomes children of this view and inflate
        // returns this view, so mRootView is the same object as this.
        mRootView = LayoutInflater.from(context).inflate(R.layout.news_item_sub_view_new_bottom, this, true);
        mContext = context;
        // Must run after inflation: binding looks up iv_close_item and
        // viewContainer_newsViewBottom among the new children and fails if either is absent.
        ButterKnife.bind(mRootView);
    }

    /**
     * Stores sourceView before binding; setData itself does not read it.
     */
    public void bindWithView(News news, int position, NewsItemActions actions, TextView sourceView) {
        mSourceView = sourceView;
        setData(news, position, actions);
    }

    // 仅在 1001 模式下、非置顶且 type 不为 6 时显示关闭按钮
    private void updateCloseVisibility(int mode, LinkedHashMap mLinkedHashMap) {
        // Reads mNews.type, so mNews must already be assigned. Example: in feed mode with no
        // "isTop" key, type 3 shows the icon and type 6 hides it; every other mode hides it.
        if (mode == NewsItemActions.MODE_FEED) {
            if (mLinkedHashMap.get("isTop") == null && mNews.type != 6) {
                mRlClose.setVisibility(VISIBLE);
            } else {
                mRlClose.setVisibility(GONE);
            }
        } else {
            mRlClose.setVisibility(GONE);
        }
    }

    /**
     * Rebuilds the strip from scratch; v is the listener mode, or -1 with no listener. Keys with
     * no case are skipped. Every handled key except recommendForYou, userAttention, specialTopic
     * and isTop needs a non-null value, because the value is converted with toString or unboxed.
     */
    private void buildBottomViews(LinkedHashMap mLinkedHashMap, int v) {
        // 清除所有视图
        viewContainer.removeAllViews();
        updateCloseVisibility(v, mLinkedHashMap);
        // 设置布局参数
        LinearLayout.LayoutParams lp = getParams();
        lp.setMargins(0, 0, DensityUtils2.dp2px(8), 0);

        // A LinkedHashMap iterates in insertion order, so the order in which NewsCardBottomModel
        // put the keys is the order the children are added to viewContainer.
        for (Object o : mLinkedHashMap.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            String key = (String) entry.getKey();
            switch (key) {
                case "dealerTimeLeft":
                    viewContainer.addView(createTimeText(entry.getValue().toString(), 10), lp);
                    break;
                // One key adds two views: the full dealer name in grey with the shared 8dp gap,
                // then the truncateDealerName form in an uncoloured small text with no gap.
                case "dealerName": {
                    viewContainer.addView(createCommentText(entry.getValue().toString(), 3), lp);
                    LinearLayout.LayoutParams itemLp = getParams();
                    itemLp.setMargins(0, 0, 0, 0);
                    viewContainer.addView(createSmallText(truncateDealerName(entry.getValue().toString()), 20), itemLp);
                    break;
                }
                case "topicTime":
                    viewContainer.addView(createTimeText(entry.getValue().toString(), 15), lp);
                    break;
                case "recommendForYou":

                    viewContainer.addView(createRecommendText(14), lp);
                    break;
                case "userAttention":

                    viewContainer.addView(createAttentionText(9), lp);
                    break;
                case "userAction":
                    viewContainer.addView(createActionText(entry.getValue().toString(), 11), lp);
                    break;
                case "carModelName":
                    viewContainer.addView(createCarModelView(entry.getValue().toString(), 13), lp);
                    break;
                case "forumName":
                    viewContainer.addView(createForumTextView(entry.getValue().toString(), 12), lp);
                    break;
                case "userIdentification":

                    // The value is used as a drawable resource id, so it must be an Integer; a
                    // null value or another type throws here.
                    viewContainer.addView(createIconView((Integer) entry.getValue(), 10), lp);
                    break;
                // The gap after the name shrinks to 5dp when the map also has userIdentification,
                // and is 8dp otherwise. A 10-character name shows its first 8 characters plus
                // "..." and then its first character plus "..."; a 1-character name is unchanged
                // in both views.
                case "userName": {
                    LinearLayout.LayoutParams nameLp = getParams();
                    if (mLinkedHashMap.get("userIdentification") != null)
                        nameLp.setMargins(0, 0, DensityUtils2.dp2px(5), 0);
                    else
                        nameLp.setMargins(0, 0, DensityUtils2.dp2px(8), 0);
                    viewContainer.addView(createPlainText(truncateText(entry.getValue().toString(), 8), 3), nameLp);
                    LinearLayout.LayoutParams tailLp = getParams();
                    tailLp.setMargins(0, 0, 0, 0);
                    viewContainer.addView(createSmallText(truncateText(entry.getValue().toString(), 1), 20), tailLp);
                    break;
                }
                case "publishType":
                    viewContainer.addView(createTagView(entry.getValue().toString(), 2), lp);
                    break;
                // The gap is 4dp when a publishType badge is also in the map and 8dp otherwise.
                // The badge text comes from a string resource, not from the map value.
                case "specialTopic": {
                    LinearLayout.LayoutParams specialLp = getParams();
                    if (mLinkedHashMap.get("publishType") != null)
                        specialLp.setMargins(0, 0, DensityUtils2.dp2px(4), 0);
                    else
                        specialLp.setMargins(0, 0, DensityUtils2.dp2px(8), 0);
                    viewContainer.addView(createSpecialView(1), specialLp);

                    break;
                }
                // The gap is 4dp when specialTopic or publishType is also in the map and 8dp
                // otherwise; as with specialTopic, the map value is not read.
                case "isTop": {
                    LinearLayout.LayoutParams topLp = getParams();
                    if (mLinkedHashMap.get("specialTopic") != null || mLinkedHashMap.get("publishType") != null)
                        topLp.setMargins(0, 0, DensityUtils2.dp2px(4), 0);
                    else
                        topLp.setMargins(0, 0, DensityUtils2.dp2px(8), 0);
                    viewContainer.addView(createStickView(0), topLp);
                    break;
                }
            }
        }
    }

    /**
     * Returns a new object on each call, so margins set for one key's view do not change the
     * shared lp or another key's params.
     */
    @NonNull
    private LinearLayout.LayoutParams getParams() {
        LinearLayout.LayoutParams lp;
        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_VERTICAL;
        return lp;
    }

    @NonNull
    private View createStickView(int tag) {
        // A fixed 24 by 16dp badge with centred white 8sp text on a drawable. createSpecialView
        // and createTagView build the same shape; the tag view takes its text from the map.
        TextView tv_flag = new TextView(mContext);
        tv_flag.setWidth(DensityUtils2.dp2px(24));
        tv_flag.setHeight(DensityUtils2.dp2px(16));
        tv_flag.setBackground(DensityUtils2.getDrawable(R.drawable.news_rectangle_corners_fe4b3a_fe4b3a_2));
        tv_flag.setText(DensityUtils2.getString(R.string.news_stick));
        tv_flag.setTextColor(DensityUtils2.getColor(R.color.news_comm_color_FFFFFF));
        tv_flag.setGravity(Gravity.CENTER);
        tv_flag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
        tv_flag.setTag(tag);
        return tv_flag;
    }

    @NonNull
    private View createSpecialView(int tag) {
        TextView tv_flag = new TextView(mContext);
        tv_flag.setWidth(DensityUtils2.dp2px(24));
        tv_flag.setHeight(DensityUtils2.dp2px(16));
        tv_flag.setBackground(DensityUtils2.getDrawable(R.drawable.news_rectangle_corners_3377ff_3377ff_2));

        tv_flag.setText(DensityUtils2.getString(R.string.news_special));
        tv_flag.setGravity(Gravity.CENTER);
        tv_flag.setTextColor(DensityUtils2.getColor(R.color.news_comm_color_FFFFFF));
        tv_flag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
        tv_flag.setTag(tag);
        return tv_flag;
    }

    @NonNull
    private View createTagView(String text, int tag) {
        TextView tv_flag = new TextView(mContext);
        tv_flag.setWidth(DensityUtils2.dp2px(24));
        tv_flag.setHeight(DensityUtils2.dp2px(16));
        tv_flag.setBackground(DensityUtils2.getDrawable(R.drawable.news_rectangle_corners_3377ff_3377ff_2));
        tv_flag.setText(text);
        tv_flag.setGravity(Gravity.CENTER);
        tv_flag.setTextColor(DensityUtils2.getColor(R.color.news_comm_color_FFFFFF));
        tv_flag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
        tv_flag.setTag(tag);
        return tv_flag;
    }

    @NonNull
    private View createCommentText(String text, int tag) {
        TextView tv_flag = new TextView(mContext);
        tv_flag.setText(text);
        tv_flag.setTextColor(DensityUtils2.getColor(R.color.news_color_A7A7A7));
        tv_flag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv_flag.setMaxLines(1);
        tv_flag.setTag(tag);
        return tv_flag;
    }

    @NonNull
    private View createForumTextView(String text, int tag) {
        TextView tv_flag = new TextView(mContext);
        tv_flag.setText(text);
        tv_flag.setTextColor(DensityUtils2.getColor(R.color.news_color_A7A7A7));
        tv_flag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv_flag.setMaxLines(1);
        tv_flag.setTag(tag);
        // Only this text and the car-model text get click listeners, and each listener object is
        // built with this view.
        tv_flag.setOnClickListener(new SubBottomClickListener(this));
        return tv_flag;
    }

    final void onForumClick(View v) {
        // Casts mContext to Activity, so this view must be created with an Activity context. It
        // uses mNews and mPosition from the latest setData.
        NewsRouter.openForumDetail(((Activity) mContext), mNews.forumId, mNews.forumName);
        AnalyticsTracker
                .getInstance()
                .setObjectId(mNews.forumId)
                .setClickTitle("shequkapian")
                .setPosition(mPosition)
                .setContentId(mNews.id)
                .setContentType("post")
                .setTargetType("forum")
                .send();

    }

    @NonNull
    private View createPlainText(String text, int tag) {
        TextView tv_flag = new TextView(mContext);
        tv_flag.setText(text);
        tv_flag.setTextColor(DensityUtils2.getColor(R.color.news_color_A7A7A7));
        tv_flag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv_flag.setMaxLines(1);
        tv_flag.setTag(tag);
        return tv_flag;
    }

    @NonNull
    private View createSmallText(String text, int tag) {
        // Unlike the grey texts, it sets no colour, so the TextView default colour applies.
        TextView tv_flag = new TextView(mContext);
        tv_flag.setText(text);
        tv_flag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv_flag.setMaxLines(1);
        tv_flag.setTag(tag);
        return tv_flag;
    }

    @NonNull
    private View createIconView(int drawable, int tag) {
        ImageView tv_flag = new ImageView(mContext);
        // The resource id from the userIdentification value is set as the background, not as the
        // image source.
        tv_flag.setBackground(ResourceUtils.getDrawable(drawable));
        tv_flag.setTag(tag);
        return tv_flag;
    }

    @NonNull
    private View createCarModelView(String text, int tag) {
        TextView tv_flag = new TextView(mContext);
        tv_flag.setText(text);
        tv_flag.setTextColor(DensityUtils2.getColor(R.color.news_color_A7A7A7));
        tv_flag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv_flag.setMaxLines(1);
        tv_flag.setTag(tag);
        tv_flag.setOnClickListener(new BottomClickListener(this));
        return tv_flag;
    }

    final void onCarModelClick(View v) {
        // Navigation happens only for a positive serialId, but the analytics event is sent in
        // every case. It reports mPosition + 1, while onForumClick reports mPosition.
        if (mNews.serialId > 0)
            NewsRouter.openSummarize(mContext, "" + mNews.serialId, mNews.serialName);
        AnalyticsTracker.getInstance().setClickTitle("chexingbiaoqian").setObjectId(mNews.serialId).setTargetType("car_model").setPosition(mPosition + 1).send();
    }

    @NonNull
    private View createActionText(String text, int tag) {
        TextView tv_flag = new TextView(mContext);
        tv_flag.setText(text);
        tv_flag.setTextColor(DensityUtils2.getColor(R.color.news_color_A7A7A7));
        tv_flag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv_flag.setMaxLines(1);
        tv_flag.setTag(tag);
        return tv_flag;
    }

    @NonNull
    private View createAttentionText(int tag) {
        TextView tv_flag = new TextView(mContext);
        tv_flag.setText(DensityUtils2.getString(R.string.news_your_attention));
        tv_flag.setTextColor(DensityUtils2.getColor(R.color.news_color_A7A7A7));
        tv_flag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv_flag.setMaxLines(1);
        tv_flag.setTag(tag);
        return tv_flag;
    }

    @NonNull
    private View createRecommendText(int tag) {
        TextView tv_flag = new TextView(mContext);
        tv_flag.setText(DensityUtils2.getString(R.string.news_recommend_for_you));
        tv_flag.setTextColor(DensityUtils2.getColor(R.color.news_color_A7A7A7));
        tv_flag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv_flag.setMaxLines(1);
        tv_flag.setTag(tag);
        return tv_flag;
    }

    @NonNull
    private View createTimeText(String text, int tag) {
        TextView tv_flag = new TextView(mContext);
        tv_flag.setText(text);
        tv_flag.setTextColor(DensityUtils2.getColor(R.color.news_color_A7A7A7));
        tv_flag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv_flag.setMaxLines(1);
        tv_flag.setTag(tag);
        return tv_flag;
    }

    private String truncateText(String userName, int length) {
        // Counts Java char units. With length 8, a 9-character name keeps 8 characters plus "...";
        // a name of exactly length characters comes back unchanged.
        if (userName.length() > length) {
            return userName.substring(0, length).concat("...");
        }
        return userName;

    }

    // 含 "-" 时保留到其后一个字符，否则只保留首字符
    private String truncateDealerName(String userName) {
        if (userName.contains("-")) {
            // Keeps up to one character past the first "-", capped by Math.min. "AB-CD" gives
            // "AB-C...", "AB-" gives "AB-...", "ABC" gives "A..." and "A" stays "A".
            return userName.substring(0, Math.min(userName.indexOf("-") + 2, userName.length())).concat("...");
        }
        if (userName.length() > 1) {
            return userName.substring(0, 1).concat("...");
        }
        return userName;

    }

    public void setData(News news, int position, NewsItemActions listener) {
        mListener = listener;
        mPosition = position;
        // mNews must be set before buildBottomViews, because the close-icon rule reads its type.
        this.mNews = news;
        // A null listener is allowed and gives mode -1, which goes to both the model and the
        // close-icon rule.
        int mode = listener == null ? -1 : listener.getMode();
        // news must be non-null, because its type is read here.
        LinkedHashMap mLinkedHashMap = NewsCardBottomModel.getInstance().getViewData(news, news.type, mode);
        buildBottomViews(mLinkedHashMap, mode);
    }

    public void setAutoShowData(AutoShowNews newsObj, int position, AutoShowListener listener, TextView sourceView) {
        // Copies only user, commentCount and type into a new News. A newly created NewsItemActions
        // supplies the mode, and the listener argument is not used.
        News news = new News();
        news.user = newsObj.user;
        news.commentCount = newsObj.commentCount;
        news.type = newsObj.type;
        bindWithView(news, position, new NewsItemActions(), sourceView);
    }

    @OnClick(R.id.iv_close_item)
    public void onViewClicked(View view) {
        // Taps before a bind with a listener are ignored. Otherwise the bound item goes to
        // openNewsActivity, and a rejection event records its type, id and the current mode.
        if (mListener == null || mNews == null) return;
        mListener.openNewsActivity(mContext, mNews);
        NewsAnalytics.trackRejectNews(mNews.type, mNews.id, mListener.getMode());

    }
}
