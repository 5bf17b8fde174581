/*
 * Builds a user header row in code from an avatar, a name, an audit label and a follow button,
 * sized through ScreenScaler and DensityUtils2. bindNews fills the row from the item's user. It
 * chooses by the listener's mode and by whether the item belongs to the signed-in user, and leaves
 * at most one of the audit label and follow button visible. Taps on any clickable child or on the
 * row go through onClick, which uses the mNews, mPosition and mListener stored by the last bind.
 */
package com.ralvadex.news.widget.item;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.News;
import com.ralvadex.news.untils.ImageUrlUtils;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.untils.UserAccountHelper;
import com.ralvadex.news.widget.view.CircleImageView;
import com.ralvadex.news.widget.view.FocusView;
import com.ralvadex.news.widget.view.MarkReadTextView;
import com.ralvadex.news.widget.view.ScreenScaler;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ItemSubViewUserTop extends RelativeLayout implements View.OnClickListener {

    private Context mContext;
    private CircleImageView avatarView;
    private TextView auditView;
    private FocusView focusView;
    private TextView userNameView;
    private NewsItemActions mListener;
    private News mNews;
    private int mPosition;
    private MarkReadTextView markReadView;


    public ItemSubViewUserTop(Context context) {
        super(context);
        initViews(context);
    }

    public ItemSubViewUserTop(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ItemSubViewUserTop(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        mContext = context;
        avatarView = new CircleImageView(context);
        avatarView.setOnClickListener(this);
        // The id must be set before the name view is added, because the name's RIGHT_OF rule
        // refers to it.
        avatarView.setId(R.id.news_item_top_userpic);
        avatarView.setOnClickListener(this);
        avatarView.setBorderWidth(1);
        avatarView.setBorderColor(DensityUtils2.getColor(R.color.news_color_EEEEEE));
        LayoutParams layoutParams = new LayoutParams(ScreenScaler.scaleToScreen(375, 40), ScreenScaler.scaleToScreen(375, 40));
        layoutParams.leftMargin = ScreenScaler.scaleToScreen(375, 20);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        this.addView(avatarView, layoutParams);

        userNameView = new TextView(context);
        userNameView.setOnClickListener(this);
        userNameView.setId(R.id.news_item_top_username);
        userNameView.setTextColor(DensityUtils2.getColor(R.color.news_color_494949));
        userNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        RelativeLayout.LayoutParams ps = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ps.addRule(RelativeLayout.RIGHT_OF, R.id.news_item_top_userpic);
        ps.leftMargin = ScreenScaler.scaleToScreen(375, 12);
        ps.addRule(RelativeLayout.CENTER_VERTICAL);
        this.addView(userNameView, ps);

        auditView = new TextView(mContext);
        auditView.setBackgroundResource(R.drawable.news_rectangle_corners_3377ff_3377ff_6);
        auditView.setTextColor(DensityUtils2.getColor(R.color.news_color_3377FF));
        auditView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        auditView.setGravity(Gravity.CENTER);
        // The audit label and the follow button share the same right-aligned slot with equal
        // margins; bindNews shows at most one of them.
        ps = new LayoutParams(ScreenScaler.scaleToScreen(60), ScreenScaler.scaleToScreen(30));
        ps.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ps.addRule(RelativeLayout.CENTER_VERTICAL);
        ps.rightMargin = ScreenScaler.scaleToScreen(375, 20);
        this.addView(auditView, ps);

        // Starts unfocused at 68 by 32dp; bindNews sets the real state.
        focusView = new FocusView(context, DensityUtils2.dp2px(68), DensityUtils2.dp2px(32), FocusView.State.STATE_UNFOCUS);
        focusView.setOnClickListener(this);
        focusView.setId(R.id.news_item_top_usernfocus);
        ps = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ps.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ps.addRule(RelativeLayout.CENTER_VERTICAL);
        ps.rightMargin = ScreenScaler.scaleToScreen(375, 20);
        this.addView(focusView, ps);

        // Taps on the row outside the avatar, name and follow button reach the last branch of
        // onClick.
        this.setOnClickListener(this);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Overrides the first measure pass: the row always ends up at the full screen width and
        // the scaled 40 height, whatever the parent's specs.
        super.onMeasure(MeasureSpec.makeMeasureSpec(DensityUtils2.getScreenWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(ScreenScaler.scaleToScreen(375, 40), MeasureSpec.EXACTLY));
    }

    public void bindWithMarkRead(News data, int index, NewsItemActions action, MarkReadTextView markReadView) {
        bindNews(data, index, action);
        // Stored after binding; only the row-tap branch of onClick uses it, to mark the item read.
        this.markReadView = markReadView;
    }

    public void bindNews(News data, int index, NewsItemActions action) {
        // Null data or user shows a placeholder and replaces mNews, so taps on the row do nothing
        // until the next bind with a user.
        if (data == null || data.user == null) {
            // mListener and mPosition keep their earlier values in this branch.
            mNews = data;
            ImageLoader.loadImageWithDefault("", avatarView, R.drawable.news_user_image);
            userNameView.setText("资讯编辑");
            focusView.setVisibility(GONE);
            auditView.setVisibility(GONE);
            return;
        }

        mNews = data;
        mListener = action;
        mPosition = index;
        ImageLoader.loadImage(ImageUrlUtils.getImageUrl(mNews.user.avatarpath), avatarView);
        avatarView.setIndentifySmall(mNews.user);
        userNameView.setText(mNews.user.showname);
        // In related mode the follow button is hidden, and the audit label shows only for
        // auditStatus 1.
        if (mListener.getMode() == NewsItemActions.MODE_RELATED) {
            focusView.setVisibility(GONE);
            // 1:审核中
            if (mNews.auditStatus == 1) {
                auditView.setVisibility(VISIBLE);
                auditView.setText("审核中");
            } else {
                auditView.setVisibility(GONE);
            }
        } else {
            auditView.setVisibility(GONE);
            // Hides the follow button on the signed-in user's own items, compared by user id.
            if (UserAccountHelper.getInstance().getUserId() == mNews.user.uid) {
                focusView.setVisibility(GONE);
            } else {
                focusView.setVisibility(VISIBLE);
                focusView.bindFocusState(toFocusState(mNews.user.followType), mNews);
            }
        }
    }

    private FocusView.State toFocusState(int followType) {
        // Maps followType 5 to STATE_ING_FOCUSED and 0 to STATE_UNFOCUS; any other value, such as
        // 1 or 3, maps to STATE_FOCUSED.
        if (followType == 5) {
            return FocusView.State.STATE_ING_FOCUSED;
        }
        return followType == 0 ? FocusView.State.STATE_UNFOCUS : FocusView.State.STATE_FOCUSED;
    }

    @Override
    public void onClick(View view) {
        // Every return path below calls onClickEventExit to pair with this enter call.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Nothing happens until a bind with a user has run, and nothing happens after a bind with
        // a null user.
        if (mListener == null || mNews == null || mNews.user == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        if (view == focusView) {
            // 未登陆
            if (!UserAccountHelper.getInstance().isLoggedIn()) {
                try {
                    // The Activity cast is inside the try, so a non-Activity context only prints a
                    // stack trace.
                    NewsRouter.showGoLoginDialog((Activity) mContext);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // Only an unfollowed user switches the button to the in-progress state, but the
            // listener call is made for every followType.
            if (mNews.user.followType == 0) {
                focusView.setState(FocusView.State.STATE_FOCUSING);
            }
            mListener.followNewsUser(mPosition, mNews);
        } else if (view == userNameView) {
            // The name and the avatar lead to the same profile action.
            mListener.openUserProfile(mContext, mPosition, mNews);
        } else if (view == avatarView) {
            mListener.openUserProfile(mContext, mPosition, mNews);
        } else {
            // A row tap uses the default handler with null and 0 as its last two arguments, then
            // marks the text read if bindWithMarkRead supplied one.
            mListener.handleNewsTapDefault(mContext, mPosition, mNews, null, 0);
            if (markReadView != null) {
                markReadView.markAsRead();
            }

        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
