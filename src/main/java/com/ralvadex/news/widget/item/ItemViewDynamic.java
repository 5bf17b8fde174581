/*
 * Renders a feed row for a post: text with topic links, then either an inline video or up to three
 * image thumbnails, plus a header and a bottom action bar. initView inflates the layout, sets
 * padding and click handling, and binds the views with ButterKnife. Thumbnail sizes are derived
 * from the screen width, which requires the context to be an Activity. A tap does nothing until
 * bindData has stored news and callback. In feed mode a tap opens the post's list screen and
 * records a click; in other modes the callback handles it.
 */
package com.ralvadex.news.widget.item;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.GIFPhotoBean;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.untils.TopicUtils;
import com.ralvadex.news.widget.SpanEllipsizeTextView;
import com.ralvadex.news.widget.TagSpan;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class ItemViewDynamic extends LinearLayout implements View.OnClickListener, NewsItemView<INewsData> {

    @BindView(R2.id.itemSubViewTop) ItemNewsSubViewTop mItemNewsSubViewTop;
    @BindView(R2.id.itemViewArticleTitleTv) SpanEllipsizeTextView mArticleTitleTv;
    @BindView(R2.id.image_cardview) CardView mCardView;
    @BindView(R2.id.itemViewArticleImage0Iv) ImageView mArticleImage0Iv;
    @BindView(R2.id.itemViewArticleImage1Iv) ImageView mArticleImage1Iv;
    @BindView(R2.id.itemViewArticleImage2Iv) ImageView mArticleImage2Iv;
    @BindView(R2.id.itemViewArticleImageCountTv) TextView mArticleImageCountTv;
    @BindView(R2.id.bar_bottom) ItemDynamicNewsSubViewBottom mBarBottom;
    @BindView(R2.id.item_video) ItemDynamicVideo mItemDynamicVideo;
    @BindView(R2.id.frameLayout_left_itemViewDynamic) FrameLayout frame_left;
    @BindView(R2.id.frameLayout_center_itemViewDynamic) FrameLayout frame_center;
    @BindView(R2.id.frameLayout_right_itemViewDynamic) FrameLayout frame_right;
    @BindView(R2.id.tv_gif_left_itemViewDynamic) TextView tv_gif_left;
    @BindView(R2.id.tv_gif_center_itemViewDynamic) TextView tv_gif_center;
    @BindView(R2.id.tv_gif_right_itemViewDynamic) TextView tv_gif_right;
    private News news;
    private NewsItemActions callback;
    private Context context;
    private int position;
    /**
     * One third of the row's content width after two 1dp gaps; it sets the card height for two or
     * more photos.
     */
    private int imageWidth;
    private int imageHeight;

    /**
     * A single-image card is about half the content width, and its height is about two thirds of
     * that width. For a 1000px content width this gives a 498px by 331px card.
     */
    private float widthRatio = 0.49851f;
    private float heightRatio = 0.66467f;


    public ItemViewDynamic(Context context) {
        super(context);
        initView(context);
    }

    public ItemViewDynamic(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemViewDynamic(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;

        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(getContext()).inflate(R.layout.news_itemview_dynamic, this, true);
        setOrientation(LinearLayout.VERTICAL);
        // The whole row is the click target; onClick below handles taps anywhere outside child
        // views that consume them.
        setOnClickListener(this);
        // The 20dp left and right padding is why bindData subtracts dp2px(40f) from the screen
        // width.
        setPadding(DensityUtils2.dp2px(20f), DensityUtils2.dp2px(0f), DensityUtils2.dp2px(20f), 0);
        // Bind after inflating, because ButterKnife resolves the fields from the inflated
        // children.
        ButterKnife.bind(this);

    }

    @Override
    public void bindData(int position, INewsData newsData, NewsItemActions callback) {
        this.callback = callback;
        news = (News) newsData;
        this.position = position;
        String content = news.content;

        if (!StringUtils.isEmpty(content)) {
            mArticleTitleTv.setVisibility(VISIBLE);
            // Text of 2000 characters or fewer is shown whole. Longer text is cut to its first
            // 1999 characters before topic binding.
            String shownContent = content.length() > 2000 ? content.substring(0,1999) : content;
            //话题
            mArticleTitleTv.setMovementMethod(new LinkMovementMethod());
            TopicUtils.bindTopicText(getContext(), mArticleTitleTv, shownContent, 3, news.id, news.type);
        } else {
            mArticleTitleTv.setVisibility(GONE);
        }
        // An empty mp4Link selects the image layout. Otherwise the video subview is shown, bound
        // with the same data, and the image card is hidden.
        if(TextUtils.isEmpty(news.mp4Link)){
            mItemDynamicVideo.setVisibility(GONE);
            mCardView.setVisibility(View.VISIBLE);
            List<GIFPhotoBean> photos = news.photos;
            if (CollectionUtils.isEmpty(photos)) {
                mCardView.setVisibility(GONE);
            } else {
                mCardView.setVisibility(View.VISIBLE);
                // Casting to Activity throws ClassCastException if this view was created with any
                // other kind of context.
                float width = (DensityUtils2.getScreenWidth((Activity)context) - DensityUtils2.dp2px(40f));

                // Worked example: on a 1080px screen where dp2px(40f) is 120 and dp2px(1f) is 3,
                // width is 960, imageWidth is (960-6)/3 = 318 and imageHeight is 212.
                imageWidth = (int) ((width - DensityUtils2.dp2px(1f) * 2) / 3);

                imageHeight = (int) (imageWidth * 2 / 3f);
                LinearLayout.LayoutParams cardlayoutParams;
                // Card size depends on the photo count. One photo uses the ratio-based card. Two
                // photos use two columns plus a 2dp gap, imageWidth tall. Three or more fill the
                // width, imageWidth tall.
                if(photos.size()==1){
                    int realWidth = (int) (width*widthRatio);
                    int realHeight = (int) (realWidth*heightRatio);
                    cardlayoutParams = new LayoutParams(realWidth, realHeight);
                }else if(photos.size()==2){
                    cardlayoutParams = new LayoutParams(imageWidth*2+DensityUtils2.dp2px(2f),imageWidth);
                }else{
                    cardlayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,imageWidth);

                }
                cardlayoutParams.topMargin = DensityUtils2.dp2px(8f);
                mCardView.setLayoutParams(cardlayoutParams);
                // Each of the three frames is shown only when a photo exists for its slot, and at
                // most three photos are displayed. Images load through compressImageUrl with 240.
                // The GIF label appears when the photo's label equals the news_gif string.
                if (photos.size() > 0) {
                    frame_left.setVisibility(VISIBLE);
                    ImageLoader.displayImage(NewsTools.compressImageUrl(photos.get(0).getPath(),240), 0, mArticleImage0Iv);
                    tv_gif_left.setVisibility(DensityUtils2.getString(R.string.news_gif).equals(photos.get(0).getLabel()) ? VISIBLE : GONE);
                } else {
                    frame_left.setVisibility(GONE);
                }
                if (photos.size() > 1) {
                    frame_center.setVisibility(VISIBLE);
                    ImageLoader.displayImage(NewsTools.compressImageUrl(photos.get(1).getPath(),240), 0, mArticleImage1Iv);
                    tv_gif_center.setVisibility(DensityUtils2.getString(R.string.news_gif).equals(photos.get(1).getLabel()) ? VISIBLE : GONE);
                } else {
                    frame_center.setVisibility(GONE);
                }
                if (photos.size() > 2) {
                    frame_right.setVisibility(VISIBLE);
                    ImageLoader.displayImage(NewsTools.compressImageUrl(photos.get(2).getPath(),240), 0, mArticleImage2Iv);
                    tv_gif_right.setVisibility(DensityUtils2.getString(R.string.news_gif).equals(photos.get(2).getLabel()) ? VISIBLE : GONE);
                } else {
                    frame_right.setVisibility(GONE);
                }
                // The count badge needs both conditions. With imgCount 9 and 4 photos it shows
                // "9图"; with imgCount 9 and 3 photos it stays hidden.
                if (news.imgCount > 3 && photos.size() > 3) {
                    mArticleImageCountTv.setVisibility(VISIBLE);
                    mArticleImageCountTv.setText(news.imgCount + "图");
                } else {
                    mArticleImageCountTv.setVisibility(GONE);
                }
            }
        }else{
            mItemDynamicVideo.setVisibility(View.VISIBLE);
            mCardView.setVisibility(GONE);
            mItemDynamicVideo.bindData(position,newsData,callback);
        }

        //顶部标题
        mItemNewsSubViewTop.bindData(news, position, callback);
        // The header and bottom bar are bound in both the video and the image case. The bar also
        // receives the title view.
        mBarBottom.setVisibility(VISIBLE);
        mBarBottom.bindWithTextView(news, position, callback, mArticleTitleTv);
    }

    @Override
    public void onClick(View view) {
        // Every exit path is paired with the instrumentation enter call, including the early
        // return below, which calls exit itself.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (callback == null || news == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // The title is marked read before navigating or handing the tap to the callback.
        mArticleTitleTv.markAsRead();
        if (callback.getMode() == NewsItemActions.MODE_FEED){
            // Casting the context to Activity is needed to open the screen for a result; it throws
            // if the context is not an Activity.
            NewsRouter.openZoneDynamicListForResult((Activity) context, news.id);
            callback.trackNewsClick(getContext(), position, news, "");
        }else {
            // Outside feed mode the callback handles the tap itself, with a null fourth argument
            // and 0 as the last.
            callback.handleNewsTapDefault(context, position, news, null, 0);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Builds the text 动态 drawn with a TagSpan (white on the news_color_FF4B3A color, 12 and 4dp
     * among its sizes), then a space and the topic name. The span covers only the two tag
     * characters.
     */
    private SpannableStringBuilder buildDynamicTag(@NonNull String topicName) {
        String dynamicTagText = "动态";
        SpannableStringBuilder dynamicTag = new SpannableStringBuilder(dynamicTagText);
        TagSpan tagSpan = new TagSpan(getContext(), 12, DensityUtils2.getColor(R.color.news_comm_color_FFFFFF),
                DensityUtils2.getColor(R.color.news_color_FF4B3A), DensityUtils2.dp2px(4f), 20, 4, dynamicTagText);
        dynamicTag.setSpan(tagSpan, dynamicTag.length() - dynamicTagText.length(), dynamicTag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dynamicTag.append(" ");
        dynamicTag.append(topicName);
        return dynamicTag;
    }

    @Override
    public View getView() {
        return this;
    }
}
