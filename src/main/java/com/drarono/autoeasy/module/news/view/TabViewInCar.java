/*
 * A horizontally scrolling tab strip built as a RadioGroup of text-only radio buttons, one per
 * string given to setData. Each tab is one 5.7th of the screen wide. A check, either from a tap or
 * from setTabSeleted, makes that tab bold and stores its index in mIndex. It then notifies the
 * listener and animates scrollX so later tabs move toward the center. Skin changes call apply,
 * which recolors the strip and restores the bold state from mIndex.
 */
package com.drarono.autoeasy.module.news.view;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.changeskin.SkinManager;
import com.drarono.changeskin.attr.SkinApplyImp;
import com.drarono.changeskin.callback.ISkinChangedListener;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.List;

public class TabViewInCar extends HorizontalScrollView implements
        RadioGroup.OnCheckedChangeListener, SkinApplyImp {

    private RadioGroup mRadioGroup;
    /**
     * 默认选择
     */
    private int mIndex = -1;
    private List<String> mData;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    private static final int DURATION = 600;
    private static final int PADDING_RIGHT = 50;
    /**
     * Tab width in pixels. For example, a 1080 px wide screen gives 1080 / 5.7 ≈ 189.
     */
    private int ITEM_WIDTH;

    public TabViewInCar(Context context) {
        super(context);
        init(context);
    }

    public TabViewInCar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TabViewInCar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // The context must be an Activity that also implements ISkinChangedListener, or the casts
        // here and below throw.
        ITEM_WIDTH = (int) (ResourceUtils.getScreenWidth((Activity) getContext()) / 5.7);
        setBackgroundColor(SkinManager.getInstance().getColor(2131624542));
        setHorizontalScrollBarEnabled(false);
        SkinManager.getInstance().addSkinApplyImp(
                (ISkinChangedListener) context, this);
    }

    public void setData(List<String> data) {
        mData = data;
        // Null or empty data returns early, and the strip shown so far stays in place.
        if (CollectionUtils.isEmpty(mData))
            return;
        // Each call builds a fresh group, and removeAllViews below replaces the previous one.
        mRadioGroup = new RadioGroup(getContext());
        mRadioGroup.setOnCheckedChangeListener(TabViewInCar.this);
        mRadioGroup.setOrientation(RadioGroup.HORIZONTAL);
        int nSize = mData.size();
        for (int i = 0; i < nSize; i++) {
            final RadioButton rb = (RadioButton) ResourceUtils.inflate(getContext(),
                    2130969247, null);
            rb.setGravity(Gravity.CENTER);
            rb.setSingleLine(true);
            rb.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            RadioGroup.LayoutParams para = new RadioGroup.LayoutParams(
                    ITEM_WIDTH, LayoutParams.MATCH_PARENT);
            para.gravity = Gravity.CENTER_HORIZONTAL;
            rb.setText(mData.get(i));
            ColorStateList csl = SkinManager.getInstance()
                    .getColorStateList(2131624876);
            rb.setTextColor(csl);
            rb.setButtonDrawable(null);
            mRadioGroup.addView(rb, para);
        }
        removeAllViews();
        addView(mRadioGroup);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each button is matched by its view id, and the position of the matched button becomes
        // mIndex.
        if (CollectionUtils.isEmpty(mData))
            return;
        try {
            int count = group.getChildCount();
            for (int i = 0; i < count; i++) {
                RadioButton rb = (RadioButton) group.getChildAt(i);
                if (rb.getId() == checkedId) {
                    rb.getPaint().setFakeBoldText(true);
                    mIndex = i;
                } else {
                    rb.getPaint().setFakeBoldText(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // mIndex stays -1 only if no match has ever been found, so no listener call or scrolling
        // happens then.
        if (mIndex == -1)
            return;
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(mIndex);
        }
        /**
         * item大于等于2时才能滑动
         */
        if (mIndex > 1) {
            post(new Runnable() {
                @Override
                public void run() {
                    // Centers the tab: ITEM_WIDTH * mIndex − (screen − ITEM_WIDTH) / 2. With 1080
                    // px and 189 px at index 3, this gives 567 − 445 = 122. HorizontalScrollView
                    // clamps negative or oversized targets when scrolling. Posting waits for the
                    // pending layout.
                    ObjectAnimator animator = ObjectAnimator.ofInt(TabViewInCar.this, "scrollX", ITEM_WIDTH * mIndex - (int) ((ResourceUtils.getScreenWidth((Activity) getContext()) - ITEM_WIDTH) / 2));
                    animator.setDuration(DURATION);
                    animator.start();
                }
            });
        } else {
            // Tabs 0 and 1 scroll the strip back to the start.
            ObjectAnimator animator = ObjectAnimator.ofInt(TabViewInCar.this, "scrollX", 0);
            animator.setDuration(DURATION);
            animator.start();
        }

    }

    /**
     * 设置选中
     */
    public void setTabSeleted(int index) {
        try {
            // mIndex is set even when index is out of range; then getChildAt returns null and no
            // check happens.
            mIndex = index;
            if (!CollectionUtils.isEmpty(mData)) {
                for (int i = 0; i < mData.size(); i++) {
                    RadioButton rb = (RadioButton) mRadioGroup.getChildAt(i);
                    if (i == mIndex) {
                        rb.getPaint().setFakeBoldText(true);
                    } else {
                        rb.getPaint().setFakeBoldText(false);
                    }
                }
            }
            RadioButton rb = (RadioButton) mRadioGroup.getChildAt(mIndex);
            if (rb != null) {
                // check fires onCheckedChanged, which notifies the listener and scrolls.
                // RadioGroup skips the callback when this id is already checked.
                mRadioGroup.check(rb.getId());
            }
        } catch (Exception e) {
            // Exceptions, such as a group that setData never built, are printed rather than
            // thrown.
            e.printStackTrace();
        }
    }

    /**
     * 选择状态改变监听
     */
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    public interface OnCheckedChangeListener {
        public void onCheckedChanged(int index);
    }

    @Override
    public void apply() {
        try {
            setBackgroundColor(SkinManager.getInstance().getColor(2131624542));
            for (int i = 0; i < mData.size(); i++) {
                RadioButton rb = (RadioButton) mRadioGroup.getChildAt(i);
                // The tab at mIndex is made bold; with mIndex at -1 no tab is bold.
                rb.getPaint().setFakeBoldText(i == mIndex);
                int carStyleCsl = 2131624876;
                ColorStateList csl = SkinManager.getInstance()
                        .getColorStateList(carStyleCsl);
                rb.setTextColor(csl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
