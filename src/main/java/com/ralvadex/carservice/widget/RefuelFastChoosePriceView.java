/*
 * A row of three quick-pick price buttons that keeps at most one button marked when tapped. The
 * buttons start at 100, 200 and 300 until setPriceList binds beans to them. A tap unmarks every
 * button, marks the tapped one and sends its amount to the registered ResultCallback2 through
 * onError. The parent also drives the selection from typed text, using findPriceIndex, selectIndex
 * and clearSelection.
 */
package com.ralvadex.carservice.widget;

import presenter.CommonUtils;
import presenter.ResultCallback2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.bean.RefuelDetailFastBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class RefuelFastChoosePriceView extends FrameLayout implements View.OnClickListener{

    public RefuelDetailPayItemView firstPriceView;

    public RefuelDetailPayItemView secondPriceView;

    public RefuelDetailPayItemView thirdPriceView;

    /**
     * Null until it is set; taps then only change the selection.
     */
    private ResultCallback2 changeListener;

    public RefuelFastChoosePriceView(@NonNull Context context) {
        super(context);
        initView();
    }

    public RefuelFastChoosePriceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RefuelFastChoosePriceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = inflate(getContext(), R.layout.carservice_view_refuel_fast_choose_price, this);

        firstPriceView = (RefuelDetailPayItemView) view.findViewById(R.id.carservice_first_price_view);
        firstPriceView.setOnClickListener(this);
        firstPriceView.setAmount("100");

        secondPriceView = (RefuelDetailPayItemView) view.findViewById(R.id.carservice_second_price_view);
        secondPriceView.setOnClickListener(this);
        secondPriceView.setAmount("200");

        thirdPriceView = (RefuelDetailPayItemView) view.findViewById(R.id.carservice_third_price_view);
        thirdPriceView.setOnClickListener(this);
        thirdPriceView.setAmount("300");
    }

    /**
     * Lists with fewer than two beans are ignored, and beans past the third are skipped. With
     * exactly two beans, the third button keeps its earlier amount. A tap on the second button is
     * then simulated, so it is marked and its amount is pushed to the listener.
     */
    public void setPriceList(List<RefuelDetailFastBean> fastBeans) {
        if (fastBeans != null && fastBeans.size() >= 2) {
            for (int i = 0; i < fastBeans.size(); i++) {
                RefuelDetailFastBean fastBean = fastBeans.get(i);
                if (i == 0) {
                    firstPriceView.bindData(fastBean);
                } else if (i == 1) {
                    secondPriceView.bindData(fastBean);
                } else if (i == 2) {
                    thirdPriceView.bindData(fastBean);
                }
            }
            onClick(secondPriceView);
        }
    }

    /**
     * Unmarking all buttons before marking the tapped one keeps the choice single. Only a price
     * item view reports its amount.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        clearSelection();
        selectView(v);
        if (changeListener != null && v instanceof RefuelDetailPayItemView) {
            changeListener.onError(((RefuelDetailPayItemView)v).getAmount());
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void selectView(View v) {
        if (v != null && v instanceof RefuelDetailPayItemView) {
            ((RefuelDetailPayItemView) v).setSelect(true);
        }
    }

    public boolean hasSelection() {
        return isViewChecked(firstPriceView) || isViewChecked(secondPriceView) || isViewChecked(thirdPriceView);
    }

    private boolean isViewChecked(RefuelDetailPayItemView view) {
        if (view != null) {
            return view.isPicked();
        } else {
            return false;
        }
    }

    public void clearSelection() {
        deselectView(firstPriceView);
        deselectView(secondPriceView);
        deselectView(thirdPriceView);
    }

    private void deselectView(View v) {
        if (v != null && v instanceof RefuelDetailPayItemView) {
            ((RefuelDetailPayItemView) v).setSelect(false);
        }
    }

    public void setOnRefuelDetailChangeListener(ResultCallback2 listener) {
        changeListener = listener;
    }

    /**
     * Buttons are checked in order and the first match wins. Empty input, or input matching no
     * button, gives -1.
     */
    public int findPriceIndex(String amount) {
        if (StringUtils.isEmpty(amount)) {
            return -1;
        } else if (isSameAmount(firstPriceView, amount)) {
            return 0;
        } else if (isSameAmount(secondPriceView, amount)) {
            return 1;
        } else if (isSameAmount(thirdPriceView, amount)){
            return 2;
        } else {
            return -1;
        }
    }

    /**
     * Amounts are compared numerically, so "100", "100.0" and "100.00" all match a button showing
     * 100. A button whose amount does not parse to a positive number never matches, so typing "0"
     * selects nothing.
     */
    private boolean isSameAmount(RefuelDetailPayItemView priceView, String amount) {
        if (priceView != null && amount != null && amount.length() > 0) {
            double viewAmount = CommonUtils.parseDoubleSafe(priceView.getAmount());
            double inputAmount = CommonUtils.parseDoubleSafe(amount);
            if (viewAmount > 0 && viewAmount == inputAmount) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Marks only the given button and leaves the others as they are. An index outside 0..2, such
     * as -1, does nothing.
     */
    public void selectIndex(int index) {
        switch (index) {
            case 0:
                selectView(firstPriceView);
                break;
            case 1:
                selectView(secondPriceView);
                break;
            case 2:
                selectView(thirdPriceView);
                break;
            default:
                break;
        }
    }
}
