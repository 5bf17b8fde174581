/*
 * Runs the "more configuration" filter with sixteen independent buttons. Each button's value is
 * FULL_MORE_PARAMS at the same index, and the selected values form the set holder.moreParams. The
 * set is saved through SelectCarController after each change. A clear control is visible only
 * while the set is non-empty. Clicking it resets every button and then calls getData.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.SelectCarController;
import com.drarono.autoeasy.module.cartype.fragment.SelectCarFragment;

import java.util.Set;

public class SelectCarConfigurationPresenter extends SelectCarPresenter {

    /**
     * Clear control; selectView uses it directly, so initView assigns it before the restore loop
     * can call selectView.
     */
    private TextView tvConfigurationClear;

    public SelectCarConfigurationPresenter(SelectCarFragment selectCarFragment, SelectCarController.ParameterHolder parameterHolder, SelectCarGetDataListener selectCarGetDataListener) {
        super(selectCarFragment, parameterHolder, selectCarGetDataListener);
    }

    @Override
    public void initView() {
        tvConfigurationClear = (TextView) view.findViewById(R.id.more_tv_clear);
        tvConfigurationClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Resetting first saves the emptied selection before getData runs.
                resetView();
                getData();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // The array order must match FULL_MORE_PARAMS, since index i maps a button to its
        // parameter value.
        textViews = new TextView[]{(TextView) view.findViewById(R.id.chexiang),
                (TextView) view.findViewById(R.id.qiangdu),
                (TextView) view.findViewById(R.id.abss),
                (TextView) view.findViewById(R.id.esp),
                (TextView) view.findViewById(R.id.kai),
                (TextView) view.findViewById(R.id.avm),
                (TextView) view.findViewById(R.id.aeb),
                (TextView) view.findViewById(R.id.dshh),
                (TextView) view.findViewById(R.id.tangji),
                (TextView) view.findViewById(R.id.hdd),
                (TextView) view.findViewById(R.id.shuma),
                (TextView) view.findViewById(R.id.gps),
                (TextView) view.findViewById(R.id.kadun),
                (TextView) view.findViewById(R.id.dabi),
                (TextView) view.findViewById(R.id.fczhengui),
                (TextView) view.findViewById(R.id.qianzheng)};


        MyClickListener listener = new MyClickListener(this);
        for (int i = 0, textViewsLength = textViews.length; i < textViewsLength; i++) {
            textViews[i].setOnClickListener(listener);
        }

        Set<String> moreParams = SelectCarController.getMore();
        // Each saved value is restored by toggling its button through selectView, which adds the
        // value to holder.moreParams and updates the clear control; this relies on the buttons
        // starting unselected.
        for (int i = 0, textViewsLength = textViews.length; i < textViewsLength; i++) {
            if (moreParams.contains(SelectCarController.ParameterHolder.FULL_MORE_PARAMS[i])) {
                selectView(textViews[i]);
            }
        }
    }

    @Override
    public void initSubView() {
    }

    @Override
    public void resetView() {
        if (textViews != null) {
            for (int i = 0, textViewsLength = textViews.length; i < textViewsLength; i++) {
                textViews[i].setSelected(false);
            }
            holder.moreParams.clear();
            // Storing null saves the cleared state in the controller, and the clear control is
            // hidden because nothing is selected.
            SelectCarController.putMore(null);
            if (tvConfigurationClear != null) {
                tvConfigurationClear.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void resetSubView() {
    }

    @Override
    public void selectView(View v) {
        if (textViews != null) {
            // Set membership is decided from isSelected before the flip that follows the loop:
            // tapping an unselected button adds its value and then marks it selected, and tapping
            // a selected one removes it.
            for (int i = 0, textViewsLength = textViews.length; i < textViewsLength; i++) {
                if (textViews[i] == v) {
                    if (v.isSelected()) {
                        holder.moreParams.remove(SelectCarController.ParameterHolder.FULL_MORE_PARAMS[i]);
                    } else {
                        holder.moreParams.add(SelectCarController.ParameterHolder.FULL_MORE_PARAMS[i]);
                    }
                    break;
                }
            }
            v.setSelected(!v.isSelected());
            SelectCarController.putMore(holder.moreParams);
            // Visibility follows the set after every toggle, e.g. removing the last value hides
            // the clear control.
            tvConfigurationClear.setVisibility(holder.moreParams.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void selectSubView(View v) {

    }

    @Override
    public void showPopupWindow() {

    }
}
