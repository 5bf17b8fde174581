/*
 * Shows a car series card with its name, brand logo and price range, plus an ask-price action.
 * setDataToView stores the car and the page helper and normalizes the price text. onClick uses
 * both: the ask-price text opens a formatted ask-price route that carries page source info and
 * sends analytics, while a tap anywhere else on the card opens the dealer detail screen. pageInfo
 * may be null, and each read of it falls back to an empty string or a fixed default.
 */
package com.ralvadex.news.newstruct.contentitemview;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.analytics.NewsTypeNames;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.conetentmodel.DetialInqueryImageCar;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.untils.RouteBuilder;
import com.ralvadex.news.widget.newsdetial.NewsDetailHelper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class DetialImageInqueryView extends LinearLayout implements View.OnClickListener {
    /**
     * Cast to Activity for the dealer route, so this view must be built with an Activity context
     * or a tap throws ClassCastException.
     */
    private Context context;
    @BindView(R2.id.name)
    TextView mCarName;
    @BindView(R2.id.price_txt)
    TextView mCarTxt;
    @BindView(R2.id.car_image)
    ImageView mCarImage;
    @BindView(R2.id.car_price)
    TextView mCarPrice;
    @BindView(R2.id.ask_price)
    TextView mAskPriceTxt;
    private NewsDetailHelper pageInfo;
    private DetialInqueryImageCar car;

    public DetialImageInqueryView(Context context) {
        super(context);
        initView(context);
    }

    public DetialImageInqueryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DetialImageInqueryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        DensityUtils2.inflate(context, R.layout.news_detial_image_inquery, this, true);
        setOrientation(HORIZONTAL);
        ButterKnife.bind(this);
        // The ask-price text and the whole card share one listener, and onClick tells them apart
        // by comparing the view reference.
        mAskPriceTxt.setOnClickListener(this);
        setOnClickListener(this);

    }

    public void setDataToView(DetialInqueryImageCar imageCar, NewsDetailHelper pageInfo) {
        // A null car hides the card but does not clear the car stored from an earlier bind.
        if (imageCar == null) {
            setVisibility(GONE);
            return;
        }
        this.pageInfo = pageInfo;
        this.car = imageCar;
        setVisibility(VISIBLE);
        mCarName.setText(imageCar.serialName);
        ImageLoader.loadImage(imageCar.brandLogo, 0, mCarImage);

        String carPrice = imageCar.priceRange;
        // Each occurrence of the character is removed, e.g. "12.58-18.98万" becomes "12.58-18.98".
        if (!TextUtils.isEmpty(carPrice) && carPrice.contains("万")) {
            carPrice = carPrice.replace("万", "");
        }
        // Reset to visible on every bind, because the branch below may have hidden it on an
        // earlier one.
        mCarTxt.setVisibility(VISIBLE);
        // An empty price or any of the three fixed placeholder strings counts as having no numeric
        // price. That case uses 16sp text and hides mCarTxt, while a real price uses 19sp. Both
        // branches set the same color.
        if (TextUtils.isEmpty(carPrice) || TextUtils.equals(carPrice, "查询报价") || TextUtils.equals(carPrice, "暂无报价") || TextUtils.equals(carPrice, "暂无")) {
            mCarPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            mCarPrice.setTextColor(DensityUtils2.getColor(R.color.news_color_FF4B3B));
            mCarTxt.setVisibility(GONE);
        } else {
            mCarPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            mCarPrice.setTextColor(DensityUtils2.getColor(R.color.news_color_FF4B3B));

        }
        // Only an empty price is swapped for the placeholder. A placeholder string that came from
        // the data is shown as it arrived.
        if (TextUtils.isEmpty(carPrice)) {
            mCarPrice.setText("查询报价");
        } else {
            mCarPrice.setText(carPrice);
        }
        mAskPriceTxt.setText(NewsRouter.getLizText());
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (car == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (v == mAskPriceTxt) {

            // serialId fills the first format slot. The second slot is the page name from
            // NewsTypeNames for the page's content type, or a fixed default when pageInfo is null.
            String budgeturl = String.format("ralvadex.yicheapp://drarono.app/xuanche.askpricedialog?serialId=%1$s&ctitle=xundijia&ptitle=%2$s&crgn=tupiantonglan",
                    "" + car.serialId, pageInfo == null ? "zimeitixinwenxiangqingye" : NewsTypeNames.detailPageName(pageInfo.getContentType()));
            RouteBuilder.Builder build = new RouteBuilder.Builder(budgeturl);
            // The route gets content type, source name and source type, each an empty string when
            // pageInfo is null. The content type and source type are turned into strings.
            Router2.build(build.setContentType(pageInfo == null ? "" : "" + pageInfo.getContentType())
                    .setSourceName(pageInfo == null ? "" : pageInfo.getSourceName())
                    .setSourceType(pageInfo == null ? "" : "" + pageInfo.getSourceType())
                    .build().build())
                    .go(getContext());
            // Sent after navigation. Its region "tupiantonglan" matches the crgn parameter in the
            // route.
            AnalyticsTracker.getInstance().setCtitle("xundijia").setSerialId(car.serialId)
                    .setCrgn("tupiantonglan").setObjectType("car_model").setSourceName(pageInfo == null ? "" : pageInfo.getSourceName())
                    .setReferrer(pageInfo == null ? "" : pageInfo.getReferrer())
                    .send();
        } else {
            // Any tap on the card other than the ask-price text lands here.
            NewsRouter.openDealerDetail((Activity) this.context, car.serialId + "", car.serialName);
        }
        NBSActionInstrumentation.onClickEventExit();
    }


}
