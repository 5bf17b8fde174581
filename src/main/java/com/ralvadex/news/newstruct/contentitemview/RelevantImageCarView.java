/*
 * Shows a car series card with brand logo, series name and price, and opens the series summary
 * when tapped. init gives the view full width, wrap height and vertical orientation, inflates its
 * layout, adds 12dp bottom padding, binds fields and makes the whole view clickable. setDataToView
 * strips 万 from the price range and chooses between a placeholder style and a real price style,
 * hiding mCarTxt for placeholders. onClick routes with the stored series and records an analytics
 * event.
 */
package com.ralvadex.news.newstruct.contentitemview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.itemmodel.DetialImageCar;
import com.ralvadex.news.untils.NewsRouter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class RelevantImageCarView extends LinearLayout implements View.OnClickListener {
    @BindView(R.id.car_name)
    TextView mCarName;
    @BindView(R.id.car_price)
    TextView mCarTxt;
    @BindView(R.id.car_guiding_price)
    TextView mCarPrice;
    @BindView(2131493388)
    ImageView mCarImage;
    private DetialImageCar carInfo;
    private Context context;


    public RelevantImageCarView(Context context){
        super(context);
        init(context);
    }

    public RelevantImageCarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RelevantImageCarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context=context;
        // Sets default params before inflating. A parent that adds this view with its own params
        // replaces them.
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(getContext()).inflate(R.layout.news_item_detial_bottom_relevant,this, true);
        setOrientation(VERTICAL);
        // Only the bottom gets padding: 12dp separates consecutive cards.
        setPadding(DensityUtils2.dp2px(0),DensityUtils2.dp2px(0),DensityUtils2.dp2px(0),DensityUtils2.dp2px(12));
        ButterKnife.bind(this);
        // The whole card is the click target, and onClick does not check the view id.
        setOnClickListener(this);
    }

    public void setDataToView(DetialImageCar info) {
        if(info==null)return;
        carInfo=info;
        ImageLoader.loadIcon(info.brandLogo,0,mCarImage);
        mCarName.setText(info.serialName);
        String priceTxt = info.priceRange;
        // Every 万 is removed. Example: "10.5-20.3万" becomes "10.5-20.3", shown at 19sp with
        // mCarTxt visible.
        if (!TextUtils.isEmpty(priceTxt) && priceTxt.contains("万")) {
            priceTxt = priceTxt.replace("万", "");
        }
        mCarTxt.setVisibility(View.VISIBLE);
        // An empty price or one of the three placeholder strings counts as no price. The text
        // shows at 16sp and mCarTxt is hidden. The color is the same in both branches, so only the
        // size differs.
        if (TextUtils.isEmpty(priceTxt) || TextUtils.equals(priceTxt, "查询报价") || TextUtils.equals(priceTxt, "暂无报价") || TextUtils.equals(priceTxt, "暂无")) {
            mCarPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            mCarPrice.setTextColor(DensityUtils2.getColor(R.color.news_color_FF4B3B));
            mCarTxt.setVisibility(View.GONE);
        } else {
            mCarPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            mCarPrice.setTextColor(DensityUtils2.getColor(R.color.news_color_FF4B3B));
        }
        mCarPrice.setText(priceTxt + "");
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Taps before setDataToView receives a non-null model do nothing beyond the
        // instrumentation calls.
        if(carInfo!=null){
            NewsRouter.openSummarize(context,carInfo.serialId+"",carInfo.serialName);
            AnalyticsTracker.getInstance().setCarId(carInfo.serialId)
                    .setCrgn("chexitonglan").setObjectType("car_style").send();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
