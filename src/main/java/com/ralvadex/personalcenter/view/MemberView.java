/*
 * A member card for the personal center that switches between a logged-in panel and a login
 * prompt, fills a header and a row of module items from a UserInfoCard, and runs a check-in button
 * whose icon may play a GIF once. Callers push data in through setData or setMoules, setters for
 * name, avatar and VIP flag, and setScroll for header fading; clicks come back through onClick and
 * onModuleClick. The sign icon depends on four flags shared by showSignStyle,
 * onWindowVisibilityChanged, refreshSignIcon, loadSignIcon and setGifLoadListener, so the GIF
 * loads only when the style has been shown and the window is visible.
 */
package com.ralvadex.personalcenter.view;

import presenter.ClickTracker;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.activity.RobCoinActivity;
import com.ralvadex.personalcenter.database.model.Module;
import com.ralvadex.personalcenter.database.model.UserInfoCard;
import com.ralvadex.personalcenter.tools.AppRouter;
import com.ralvadex.personalcenter.tools.NumberFormatUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.router.Router;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

@NBSInstrumented
public class MemberView extends RelativeLayout implements View.OnClickListener {

    private static final String TAG = "MemberView";
    /**
     * Scroll distance in pixels over which the header fades out in setScroll; at a density of 3
     * this is 78 px.
     */
    public static final int SCROLL_THRESHOLD = DensityUtils2.dp2px(26);
    @BindView(R.id.view_header)
    MemberHeader mMemberHeader;
    @BindView(R.id.root_user_info)
    public ViewGroup mRlUserInfo;
    @BindView(R.id.btn_sign)
    public TextView mBtnSign;
    @BindView(R.id.group_sign)
    public Group mGroupSign;
    @BindView(R.id.view_sign_bg)
    public View mViewSignBg;
    @BindView(R.id.iv_sign_icon)
    public ImageView mIvSignIcon;
    @BindView(R.id.iv_sign_icon_static)
    public ImageView mIvSignIconStatic;
    @BindView(R.id.ll_other)
    public LinearLayout mLlOther;
    @BindView(R.id.root_no_login)
    public ViewGroup mRlNoLogin;
    /**
     * Chosen by showSignStyle; when true the button opens RobCoinActivity in that mode, the sign
     * background is 90dp wide and the static icon is always shown.
     */
    private boolean robCoinMode;
    private View.OnClickListener clickListener;
    /**
     * Mirrors whether the window is VISIBLE, so the GIF is not loaded while the screen is hidden.
     */
    private boolean viewShown;
    /**
     * Set by showSignStyle and cleared by loadSignIcon, so each showSignStyle call leads to at
     * most one GIF load.
     */
    private boolean playGif;
    /**
     * Starts true; setGifLoadListener clears it once the GIF has played through, after which
     * refreshSignIcon shows the static icon until enableReplay sets it again.
     */
    private boolean needReplay = true;

    public MemberView(Context context) {
        super(context);
        clickListener = new MemberViewClickListener(this);
        init(context);
    }

    public MemberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        clickListener = new MemberActionClickListener(this);
        init(context);
    }

    public MemberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clickListener = new MemberItemClickListener(this);
        init(context);
    }

    private void init(Context context) {
        // The layout is inflated into this view before binding, so every @BindView field is filled
        // by the time the listeners below are attached.
        View view = DensityUtils2.inflate(context, R.layout.personcenter_user_usercenter_member, this, true);
        ButterKnife.bind(view);
        // Only these two login buttons and the sign background get this view as their listener;
        // module items use clickListener, which setMoules attaches.
        mRlNoLogin.findViewById(R.id.tv_wechat_login).setOnClickListener(this);
        mRlNoLogin.findViewById(R.id.tv_other_login).setOnClickListener(this);
        mViewSignBg.setOnClickListener(this);
    }

    /**
     * Reads the login state at call time; nothing here listens for changes, so callers must call
     * this again after login or logout.
     */
    public void updateLoginState() {
        boolean isLoggedIn = AppRouter.isLoggedIn();
        mRlUserInfo.setVisibility(isLoggedIn ? VISIBLE : GONE);
        mRlNoLogin.setVisibility(isLoggedIn ? GONE : VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // The enter and exit instrumentation calls bracket every branch, so they stay paired.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.root_no_login) {
            ClickTracker.trackLoginCardClick();
            // The cast assumes this view was inflated with an Activity context.
            AppRouter.goLoginGuide((Activity) getContext());
        } else if (id == R.id.tv_wechat_login) {
            if (getContext() != null) {
                AppRouter.weiChatLogin((Activity) getContext());
            }
            ClickTracker.trackWeixinLoginClick();
        } else if (id == R.id.tv_other_login) {
            if (getContext() != null) {
                AppRouter.otherLogin((Activity) getContext());
            }
            ClickTracker.trackOtherLoginClick();
        } else if (id == R.id.view_sign_bg) {
            ClickTracker.trackCheckInClick();
            // Passes the current robCoinMode, so the page opens in whichever mode the last
            // showSignStyle call chose.
            RobCoinActivity.launch(getContext(), robCoinMode);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Changes the number in the fourth module item (child index 3) by one. It does nothing when
     * fewer than four items exist and never lowers the number below zero; for example, 0 stays 0
     * on a decrease.
     */
    public void adjustCount(boolean isIncrease) {
        View view = mLlOther.getChildAt(3);
        if (view == null) {
            return;
        }
        TextView textView = view.findViewById(R.id.tv_num);
        int count = Integer.valueOf(textView.getText().toString());
        if (isIncrease) {
            count++;
            textView.setText(String.valueOf(count));
        } else {
            if (count > 0) {
                count--;
                textView.setText(String.valueOf(count));
            }
        }
    }

    /**
     * A null card leaves the current header and modules untouched; otherwise the header is filled
     * first and then the module row is rebuilt.
     */
    public void setData(UserInfoCard userInfoCard) {
        if (userInfoCard == null) {
            return;
        }
        mMemberHeader.setData(userInfoCard);
        setMoules(userInfoCard.getModules());
    }

    public void setMoules(List<Module> moules) {
        // A null or empty list keeps the items already shown rather than clearing the row.
        if (CollectionUtils.isEmpty(moules)) {
            return;
        }
        mLlOther.removeAllViews();
        for (int i = 0; i < moules.size(); i++) {
            Module module = moules.get(i);
            // The index is stored on the module so onModuleClick can report which position was
            // tapped.
            module.setPos(i);
            String tip = module.getTip();
            View item = DensityUtils2.inflate(getContext(), R.layout.personcenter_member_module_view, mLlOther, false);
            TextView tipview = item.findViewById(R.id.tv_num);
            TextView nameview = item.findViewById(R.id.tv_name);
            // The Module tag is what onModuleClick reads back to find its position and schema.
            item.setTag(module);
            try {
                // Only the module with this name has its tip parsed as an integer and formatted;
                // if parsing fails the raw tip text is shown unchanged.
                if ("车币".equals(module.getName())) {
                    tip = NumberFormatUtils.formatWanFloor(Integer.parseInt(module.getTip()));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            tipview.setText(tip);
            nameview.setText(module.getName());
            item.setOnClickListener(clickListener);
            // The first item gets no left padding and each later item gets 12dp, spacing the names
            // apart.
            nameview.setPadding(i == 0 ? 0 : DensityUtils2.dp2px(12), 0, 0, 0);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mLlOther.addView(item, params);
        }
    }

    /**
     * 个人中心点击跳转跟踪
     */
    final void onModuleClick(View v) {
        // Relies on the tag set in setMoules; it opens the module's schema through Router using
        // this view's context.
        Module module = (Module) v.getTag();
        ClickTracker.trackProfileTabClick(module.getPos());
        Router.buildWithUri(module.getSchema()).go(getContext());
    }

    /**
     * Records the mode, shows the sign group and arms playGif before refreshing, so
     * refreshSignIcon can start the GIF right away if the window is already visible.
     */
    public void showSignStyle(boolean robCoin) {
        robCoinMode = robCoin;
        mGroupSign.setVisibility(VISIBLE);
        playGif = true;
        Log.i(TAG, "showSignStyle: mViewShow=" + viewShown + " mPlayGif=" + playGif + " mNeedReplay=" + needReplay);
        refreshSignIcon();
        ViewGroup.LayoutParams layoutParams = mViewSignBg.getLayoutParams();
        // The button label is longer in rob-coin mode, so the background widens from 76dp to 90dp.
        layoutParams.width = DensityUtils2.dp2px(robCoinMode ? 90 : 76);
        mViewSignBg.setLayoutParams(layoutParams);
        mBtnSign.setText(robCoinMode ? "抢车币" : "签到");
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // When the window becomes visible after showSignStyle has armed playGif, this refresh is
        // what starts the deferred GIF.
        viewShown = visibility == VISIBLE;
        Log.i(TAG, "onWindowVisibilityChanged: mViewShow=" + viewShown + " mPlayGif=" + playGif + " mNeedReplay=" + needReplay);
        refreshSignIcon();
    }

    private void refreshSignIcon() {
        // There are three outcomes. Rob-coin mode or a finished replay shows the static icon. A
        // visible window with an armed GIF plays it. Any other state leaves the icons as they are.
        if (robCoinMode || !needReplay) {
            mIvSignIconStatic.setVisibility(VISIBLE);
            mIvSignIcon.setVisibility(INVISIBLE);
        } else if (viewShown && playGif) {
            mIvSignIconStatic.setVisibility(INVISIBLE);
            mIvSignIcon.setVisibility(VISIBLE);
            loadSignIcon();
        }
    }

    private void loadSignIcon() {
        // playGif is disarmed before loading, so later visibility changes do not restart the
        // animation.
        playGif = false;
        // Caching the decoded resource on disk avoids decoding the GIF again on later loads.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(getContext())
                .load(R.drawable.personcenter_sign_left)
                .listener(new RequestListener() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                        // Returning false lets Glide go on with its default failure handling of
                        // the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        return onGifReady((Drawable) resource, model, target, dataSource, isFirstResource);
                    }

                    public boolean onGifReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Only an animated GifDrawable gets the play-once handling; any other
                        // drawable type is just shown by Glide.
                        if (resource instanceof GifDrawable) {
                            setGifLoadListener(resource);
                        }
                        // Returning false lets Glide still put the drawable into mIvSignIcon.
                        return false;
                    }
                })
                .apply(options)
                .into(mIvSignIcon);
    }

    /**
     * Limits the GIF to one loop and works out its total play time. It does this by reading
     * Glide's internal decoder through reflection and adding up each frame's delay, then clears
     * needReplay once that time has passed. Any reflection error is printed, and needReplay then
     * stays true.
     */
    private void setGifLoadListener(Drawable resource) {
        try {
            Field stateField = GifDrawable.class.getDeclaredField("state");
            stateField.setAccessible(true);
            Field frameLoaderField = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState").getDeclaredField("frameLoader");
            frameLoaderField.setAccessible(true);
            Field gifDecoderField = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader").getDeclaredField("gifDecoder");
            gifDecoderField.setAccessible(true);
            Class<?> gifDecoderClass = Class.forName("com.bumptech.glide.gifdecoder.GifDecoder");
            Object gifDecoder = gifDecoderField.get(frameLoaderField.get(stateField.get(resource)));
            Method getDelay = gifDecoderClass.getDeclaredMethod("getDelay", int.class);
            getDelay.setAccessible(true);
            GifDrawable gifDrawable = (GifDrawable) resource;
            gifDrawable.setLoopCount(1);
            int durat = 0;
            // For example, 20 frames of 50 ms each give a total of 1000 ms before needReplay is
            // cleared.
            for (int i = 0, count = gifDrawable.getFrameCount(); i < count; i++) {
                durat += (int) getDelay.invoke(gifDecoder, i);
            }
            // The delayed task runs on the icon's message queue, so the flag changes on the UI
            // thread after the single loop ends.
            mIvSignIcon.postDelayed(() -> {
                needReplay = false;
            }, durat);
        } catch (NoSuchFieldException | ClassNotFoundException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取聚焦小黄点上边所到位置
     *
     * @return 聚焦小黄点距离上部的位置至
     */
    public int getFocusTopMargin() {
        // Returns the on-screen Y of the module row when logged in; when logged out that row is
        // hidden, so 0 is returned instead.
        if (AppRouter.isLoggedIn()) {
            int location[] = new int[2];
            mLlOther.getLocationOnScreen(location);
            return location[1];
        }
        return 0;
    }

    /**
     * 获取未登陆时登陆按钮上边所到位置
     *
     * @return 未登陆时登陆按钮距离上部的位置
     */
    public int getUnLoginMargin() {
        // The counterpart of getFocusTopMargin: it returns the on-screen Y of the login prompt
        // only when logged out, and 0 otherwise.
        if (!AppRouter.isLoggedIn()) {
            int location[] = new int[2];
            mRlNoLogin.getLocationOnScreen(location);
            return location[1];
        }
        return 0;
    }

    public void setUserName(String userName) {
        mMemberHeader.setName(userName);
    }

    public void setHeaderText(String avatarUrl) {
        mMemberHeader.loadAvatar(avatarUrl);
    }

    public void setIsMoCardVip(boolean isMoVip) {
        mMemberHeader.setIsMoCardVip(isMoVip);
    }

    public void setScroll(int scrollY) {
        float alpha = 0f;
        if (scrollY < SCROLL_THRESHOLD) {
            // Alpha falls in a straight line from 1 at scrollY 0 to 0 at the threshold; with a 78
            // px threshold, scrollY 39 gives 0.5, and 78 or more gives 0.
            alpha = (float) (1f * (SCROLL_THRESHOLD - scrollY) / SCROLL_THRESHOLD);
        }
        mMemberHeader.setAlpha(alpha);
    }

    /**
     * Only rearms the flag; the GIF plays again on the next showSignStyle call that finds the
     * window visible.
     */
    public void enableReplay() {
        this.needReplay = true;
    }
}
