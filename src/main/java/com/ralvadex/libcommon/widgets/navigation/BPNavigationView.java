package com.ralvadex.libcommon.widgets.navigation;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.R;

/**
 * The app's title bar: a back button on the left, the title (with an optional subtitle, or a
 * row of tabs) in the middle, and a right button and a menu button on the right. Every setter
 * returns the bar, so calls chain; builder(), config(), reset(), getTitleBar() and
 * getTitleView() hand back the bar itself for that.
 */
public class BPNavigationView extends FrameLayout {

    private final ImageView leftView;
    private final ImageView closeView;
    private final LinearLayout centerLayout;
    private final TextView titleView;
    private final TextView subtitleView;
    private final LinearLayout tabLayout;
    private final ImageView rightView;
    private final TextView rightTextView;
    private final LinearLayout rightLayout;
    private final ImageView menuView;
    private final ImageView thirdActionView;
    private int titleColor = 0xFF222222;
    private int selectedTabColor = 0xFF222222;
    private int indicatorColor = 0xFFFF4B3B;
    private boolean navigationEnabled = true;

    /**
     * The first view of the right-hand actions (the right button).
     */
    public View firstActionView;

    public BPNavigationView(Context context) {
        this(context, null);
    }

    public BPNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) (44 * density);
        int pad = (int) (10 * density);
        setMinimumHeight(size);

        leftView = icon(context, pad);
        leftView.setImageResource(R.drawable.ic_actionbar_black_back);
        leftView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof android.app.Activity) ((android.app.Activity) getContext()).onBackPressed();
            }
        });
        closeView = icon(context, pad);
        closeView.setImageResource(R.drawable.msg_notify_close);
        closeView.setVisibility(GONE);
        LinearLayout left = new LinearLayout(context);
        left.addView(leftView, new LinearLayout.LayoutParams(size, size));
        left.addView(closeView, new LinearLayout.LayoutParams(size, size));
        addView(left, new LayoutParams(LayoutParams.WRAP_CONTENT, size, Gravity.START | Gravity.CENTER_VERTICAL));

        centerLayout = new LinearLayout(context);
        centerLayout.setOrientation(LinearLayout.VERTICAL);
        centerLayout.setGravity(Gravity.CENTER);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(titleColor);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        subtitleView = new TextView(context);
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        subtitleView.setTextColor(0xFF999999);
        subtitleView.setVisibility(GONE);
        tabLayout = new LinearLayout(context);
        tabLayout.setVisibility(GONE);
        centerLayout.addView(titleView);
        centerLayout.addView(subtitleView);
        centerLayout.addView(tabLayout);
        addView(centerLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        rightView = icon(context, pad);
        rightView.setVisibility(GONE);
        menuView = icon(context, pad);
        menuView.setVisibility(GONE);
        rightTextView = new TextView(context);
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightTextView.setTextColor(titleColor);
        rightTextView.setGravity(Gravity.CENTER_VERTICAL);
        rightTextView.setPadding(pad, 0, pad, 0);
        rightTextView.setVisibility(GONE);
        rightLayout = new LinearLayout(context);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        rightLayout.addView(rightTextView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, size));
        rightLayout.addView(rightView, new LinearLayout.LayoutParams(size, size));
        rightLayout.addView(menuView, new LinearLayout.LayoutParams(size, size));
        thirdActionView = icon(context, pad);
        thirdActionView.setVisibility(GONE);
        rightLayout.addView(thirdActionView, new LinearLayout.LayoutParams(size, size));
        addView(rightLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, size, Gravity.END | Gravity.CENTER_VERTICAL));
        firstActionView = rightView;
    }

    private static ImageView icon(Context context, int pad) {
        ImageView view = new ImageView(context);
        view.setPadding(pad, pad, pad, pad);
        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        return view;
    }

    // ---- the bar itself, for chaining ----

    public BPNavigationView builder() {
        return this;
    }

    public BPNavigationView config() {
        return this;
    }

    public BPNavigationView reset() {
        return this;
    }

    public BPNavigationView getTitleBar() {
        return this;
    }

    public BPNavigationView getTitleView() {
        return this;
    }

    public View getLeftView() {
        return leftView;
    }

    /**
     * Light bar with dark text: the look the bar starts with.
     */
    public BPNavigationView setDefaultStyle() {
        setBackgroundColor(Color.WHITE);
        return setTitleColor(0xFF222222);
    }

    public BPNavigationView setupDefault() {
        return setDefaultStyle();
    }

    /**
     * Dark bar with light text.
     */
    public BPNavigationView setDarkStyle() {
        setBackgroundColor(0xFF222222);
        return setTitleColor(Color.WHITE);
    }

    // ---- title ----

    public String getTitle() {
        return titleView.getText().toString();
    }

    public BPNavigationView setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(VISIBLE);
        return this;
    }

    public BPNavigationView setTitleResource(int resId) {
        return setTitle(getContext().getString(resId));
    }

    public BPNavigationView setTitleColor(int color) {
        titleColor = color;
        titleView.setTextColor(color);
        return this;
    }

    public BPNavigationView setTitleSize(int sp) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    public BPNavigationView setTitleClickListener(OnClickListener listener) {
        titleView.setOnClickListener(listener);
        return this;
    }

    public BPNavigationView setSubtitle(String subtitle) {
        subtitleView.setText(subtitle);
        subtitleView.setVisibility(TextUtils.isEmpty(subtitle) ? GONE : VISIBLE);
        return this;
    }

    public BPNavigationView setSubtitleRes(int resId) {
        return setSubtitle(getContext().getString(resId));
    }

    // ---- tabs ----

    /**
     * Adds a tab in place of the title; id is set on the tab's view.
     */
    public BPNavigationView addTab(String title, int id) {
        final TextView tab = new TextView(getContext());
        tab.setId(id);
        tab.setText(title);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        tab.setPadding(pad, 0, pad, 0);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(tabLayout.indexOfChild(v));
            }
        });
        tabLayout.addView(tab);
        tabLayout.setVisibility(VISIBLE);
        titleView.setVisibility(GONE);
        selectTab(0);
        return this;
    }

    private void selectTab(int index) {
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            TextView tab = (TextView) tabLayout.getChildAt(i);
            tab.setTextColor(i == index ? selectedTabColor : 0xFF999999);
            tab.getPaint().setUnderlineText(i == index);
        }
    }

    public BPNavigationView setSelectedTabColor(int color) {
        selectedTabColor = color;
        return this;
    }

    public BPNavigationView setIndicatorColor(int color) {
        indicatorColor = color;
        return this;
    }

    // ---- buttons ----

    public BPNavigationView setLeftIcon(int resId) {
        leftView.setImageResource(resId);
        return this;
    }

    public BPNavigationView setBackIcon(int resId) {
        return setLeftIcon(resId);
    }

    public BPNavigationView setLeftClickListener(OnClickListener listener) {
        leftView.setOnClickListener(listener);
        return this;
    }

    public BPNavigationView setBackClickListener(OnClickListener listener) {
        return setLeftClickListener(listener);
    }

    public BPNavigationView setHomeClickListener(OnClickListener listener) {
        return setLeftClickListener(listener);
    }

    public BPNavigationView showLeft() {
        leftView.setVisibility(VISIBLE);
        return this;
    }

    public BPNavigationView showBackButton() {
        return showLeft();
    }

    public BPNavigationView hideLeft() {
        leftView.setVisibility(GONE);
        return this;
    }

    public BPNavigationView showLeftButton() {
        return showLeft();
    }

    public BPNavigationView hideLeftButton() {
        return hideLeft();
    }

    /**
     * When disabled, the back button is hidden.
     */
    public BPNavigationView setNavigationEnabled(boolean enabled) {
        navigationEnabled = enabled;
        leftView.setVisibility(enabled ? VISIBLE : GONE);
        return this;
    }

    public BPNavigationView setCloseClickListener(OnClickListener listener) {
        closeView.setOnClickListener(listener);
        closeView.setVisibility(listener == null ? GONE : VISIBLE);
        return this;
    }

    public BPNavigationView setRightIcon(int resId) {
        rightView.setImageResource(resId);
        rightView.setVisibility(VISIBLE);
        return this;
    }

    public BPNavigationView setRightVisibility(int visibility) {
        rightView.setVisibility(visibility);
        return this;
    }

    public BPNavigationView setRightClickListener(OnClickListener listener) {
        rightView.setOnClickListener(listener);
        rightTextView.setOnClickListener(listener);
        return this;
    }

    /** The third right-hand action, after the right button and the menu. */
    public BPNavigationView setThirdActionIcon(int resId) {
        thirdActionView.setImageResource(resId);
        thirdActionView.setVisibility(VISIBLE);
        return this;
    }

    public BPNavigationView setThirdActionListener(OnClickListener listener) {
        thirdActionView.setOnClickListener(listener);
        return this;
    }

    /** The text action on the right; an empty text hides it. */
    public BPNavigationView setRightText(String text) {
        rightTextView.setText(text);
        rightTextView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        return this;
    }

    public BPNavigationView showRightText() {
        rightTextView.setVisibility(VISIBLE);
        return this;
    }

    public BPNavigationView setRightTextColor(int color) {
        rightTextView.setTextColor(color);
        return this;
    }

    /** Puts a page's own view among the right-hand actions, before the right button. */
    public BPNavigationView attachView(View view) {
        if (view.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) view.getParent()).removeView(view);
        }
        rightLayout.addView(view, 0);
        return this;
    }

    public BPNavigationView setRightColor(int color) {
        rightView.setColorFilter(color);
        return this;
    }

    public BPNavigationView setMenuIcon(int resId) {
        menuView.setImageResource(resId);
        menuView.setVisibility(VISIBLE);
        return this;
    }

    public BPNavigationView setMenuRes(int resId) {
        return setMenuIcon(resId);
    }

    public BPNavigationView setMenuClickListener(OnClickListener listener) {
        menuView.setOnClickListener(listener);
        return this;
    }

    public BPNavigationView setMenuColor(int color) {
        menuView.setColorFilter(color);
        return this;
    }

    // ---- the bar ----

    public BPNavigationView setBarColor(int color) {
        setBackgroundColor(color);
        return this;
    }

    public BPNavigationView setBarBackgroundColor(int color) {
        return setBarColor(color);
    }

    public BPNavigationView setBgColor(int color) {
        return setBarColor(color);
    }

    public BPNavigationView withBackgroundColor(int color) {
        return setBarColor(color);
    }

    public BPNavigationView setBackgroundColorRes(int resId) {
        return setBarColor(ContextCompat.getColor(getContext(), resId));
    }

    public BPNavigationView setBarVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
        return this;
    }
}
