/*
 * Bottom action bar for a comment screen with a comment-entry label, a comment-count badge, a
 * collect toggle, a praise button with a count, and a share button. Each constructor inflates the
 * layout into this view and binds the children in initView, which wires the five click targets to
 * onClick and zeroes both counts. A click records a tracking event and is forwarded to the
 * OnBottomIconListener if one is set. isBlackStyle, isPraise and mPraiseCount are shared state
 * that the icon, colour and count setters read. setBlackStyle(true) resets the collect and praise
 * icons to their unpressed dark images, so state setters must run after it.
 */
package com.ralvadex.libcommon.commentsystem.view;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.lib.func.comment.R;
import com.ralvadex.libcommon.commentsystem.util.EventorUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 评论底部栏
 */
@NBSInstrumented
public class CommentBottomNavigation extends RelativeLayout implements View.OnClickListener {

    private TextView mCommentTv;
    private LinearLayout mCollectLl;
    private LinearLayout mCommentShareLl;
    private RelativeLayout mCommentPraiseRl;
    private TextView mCommentPraiseTv;
    private RelativeLayout mCommentContentRl;
    private TextView mCommentContentTv;
    private ImageView mCommentContentIv;
    private ImageView mCommentCollectIv;
    private ImageView mCommentPraiseIv;
    private ImageView mCommentShareIv;
    private TextView mShareIconTv;
    private OnBottomIconListener onBottomIconListener;

    private View mLine;
    /**
     * Whether the praise is on; set by setPraiseIcon and initPraiseIconState and read by
     * setPraiseCount to choose the text colour.
     */
    private boolean isPraise;
    private boolean isBlackStyle = false;
    /**
     * Last praise count shown; setPraiseCount stores it and setPraiseIcon steps it by one.
     */
    private int mPraiseCount;

    public CommentBottomNavigation(Context context) {
        super(context);
        init(context);
    }

    public CommentBottomNavigation(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommentBottomNavigation(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.comment_item_comment_praise_share_bottom_content,
                this, true);
        initView();

        // Light background; setBlackStyle(true) replaces it.
        setBackgroundColor(getResources().getColor(R.color.comment_c_F7F9FC));
    }

    /**
     * These getters expose child views for direct changes, which later calls to setBlackStyle or
     * the state setters can overwrite.
     */
    public ImageView getmCommentContentIv() {
        return mCommentContentIv;
    }

    public ImageView getmCommentCollectIv() {
        return mCommentCollectIv;
    }

    public ImageView getmCommentPraiseIv() {
        return mCommentPraiseIv;
    }

    public ImageView getmCommentShareIv() {
        return mCommentShareIv;
    }

    private void initView() {
        mCommentTv = (TextView) findViewById(R.id.comment_comment_tv);
        mCommentTv.setOnClickListener(this);

        mCommentContentRl = (RelativeLayout) findViewById(R.id.comment_content);
        mCommentContentIv = (ImageView) findViewById(R.id.iv_footer_pinglun);
        mCommentContentTv = (TextView) findViewById(R.id.carmodel_comment_text);
        TextPaint textPaint = mCommentContentTv.getPaint();
        if (textPaint != null) {
            textPaint.setFakeBoldText(true);
        }
        mCommentContentRl.setOnClickListener(this);
        // A zero count hides the comment badge until a positive count is set.
        setCommentCount(0);

        mCommentCollectIv = (ImageView) findViewById(R.id.carmodel_collect_icon);
        mCollectLl = (LinearLayout) findViewById(R.id.comment_collect_ll);
        mCollectLl.setOnClickListener(this);

        mCommentPraiseRl = (RelativeLayout) findViewById(R.id.comment_praise_content);
        mCommentPraiseIv = (ImageView) findViewById(R.id.comment_praise_icon);
        mCommentPraiseTv = (TextView) findViewById(R.id.comment_praise_text);
        TextPaint praisePaint = mCommentPraiseTv.getPaint();
        if (praisePaint != null) {
            praisePaint.setFakeBoldText(true);
        }
        mCommentPraiseRl.setOnClickListener(this);
        // Clears the praise text and sets mPraiseCount to 0.
        setPraiseCount(0);

        mCommentShareLl = (LinearLayout) findViewById(R.id.carmodel_share_content);
        mCommentShareIv = (ImageView) findViewById(R.id.iv_footer_share);
        mCommentShareLl.setOnClickListener(this);
        mShareIconTv = (TextView) findViewById(R.id.comment_share_tv);

        // Divider whose colour only setBlackStyle changes.
        mLine = findViewById(R.id.comment_line);
    }


    /**
     * Only true changes views; false just stores the flag, which later setters read when choosing
     * unpressed images and colours.
     */
    public void setBlackStyle(boolean isBlackStyle) {
        this.isBlackStyle = isBlackStyle;
        if (this.isBlackStyle) {
            mCommentTv.setBackgroundResource(R.drawable.comment_shape_c_262728_round_4);
            mCommentTv.setTextColor(getResources().getColor(R.color.component_c_cccccc));
            mCommentTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.comment_icon_comment_dark, 0, 0, 0);
            mCommentContentIv.setImageResource(R.drawable.comment_card_footer_pl);
            mCommentCollectIv.setImageResource(R.drawable.comment_bar_bai_like);
            mCommentPraiseIv.setImageResource(R.drawable.comment_card_footer_zan);
            mCommentShareIv.setImageResource(R.drawable.comment_card_footer_share);
            mLine.setBackgroundColor(getResources().getColor(R.color.comment_c_3A3D3F));
            mCommentContentTv.setTextColor(getResources().getColor(R.color.component_c_ffffff));
            mCommentPraiseTv.setTextColor(getResources().getColor(R.color.component_c_ffffff));
            setBackgroundColor(getResources().getColor(R.color.comment_c_2F3031));
        }

    }

    /**
     * The visibility setters return this so calls can be chained.
     */
    public CommentBottomNavigation setShowContent(boolean show) {
        mCommentContentRl.setVisibility(show ? VISIBLE : GONE);
        return this;
    }

    public CommentBottomNavigation setShowCollect(boolean show) {
        mCollectLl.setVisibility(show ? VISIBLE : GONE);
        return this;
    }

    public CommentBottomNavigation setShowPraise(boolean show) {
        mCommentPraiseRl.setVisibility(show ? VISIBLE : GONE);
        return this;
    }

    public CommentBottomNavigation setShowShare(boolean show) {
        mCommentShareLl.setVisibility(show ? VISIBLE : GONE);
        return this;
    }

    /**
     * 设置分享上面的数字是否显示
     */
    public CommentBottomNavigation setShowShareIconState(boolean show) {
        mShareIconTv.setVisibility(show ? VISIBLE : GONE);
        return this;
    }

    /**
     * 设置收藏是否选中的状态
     */
    public void setCollectIconState(boolean isCollect) {
        // The pressed image is the same in both styles; only the unpressed image depends on
        // isBlackStyle.
        if (isCollect) {
            mCommentCollectIv.setImageResource(R.drawable.comment_bar_like_press);
        } else {
            if (isBlackStyle) {
                mCommentCollectIv.setImageResource(R.drawable.comment_bar_bai_like);
            } else mCommentCollectIv.setImageResource(R.drawable.comment_bar_like);
        }
    }

    /**
     * 设置点赞帖子的状态
     */
    public void setPraiseIcon(boolean isPraise) {
        // Each call moves the count by one: a count of 5 becomes 6 on true and goes back to 5 on
        // false, and it never drops below 0. initPraiseIconState sets the icon without touching
        // the count.
        this.isPraise = isPraise;
        if (isPraise) {
            mCommentPraiseIv.setImageResource(R.drawable.comment_card_footer_zan_press);
            mPraiseCount++;
            setPraiseCount(mPraiseCount);
        } else {
            if (isBlackStyle) {
                mCommentPraiseIv.setImageResource(R.drawable.comment_card_footer_zan);
            } else {
                mCommentPraiseIv.setImageResource(R.drawable.comment_common_praise_bottom_unpress);
            }
            if (mPraiseCount > 0) {
                mPraiseCount--;
            }
            setPraiseCount(mPraiseCount);
        }
    }

    /**
     * 设置初始化点赞的状态
     */
    public void initPraiseIconState(boolean isPraise) {
        this.isPraise = isPraise;
        if (isPraise) {
            mCommentPraiseIv.setImageResource(R.drawable.comment_card_footer_zan_press);
            // Calling setPraiseCount with the unchanged count re-applies the text colour for the
            // new isPraise.
            setPraiseCount(mPraiseCount);
        } else {
            if (isBlackStyle) {
                mCommentPraiseIv.setImageResource(R.drawable.comment_card_footer_zan);
            } else {
                mCommentPraiseIv.setImageResource(R.drawable.comment_common_praise_bottom_unpress);
            }
            setPraiseCount(mPraiseCount);
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Dispatch by view id; each branch records an event with a fixed label before the listener
        // call, so a null listener still gets the event recorded.
        int viewId = v.getId();
        if (viewId == R.id.comment_comment_tv) {
            EventorUtils.pointClickCtitle("pinglunrukoushuru");
            if (onBottomIconListener != null) {
                onBottomIconListener.onCommentClick();
            }
        } else if (viewId == R.id.comment_content) {
            EventorUtils.pointClickCtitle("difupinglun");
            if (onBottomIconListener != null) {
                onBottomIconListener.onCommentContentClick();
            }
        } else if (viewId == R.id.comment_collect_ll) {
            EventorUtils.pointClickCtitle("difushoucang");
            if (onBottomIconListener != null) {
                onBottomIconListener.onCommentCollectClick();
            }
        } else if (viewId == R.id.comment_praise_content) {
            EventorUtils.pointClickCtitle("difudianzan");
            if (onBottomIconListener != null) {
                onBottomIconListener.onCommentPraiseClick();
            }
        } else if (viewId == R.id.carmodel_share_content) {
            EventorUtils.pointClickCtitle("difufenxiang");
            if (onBottomIconListener != null) {
                onBottomIconListener.onCommentShareClick();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * One callback per click target, called from onClick after the tracking event.
     */
    public interface OnBottomIconListener {
        void onCommentClick();

        void onCommentContentClick();

        void onCommentCollectClick();

        void onCommentPraiseClick();

        void onCommentShareClick();
    }

    public void setOnBottomIconListener(OnBottomIconListener onBottomIconListener) {
        this.onBottomIconListener = onBottomIconListener;
    }


    /**
     * A count of 0 or less hides the badge. Counts from 1 to 999 are shown as numbers, and
     * anything larger shows "999+". The background is only chosen while the badge is visible.
     */
    public void setCommentCount(int commentCount) {
        if (commentCount <= 0) {
            mCommentContentTv.setVisibility(GONE);
        } else {
            mCommentContentTv.setVisibility(VISIBLE);
            if (commentCount <= 999) {
                mCommentContentTv.setText(String.valueOf(commentCount));
            } else {
                mCommentContentTv.setText("999+");
            }
            setBackgroundState(commentCount);
        }
    }

    public void setCommentCount(int commentCount, String commentCountTxt) {
        if (commentCount <= 0) {
            mCommentContentTv.setVisibility(GONE);
        } else {
            mCommentContentTv.setVisibility(VISIBLE);
            if (commentCount <= 999) {
                mCommentContentTv.setText(String.valueOf(commentCount));
            } else {
                mCommentContentTv.setText("999+");
            }
            setBackgroundState(commentCount);
        }

    }

    /**
     * Picks a badge background by digit count: below 10 one digit, below 100 two, below 1000
     * three, otherwise the four-character "999+". For example, 42 gets the _2 drawable in the
     * current style.
     */
    private void setBackgroundState(int commentCount) {
        if (commentCount < 10) {
            mCommentContentTv.setBackgroundResource(isBlackStyle ? R.drawable.comment_bg_number_darkline_1 : R.drawable.comment_bg_number_lightline_1);
        } else if (commentCount < 100) {
            mCommentContentTv.setBackgroundResource(isBlackStyle ? R.drawable.comment_bg_number_darkline_2 : R.drawable.comment_bg_number_lightline_2);
        } else if (commentCount < 1000) {
            mCommentContentTv.setBackgroundResource(isBlackStyle ? R.drawable.comment_bg_number_darkline_3 : R.drawable.comment_bg_number_lightline_3);
        } else {
            mCommentContentTv.setBackgroundResource(isBlackStyle ? R.drawable.comment_bg_number_darkline_4 : R.drawable.comment_bg_number_lightline_4);
        }
    }

    /**
     * 设置分享上面的字段
     */
    public void setShareIconContent(String shareCount) {
        // Null keeps the previous text, while an empty string clears it.
        if (shareCount == null) {
            return;
        }
        mShareIconTv.setText(shareCount);
    }

    /**
     * One hint is used for a positive count and the other for zero or negative.
     */
    public void setCommentHint(int displayShowCount) {
        String hint = "抢沙发啦~";
        if (displayShowCount > 0) {
            hint = "写评论...";
        }
        mCommentTv.setText(hint);
    }

    public void setCommentHint(String hint) {
        mCommentTv.setText(hint);
    }

    public void setPraiseCount(int praiseCount) {
        // The count is stored before the early text branches, so even 0 or a negative value
        // becomes the base for setPraiseIcon.
        this.mPraiseCount = praiseCount;
        if (isPraise) {
            mCommentPraiseTv.setTextColor(getResources().getColor(R.color.component_c_FE4B3B));
        } else {
            if (isBlackStyle) {
                mCommentPraiseTv.setTextColor(getResources().getColor(R.color.component_c_ffffff));
            } else mCommentPraiseTv.setTextColor(getResources().getColor(R.color.component_c_222222));
        }

        // At 0 or below the label is blank, from 1 to 999 it shows the number, and from 1000 up it
        // shows "999+".
        if (praiseCount <= 0) {
            mCommentPraiseTv.setText("");
        } else if (praiseCount < 1000) {
            mCommentPraiseTv.setText(String.valueOf(praiseCount));
        } else {
            mCommentPraiseTv.setText("999+");
        }
    }

    private void setBackground(TextView textView, int count, int color) {
        int dip2Px = dip2Px(count);
        float outerRadii[] = new float[]{dip2Px, dip2Px, dip2Px, dip2Px, dip2Px, dip2Px,
                dip2Px, dip2Px};
        RoundRectShape rr = new RoundRectShape(outerRadii, null, null);
        ShapeDrawable drawable = new ShapeDrawable(rr);
        drawable.getPaint().setColor(color);
        textView.setBackgroundDrawable(drawable);
    }

    public TextView getmCommentTv() {
        return mCommentTv;
    }

    public RelativeLayout getmCommentContentRl() {
        return mCommentContentRl;
    }

    public TextView getmCommentContentTv() {
        return mCommentContentTv;
    }

    public RelativeLayout getmCommentPraiseRl() {
        return mCommentPraiseRl;
    }

    public TextView getmCommentPraiseTv() {
        return mCommentPraiseTv;
    }

    public LinearLayout getmCommentShareLl() {
        return mCommentShareLl;
    }

    public TextView getShareTv() {
        return mShareIconTv;
    }

    private int dip2Px(float dipValue) {
        Context context = getContext();
        final float scale = context.getResources()
                .getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive values to the nearest pixel; 10 dp at
        // density 2.75 gives 27.5 + 0.5, so 28.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Height is always forced to the y90 dimension, whatever the parent allows. The width spec
     * passes through unchanged.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
                getResources().getDimensionPixelSize(R.dimen.y90), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
    }
}
