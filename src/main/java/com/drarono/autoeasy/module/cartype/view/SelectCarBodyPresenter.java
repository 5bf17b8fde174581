/*
 * Runs the body-type filter with three buttons, of which at most one is selected. The first two
 * store their argument into holder.body and the third into holder.travel, and each value is also
 * saved through SelectCarController. initView restores the saved choice. Selecting first resets
 * both fields to "0", so picking one button clears the other field.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.SelectCarController;
import com.drarono.autoeasy.module.cartype.fragment.SelectCarFragment;

public class SelectCarBodyPresenter extends SelectCarPresenter {


    public SelectCarBodyPresenter(SelectCarFragment selectCarFragment, SelectCarController.ParameterHolder parameterHolder, SelectCarGetDataListener selectCarGetDataListener) {
        super(selectCarFragment, parameterHolder, selectCarGetDataListener);
    }

    @Override
    public void initView() {
        // The array order must match Body.ARGUMENTS, since index i maps a button to its argument,
        // and index 2 is the travel button.
        textViews = new TextView[]{(TextView) view.findViewById(R.id.body_tv_car),
                (TextView) view.findViewById(R.id.body_tv_suv),
                (TextView) view.findViewById(R.id.body_tv_b)};


        MyClickListener listener = new MyClickListener(this);
        for (int i = 0, textViewsLength = textViews.length; i < textViewsLength; i++) {
            textViews[i].setOnClickListener(listener);
        }

        String body = SelectCarController.getBody();
        String travel = SelectCarController.getTravel();
        for (int i = 0, textViewsLength = textViews.length; i < textViewsLength; i++) {
            // Index 2 is compared with the saved travel value and the others with the saved body;
            // the loop stops at the first match, so at most one button is restored.
            if ((i != 2 && TextUtils.equals(body, SelectCarController.ParameterHolder.Body.ARGUMENTS[i])) || (i == 2 && TextUtils.equals(travel, SelectCarController.ParameterHolder.Body.ARGUMENTS[i]))) {
                selectView(textViews[i]);
                break;
            }
        }
    }

    @Override
    public void initSubView() {
    }

    @Override
    public void resetView() {
        // The null check covers calls made before initView has built the array; a reset writes "0"
        // into both fields and saves both.
        if (textViews != null) {
            for (int i = 0, textViewsLength = textViews.length; i < textViewsLength; i++) {
                textViews[i].setSelected(false);
            }
            holder.body = "0";
            holder.travel = "0";
            SelectCarController.putBody(holder.body);
            SelectCarController.putTravel(holder.travel);
        }
    }

    @Override
    public void resetSubView() {
    }

    @Override
    public void selectView(View v) {
        if (textViews != null) {
            // Clicking the selected button only resets, which deselects it. Otherwise everything
            // is reset before the new value is stored. E.g. tapping index 2 while index 0 is
            // selected sets body and travel to "0", then travel to ARGUMENTS[2].
            if (v.isSelected()) {
                resetView();
            } else {
                resetView();
                v.setSelected(true);
                for (int i = 0, textViewsLength = textViews.length; i < textViewsLength; i++) {
                    if (textViews[i] == v) {
                        if (i == 2) {
                            holder.travel = SelectCarController.ParameterHolder.Body.ARGUMENTS[i];
                            SelectCarController.putTravel(holder.travel);
                        } else {
                            holder.body = SelectCarController.ParameterHolder.Body.ARGUMENTS[i];
                            SelectCarController.putBody(holder.body);
                        }
                    }
                }

            }
        }
    }

    @Override
    public void selectSubView(View v) {

    }

    @Override
    public void showPopupWindow() {

    }
}
