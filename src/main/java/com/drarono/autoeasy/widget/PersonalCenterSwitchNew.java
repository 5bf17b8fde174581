/*
 * Builds a row of tab buttons from an array of titles and tracks which tab is selected. setConfig
 * uses screen density and tab count to choose between an equal-width fixed row and a horizontally
 * scrolling row of fixed-width tabs. Both paths go through initTabCount, which rebuilds the rbs
 * array and resets the selection to index 0. A tap reads the button's tag as its index, bolds that
 * tab, reports the old and new index to the listener, sends a click event, and then stores the new
 * index. setConfig must run before changeSwitchChecked, because that method reads rbs.
 */
package com.drarono.autoeasy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.R;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.tools.ResourceUtils;

/**
 * 个人中心　选项卡
 *
 */
public class PersonalCenterSwitchNew extends LinearLayout {

    private MRadioButton[] rbs;
    private int tabCount;
    private RadioGroup radiogroupTab;
    private RadioGroup mRadioGroupTabScroll;
    private HorizontalScrollView mHorizontalScrollView;
    /**
     * Holds the previously selected index, passed as "from" to the listener; it is updated only
     * after the callback and tracking have run.
     */
    private int checkedIndex = 0;// 记录当前选项

    /**
     * Stays -1 until setUserId is called; it is sent as the userid field of the click event.
     */
    private int mUserId = -1;
    private IndicatorChangeListener indicatorChangeListener;//页面切换的监听器

    private int mScreenWidth;
    /**
     * Pixel width of each tab in scrolling mode; only the scrolling branches of setConfig assign
     * it, and initTabCount reads it only when canScroll is true.
     */
    private int mItemWidth;

    private static final int DENSITY_TWO = 2;
    private static final int DENSITY_THREE = 3;
    private static final int DENSITY_FOURE = 4;
    private static final int DENSITY_FIVE = 5;

    private static final int MAX_COUNT_DENSITY_FIVE = 5;//最多只能显示５个tab
    private static final int MAX_COUNT_DENSITY_SEVEN = 7;//最多只能显示７个tab
    private static final int MAX_COUNT_DENSITY_FOURE = 4;//最多只能显示４个tab
    private static final int MAX_COUNT_DENSITY_SIX = 6;//最多只能显示６个tab
    /**
     * A raw pixel value, compared directly against mScreenWidth in the last branch of setConfig.
     */
    private static final int WIDTH = 140;//可滚动时每个tab的宽度

    public PersonalCenterSwitchNew(Context context) {
        super(context);
        init(context);
    }

    public PersonalCenterSwitchNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(final Context context) {
        this.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.personal_center_switch, this, true);
        radiogroupTab = (RadioGroup) findViewById(R.id.tab_menu);
        mRadioGroupTabScroll = (RadioGroup) findViewById(R.id.tab_menu_scroll);
        mHorizontalScrollView = (HorizontalScrollView) findViewById(R.id.scrollview_mine_tag);


        // Read once at construction; later changes to screen width are not picked up when
        // setConfig sizes scrolling tabs.
        mScreenWidth = ResourceUtils.getScreenWidth();

        checkedIndex = 0;
    }

    public void setUserId(int userId) {
        this.mUserId = userId;
    }

    private OnClickListener mRadioButtonClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // The tag is the tab's index i, set in initTabCount; any exception in this handler
                // is caught and printed, so a failed tap changes nothing further.
                int position = (Integer) v.getTag();
                setSelectBtnStyle(position);
                // The listener runs before checkedIndex changes, so a tap on tab 2 while tab 0 is
                // selected reports from 0, to 2.
                if (indicatorChangeListener != null)

                    indicatorChangeListener.onIndicatorChanged(PersonalCenterSwitchNew.this, checkedIndex, position);
                AnalyticsTracker.trackEvent("click", ResourceUtils.toMap(
                        "page", "homepage",
                        "userid", mUserId,
                        "name", ((MRadioButton) v).getText(),
                        "viewtype", "nav"
                ));
                checkedIndex = position;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Bolds only the tab at checkedId and un-bolds the rest; an out-of-range id leaves every tab
     * unbolded without throwing.
     */
    private void setSelectBtnStyle(int checkedId) {
        for (int i = 0; i < rbs.length; i++) {
            MRadioButton MRadioButton = rbs[i];
            if (MRadioButton != null) {
                if (checkedId == i) {
                    MRadioButton.getPaint().setFakeBoldText(true);
                } else {
                    MRadioButton.getPaint().setFakeBoldText(false);
                }
            }
        }
    }

    /**
     * Null or empty titles are logged and ignored, so the previously built tabs stay on screen.
     */
    public void setConfig(String[] titles) {
        if (titles == null || titles.length == 0) {
            ResourceUtils.log("no no no !!");
            return;
        }

        tabCount = titles.length;
        // Each density band allows a maximum tab count; above it, tabs scroll at screen width
        // divided by (max + 0.5). For example, density 2.75 with 6 tabs gives 6 > 5, so each tab
        // is 1080 / 5.5 ≈ 196 px on a 1080 px screen, and about five and a half tabs fit across.
        float density = ResourceUtils.getDisplayMetrics().density;//密度
        if (density < DENSITY_TWO) {
            if (tabCount > MAX_COUNT_DENSITY_FOURE) {
                mItemWidth = (int) (mScreenWidth / 4.5);
                initCanScroll(titles, true);
            } else {
                initTabCount(titles, false);
            }
        } else if (density >= DENSITY_TWO && density < DENSITY_THREE) {
            if (tabCount > MAX_COUNT_DENSITY_FIVE) {
                mItemWidth = (int) (mScreenWidth / 5.5);
                initCanScroll(titles, true);
            } else {
                initTabCount(titles, false);
            }

        } else if (density >= DENSITY_THREE && density < DENSITY_FOURE) {
            if (tabCount > MAX_COUNT_DENSITY_SIX) {
                mItemWidth = (int) (mScreenWidth / 6.5);
                initCanScroll(titles, true);
            } else {
                initTabCount(titles, false);
            }

        } else if (density >= DENSITY_FOURE && density < DENSITY_FIVE) {

            if (tabCount > MAX_COUNT_DENSITY_SEVEN) {
                mItemWidth = (int) (mScreenWidth / 7.5);
                initCanScroll(titles, true);
            } else {
                initTabCount(titles, false);
            }

        } else {
            // For density 5 and above, a 1440 px screen keeps 10 tabs fixed (1400 < 1440), while
            // 11 tabs (1540) switch to scrolling at 140 px each.
            if (tabCount * WIDTH < mScreenWidth) {
                initTabCount(titles, false);
            } else {
                mItemWidth = WIDTH;
                initCanScroll(titles, true);
            }
        }

    }

    /**
     * 各个部分初始化
     *
     */
    private void initCanScroll(String[] titles, boolean isCanScroll) {
        initTabCount(titles, isCanScroll);
    }

    /**
     * Clears both groups first so a repeated setConfig replaces the tabs instead of appending,
     * then shows only the container that matches the mode.
     */
    private void initTabCount(String[] titles, boolean canScroll) {
        radiogroupTab.removeAllViews();
        mRadioGroupTabScroll.removeAllViews();

        if (canScroll) {
            mHorizontalScrollView.setVisibility(View.VISIBLE);
            radiogroupTab.setVisibility(View.GONE);
        } else {
            mHorizontalScrollView.setVisibility(View.GONE);
            radiogroupTab.setVisibility(View.VISIBLE);
        }


        // A fresh array sized to tabCount replaces the old one, so indices always match the
        // current titles.
        rbs = new MRadioButton[tabCount];
        for (int i = 0; i < tabCount; i++) {
            MRadioButton MRadioButton = new MRadioButton(getContext());
            MRadioButton.setIndicatorColor(SkinManager.getInstance().getColor(R.color.follow_indicator));
            MRadioButton.setButtonDrawable(getResources().getDrawable(android.R.color.transparent));
            MRadioButton.setText(titles[i]);
            MRadioButton.setTextColor(SkinManager.getInstance().getColorStateList(R.color.follow_titletextcolor));
            MRadioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // Bolding the first tab here keeps the style consistent with checkedIndex being reset
            // to 0 below.
            if (i == 0) {
                MRadioButton.getPaint().setFakeBoldText(true);
            }
            MRadioButton.setGravity(Gravity.CENTER);

            MRadioButton.setOnClickListener(mRadioButtonClickListener);
            MRadioButton.setTag(i);
            rbs[i] = MRadioButton;

            if (canScroll) {
                // In scrolling mode each tab has the fixed width mItemWidth and a height of 44 dp.
                LayoutParams params = new RadioGroup.LayoutParams(mItemWidth, ResourceUtils.dp2px(44));
                mRadioGroupTabScroll.addView(MRadioButton, params);
            } else {
                // Width 0 with weight 1 splits the fixed row equally among all tabs.
                LayoutParams params = new RadioGroup.LayoutParams(0, ResourceUtils.dp2px(44));
                params.weight = 1;
                radiogroupTab.addView(MRadioButton, params);
            }

        }

        // Checks the first button and resets checkedIndex, so the next tap reports "from" as 0.
        rbs[0].setChecked(true);
        checkedIndex = 0;
    }

    public void setIndicatorChangeListener(IndicatorChangeListener indicatorChangeListener) {
        this.indicatorChangeListener = indicatorChangeListener;
    }

    /**
     * 外部修改选项
     *
     * @param id 选中的位置
     */
    public void changeSwitchChecked(int id) {
        // Changes the selection without calling the listener or sending an event; id must be
        // within 0..tabCount-1, or rbs[id] throws.
        setSelectBtnStyle(id);
        rbs[id].setChecked(true);
        checkedIndex = id;
    }

    /**
     * Receives the switch itself, the previous index, and the new index.
     */
    public static interface IndicatorChangeListener {
        void onIndicatorChanged(PersonalCenterSwitchNew icon, int from, int to);
    }


}
