/*
 * Shows one car advertisement card inside a news detail page. setDataToView fills the image, title
 * and price line from a DetailCarAdModel and stores the NewsDetailHelper that receives ad clicks.
 * It must run before taps do anything, because onViewClicked checks both stored values. A tap on
 * the card row or on the ask-price button sends an analytics event first and then passes the ad
 * bean to the helper.
 */
package com.ralvadex.news.widget.newsdetial;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.model.cardmodel.INewDetailData;
import com.ralvadex.news.model.cardmodel.INewsDetailView;
import com.ralvadex.news.model.itemmodel.DetailCarAdModel;
import com.ralvadex.news.comm.util.ImageLoader;

public class DetialCarAdView extends LinearLayout implements INewsDetailView {

    private Context context;
    @BindView(R2.id.root)
    LinearLayout mRootLayout;
    @BindView(R2.id.relative_car_iv)
    ImageView mCarImage;
    @BindView(R2.id.relative_car_price_tv)
    TextView mSaleCarPrice;
    @BindView(R2.id.relative_car_reduce_price_tv)
    TextView mCarReducePrice;
    @BindView(R2.id.relative_car_model_tv)
    TextView mSeriesName;
    @BindView(R2.id.relative_car_askprice_btn)
    Button mAskPirce;
    private NewsDetailHelper adClickListener;
    private DetailCarAdModel adModel;

    public DetialCarAdView(Context context) {
        super(context);
        initView(context);
    }

    public DetialCarAdView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DetialCarAdView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        inflate(getContext(), R.layout.news_itemview_adcar_detail, this);
        ButterKnife.bind(this);
        // 20dp of padding goes on the left and right only, and it is applied to this outer layout
        // after the content has been inflated into it.
        setPadding(DensityUtils.dp2px(20f), 0, DensityUtils.dp2px(20f), 0);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setDataToView(int position, INewDetailData model, NewsDetailHelper clickListener) {
        // A null model leaves everything as it was. A model of another type still replaces the
        // click helper but keeps the previous ad model.
        if (model == null) {
            return;
        }
        this.adClickListener = clickListener;
        if (model instanceof DetailCarAdModel) {
            this.adModel = (DetailCarAdModel) model;
            if (adModel.adBean.getPicUrls() != null && adModel.adBean.getPicUrls().length > 0) {
                // Only the first picture entry is used, cut at the first semicolon. For example,
                // "car.jpg;640" loads "car.jpg". The length check covers an entry made only of
                // separators, which split turns into an empty array.
                String[] picInfo = adModel.adBean.getPicUrls()[0].split(";");
                if (picInfo != null && picInfo.length > 0) {
                    ImageLoader.loadImage(picInfo[0], 0, mCarImage);
                }
            }
            mSeriesName.setText(adModel.adBean.getTitle());
            // An empty or null summary skips the update, so the price view keeps whatever text it
            // showed before.
            if (!TextUtils.isEmpty(adModel.adBean.getSummary())) {
                // The summary is wrapped in a font tag and parsed by Html.fromHtml so it shows in
                // red. Any markup inside the summary is parsed as well.
                String priceText = "<font color='#FF4B3B'>" + adModel.adBean.getSummary() + "</font>";
                mSaleCarPrice.setText(Html.fromHtml(priceText));
            }
            // The reduced-price line is hidden every time an ad model is bound.
            mCarReducePrice.setVisibility(GONE);
        }
    }

    @Override
    public void setViewTheme(int theme) {

    }


    @OnClick({R2.id.relative_car_rl, R2.id.relative_car_askprice_btn})
    public void onViewClicked(View view) {
        // Taps that arrive before setDataToView has stored a helper and an ad model, or that have
        // no ad bean, are ignored.
        if (adClickListener != null && adModel != null && adModel.adBean != null) {
            // Integer.valueOf throws NumberFormatException unless the pid is a decimal integer
            // string, and in that case the click never reaches the helper.
            AnalyticsTracker.getInstance()
                    .setItemId(Integer.valueOf(adModel.adBean.getPid()))
                    .region("tuijianchexing")
                    .setContentType("ad_default")
                    .setPosition(adModel.position)
                    .setElement("ad_chexing")
                    .send();
            adClickListener.onAdClick(getContext(), adModel.adBean);
        }
    }

}
