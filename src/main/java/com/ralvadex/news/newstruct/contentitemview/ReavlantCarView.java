/*
 * Shows one related car series: cover, name, guide price, original price and four action links.
 * init inflates the layout into this view and binds the fields through ButterKnife. setData fills
 * the views, keeps the series id and name for routing, and routes the parameter, reputation, video
 * and ask-price links through onClick by view id. The center area is wired separately by the
 * generated binding. The ask-price link opens a deep-link dialog and sends a click event, taking
 * page and source details from the NewsDetailHelper, with fallbacks when none is set.
 */
package com.ralvadex.news.newstruct.contentitemview;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Router2;
import com.drarono.autoeasy.module.cartype.BrandActivity;
import com.drarono.autoeasy.module.cartype.ShowAllPictureActivity;
import com.ralvadex.news.R;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.analytics.NewsTypeNames;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.conetentmodel.RelevantContentCar;
import com.ralvadex.news.untils.RouteBuilder;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.widget.newsdetial.NewsDetailHelper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ReavlantCarView extends LinearLayout implements View.OnClickListener {
    private Context context;

    private String serialId;
    private String serialName;

    private NewsDetailHelper listener;
    private RelevantContentCar car;
    @BindView(R.id.news_image)
    protected ImageView mPicCover;

    @BindView(R.id.car_name)
    protected TextView mSerialNameTxt;

    @BindView(R.id.car_price)
    protected TextView mSalePrice;

    @BindView(R.id.car_parame)
    protected TextView mParameTxt;

    @BindView(R.id.car_video)
    protected TextView mVideoTxt;

    @BindView(R.id.car_repulation)
    protected TextView mRepulation;

    @BindView(R.id.car_askprice)
    protected TextView mAskPrice;

    @BindView(R.id.layout_view)
    protected LinearLayout mLayout;

    @BindView(R.id.news_image_count)
    protected TextView mImageCountTv;

    @BindView(R.id.car_original_price)
    protected TextView mOriginTxt;

    /**
     * Attached by the generated binding with a debounced listener on the center container, not
     * through setOnClickListener(this). Opens the series summary page.
     */
    @OnClick(R.id.center_container_rl)
    public void onCenterAreaClicked() {
        NewsRouter.openSummarize(context, serialId, serialName);
    }

    public ReavlantCarView(Context context) {
        super(context);
        init(context);
    }

    public ReavlantCarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * A null car returns at once, leaving any earlier car, listener and view contents in place.
     */
    public void setData(RelevantContentCar car, NewsDetailHelper listener) {
        if (car == null) return;

        this.listener = listener;
        this.car = car;

        // Stored as a string because every route and the analytics call take the id as text.
        serialId = car.serialid + "";
        serialName = car.name;
        ImageLoader.loadImage(car.coverurl, 0, mPicCover);
        mSerialNameTxt.setText(car.name);
        String salePrice = car.priceGuide;

        // Example: "12.5" becomes "12.5万". Characters 0–3 get 24dp and the final 万 gets 14dp. An
        // empty guide price leaves mSalePrice's text as it was.
        if (!TextUtils.isEmpty(salePrice)) {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            if (salePrice.endsWith("万")) { // 判断后缀是否为“万”
                ssb.append(salePrice);
            } else {
                ssb.append(salePrice);
                ssb.append("万");
            }
            ssb.setSpan(new AbsoluteSizeSpan(24, true), 0, ssb.length() - 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new AbsoluteSizeSpan(14, true), ssb.length() - 1,
                    ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSalePrice.setText(ssb);
        }
        mOriginTxt.setText(car.price);
        // All four links share this listener, and onClick tells them apart by view id.
        mParameTxt.setOnClickListener(this);
        mRepulation.setOnClickListener(this);
        mVideoTxt.setOnClickListener(this);
        mAskPrice.setOnClickListener(this);
    }

    private void init(Context context) {
        this.context = context;
        DensityUtils2.inflate(context, R.layout.news_reavlant_car, this, true);
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        // Instrumentation enter and exit calls bracket every click, including ids that match no
        // branch.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.car_repulation) {
            NewsRouter.openSummarizeKobei(context, serialId, serialName);
        } else if (v.getId() == R.id.car_video) {
            NewsRouter.openIntroduceWithTag(context, serialId, serialName);
        } else if (v.getId() == R.id.car_parame) {
            NewsRouter.openCarParams(context, serialId, serialName);
        } else if (v.getId() == R.id.car_askprice) {
            // 打开询底价弹窗并上报点击
            // ctitle: 点击元素名称 xundijia
            // crgn:   点击元素区域 chexingxinxi
            // ptitle: 当前页的页面名称
            String url = String.format("ralvadex.yicheapp://drarono.app/xuanche.askpricedialog?serialId=%1$s&ctitle=xundijia&ptitle=%2$s&crgn=chexingxinxi",
                    "" + serialId, listener == null ? "zimeitixinwenxiangqingye" : NewsTypeNames.detailPageName(listener.getSourceType()));

            // The deep link carries serialId and a page name, with a fixed page name when there is
            // no listener. The route also gets source type, page source and content type, each an
            // empty string without a listener.
            Router2.build(new RouteBuilder.Builder(url)
                    .setSourceType(listener == null ? "" : "" + listener.getSourceType())
                    .setPageSource(listener == null ? "" : listener.getPageSource())
                    .setContentType(listener == null ? "" : "" + listener.getContentType()).build().build()).go(getContext());

            // The click event is sent after navigation starts, with the same fallbacks for a
            // missing listener.
            AnalyticsTracker.getInstance().setCtitle("xundijia").setCrgn("chexingxinxi")
                    .setSerialId(serialId).setPageSource(listener == null ? "" : listener.getPageSource())
                    .setReferrer(listener == null ? "" : listener.getReferrer())
                    .setObjectName("car_model").send();

        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
