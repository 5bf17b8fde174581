/*
 * Builds a fixed-height title bar for chat screens in code: a back arrow on the left, a centred
 * round avatar with a badge, and a follow button on the right. Calling setAlpha fades only the
 * avatar and the follow button, and it decides whether the follow button may appear. It starts at
 * alpha 0, so nothing is visible until the host raises it. bindUser supplies the user shown and
 * sets the follow state. onFollowChanged keeps that state in line with follow changes for the same
 * user id.
 */
package com.ralvadex.personalcenter.view;

import presenter.IntRange2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.activity.ChatListActivity;
import com.ralvadex.personalcenter.activity.PersonalCenterActivity;
import com.ralvadex.personalcenter.tools.AppRouter;
import com.ralvadex.personalcenter.tools.RoleIcons;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.root.image.ImageLoader;
import com.drarono.viewmodel.user.model.User;

@NBSInstrumented
public class TitleChatView extends RelativeLayout implements View.OnClickListener {

    /**
     * Kept separately because onClick casts it to an Activity for the login dialog and passes it
     * on to open the profile page.
     */
    private Context context;
    private FocusViewBlue focusView;
    private ImageView backView;
    private ImageView avatarView;
    private ImageView bigVView;
    private User user;
    private boolean showFocus;

    public TitleChatView(Context context) {
        super(context);
        initView(context);
    }

    public TitleChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TitleChatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        this.setBackgroundColor(DensityUtils2.getColor(R.color.personcenter_white));

        backView = new ImageView(context);
        backView.setOnClickListener(this);
        backView.setId(R.id.news_title_back);
        backView.setImageResource(R.drawable.personcenter_ic_arrow_back);
        // The back arrow is 24dp square, 20dp from the left edge and vertically centred.
        LayoutParams iparams = new LayoutParams(DensityUtils2.dp2px(24), DensityUtils2.dp2px(24));
        iparams.addRule(ALIGN_PARENT_LEFT, TRUE);
        iparams.leftMargin = DensityUtils2.dp2px(20);
        iparams.addRule(CENTER_VERTICAL, TRUE);
        this.addView(backView, iparams);

        avatarView = new ImageView(context);
        avatarView.setOnClickListener(this);
        avatarView.setId(R.id.news_title_user_iamge);
        iparams = new LayoutParams(DensityUtils2.dp2px(32), DensityUtils2.dp2px(32));
        iparams.addRule(CENTER_IN_PARENT, TRUE);
        this.addView(avatarView, iparams);

        bigVView = new ImageView(context);
        bigVView.setId(R.id.news_title_big_v);
        iparams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The badge is aligned to the avatar's bottom-right corner, which is why the avatar needs
        // its id set before this rule is added.
        iparams.addRule(ALIGN_RIGHT, R.id.news_title_user_iamge);
        iparams.addRule(ALIGN_BOTTOM, R.id.news_title_user_iamge);
        this.addView(bigVView, iparams);

        focusView = new FocusViewBlue(context);
        focusView.setOnClickListener(this);
        focusView.setId(R.id.news_item_top_usernfocus);
        iparams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        iparams.addRule(RelativeLayout.CENTER_VERTICAL);
        iparams.rightMargin = DensityUtils2.dp2px(20);
        this.addView(focusView, iparams);

        // Goes through the overridden setAlpha below, so the avatar starts invisible and the
        // follow button starts hidden.
        setAlpha(0f);
    }


    @Override
    public void setAlpha(float alpha) {
        avatarView.setAlpha(alpha);
        if (user == null || !showFocus) {
            focusView.setVisibility(GONE);
        } else {
            // The follow button shows only for a bound user other than the logged-in user, when
            // showFocus is set and followType is 0; in every other case it stays hidden.
            if (AppRouter.getUserId() != user.uid && user.followType == 0) {
                focusView.setVisibility(VISIBLE);
                focusView.setAlpha(alpha);
            } else {
                focusView.setVisibility(GONE);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // After the normal measure pass, a second pass forces the bar to the full screen width and
        // exactly 40dp high, whatever the parent asks for.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = DensityUtils2.getScreenWidth();
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(DensityUtils2.dp2px(40), MeasureSpec.EXACTLY));
    }

    public void bindUser(User user, boolean showFocus) {
        // A null user is ignored, so the previous user and the showFocus flag stay in place.
        if (user == null) {
            return;
        }
        this.showFocus = showFocus;
        this.user = user;
        ImageLoader.load(RoleIcons.normalizeImageUrl(user.avatarpath))
                .setCircleCrop(true)
                .into(this.avatarView);

        bigVView.setImageDrawable(RoleIcons.getUserBadge(this.user));

        focusView.setState(toFocusState(user.followType));
        // The follow button is hidden here even for unfollowed users; it shows again only on the
        // next setAlpha call.
        focusView.setVisibility(GONE);
    }

    private FocusState toFocusState(int status) {
        // Status 5 maps to the following state, 0 to not followed, and any other value to
        // followed.
        return status == 5 ?
                FocusState.STATE_FOLLOWING : (
                status == 0 ? FocusState.STATE_UNFOCUS :
                        FocusState.STATE_FOCUSED);
    }

    @Override
    @SuppressLint("CheckResult")
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (view == backView) {
            // The back arrow finishes the screen only when the context is a ChatListActivity; in
            // any other context the tap does nothing.
            if (getContext() instanceof ChatListActivity) {
                ((ChatListActivity) getContext()).finish();
            }
        }
        // Avatar and follow taps need a bound user, so the instrumentation exit call is made here
        // before returning early.
        if (user == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (view == focusView) {
            // A logged-out user gets the login dialog instead of a follow change. Any exception
            // from the dialog, such as a failed Activity cast, is printed and swallowed.
            if (!AppRouter.isLoggedIn()) {
                try {
                    AppRouter.showGoLoginDialog((Activity) context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            // Only a user with followType 0 has the button switched to the following state. The
            // stored followType does not change here; it is updated later by onFollowChanged.
            if (user.followType == 0) {
                focusView.setState(FocusState.STATE_FOLLOWING);
            }

            FocusState state = user.followType == 1 ? FocusState.STATE_FOCUSED : FocusState.STATE_UNFOCUS;

        } else if (view == avatarView) {
            // An avatar tap opens the bound user's personal center by uid.
            PersonalCenterActivity.startById(context, user.uid);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void onFollowChanged(IntRange2 status) {
        if (status == null || user == null) {
            return;
        }
        // Only events whose end value matches the bound uid are applied. The start value becomes
        // the new followType, and a start of 1 shows the following state while any other value
        // shows not followed.
        if (user.uid == status.end) {
            user.followType = status.start;
            focusView.setState(status.start == 1 ? FocusState.STATE_FOLLOWING : FocusState.STATE_UNFOCUS);
        }
    }
}
