/*
 * Builds the top section of a trade detail page by stacking lazily created child views and binding
 * one header bean into them. addSubViews must run before bind for the children to appear, and its
 * call order fixes their order in the layout. bind fills the service-fee tip from an asynchronous
 * app config lookup for some sources and binds the head view. Unless called with the preload tag,
 * it also binds the remaining sections and shows or hides the description, store and feedback
 * parts based on the data. The disposable field holds the pending config subscription, which bind
 * replaces and release disposes.
 */
package com.ralvadex.taoche.widget.taoche;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.config.finals.AppConfigManager;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.taoche.R;
import com.ralvadex.taoche.bean.TaoCheResBean;
import com.ralvadex.taoche.bean.TaoCheTradeDetailHeaderBean;
import com.ralvadex.taoche.bean.TaoCheVendorBean;
import com.ralvadex.taoche.view.activity.TaoCheTradeDetailActivity;
import io.reactivex.disposables.Disposable;

public class TaoCheTradeDetailHeadView extends LinearLayout implements BeanBinder<TaoCheTradeDetailHeaderBean> {


    private TaoCheTradeHeadView tradeHeadView;
    private TaoCheTradeArchivesView tradeArchivesView;
    private TaoCheDescriptionView descriptionView;
    private TaoCheCheckReportView checkReportView;
    private TaoCheFidelityView fidelityView;
    private TaoCheBargainView bargainView;
    private TextView tipTextView;

    private TaoCheImagesListView imagesListView;

    private StoreIntroduceItemView storeView;

    private TaoCheFeedbackEntranceLayout feedBackEntranceLayout;

    /**
     * Package-private; created lazily by getNewCarView like the other children.
     */
    NewCarTradeDetailView newCarView;

    public TaoCheTradeDetailHeadView(Context context) {
        super(context);
    }

    public TaoCheTradeDetailHeadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TaoCheTradeDetailHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Call once: each getter returns the same instance every time, so a second call would pass
     * views that already have this parent to addView, which Android rejects with an exception.
     */
    public void addSubViews() {
        addView(getTradeHeadView());
        addView(getNewCarView());
        addView(getTradeArchivesView());
        addView(getDescriptionView());
        addView(getCheckReportView());
        addView(getFidelityView());
        addView(getBargainView());
        addView(getTipTextView());
        addView(getImagesListView());
        addView(getStoreView());
        addView(getFeedBackEntranceLayout());
    }

    @Override
    public void bind(String from, TaoCheTradeDetailHeaderBean bean) {
        // Only source "2" or "4" fetches the tip text, and a null source falls to the else branch;
        // bean is read here without a null check, so it must be non-null.
        if ("2".equalsIgnoreCase(bean.getSource()) || "4".equalsIgnoreCase(bean.getSource())) {
            // Any earlier fetch still pending is disposed, so only the latest bind's result sets
            // the tip.
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
            disposable = AppConfigManager.getAppConfigAsync("usedCar", TaoCheResBean.class)
                    .subscribe(bean1 -> {

                        // Example: a config whose serviceFee.text is empty hides the tip;
                        // non-empty text shows the tip with that text in place of the built-in
                        // default.
                        if (bean1 == null
                                || bean1.serviceFee == null
                                || TextUtils.isEmpty(bean1.serviceFee.text)) {
                            getTipTextView().setVisibility(GONE);
                        } else {
                            getTipTextView().setVisibility(VISIBLE);
                            getTipTextView().setText(bean1.serviceFee.text);
                        }
                    }, throwable -> {
                        // A failed lookup hides the tip rather than keeping the default text.
                        getTipTextView().setVisibility(GONE);
                    });
        } else {
            getTipTextView().setVisibility(GONE);
        }

        getTradeHeadView().bind(from, bean);
        // The feedback entry starts hidden on each bind and is shown only at the end of a full
        // bind, so a preload bind leaves it hidden.
        getFeedBackEntranceLayout().setVisibility(GONE);

        // A preload bind stops here: only the tip and head view are updated, and the other
        // sections keep their previous state.
        if (TaoCheTradeDetailActivity.PRELOAD_TAG.equalsIgnoreCase(from)) {
            return;
        }

        getNewCarView().bind(from, bean);
        getTradeArchivesView().bind(from, bean);

        // An empty description hides the section and skips its bind, so the old content is not
        // refreshed.
        if (TextUtils.isEmpty(bean.getDescription())) {
            getDescriptionView().setVisibility(GONE);
        } else {
            getDescriptionView().setVisibility(VISIBLE);
            getDescriptionView().bind(from, bean);
        }

        getCheckReportView().bind(from, bean);
        getBargainView().bind(from, bean);

        getImagesListView().bind(from, bean);


        // 展示门店介绍信息
        TaoCheVendorBean vendor = bean.getVendor();
        if (vendor != null) {
            String mapInfo = vendor.getMapInfo();
            String vendorName = vendor.getVendorName();
            String vendorAddress = vendor.getVendorAddress();
            // The store section shows when any of map info, name or address is non-empty. For
            // example, a name alone means shown, while all three empty or no vendor means hidden.
            if (TextUtils.isEmpty(mapInfo) && TextUtils.isEmpty(vendorName) && TextUtils.isEmpty(vendorAddress)) {
                getStoreView().setVisibility(GONE);
            } else {
                getStoreView().setVisibility(VISIBLE);
                getStoreView().bind(from, bean);
            }
        } else {
            getStoreView().setVisibility(GONE);
        }

        getFeedBackEntranceLayout().setVisibility(View.VISIBLE);
        if (bean != null) {
            getFeedBackEntranceLayout().setTradeId(bean.getuCarId());
        }
    }


    public TaoCheTradeHeadView getTradeHeadView() {
        if (tradeHeadView == null) {
            tradeHeadView = new TaoCheTradeHeadView(getContext());
        }
        return tradeHeadView;
    }

    public TaoCheTradeArchivesView getTradeArchivesView() {
        if (tradeArchivesView == null) {
            tradeArchivesView = new TaoCheTradeArchivesView(getContext());
        }
        return tradeArchivesView;
    }

    public NewCarTradeDetailView getNewCarView() {
        if (newCarView == null) {
            newCarView = new NewCarTradeDetailView(getContext());
        }
        return newCarView;
    }

    public TaoCheDescriptionView getDescriptionView() {
        if (descriptionView == null) {
            descriptionView = new TaoCheDescriptionView(getContext());
        }
        return descriptionView;
    }

    public TaoCheCheckReportView getCheckReportView() {
        if (checkReportView == null) {
            checkReportView = new TaoCheCheckReportView(getContext());
        }
        return checkReportView;
    }

    public TaoCheFidelityView getFidelityView() {
        if (fidelityView == null) {
            fidelityView = new TaoCheFidelityView(getContext());
        }

        return fidelityView;
    }

    public TaoCheBargainView getBargainView() {
        if (bargainView == null) {
            bargainView = new TaoCheBargainView(getContext());
        }

        return bargainView;
    }

    public TaoCheImagesListView getImagesListView() {
        if (imagesListView == null) {
            imagesListView = new TaoCheImagesListView(getContext());
        }

        return imagesListView;
    }

    public TextView getTipTextView() {
        if (tipTextView == null) {
            // Built in code rather than from a layout: full width, centered, 20dp side padding and
            // 12sp grey text. The preset text stays until a config result replaces it or bind
            // hides the view.
            tipTextView = new TextView(getContext());
            tipTextView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            tipTextView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            tipTextView.setText("温馨提示：交服务费不超过车价的9%");
            int padding = DensityUtils2.dp2px(20.0F);
            tipTextView.setPadding(padding, 0, padding, 0);
            tipTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tipTextView.setTextColor(DensityUtils2.getColor(R.color.taoche_c_A7A7A7));

        }
        return tipTextView;
    }

    /**
     * The current config subscription; null until the first bind with source "2" or "4".
     */
    Disposable disposable;

    public StoreIntroduceItemView getStoreView() {
        if (storeView == null) {
            storeView = new StoreIntroduceItemView(getContext());
        }
        return storeView;
    }

    public TaoCheFeedbackEntranceLayout getFeedBackEntranceLayout() {
        if (feedBackEntranceLayout == null) {
            feedBackEntranceLayout = new TaoCheFeedbackEntranceLayout(getContext());
        }

        return feedBackEntranceLayout;
    }

    /**
     * A later bind overrides this, because it hides the entry first and shows it again after a
     * non-preload bind.
     */
    public void setFeedBackEntranceVisible(boolean visibility) {
        getFeedBackEntranceLayout().setVisibility(visibility ? View.VISIBLE : View.GONE);
    }


    public void release() {
        // Disposing stops the pending config callback from changing the tip view after release.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        getTradeHeadView().addSubViews();
    }

}
