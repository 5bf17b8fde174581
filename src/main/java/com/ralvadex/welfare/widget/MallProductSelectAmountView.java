/*
 * Drives a quantity stepper with minus and plus buttons around a number label, whose text is the
 * only store of the current amount: every handler and getAmount parse it back as an integer. The
 * plus button asks the owning ProductSkuDialog for its SKU model and refuses to step until one
 * exists. setMaxAmount clamps the label to a limit and toggles plus, while setEmpty forces zero
 * and makes later limits ignored.
 */
package com.ralvadex.welfare.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.welfare.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class MallProductSelectAmountView {

    private Context mContext;
    private FrameLayout reduceView;
    private FrameLayout addView;
    private TextView tvAmount;
    private int mMaxAmount;
    private ViewGroup mRootView;
    private boolean empty = false;
    private ProductSkuDialog mDialog;

    public MallProductSelectAmountView(ViewGroup parent, ProductSkuDialog skuDialog) {
        mDialog = skuDialog;
        mContext = parent.getContext();
        mRootView = (ViewGroup) DensityUtils2.inflate(mContext, R.layout.welfare_v_select_product_amount_layout, parent, false);
        reduceView = (FrameLayout) mRootView.findViewById(R.id.fl_product_amount_reduce);
        addView = (FrameLayout) mRootView.findViewById(R.id.fl_product_amount_add);
        tvAmount = (TextView) mRootView.findViewById(R.id.tv_amount);
        //默认为不可用
        reduceView.setEnabled(false);
        // Never goes below 1: at 1 the click returns early, and stepping down to 1 disables minus.
        // Any decrement re-enables plus. Example: label 3 becomes 2 and minus stays enabled.
        reduceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                String strAmount = tvAmount.getText().toString().trim();
                int amount = Integer.parseInt(strAmount);
                if (amount <= 1) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                amount -= 1;
                tvAmount.setText(String.valueOf(amount));
                if (amount <= 1) {
                    reduceView.setEnabled(false);
                }
                addView.setEnabled(true);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // With no SKU model chosen the step is blocked and a toast asks the user to pick a
                // product specification.
                if (mDialog.getSkuModel() == null) {
                    ToastUtils.show("请选择商品规格");
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                String strAmount = tvAmount.getText().toString().trim();
                int amount = Integer.parseInt(strAmount);
                if (amount >= mMaxAmount) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // Steps only from 1 up to one below the limit; with a limit of 5, label 4 becomes
                // 5 and plus is then disabled. Minus is enabled after every click that gets this
                // far.
                if (amount >= 1 && amount < mMaxAmount) {
                    amount += 1;
                }
                tvAmount.setText(String.valueOf(amount));
                if (amount >= mMaxAmount) {
                    addView.setEnabled(false);
                }
                reduceView.setEnabled(true);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Once setEmpty has run, new limits are ignored. Otherwise label 5 with limit 3 becomes 3 and
     * plus is disabled; label 0 with limit 2 becomes 1 with plus enabled, with limit 1 becomes 1
     * with plus disabled, and with limit 0 stays 0; any other label just enables plus when below
     * the limit. Minus is not touched here.
     */
    public void setMaxAmount(int maxAmount) {
        if (empty) {
            return;
        }
        mMaxAmount = maxAmount;
        String strAmount = tvAmount.getText().toString().trim();
        if (Integer.parseInt(strAmount) > maxAmount) {
            tvAmount.setText("" + maxAmount);
            //大于最大数量不允许添加
            addView.setEnabled(false);
        } else if (Integer.parseInt(strAmount) == 0) {
            if(maxAmount > 0){
                tvAmount.setText("1");
                if(maxAmount > 1){
                    addView.setEnabled(true);
                }else {
                    addView.setEnabled(false);
                }
            }else {
                addView.setEnabled(false);
            }
        } else {
            //恢复可用
            addView.setEnabled(Integer.parseInt(strAmount) < maxAmount);
        }
    }

    public ViewGroup getRootView() {
        return mRootView;
    }

    public int getAmount() {
        String strAmount = tvAmount.getText().toString().trim();
        return Integer.parseInt(strAmount);
    }

    /**
     * Sets a flag that makes later setMaxAmount calls return at once, so the zero label is kept.
     */
    public void setEmpty(){
        empty = true;
        tvAmount.setText("0");
    }
}
