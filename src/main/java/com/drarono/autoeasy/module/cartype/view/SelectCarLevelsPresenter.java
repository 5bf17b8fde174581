/*
 * Runs the car-level filter: a set of level toggles plus an SUV button that opens a popup of SUV
 * sub-options. Each change is written both to the shared holder (levels, suvLevel) and to
 * SelectCarController's stored values. initView must run before initSubView, which writes into
 * textViews. textViews index i matches Level.ARGUMENTS[i] and textSubViews index i matches
 * ARGUMENTS_SUV[i]. Index 7 is the SUV button, which opens the popup instead of toggling a level.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.SelectCarController;
import com.drarono.autoeasy.module.cartype.fragment.SelectCarFragment;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 选车条件选择的.
 */
public class SelectCarLevelsPresenter extends SelectCarPresenter {

    public SelectCarLevelsPresenter(SelectCarFragment fragment, SelectCarController.ParameterHolder pholder, SelectCarGetDataListener listener) {
        super(fragment, pholder, listener);
    }

    @Override
    public void initView() {
        TextView tv1 = (TextView) view.findViewById(R.id.level_yue);
        TextView tv2 = (TextView) view.findViewById(R.id.level_mb);
        // The skinned icon is sized from the hover drawable's minimum size, because
        // setCompoundDrawables draws with whatever bounds are already set.
        Drawable drawable = AutoEasyApplication.getInstance().getResources()
                .getDrawable(R.drawable.select_car_white_hover_mb);
        Drawable drawable1 = SkinManager.getInstance().getDrawable(R.drawable.selector_levels_normal);
        if (drawable != null) {
            drawable1.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        tv2.setCompoundDrawables(null, drawable1, null, null);

        TextView tv3 = (TextView) view.findViewById(R.id.level_jc);
        TextView tv4 = (TextView) view.findViewById(R.id.level_zc);
        TextView tv5 = (TextView) view.findViewById(R.id.level_mpv);
        TextView tv6 = (TextView) view.findViewById(R.id.level_mcp);
        TextView tv7 = (TextView) view.findViewById(R.id.level_suv);
        TextView tv7_ = (TextView) view.findViewById(R.id.level_suv_gv);
        TextView tv8 = (TextView) view.findViewById(R.id.level_qt);
        Drawable drawable2 = AutoEasyApplication.getInstance().getResources()
                .getDrawable(R.drawable.select_car_white_hover_qt);
        Drawable drawable3 = SkinManager.getInstance().getDrawable(R.drawable.selector_levels_other);
        if (drawable2 != null) {
            drawable3.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
        }
        tv8.setCompoundDrawables(null, drawable3, null, null);

        TextView tv9 = (TextView) view.findViewById(R.id.level_xqh);
        TextView tv10 = (TextView) view.findViewById(R.id.level_mian);
        TextView tv11 = (TextView) view.findViewById(R.id.level_zy);

        // Array order is the contract with Level.ARGUMENTS: tv2 precedes tv1 and tv9 precedes tv8,
        // so ARGUMENTS must follow this same order.
        textViews = new TextView[]{tv2, tv1, tv3, tv4, tv5, tv6, tv7, tv7_/*SUV_Buxian*/, tv9, tv8, tv10, tv11};
        folderViews.add(tv7_);

        MyClickListener listener = new MyClickListener(this);
        for (int i = 0, len = textViews.length; i < len; i++) {
            textViews[i].setOnClickListener(listener);
        }
        // Restores saved levels through selectView, which flips each view and adds its level to
        // holder.levels, so this relies on every view starting unselected. Index 7 is skipped
        // because the SUV choice is restored in initSubView.
        Set<String> mLevels = SelectCarController.getLevels();
        for (int i = 0, len = textViews.length; i < len; i++) {
            if (i == 7/*SUV_Buxian*/) continue;
            if (mLevels.contains(SelectCarController.ParameterHolder.Level.ARGUMENTS[i])) {
                selectView(textViews[i]);
            }
        }
    }

    @Override
    public void initSubView() {
        View popupView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.popupwindow_models, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The background drawable, together with outside-touchable and focusable, lets an outside
        // touch or the back key dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupBg = popupView.findViewById(R.id.popupWindow_bg);
        TextView madeOpen = (TextView) popupView.findViewById(R.id.level_suv_open);
        TextView domesticAuto = (TextView) popupView.findViewById(R.id.level_suv_local);
        TextView importedManual = (TextView) popupView.findViewById(R.id.level_suv_import);
        TextView compact = (TextView) popupView.findViewById(R.id.level_suv_junxing);
        TextView midlle = (TextView) popupView.findViewById(R.id.level_suv_zhongxing);
        TextView huge = (TextView) popupView.findViewById(R.id.level_suv_daxing);
        textSubViews = new TextView[]{madeOpen, domesticAuto, importedManual, compact, midlle, huge};
        for (TextView textView : textSubViews) {
            textView.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.selector_suv_popu_bg));
        }
        MySubClickListener listener = new MySubClickListener(this);
        for (int i = 0, len = textSubViews.length; i < len; i++) {
            textSubViews[i].setOnClickListener(listener);
        }
        // Restores a saved SUV choice by selecting the SUV button, labelling it from the matching
        // option (index 0 shows the unlimited text) and selecting that option. If no option
        // matches, the button stays selected with its old label.
        String suvLevel = SelectCarController.getLevelSUV();
        if (!TextUtils.isEmpty(suvLevel)) {
            textViews[7/*SUV_Buxian*/].setSelected(true);
            for (int i = 0, len = textSubViews.length; i < len; i++) {
                if (!TextUtils.equals(suvLevel, SelectCarController.ParameterHolder.Level.ARGUMENTS_SUV[i])) {
                    continue;
                }
                if (i == 0) {
                    textViews[7/*SUV_Buxian*/].setText(R.string.level_suv_unlimited);
                } else {
                    textViews[7/*SUV_Buxian*/].setText(textSubViews[i].getText());
                }
                selectSubView(textSubViews[i]);
                return;
            }
        }
    }

    @Override
    public void resetView() {
        // Clears every toggle, including the SUV button's selection and label, and empties both
        // level stores; the SUV option is left to resetSubView. Does nothing before initView has
        // built textViews.
        if (textViews != null) {
            for (int i = 0, len = textViews.length; i < len; i++) {
                textViews[i].setSelected(false);
            }
            textViews[7/*SUV_Buxian*/].setText(R.string.level_suv_unlimited);
            holder.levels.clear();
            SelectCarController.putLevels(null);
        }
    }

    @Override
    public void resetSubView() {
        // Clears option selection and both stored SUV values, but leaves the SUV button's own
        // label and selection to the caller.
        if (textSubViews != null) {
            for (int i = 0, len = textSubViews.length; i < len; i++) {
                textSubViews[i].setSelected(false);
            }
            holder.suvLevel = null;
            SelectCarController.putLevelSUV(null);
        }
    }

    @Override
    public void selectView(View textView) {
        if (textViews != null) {
            // For other views, the stored level follows the state before the toggle: a selected
            // view is removed from holder.levels and an unselected one is added.
            if (textViews[7/*SUV_Buxian*/] == textView) {
                showPopupWindow();
            } else {
                for (int i = 0, len = textViews.length; i < len; i++) {
                    if (textViews[i] == textView) {
                        if (textView.isSelected()) {
                            holder.levels.remove(SelectCarController.ParameterHolder.Level.ARGUMENTS[i]);
                        } else {
                            holder.levels.add(SelectCarController.ParameterHolder.Level.ARGUMENTS[i]);
                        }
                        SelectCarController.putLevels(holder.levels);
                        break;
                    }
                }
                textView.setSelected(!textView.isSelected());
            }
        }
    }

    @Override
    public void selectSubView(View textView) {
        if (textSubViews != null) {
            // Tapping the already selected option clears the SUV choice and closes the popup.
            // Otherwise all options are cleared first, so at most one stays selected, and the
            // tapped one is stored.
            if (textView.isSelected()) {
                resetSubView();
                popupWindow.dismiss();
                textViews[7/*SUV_Buxian*/].setText(R.string.level_suv_unlimited);
                textViews[7/*SUV_Buxian*/].setSelected(false);
            } else {
                resetSubView();
                textView.setSelected(true);
                for (int i = 0, len = textSubViews.length; i < len; i++) {
                    if (textSubViews[i] == textView) {
                        if (i == 0) {
                            textViews[7/*SUV_Buxian*/].setText(R.string.level_suv_unlimited);
                        } else {
                            textViews[7/*SUV_Buxian*/].setText(textSubViews[i].getText());
                        }
                        textViews[7/*SUV_Buxian*/].setSelected(true);
                        // Option 0 shows the unlimited label but still stores ARGUMENTS_SUV[0].
                        holder.suvLevel = SelectCarController.ParameterHolder.Level.ARGUMENTS_SUV[i];
                        SelectCarController.putLevelSUV(holder.suvLevel);
                    }
                }
            }
        }
    }

    @Override
    public void showPopupWindow() {
        // Opens the popup from the SUV button's horizontal centre, downward, or upward when the
        // gap from the button's bottom to the confirm button's top is smaller than the popup. For
        // example, with the button top at 1500, button height 100, confirm button at 1700 and a
        // 300px popup, the gap is 100 < 300, so y = -400 and the down-indicator background is
        // used.
        int[] location = new int[2];
        textViews[7/*SUV_Buxian*/].getLocationOnScreen(location);
        int y = 0;
        int[] button = new int[2];
        fragment.confirmButton.getLocationOnScreen(button);
        // measure(0, 0) passes unspecified specs, so the content reports its natural height before
        // it is shown.
        popupWindow.getContentView().measure(0, 0);
        int popupHeight = popupWindow.getContentView().getMeasuredHeight();

        //判断Popupwindow是否需要向上弹出
        //父视图高度 - 当前视图在父视图的位置 - 当前视图的高度
        if (button[1] - location[1] - textViews[7/*SUV_Buxian*/].getHeight() < popupHeight) {
            y = -(textViews[7/*SUV_Buxian*/].getHeight() + popupHeight);
            popupBg.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.select_car_popwindow_suv_down_indicator));
        } else {
            popupBg.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.select_car_popwindow_suv));
        }

        // Re-syncs holder.suvLevel from the selected option; with none selected it keeps its
        // previous value.
        for (int i = 0, len = textSubViews.length; i < len; i++) {
            if (textSubViews[i].isSelected()) {
                holder.suvLevel = SelectCarController.ParameterHolder.Level.ARGUMENTS_SUV[i];
            }
        }
        popupWindow.showAsDropDown(textViews[7/*SUV_Buxian*/], textViews[7/*SUV_Buxian*/].getWidth() / 2, y);
    }

    @Override
    public void addClickEvent(View view) {
        super.addClickEvent(view);

        //没有被选中并且不是suv不限时,进行过事件记录
        if (view.isSelected() || view == textViews[7/*SUV_Buxian*/]) {
            return;
        }
        // Level taps and SUV option taps share one event name, with the view's text as the title,
        // except option 0, which reports the unlimited string.
        int len = textViews.length;
        for (int i = 0; i < len; i++) {
            if (view == textViews[i]) {
                Map<String, String> eventMap = new HashMap<>();
                eventMap.put("title", textViews[i].getText().toString());
                EventTracker.trackEvent(AutoEasyApplication.getInstance(), "car_Select_tiaojian_jibie", eventMap);
                return;
            }
        }
        // A view not found among the level toggles is looked up among the popup options; a view in
        // neither list is not tracked.
        len = textSubViews.length;
        for (int i = 0; i < len; i++) {
            if (view == textSubViews[i]) {
                Map<String, String> eventMap = new HashMap<>();
                if (i == 0) {
                    eventMap.put("title", ResourceUtils.getString(R.string.level_suv_unlimited));
                } else {
                    eventMap.put("title", textSubViews[i].getText().toString());
                }
                EventTracker.trackEvent(AutoEasyApplication.getInstance(), "car_Select_tiaojian_jibie", eventMap);
                return;
            }
        }
    }
}
