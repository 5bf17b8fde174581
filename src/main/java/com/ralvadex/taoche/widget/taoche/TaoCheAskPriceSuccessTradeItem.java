/*
 * Renders one recommended car inside an ask-price success dialog: cover image, name, price and an
 * ask-price button. bindTradeSource fills the views from a trade source bean. The button's handler
 * closes the current dialog and opens a fresh ask-price dialog for that car. The handler relies on
 * the host Activity being supplied through setActivity beforehand. Without it, taps do nothing.
 */
package com.ralvadex.taoche.widget.taoche;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.taoche.R;
import com.ralvadex.taoche.bean.TaoCheRecommendTradeSourceBean;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.taoche.utils.TaoCheNavigator;
import com.ralvadex.taoche.utils.TextUtil;
import com.ralvadex.taoche.widget.dialog.TaoCheAskPriceDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;

public class TaoCheAskPriceSuccessTradeItem extends FrameLayout {

    /**
     * Child views are inflated and looked up once, in each constructor, through initViews. They
     * are reused by every bind.
     */
    private View rootView;
    private ImageView carImage;
    private TextView carNameText;
    private TextView priceText;
    private TextView askPriceText;
    private Activity activity;

    /**
     * Must be called before the button is tapped. The click handler reads this field at tap time
     * and ignores taps while it is null or the Activity is finishing.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public TaoCheAskPriceSuccessTradeItem(@NonNull Context context) {
        super(context);
        initViews();
    }

    public TaoCheAskPriceSuccessTradeItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TaoCheAskPriceSuccessTradeItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        rootView = inflate(getContext(), R.layout.taoche_view_taoche_ask_price_success_trade_item, this);
        carImage = (ImageView) rootView.findViewById(R.id.taoche_car_image);
        carNameText = (TextView) rootView.findViewById(R.id.taoche_car_name);
        priceText = (TextView) rootView.findViewById(R.id.taoche_price);
        askPriceText = (TextView) rootView.findViewById(R.id.taoche_ask_price);
    }

    /**
     * A null bean leaves the views unchanged. The dialog argument is the one currently showing
     * this item, and the button label falls back to a default when buttonText is empty.
     */
    public void bindTradeSource(final TaoCheRecommendTradeSourceBean bean, final Dialog dialog, final String buttonText, final String placeId) {
        if (bean != null) {
            final String coverUrl = bean.coverUrl;
            final String source = bean.source;
            final String serialId = bean.serialId;
            // The cover is loaded with corners rounded to 8dp. An empty URL is passed when the
            // bean has none.
            if (carImage != null) ImageLoader.load(TextUtil.orEmpty(coverUrl)).setCornerRadius(DensityUtils2.dp2px(8.0f)).into(carImage);
            final String carName = bean.carName;
            if (carNameText != null) carNameText.setText(TextUtil.orEmpty(carName));
            // The financial price takes precedence over the display price. With financialPrice ""
            // and displayPrice "12.5", the text shows 12.5 followed by the ten-thousand unit
            // suffix.
            final String price = TextUtils.isEmpty(bean.financialPrice) ? bean.displayPrice : bean.financialPrice;
            if (priceText != null) priceText.setText(TextUtil.orEmpty(price) + "万");
            if (askPriceText != null) {
                final String uCarId = bean.uCarId;
                askPriceText.setText(TextUtil.orDefault(buttonText, "询底价"));
                askPriceText.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        if (activity != null && !activity.isFinishing()) {
                            // Only acts while the originating dialog is still showing. A second
                            // tap after it is dismissed therefore neither re-sends the event nor
                            // opens another dialog.
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                                new EventTracker.EventBuilder()
                                        .setEvent("ershoucheyuyuekanche")
                                        .setItemId(serialId)
                                        .setPosition("chenggongtanceng")
                                        .setSourceType("car_model")
                                        .setSource(source)
                                        .build()
                                        .send();
                                // Receives the same resolved price shown on the card, plus the raw
                                // financial price separately. placeId is passed through
                                // TextUtil.orDefault with a fixed fallback string.
                                TaoCheAskPriceDialog priceDialog = TaoCheNavigator.createAskPriceDialog(activity, uCarId, price, coverUrl, carName, "", serialId, "", bean.financialPrice, TextUtil.orDefault(placeId, "立即询价"), bean.source, "");
                                // The navigator may return no dialog, in which case nothing is
                                // shown after the first dialog closes.
                                if (priceDialog != null){
                                    priceDialog.setSourceInfo("ershoucheyuyuekanche", "ershoucheyuyuekanche", "chenggongtanceng");
                                    priceDialog.show();
                                }
                            }
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }
    }

}
