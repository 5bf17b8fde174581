/*
 * Shows recommended trade sources two at a time in a fixed-width popup, with a refresh button that
 * moves to the next pair and a close button. setTradeList caps the list at six entries, resets the
 * cursor and fills both slots. Each refresh advances the same cursor through nextTrade, wrapping
 * to the start when it runs past the end. A slot with no entry is hidden. The name and button name
 * read from ResourceConfigManager at construction are passed to every item that gets bound.
 */
package com.ralvadex.taoche.widget.dialog;

import presenter.ResourceConfigManager;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.taoche.R;
import com.ralvadex.taoche.bean.TaoCheRecommendTradeSourceBean;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.taoche.widget.taoche.TaoCheAskPriceSuccessTradeItem;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class TaoCheAskSuccessDialog extends Dialog implements View.OnClickListener {
    private Activity hostActivity;
    private TaoCheAskPriceSuccessTradeItem topTradeItem;
    private TaoCheAskPriceSuccessTradeItem bottomTradeItem;
    private ImageView closeButton;
    private View dividerLine;
    private ImageView refreshButton;

    private  List<TaoCheRecommendTradeSourceBean> tradeList;
    private String carModel;

    private String tradeSourceName;
    private String tradeSourceId;
    /**
     * Index of the next entry to show. nextTrade advances it, and resets it to 0 when it wraps.
     */
    private int tradeIndex = 0;

    public TaoCheAskSuccessDialog(@NonNull Activity context) {
        super(context, R.style.taoche_dialog);
        this.hostActivity = context;
        initViews();
    }

    private void initViews() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.taoche_dialog_taoche_ask_price_success, null, false);
        setContentView(contentView);

        //弹框固定宽度
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is fixed at 295dp converted to pixels, whatever the screen size.
        params.width = DensityUtils2.dp2px(295.0F);
        this.getWindow().setAttributes(params);
        setCanceledOnTouchOutside(true);

        LinearLayout changeRecommendButton = (LinearLayout) contentView.findViewById(R.id.taoche_ll_shuaxin);
        topTradeItem = (TaoCheAskPriceSuccessTradeItem) contentView.findViewById(R.id.taoche_top_trade);
        topTradeItem.setActivity(hostActivity);
        bottomTradeItem = (TaoCheAskPriceSuccessTradeItem) contentView.findViewById(R.id.taoche_bottom_trade);
        bottomTradeItem.setActivity(hostActivity);
        dividerLine = contentView.findViewById(R.id.taoche_line);

        closeButton = (ImageView) contentView.findViewById(R.id.taoche_iv_close);
        refreshButton = (ImageView) contentView.findViewById(R.id.taoche_iv_shuaxin);

        closeButton.setOnClickListener(this);
        changeRecommendButton.setOnClickListener(this);

        tradeSourceName = ResourceConfigManager.getInstance().getNameByType(ResourceConfigManager.NAME_KEY_1);
        tradeSourceId = ResourceConfigManager.getInstance().getButtonNameByType(ResourceConfigManager.NAME_KEY_1);
    }

    /**
     * A null or empty list dismisses the dialog instead of showing empty slots. Lists longer than
     * five are cut to their first six, so lists of up to six pass unchanged; the cut uses subList,
     * a view backed by the caller's list. With a single entry, the divider between the slots is
     * hidden.
     */
    public void setTradeList(List<TaoCheRecommendTradeSourceBean> list) {
        if (list != null && list.size() > 0) {
            //list最多截取6条数据
            if (list.size() > 5) {
                tradeList = list.subList(0, 6);
            } else {
                tradeList = list;
            }
            if (tradeList.size() == 1) {
                if (dividerLine != null) {
                    dividerLine.setVisibility(View.GONE);
                }
            }
            tradeIndex = 0;
            showNextTrades();
        } else {
            dismiss();
        }
    }

    /**
     * 获取车商数据
     */
    private TaoCheRecommendTradeSourceBean nextTrade() {
        // Returns the entry at the cursor and advances the cursor. Past the end of a list of two
        // or more, it resets to 0 and recurses to return the first entry. With a single entry it
        // resets and returns null, so the second slot of every pair stays empty. Example with
        // three entries: the first pair is 0 and 1, the next is 2 and 0, then 1 and 2.
        TaoCheRecommendTradeSourceBean tradeSour = null;
        if (tradeList != null && tradeList.size() >0) {
            int tradeCount = tradeList.size();
            if (tradeCount > tradeIndex) {
                tradeSour = tradeList.get(tradeIndex);
                tradeIndex ++;
            } else if (tradeCount == 1){
                tradeIndex = 0;
            } else {
                tradeIndex = 0;
                tradeSour = nextTrade();
            }
        }
        return tradeSour;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int vId = v.getId();
        // Refresh logs the click with carModel, spins the icon and shows the next pair from the
        // shared cursor.
        if (R.id.taoche_ll_shuaxin == vId) {
            EventTracker.trackClickWithPage("huanyihuan",carModel, "car_model");
            rotateView(refreshButton);
            showNextTrades();
        } else if (R.id.taoche_iv_close == vId) {
            dismiss();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 显示下两个车商item
     */
    private void showNextTrades() {
        TaoCheRecommendTradeSourceBean topTrade = nextTrade();
        TaoCheRecommendTradeSourceBean bottomTrade = nextTrade();
        showTradeItems(topTrade, bottomTrade);
    }

    public void rotateView(View view) {
        if (null == view || !isShowing()) {
            return;
        }
        // A half turn about the icon's centre over 500 ms; it is skipped when the view is null or
        // the dialog is not showing.
        RotateAnimation mAnimation = new RotateAnimation(0, 180,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        mAnimation.setDuration(500l);
        view.startAnimation(mAnimation);
    }

    /**
     * 显示车商item
     * @param topTrade 顶部车商
     * @param bottomTrade 底部车商
     */
    public void showTradeItems(TaoCheRecommendTradeSourceBean topTrade, TaoCheRecommendTradeSourceBean bottomTrade) {
        //填充数据
        if (topTrade != null) {
            // A null entry hides its slot; a non-null entry makes the slot visible and binds it,
            // with this dialog passed along.
            if (topTradeItem != null) {
                topTradeItem.setVisibility(View.VISIBLE);
                topTradeItem.bindTradeSource(topTrade, this, tradeSourceName, tradeSourceId);
            }
        } else {
            if (topTradeItem != null) {
                topTradeItem.setVisibility(View.GONE);
            }
        }
        if (bottomTrade != null) {
            if (bottomTradeItem != null) {
                bottomTradeItem.setVisibility(View.VISIBLE);
                bottomTradeItem.bindTradeSource(bottomTrade, this, tradeSourceName, tradeSourceId);
            }
        } else {
            if (bottomTradeItem != null) {
                bottomTradeItem.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void dismiss() {
        // Exceptions from the framework dismiss are printed and ignored, so dismissing from
        // setTradeList or a click never throws.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCarModel(String model) {
        this.carModel = model;
    }
}
