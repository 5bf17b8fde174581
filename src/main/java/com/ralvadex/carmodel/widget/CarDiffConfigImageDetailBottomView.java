/*
 * Shows a bottom price bar for one car in a series. setCarIds requests the car's info from the
 * shared CarIntroduceModel instance under a fixed tag, and onRequestSuccess uses the response to
 * fill in the price and wire up the ask-price and loan buttons. The view starts GONE. It becomes
 * visible only when the status is not "2" and the refer price is non-empty; that case also sets
 * hasPrice, which lets setPriceContentVisible toggle the price block later. Each click sends a
 * tracking event keyed by the serialId field, then opens an intent built from the ids returned in
 * the response.
 */
package com.ralvadex.carmodel.widget;

import presenter.RequestCallback;
import presenter.StringUtils2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.CarInfoResponse;
import com.ralvadex.carmodel.model.CarIntroduceModel;
import com.ralvadex.carmodel.utils.EventBuilder;
import com.ralvadex.carmodel.utils.PriceAskRouter;
import com.ralvadex.data.Eventor;

public class CarDiffConfigImageDetailBottomView extends FrameLayout implements RequestCallback {

    public String serialId;
    public String carId;
    private TextView priceText;
    private LinearLayout priceContent;
    /**
     * Tag sent with the car-info request. onRequestSuccess ignores any result whose tag does not
     * match it case-insensitively.
     */
    private final String initTag = "S_TAG_INIT";
    private CarIntroduceModel carIntroduceModel;
    private TextView askPriceView;
    private TextView loanView;
    /**
     * Set only when a refer price is displayed; until then setPriceContentVisible does nothing.
     */
    private boolean hasPrice = false;

    public CarDiffConfigImageDetailBottomView(@NonNull Context context) {
        super(context);
        initView();
    }

    public CarDiffConfigImageDetailBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CarDiffConfigImageDetailBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflates into this FrameLayout itself, so the lookups below find the inflated children.
        // The bar stays hidden until a successful response arrives.
        View view = inflate(getContext(), R.layout.carmodel_diff_config_image_detail_bottom_view, this);
        priceText = (TextView) view.findViewById(R.id.carmodel_price);
        priceContent = (LinearLayout) view.findViewById(R.id.carmodel_price_content);
        loanView = (TextView) view.findViewById(R.id.carmodel_loan);
        askPriceView = (TextView) view.findViewById(R.id.carmodel_ask_price);
        carIntroduceModel = CarIntroduceModel.getsInstance();
        setVisibility(GONE);
    }


    public void setCarIds(String serialId, String carId) {
        this.serialId = serialId;
        this.carId = carId;
        // The result comes back through this view's RequestCallback methods. Each call overwrites
        // the stored ids and starts a fresh request.
        carIntroduceModel.getCarInfo(initTag, this.serialId, this.carId, CarDiffConfigImageDetailBottomView.this);
    }

    @Override
    public void onRequestStart(String tag) {

    }

    @Override
    public void onRequestSuccess(String tag, Object model) {
        if (initTag.equalsIgnoreCase(tag) && model != null && model instanceof CarInfoResponse) {  //获取车型信息结果成功
            final CarInfoResponse carInfoResponse = (CarInfoResponse) model;
            String salesStatus = StringUtils2.safeString(carInfoResponse.saleStatus);
            String referPrice = StringUtils2.safeString(carInfoResponse.referPrice);
            final String responseCarId = StringUtils2.safeString(carInfoResponse.carId);
            final String responseSerialId = StringUtils2.safeString(carInfoResponse.serialId);
            // The status is compared as a string, so every value other than "2" goes on to the
            // refer-price check.
            if (!"2".equalsIgnoreCase(salesStatus)) {  //非停售车
                if (!TextUtils.isEmpty(referPrice)) {  //有指导价
                    setVisibility(VISIBLE);
                    priceText.setText(referPrice);
                    hasPrice = true;
                    askPriceView.setText(PriceAskRouter.getBottomPriceText());
                    // The listeners capture the ids from this response, so a later success rebinds
                    // them with the newer ids.
                    askPriceView.setOnClickListener(v -> onAskPriceClick(responseSerialId, responseCarId, v));

                    if (PriceAskRouter.priceAskEnabled) { //开启了 经销商 贷款入口
                        loanView.setOnClickListener(v -> onLoanClick(responseSerialId, responseCarId, v));
                    } else {
                        // INVISIBLE hides the loan button but keeps its space in the row.
                        loanView.setVisibility(INVISIBLE);
                    }

                } else {  //无指导价
                    setVisibility(GONE);
                    priceContent.setVisibility(GONE);
                    loanView.setVisibility(GONE);
                    priceText.setVisibility(GONE);
                }
            } else {  //停售车
                setVisibility(GONE);
            }
        }
    }

    /**
     * The event refid uses the serialId passed to setCarIds, while the intent uses the ids echoed
     * back in the response.
     */
    final void onAskPriceClick(String responseSerialId,String responseCarId, View v) {
        EventBuilder.create()
                .setCtitle("xundijia")
                .setRefid(serialId)
                .setReftype("car_model")
                .sendClick();
        Intent intent = PriceAskRouter.createPriceAskIntentDefault(getContext(),
                responseSerialId,
                 responseCarId,
                "xundijia",
                StringUtils2.safeString(Eventor.getPageId()), "");
        getContext().startActivity(intent);
    }

    final void onLoanClick(String responseSerialId,String responseCarId, View v) {
        EventBuilder.create()
                .setCtitle("yipaidaikuanmaiche")
                .setRefid(serialId)
                .setReftype("car_model")
                .sendClick();
        // The cast requires this view to sit in an Activity context; any other context throws
        // ClassCastException on click. When the router returns null, nothing is started.
        Intent intent = PriceAskRouter.createDealerLoanDialogIntent((Activity) getContext(),
                responseSerialId,
                 responseCarId,
                "yipaidaikuanmaiche",
                StringUtils2.safeString(Eventor.getPageId()), "");
        if (intent != null) {
            getContext().startActivity(intent);
        }
    }


    @Override
    public void onRequestFail(String tag, Throwable e) {

    }

    public void setPriceContentVisible(boolean isVisible) {
        // Ignored until a price has been displayed, and also when the price container was not
        // found.
        if (hasPrice && priceContent != null) {
            priceContent.setVisibility(isVisible ? VISIBLE : GONE);
        }
    }


    @Override
    public boolean canReceive() {
        // Returns false for a null context or a finishing Activity, and true for any other
        // context, including a non-Activity one.
        Context context = getContext();
        if (context != null) {
            if (context instanceof Activity) {
                return !((Activity) context).isFinishing();
            }
            return true;
        }
        return false;
    }
}
