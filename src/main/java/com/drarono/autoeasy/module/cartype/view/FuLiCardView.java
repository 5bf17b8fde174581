/*
 * Shows one product promotion card. initViews sets a fixed logo and title and makes the whole card
 * clickable. setData fills the product image, combined car name, shipping description and at most
 * three benefit chips in a FlexboxLayout, and shows the slogan view only when data.slogan is not
 * empty. A tap opens the product URL in MobileSiteActivity through Router2 and records analytics
 * event 170 with the car's csId.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.flexbox.FlexboxLayout;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.AnalyticsTracker2;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.cartype.model.CarListYouhuiCard;
import com.ralvadex.libcommon.tools.Router2;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.List;

@NBSInstrumented
public class FuLiCardView extends CardItemView<CarListYouhuiCard.ProductBrand> implements View.OnClickListener {


    @BindView(R.id.iv_card_logo)
    ImageView ivCardLogo;
    @BindView(R.id.tv_card_title)
    TextView tvCardTitle;
    @BindView(R.id.tv_slogan)
    TextView tvSlogan;
    @BindView(R.id.iv_car_logo)
    ImageView ivCarLogo;
    @BindView(R.id.tv_car_name)
    TextView tvCarName;
    @BindView(R.id.tv_fuli_desc)
    TextView tvFuliDesc;
    @BindView(R.id.flexboxLayout)
    FlexboxLayout flexboxLayout;

    /**
     * Holds the last non-null data. It is null until setData runs, so taps do nothing before then.
     */
    private CarListYouhuiCard.ProductBrand mData;

    public FuLiCardView(Context context) {
        super(context);
    }

    @Override
    protected int getRootViewId() {
        // Layout resource id that this card returns to CardItemView.
        return 2130969542;
    }

    @Override
    protected void initViews() {
        ivCardLogo.setImageResource(2130839062);
        tvCardTitle.setText("易车福利");

        setOnClickListener(this);
    }

    @Override
    public void setData(CarListYouhuiCard.ProductBrand data) {
        // Null data is ignored, so the earlier content and mData are kept.
        if (data == null) return;
        mData = data;


        // This line only toggles visibility: the view is GONE when slogan is empty.
        tvSlogan.setVisibility(ResourceUtils.isEmpty(data.slogan) ? View.GONE : View.VISIBLE);
        ImageLoader2.getInstance().displayImage(data.productPicture, ivCarLogo);
        // The two names are joined with no separator.
        tvCarName.setText(data.serName + data.csName);
        tvFuliDesc.setText(data.shippingDescription);

        List<String> fulis = data.getFulis();
        // Clears old chips so that binding again does not add more.
        flexboxLayout.removeAllViews();

        // Shows at most three chips. For example, 5 benefits give 3 chips and 2 give 2.
        for (int i = 0, n = Math.min(3, fulis.size()), length = n; i < length; i++) {
            String fuLi = fulis.get(i);
            flexboxLayout.addView(getTagView(fuLi));
        }


    }

    /**
     * Builds one chip: 12sp text capped at 6 ems, 18dp tall, 6dp side padding, and 5dp right and
     * bottom margins so wrapped chips keep a gap.
     */
    private View getTagView(String titile) {
        TextView tvFuliTag = new TextView(getContext());
        tvFuliTag.setTextColor(ResourceUtils.getColor(2131624707));
        tvFuliTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvFuliTag.setMaxEms(6);
        tvFuliTag.setText(titile);
        tvFuliTag.setGravity(Gravity.CENTER);
        tvFuliTag.setBackgroundResource(2130840029);
        tvFuliTag.setPadding(ResourceUtils.dp2px(6f), 0, ResourceUtils.dp2px(6f), 0);

        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ResourceUtils.dp2px(18f));
        layoutParams.rightMargin = ResourceUtils.dp2px(5f);
        layoutParams.bottomMargin = ResourceUtils.dp2px(5f);
        tvFuliTag.setLayoutParams(layoutParams);

        return tvFuliTag;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (mData != null) {
            // The route is given by the activity's class name, with the product URL and a
            // from_right flag as extras.
            Router2.build("com.drarono.autoeasy.module.cartype.MobileSiteActivity")
                    .with("url", mData.productUrl)
                    .with("from_right", true)
                    .anim(2131034163, 2131034168)
                    .go(getContext());

            AnalyticsTracker2.onEvent(170,
                    mData.csId);
        }
        NBSEventTraceEngine.onClickEventExit();
    }


}
