/*
 * Draws the comment, praise and share row under a news card and turns taps on its icons and labels
 * into calls on NewsItemActions. bindData (or bindWithTextView) stores the item, position and
 * handler and fills in the praise state and counts. onViewClick reads that stored state, so taps
 * before binding do nothing. ButterKnife fills the view fields in initView and wires the six click
 * targets to onViewClick.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.funcanim.PraiseAnimation;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.model.News;

public class ItemNewsSubViewBottom extends RelativeLayout {
    private NewsItemActions actionHandler;
    private ImageView imageView;
    private int position;
    private News news;
    /**
     * Optional label that is recolored after a comment tap or a fallback tap; it is set only
     * through bindWithTextView.
     */
    private TextView statusView;
    @BindView(R.id.iv_comment)
    ImageView mIvComment;
    @BindView(R.id.tv_comment)
    TextView mCommentCountView;
    @BindView(R.id.iv_zan)
    ImageView mIvZan;
    @BindView(R.id.tv_zan)
    TextView mAgreeCountView;
    @BindView(R.id.iv_share)
    ImageView mShareView;
    @BindView(R.id.tv_share)
    TextView mShareTxt;
    private Context context;

    public ItemNewsSubViewBottom(Context context) {
        super(context);
        this.initView(context);
    }

    public ItemNewsSubViewBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    public ItemNewsSubViewBottom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context);
    }

    /**
     * Shows or hides the praise icon and count together; the null checks make it a no-op once the
     * bindings have been cleared.
     */
    public void setShowAgreeCountView(boolean isShow) {
        if (this.mAgreeCountView != null) {
            this.mAgreeCountView.setVisibility(isShow ? VISIBLE : GONE);
        }

        if (this.mIvZan != null) {
            this.mIvZan.setVisibility(isShow ? VISIBLE : GONE);
        }

    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.news_item_view_bottom, this, true);
        // Binds the annotated view fields and their click handlers through
        // ItemNewsSubViewBottom_ViewBinding.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_comment, R.id.tv_comment, R.id.iv_zan, R.id.tv_zan, R.id.iv_share, R.id.tv_share})
    public void onViewClick(View view) {
        if (this.news != null && this.actionHandler != null) {
            // Comment taps pass 1 as the last argument; the fallback branch passes 0, as
            // ItemNewsQAView.onClick does.
            if (view == this.mIvComment || view == this.mCommentCountView) {
                this.actionHandler.handleNewsTapDefault(this.context, this.position, this.news, null, 1);
                if (this.statusView != null) {
                    this.statusView.setTextColor(ResourceUtils.getColor(R.color.news_color_A7A7A7));
                }
            } else if (view == this.mIvZan || view == this.mAgreeCountView) {
                // The animation plays only when supportStatus is 0; trackNewsPosition is called
                // either way.
                if (this.news.supportStatus == 0) {
                    PraiseAnimation praiseAnimator = new PraiseAnimation(this.context);
                    praiseAnimator.play(this.mAgreeCountView, 0, DensityUtils2.dp2px(6.0F));
                }

                this.actionHandler.trackNewsPosition(this.position, this.news);
            } else if (view == this.mShareView || view == this.mShareTxt) {
                // Share taps open the video in MODE_1104 and the detail page in any other mode.
                if (this.actionHandler.getMode() == NewsItemActions.MODE_1104) {
                    this.actionHandler.openNewsVideo(this.context, this.news);
                } else {
                    this.actionHandler.openNewsDetail(this.news, this.context);
                }
            } else {
                this.actionHandler.handleNewsTapDefault(this.context, this.position, this.news, null, 0);
                if (this.statusView != null) {
                    this.statusView.setTextColor(ResourceUtils.getColor(R.color.news_color_A7A7A7));
                }
            }
        }

    }

    public void bindWithTextView(News news, int position, NewsItemActions actionHandler, TextView textView) {
        // Binding runs first; the status label is stored even when news is null and bindData
        // returns early.
        this.bindData(news, position, actionHandler);
        this.statusView = textView;
    }

    public void bindData(News news, int position, NewsItemActions actionHandler) {
        if (news != null) {
            this.news = news;
            this.actionHandler = actionHandler;
            this.position = position;
            int imageResId;
            // Only 1 selects the red praise icon; any other value shows the black one.
            if (this.news.supportStatus == 1) {
                imageResId = R.drawable.news_comment_ico_praise_red;
                this.mIvZan.setSelected(true);
            } else {
                imageResId = R.drawable.news_comment_ico_praise_black;
                this.mIvZan.setSelected(false);
            }

            this.mIvZan.setBackgroundResource(imageResId);
            int agreeCount = this.news.supportCount;
            // Negative counts are clamped to 0, and a count of 0 shows the fixed label text
            // instead of a number. So -3 and 0 both show the label, while 1200 goes through
            // formatCount.
            if (agreeCount < 0) {
                agreeCount = 0;
            }

            if (agreeCount != 0) {
                this.mAgreeCountView.setText(DensityUtils2.formatCount(agreeCount));
            } else {
                this.mAgreeCountView.setText("点赞");
            }

            int commentCount = this.news.commentCount;
            // Same clamping and label rule as the praise count.
            if (commentCount < 0) {
                commentCount = 0;
            }

            if (commentCount != 0) {
                this.mCommentCountView.setText(DensityUtils2.formatCount(commentCount));
            } else {
                this.mCommentCountView.setText("评论");
            }
        }

    }
}
