/*
 * Adds a floating publish button, a full-screen overlay, an animation view and a bottom menu panel
 * to an activity's content FrameLayout, and treats them as one pop-up menu. init must run first,
 * because it builds every view and sends all their clicks to the single onClick handler. Opening
 * and closing each start a bare ValueAnimator that acts as a timer. While the timer runs the menu
 * is marked disabled, and when it ends the OnMenuClickListener receives the index: open, close or
 * the chosen item. Opening from the fab and picking an item are also reported to AnalyticsTracker.
 */
package com.drarono.autoeasy.widget.publishmenu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.utils.accounts.AppPreferences;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.HashMap;
import java.util.Map;

@NBSInstrumented
public class PublishMenus implements View.OnClickListener {
    /**
     * OnMenuClickListener receives these values: 1 to 3 name the picked item, and 4 and 5 report
     * that the menu finished opening or closing.
     */
    public final static int INDEX_PICK = 1;
    public final static int INDEX_SUBJECT = 2;
    public final static int INDEX_ASK = 3;
    public final static int MENUS_OPEN = 4;
    public final static int MENUS_CLOSE = 5;
    private static final String TAG = "PublishMenus";

    public @interface MenuIndex {
    }

    private View viewMenus;
    protected FloatingActionButton fab;
    private View backgroundView;
    /**
     * Set as soon as an open or close starts, not when its animation ends, so isOpen() changes
     * immediately.
     */
    private boolean isOpen;
    protected Activity activity;

    /**
     * False only while an open or close timer runs, and public closeMenu() checks it, so a close
     * request made during an animation is dropped.
     */
    private boolean enabled = true;
    private OnMenuClickListener onMenuClickListener;
    private OnButtonClickListener mOnButtonClickListener;
    /**
     * These defaults are shown until setTitle replaces them with labels from AppPreferences.
     */
    private String subjectTitle = "发帖";
    private String askTitle = "口碑";
    private String pickTitle = "提问";
    private RelativeLayout mClose;
    private LinearLayout mLinearLayout3;

    private AnimatorView animatorView;

    protected ImageView ivSubject;
    protected ImageView ivPick;
    protected ImageView ivAsk;
    protected TextView tvPick;
    protected TextView tvAsk;
    protected TextView tvSubject;
    private String mEventAgentSource;

    public void init(Activity activity) {
        this.activity = activity;
        attachToActivity();
    }

    /**
     * Writes straight to the text views, so attachMenus must already have run through init; it is
     * called on every fab tap, so the labels follow the current preferences.
     */
    public void setTitle() {
        subjectTitle = AppPreferences.getPostLabel();
        askTitle = AppPreferences.getAskLabel();
        pickTitle = AppPreferences.getShareLabel();
        tvSubject.setText(subjectTitle);
        tvAsk.setText(askTitle);
        tvPick.setText(pickTitle);
    }

    /**
     * The order sets the stacking in the content FrameLayout, where later children draw above
     * earlier ones. The overlay therefore sits above the activity's own content but below the fab,
     * the animation view and the menu panel.
     */
    private void attachToActivity() {
        attachBackground();
        attachFab();
        attachAnimation();
        attachMenus();
    }

    private void attachBackground() {
        backgroundView = new View(activity);
        backgroundView.setBackgroundColor(Color.parseColor("#8C000000"));
        backgroundView.setVisibility(View.GONE);
        // A tap on the overlay closes the menu through onClick.
        backgroundView.setOnClickListener(this);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        getActivityContentView().addView(backgroundView, lp);
    }

    protected void attachFab() {
        fab = new FloatingActionButton(activity);
        fab.setId(R.id.pms_fab);
        fab.setOnClickListener(this);
        getActivityContentView().addView(fab);
    }

    private void attachAnimation() {
        animatorView = new AnimatorView(activity);
        getActivityContentView().addView(animatorView);
    }

    protected void attachMenus() {
        // Inflated with a null parent, so the root's layout params from the XML are dropped and
        // replaced by the params built below.
        viewMenus = LayoutInflater.from(activity).inflate(R.layout.pm_menus, null, false);
        viewMenus.setVisibility(View.GONE);
        mLinearLayout3 = (LinearLayout) viewMenus.findViewById(R.id.linearLayout3);
        mClose = (RelativeLayout) viewMenus.findViewById(R.id.pm_close);
        tvSubject = (TextView) viewMenus.findViewById(R.id.pm_tv_subject);
        tvAsk = (TextView) viewMenus.findViewById(R.id.pm_tv_ask);
        tvPick = (TextView) viewMenus.findViewById(R.id.pm_tv_pick);
        tvSubject.setText(subjectTitle);
        tvAsk.setText(askTitle);
        tvPick.setText(pickTitle);
        tvSubject.setOnClickListener(this);
        tvAsk.setOnClickListener(this);
        tvPick.setOnClickListener(this);
        ivSubject = (ImageView) viewMenus.findViewById(R.id.pm_iv_subject);
        ivAsk = (ImageView) viewMenus.findViewById(R.id.pm_iv_ask);
        ivPick = (ImageView) viewMenus.findViewById(R.id.pm_iv_pick);
        ivSubject.setOnClickListener(this);
        ivAsk.setOnClickListener(this);
        ivPick.setOnClickListener(this);
        mClose.setOnClickListener(this);

        // The panel height is 260dp converted to pixels and truncated to int, for example 520 px
        // at density 2.0, and the panel is anchored to the bottom edge.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                260, ResourceUtils.getDisplayMetrics());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                height);
        lp.gravity = Gravity.BOTTOM;
        getActivityContentView().addView(viewMenus, lp);
    }

    /**
     * Looked up on every call rather than cached, so activity must be set by init before any
     * attach method runs.
     */
    protected FrameLayout getActivityContentView() {
        return (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // These checks are not chained with else, but each one compares against a different view,
        // so at most one of them matches.
        if (view == backgroundView || view == mClose) {
            closeMenu(MENUS_CLOSE);
        }
        if (view == fab) {
            // A button listener replaces the menu entirely: the tap is handed off and the menu
            // never opens. The trace exit call comes before the early return so that enter and
            // exit stay paired.
            if (mOnButtonClickListener != null) {
                mOnButtonClickListener.onClick();
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            // Labels are refreshed before opening, and the community_post event includes the
            // source unless it is null or "0".
            setTitle();
            openMenu(MENUS_OPEN);
            Map<String, Object> params = new HashMap<>();
            if (mEventAgentSource != null && !"0".equals(mEventAgentSource)) {
                params.put("source", mEventAgentSource);
            }
            AnalyticsTracker.trackEvent("community_post", params);
        }
        // Each item closes the menu with its own index and logs a posttype: 1 for subject, 2 for
        // ask and 6 for pick.
        if (view == tvSubject || view == ivSubject) {
            closeMenu(INDEX_SUBJECT);
            onEventAgent(1);

        }
        if (view == tvAsk || view == ivAsk) {
            closeMenu(INDEX_ASK);
            onEventAgent(2);
        }
        if (view == tvPick || view == ivPick) {
            closeMenu(INDEX_PICK);
            onEventAgent(6);

        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Uses the same source rule as the fab event; for example, source "home" with index 2 sends
     * {source=home, posttype=2}.
     */
    private void onEventAgent(int index) {
        Map<String, Object> params = new HashMap<>();
        if (mEventAgentSource != null && !"0".equals(mEventAgentSource)) {
            params.put("source", mEventAgentSource);
        }
        params.put("posttype", index);
        LogUtil.debug(TAG, "PublishMenus.onClick---->" + params);
        AnalyticsTracker.trackEvent("community_post_type", params);
    }

    /**
     * The overlay and the button animations start at once, but the panel becomes visible only when
     * the timer ends.
     */
    public void openMenu(final @MenuIndex int index) {
        isOpen = true;
        backgroundView.setVisibility(View.VISIBLE);
        fab.openAnimator();
        animatorView.openAnimator();
        // The animated values are never read; the animator serves only as a delay of
        // ValueAnimator's default duration.
        ValueAnimator animator = ValueAnimator.ofInt(0, 100);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                setMenusEnable(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setMenusVisibility(View.VISIBLE);
                setMenusEnable(true);
                // Fires after the panel has been shown, passing the index given to openMenu.
                if (onMenuClickListener != null) {
                    onMenuClickListener.onMenuClick(index);
                }
            }
        });
        animator.start();
    }

    /**
     * Unlike opening, closing hides the panel immediately. The listener is notified only after the
     * timer, so an item index arrives once the close animation has had time to run.
     */
    private void closeMenu(final @MenuIndex int index) {
        isOpen = false;
        backgroundView.setVisibility(View.GONE);
        fab.closeAnimator();
        animatorView.closeAnimator();
        setMenusVisibility(View.GONE);
        ValueAnimator animator = ValueAnimator.ofInt(0, 100);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                setMenusEnable(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setMenusEnable(true);
                if (onMenuClickListener != null) {
                    onMenuClickListener.onMenuClick(index);
                }
            }
        });
        animator.start();
    }

    /**
     * Always reports MENUS_CLOSE, and does nothing while an open or close timer is running.
     */
    public void closeMenu() {
        if (enabled) {
            closeMenu(MENUS_CLOSE);
        }
    }

    private void setMenusVisibility(int visible) {
        viewMenus.setVisibility(visible);
    }

    /**
     * Only the overlay and the fab are disabled; the menu items and the close view stay clickable
     * while the timer runs.
     */
    private void setMenusEnable(boolean enable) {
        this.enabled = enable;
        backgroundView.setEnabled(enable);
        fab.setEnabled(enable);
    }

    public interface OnMenuClickListener {
        void onMenuClick(@MenuIndex int index);
    }

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }

    public interface OnButtonClickListener {
        void onClick();
    }

    /**
     * Returns this for chaining; once a listener is set, fab taps never open the menu.
     */
    public PublishMenus setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.mOnButtonClickListener = onButtonClickListener;
        return this;
    }

    public void setFabVisibility(int visibility) {
        fab.setVisibility(visibility);
    }

    public boolean isOpen() {
        return isOpen;
    }

    public PublishMenus setEventAgentSource(String source) {
        mEventAgentSource = source;
        return this;
    }

    /**
     * Hides the third menu row, so attachMenus must already have run.
     */
    public void setThirdGone() {
        mLinearLayout3.setVisibility(View.GONE);
    }
}
