/*
 * Runs the fuel filter of the car selector as a single choice among five buttons, with no popup,
 * so the sub-view and popup methods do nothing. The choice is held in the selected flags, in
 * holder.fuel and in the value stored through SelectCarController.putFuel; 0 means no fuel filter.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.view.View;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.SelectCarController;
import com.drarono.autoeasy.asyncontroller.SelectCarController.ParameterHolder;
import com.drarono.autoeasy.module.cartype.fragment.SelectCarFragment;

/**
 * 选车器的逻辑层
 * <p/>
 * 如果有其他类似的筛选条件，也可以继承 SelectCarPresenter
 */
public class SelectCarFuelPresenter extends SelectCarPresenter {
    public SelectCarFuelPresenter(SelectCarFragment fragment, SelectCarController.ParameterHolder holder, SelectCarGetDataListener getDataListener) {
        super(fragment, holder, getDataListener);
    }


    /* -------------- 以下是 初始化的相关方法 -------------- */

    @Override
    public void initView() {
        TextView textView0 = (TextView) view.findViewById(R.id.select_car_fuel_all);
        TextView textView1 = (TextView) view.findViewById(R.id.select_car_fuel_oil);
        TextView textView2 = (TextView) view.findViewById(R.id.select_car_fuel_hybrid);
        TextView textView3 = (TextView) view.findViewById(R.id.select_car_fuel_gas);
        TextView textView4 = (TextView) view.findViewById(R.id.select_car_fuel_electricity);
        // Button i stands for ParameterHolder.Fuel.ARGUMENTS[i].
        textViews = new TextView[]{textView0, textView1, textView2, textView3, textView4};
        MyClickListener myClickListener = new MyClickListener(this);
        for (TextView textView : textViews) {
            textView.setOnClickListener(myClickListener);
        }
        int currentFuel = SelectCarController.getFuel();
        // The loop walks the argument table and picks textViews[i], so the table and the five
        // buttons must line up one to one; the first match is selected and stored again.
        for (int i = 0, len = ParameterHolder.Fuel.ARGUMENTS.length; i < len; i++) {
            if (currentFuel == ParameterHolder.Fuel.ARGUMENTS[i]) {
                selectView(textViews[i]);
                break;
            }
        }
    }

    /**
     * 不需要这个，直接空实现
     */
    @Override
    public void initSubView() {

    }


    /* -------------- 以下是 重置的相关方法 -------------- */

    @Override
    public void resetView() {
        if (null != textViews) {
            for (TextView textView : textViews) {
                textView.setSelected(false);
            }
            // 0 is the cleared value, and it is stored at once.
            holder.fuel = 0;
            SelectCarController.putFuel(holder.fuel);
        }
    }

    @Override
    public void resetSubView() {
        // 都不需要这个
    }


    /* -------------- 以下是 选择的相关方法 -------------- */

    /**
     * @param view 选中的选择
     */
    @Override
    public void selectView(View view) {
        if (null != textViews) {
            // A second tap on the selected button clears the filter. Tapping another button clears
            // all first so that only one stays selected; for example, the third button stores
            // ARGUMENTS[2].
            if (view.isSelected()) {
                resetView();
            } else {
                resetView();
                view.setSelected(true);
                for (int i = 0, len = textViews.length; i < len; i++) {
                    if (textViews[i] == view) {
                        holder.fuel = ParameterHolder.Fuel.ARGUMENTS[i];
                        // 立即存储
                        SelectCarController.putFuel(holder.fuel);
                    }
                }
            }
        }
    }

    @Override
    public void selectSubView(View view) {
        // 都不需要这个，直接空实现
    }


    /* -------------- 以下是 PopupWindow 的相关方法 -------------- */

    // 显示 popupWindow
    @Override
    public void showPopupWindow() {
        // 都不需要这个，直接空实现
    }
}
