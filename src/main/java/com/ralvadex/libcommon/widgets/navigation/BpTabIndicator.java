package com.ralvadex.libcommon.widgets.navigation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrollable row of text tabs with a line under the selected one. It follows a ViewPager when
 * one is set (its page titles become the tabs when none were given) and tells the listeners
 * before and after a tab is selected. A tab can carry a badge view.
 */
public class BpTabIndicator extends HorizontalScrollView {

    private static final int NORMAL_COLOR = 0xFF666666;
    private static final int SELECTED_COLOR = 0xFF222222;

    private final LinearLayout strip;
    private final List<RelativeLayout> tabs = new ArrayList<>();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int indicatorHeight;
    private int tabPadding;
    private int selectedColor = SELECTED_COLOR;
    private int normalColor = NORMAL_COLOR;
    private int selected = -1;
    /** The tab the listeners were last told of (setTitles selects without telling them). */
    private int notified = -1;
    private ViewPager viewPager;
    private OnTabSelectedListener selectedListener;
    private OnTabPreSelectedListener preSelectedListener;
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            setSelection(position);
        }
    };

    public BpTabIndicator(Context context) {
        this(context, null);
    }

    public BpTabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        setWillNotDraw(false);
        float density = context.getResources().getDisplayMetrics().density;
        indicatorHeight = (int) (3 * density);
        tabPadding = (int) (12 * density);
        indicatorPaint.setColor(0xFFFF4B3B);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void init() {
        setSelection(selected < 0 ? 0 : selected);
    }

    // ---- tabs ----

    public void setTitles(String... titles) {
        strip.removeAllViews();
        tabs.clear();
        selected = -1;
        notified = -1;
        if (titles == null) return;
        for (int i = 0; i < titles.length; i++) {
            addTab(titles[i], i);
        }
        int first = viewPager != null ? viewPager.getCurrentItem() : 0;
        if (first >= 0 && first < tabs.size()) {
            selected = first;
            updateTabs();
        }
    }

    public void setTitles(List<String> titles) {
        setTitles(titles == null ? null : titles.toArray(new String[0]));
    }

    public void setTabTitles(String... titles) {
        setTitles(titles);
    }

    public void setTabTitles(List<String> titles) {
        setTitles(titles);
    }

    public void setTabs(String... titles) {
        setTitles(titles);
    }

    public void setTabs(List<String> titles) {
        setTitles(titles);
    }

    private void addTab(String title, final int index) {
        TextView text = new TextView(getContext());
        text.setText(title);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        text.setTextColor(normalColor);
        text.setPadding(tabPadding, 0, tabPadding, 0);
        RelativeLayout tab = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        tab.addView(text, textParams);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelection(index);
            }
        });
        tabs.add(tab);
        strip.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public TextView getTabView(int index) {
        if (index < 0 || index >= tabs.size()) return null;
        return (TextView) tabs.get(index).getChildAt(0);
    }

    public TextView getTabTextView(int index) {
        return getTabView(index);
    }

    /**
     * Puts view in place of the tab's text.
     */
    public void setTabView(int index, View view) {
        if (index < 0 || index >= tabs.size() || view == null) return;
        RelativeLayout tab = tabs.get(index);
        tab.getChildAt(0).setVisibility(GONE);
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        RelativeLayout.LayoutParams viewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        viewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        tab.addView(view, viewParams);
    }

    // ---- badges ----

    /**
     * Shows badge at the top of the tab, from its start: its start margin places it beside the word
     * (one badge per tab).
     */
    public void setBadgeView(int index, View badge) {
        if (index < 0 || index >= tabs.size() || badge == null) return;
        hideBadge(index);
        badge.setTag("badge");
        if (badge.getParent() instanceof ViewGroup) ((ViewGroup) badge.getParent()).removeView(badge);
        ViewGroup.LayoutParams given = badge.getLayoutParams();
        RelativeLayout.LayoutParams badgeParams = given instanceof ViewGroup.MarginLayoutParams
                ? new RelativeLayout.LayoutParams((ViewGroup.MarginLayoutParams) given)
                : new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        badgeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        tabs.get(index).addView(badge, badgeParams);
    }

    public void hideBadge(int index) {
        if (index < 0 || index >= tabs.size()) return;
        View badge = tabs.get(index).findViewWithTag("badge");
        if (badge != null) tabs.get(index).removeView(badge);
    }

    public void removeBadge(int index) {
        hideBadge(index);
    }

    public void dismissBadge(int index) {
        hideBadge(index);
    }

    // ---- looks ----

    /**
     * The first colour is the selected text and the line under it.
     */
    public void setColors(int... colors) {
        if (colors == null || colors.length == 0) return;
        selectedColor = colors[0];
        indicatorPaint.setColor(colors[0]);
        updateTabs();
    }

    /**
     * The text colours of the other tabs and of the selected one (the line keeps its colour).
     */
    protected void setTitleColors(int normal, int selected) {
        normalColor = normal;
        selectedColor = selected;
        updateTabs();
    }

    public void setIndicatorColor(int... colors) {
        if (colors != null && colors.length > 0) indicatorPaint.setColor(colors[0]);
        invalidate();
    }

    public void setPadingWidth(int padding) {
        tabPadding = padding;
        for (int i = 0; i < tabs.size(); i++) {
            getTabView(i).setPadding(padding, 0, padding, 0);
        }
    }

    public void setPadingLeft(int padding) {
        strip.setPadding(padding, strip.getPaddingTop(), strip.getPaddingRight(), strip.getPaddingBottom());
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    // ---- selection ----

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        selectedListener = listener;
    }

    public void setOnTabPreSelectedListener(OnTabPreSelectedListener listener) {
        preSelectedListener = listener;
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != null) viewPager.removeOnPageChangeListener(pageListener);
        viewPager = pager;
        if (pager == null) return;
        PagerAdapter adapter = pager.getAdapter();
        if (tabs.isEmpty() && adapter != null) {
            String[] titles = new String[adapter.getCount()];
            for (int i = 0; i < titles.length; i++) {
                CharSequence title = adapter.getPageTitle(i);
                titles[i] = title == null ? "" : title.toString();
            }
            setTitles(titles);
        }
        pager.addOnPageChangeListener(pageListener);
        setSelection(pager.getCurrentItem());
    }

    public void setSelection(int position) {
        if (position < 0 || position >= tabs.size()) return;
        boolean changed = position != notified;
        if (changed && preSelectedListener != null) preSelectedListener.onTabPreSelected(position);
        selected = position;
        notified = position;
        updateTabs();
        if (viewPager != null && viewPager.getCurrentItem() != position) viewPager.setCurrentItem(position);
        final View tab = tabs.get(position);
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
            }
        });
        if (changed && selectedListener != null) selectedListener.onTabSelected(position);
    }

    public int getSelection() {
        return selected;
    }

    private void updateTabs() {
        for (int i = 0; i < tabs.size(); i++) {
            TextView text = getTabView(i);
            text.setTextColor(i == selected ? selectedColor : normalColor);
            text.getPaint().setFakeBoldText(i == selected);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (selected < 0 || selected >= tabs.size()) return;
        RelativeLayout tab = tabs.get(selected);
        View text = getTabView(selected);
        if (text.getVisibility() == GONE) {
            for (int i = tab.getChildCount() - 1; i > 0; i--) {
                View child = tab.getChildAt(i);
                if (!"badge".equals(child.getTag())) {
                    text = child;
                    break;
                }
            }
        }
        int left = strip.getLeft() + tab.getLeft() + text.getLeft() + text.getPaddingLeft();
        int right = strip.getLeft() + tab.getLeft() + text.getRight() - text.getPaddingRight();
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }
}
