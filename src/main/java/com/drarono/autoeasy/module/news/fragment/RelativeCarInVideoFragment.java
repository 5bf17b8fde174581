/*
 * Shows one related car on a video detail page. It uses the same layout, bindings and click
 * targets as the news-page card, but a different argument key and extra ask-price tracking. The
 * car and the news id are read from the arguments before views are bound, and a missing car leaves
 * the card unbound with every click inert. The ask-price and loan buttons are shown only for a
 * priced car whose sale state is set.
 */
package com.drarono.autoeasy.module.news.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.analytics.BusinessTracker;
import com.drarono.autoeasy.R;
import com.ralvadex.news.model.NetRelativeCar;
import com.drarono.autoeasy.module.cartype.AskPriceActivity;
import com.drarono.autoeasy.module.cartype.BrandActivity;
import com.drarono.autoeasy.module.cartype.loan.LoanActivity;
import com.drarono.autoeasy.module.login.fragment.BaseFragment;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.drarono.ycbaselib.tools.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Description 视频详情页相关车辆
 */

@NBSInstrumented
public class RelativeCarInVideoFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Argument key for the Serializable car; it differs from the key used by the news-page card.
     */
    public static final String ARG_CAR_KEY = "netrelativecar";
    public static final String ARG_NEWS_ID_KEY = "innewsid";
    private NetRelativeCar relativeCar;
    private ImageView coverImage;
    private TextView nameText;
    private TextView priceText;
    private LinearLayout buttonLayout;
    private Button askPriceButton;
    private Button loanButton;
    private String newsId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.relative_car_layout_3, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        readArguments();
        coverImage = (ImageView) view.findViewById(R.id.iv_news_cover);
        nameText = (TextView) view.findViewById(R.id.tv_name);
        priceText = (TextView) view.findViewById(R.id.tv_on_sale);
        buttonLayout = (LinearLayout) view.findViewById(R.id.ll_car_btn);
        askPriceButton = (Button) view.findViewById(R.id.news_detail_car_chart);
        loanButton = (Button) view.findViewById(R.id.btn_loan);
        view.findViewById(R.id.btn_loan).setOnClickListener(this);
        view.findViewById(R.id.news_detail_car_chart).setOnClickListener(this);
        view.findViewById(R.id.ll_relative_car).setOnClickListener(this);
        updateView();
    }

    /**
     * With no arguments, both relativeCar and newsId stay null.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            relativeCar = (NetRelativeCar) args.getSerializable(ARG_CAR_KEY);
            newsId = args.getString(ARG_NEWS_ID_KEY);
        }
    }

    private void updateView() {
        if (relativeCar != null) {
            // With an empty price, the button row's visibility is left untouched and keeps
            // whatever the layout declares. Only a non-empty price reaches the check below.
            if (!StringUtils.isEmpty(relativeCar.getPrice())) {
                String saleState = relativeCar.carModel != null ? relativeCar.carModel.saleState : null;
                // The buttons show unless the price is "未上市" or "暂无报价", or the sale state is empty
                // or "待销". A missing carModel gives a null sale state, which hides them.
                if (!(StringUtils.isEqual("未上市", relativeCar.getPrice())
                        || StringUtils.isEqual("暂无报价", relativeCar.getPrice())
                        || StringUtils.isEmpty(saleState) || StringUtils.isEqual("待销", saleState))) {
                    buttonLayout.setVisibility(View.VISIBLE);
                    askPriceButton.setVisibility(View.VISIBLE);
                    loanButton.setVisibility(View.VISIBLE);
                } else {
                    // The row is GONE, while the buttons inside it are only INVISIBLE.
                    buttonLayout.setVisibility(View.GONE);
                    askPriceButton.setVisibility(View.INVISIBLE);
                    loanButton.setVisibility(View.INVISIBLE);
                }
            }
            // Name, price and cover are bound even when the price is empty.
            nameText.setText(relativeCar.getName());
            priceText.setText(relativeCar.getPrice());
            ImageLoader2.getInstance().displayImage(relativeCar.getCoverurl(), coverImage);
        }
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.ll_relative_car:
                // A serial id of 0 disables the card click. The analytics event name is the same
                // one the news-page card sends.
                if (relativeCar != null && relativeCar.getSerialid() != 0) {
                    AnalyticsTracker.trackEvent("headline_newsdetail_relatedcar",
                            ResourceUtils.toMap(new Object[]{"newsid", newsId, "carmodelid",
                                    relativeCar.getSerialid()+""}));//车型id
                    EventTracker.onEvent(activity,"toutiao-article-relatedmodels-click");
                    BrandActivity.start(activity, relativeCar.getSerialid() + "",
                            relativeCar.getName());
                }
                break;
            case R.id.btn_loan:
                // Only relativeCar is required here, so a serial id of 0 is still passed to
                // LoanActivity.
                if (relativeCar != null) {
                    BusinessTracker.trackLoan(relativeCar.getSerialid()+"","", 18);
                    LoanActivity.openActivity(activity, String.valueOf(relativeCar.getSerialid()), null, null);
                }
                break;
            case R.id.news_detail_car_chart:
                // carModel must be present because its id, name and year are passed on. The
                // "news.detail.video" argument identifies this page as the source.
                if (relativeCar != null && relativeCar.carModel != null) {
                    EventTracker.onEvent(activity, "toutiao-article-xundijia-click");//询底价
                    BusinessTracker.trackAskPrice(relativeCar.getSerialid()+"", "", 6);//商业统计-底价
                    AskPriceActivity.start(activity, relativeCar.getCoverurl(), String.valueOf(relativeCar.carModel.carId)
                            , relativeCar.carModel.name, String.valueOf(relativeCar.carModel.year)
                            , String.valueOf(relativeCar.getSerialid()), relativeCar.getName(),
                            "news.detail.video", "y003001");
                    // A second analytics event is sent after AskPriceActivity is started. It
                    // describes the click by page, object type, view type, button name and source.
                    Map<String,Object> map=new HashMap<>();
                    map.put("page","video_detail");
                    map.put("objecttype","other");
                    map.put("viewtype","button");
                    map.put("name","询底价按钮");
                    map.put("source","24");
                    AnalyticsTracker.trackEvent("car_models_summary_askprice",map);//询底价点击统计

                }
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
