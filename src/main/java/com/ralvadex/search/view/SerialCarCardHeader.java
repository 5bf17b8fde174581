/*
 * Builds the header of a car series card: a status tag, image, highlighted name, price range,
 * reduced price, model tags, an action button and an optional naked-car price. init inflates the
 * layout, sets the card background and looks up the views. bindData fills them all from one
 * SearchCarBean. The caller attaches click handlers to the action button and the naked-price view.
 */
package com.ralvadex.search.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.search.R;
import com.ralvadex.search.bean.SearchCarBean;
import com.ralvadex.search.utils.KeywordHighlighter;
import com.ralvadex.search.utils.SearchRouter;
import com.ralvadex.search.utils.SpannableUtils;
import com.drarono.root.image.ImageLoader;

/**
 * 车系卡片头部
 */

public class SerialCarCardHeader extends ConstraintLayout {
    private TextView tagView;
    private ImageView carImage;
    private TextView nameView;
    private TextView priceView;
    private TextView reducePriceView;
    private TextView modelTagView;
    private TextView bottomButton;
    private TextView nakedPriceView;

    public SerialCarCardHeader(Context context) {
        this(context, null);
    }

    public SerialCarCardHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        DensityUtils2.inflate(context, R.layout.search_serial_car_card_header, this, true);
        setLayoutParams(new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setBackground(DensityUtils2.getDrawable(R.drawable.search_dealer_card_bg));
        tagView = (TextView) findViewById(R.id.tv_car_tag);
        carImage = (ImageView) findViewById(R.id.iv_car);
        nameView = (TextView) findViewById(R.id.tv_car_name);
        priceView = (TextView) findViewById(R.id.tv_car_recommended_price);
        reducePriceView = (TextView) findViewById(R.id.tv_car_reduce_price);
        modelTagView = (TextView) findViewById(R.id.tv_car_model_tag);
        bottomButton = (TextView) findViewById(R.id.tv_button_bottom);
        nakedPriceView = findViewById(R.id.naked_car_price);
    }

    public void setEnquiryClickListener(OnClickListener listener) {
        // Returns without effect if the layout has no such button; otherwise the given listener
        // replaces any earlier one.
        if (bottomButton == null) return;
        bottomButton.setOnClickListener(listener);
    }

    public void setNakedPriceClickListener(OnClickListener listener){
        if(nakedPriceView == null){
            return;
        }
        nakedPriceView.setOnClickListener(listener);
    }

    public void bindData(SearchCarBean carBean, String[] keywords, String nakedCarPrice) {
        if (carBean == null) return;
        // Tag precedence: a series that has stopped selling always gets the fixed stopped tag.
        // Otherwise carMarket types 1 and 2 choose their badge backgrounds, and any other type or
        // missing value hides the tag while keeping its space.
        if (carBean.isStopSelling()) {
            tagView.setVisibility(VISIBLE);
            tagView.setBackgroundResource(R.drawable.search_corner_yitingshou);
            tagView.setTextColor(DensityUtils2.getColor(R.color.search_c_FFFFFF));
            tagView.setText("已停售");
        } else if (carBean.carMarket != null && !TextUtils.isEmpty(carBean.carMarket.value)) {
            tagView.setText(carBean.carMarket.value);
            tagView.setTextColor(DensityUtils2.getColor(R.color.search_c_FFFFFF));
            if (carBean.carMarket.type == 1) {
                tagView.setVisibility(VISIBLE);
                tagView.setBackgroundResource(R.drawable.search_corner_quanxinchexing);
            } else if (carBean.carMarket.type == 2) {
                tagView.setVisibility(VISIBLE);
                tagView.setBackgroundResource(R.drawable.search_corner_jijiangshangshi);
            } else {
                tagView.setVisibility(INVISIBLE);
            }
        } else {
            tagView.setVisibility(INVISIBLE);
        }
        ImageLoader.load(carBean.getImageUrl()).into(carImage);
        nameView.setText(KeywordHighlighter.highlight(carBean.getSerialName(), keywords));
        // An empty price range falls back to a placeholder label.
        priceView.setText(!TextUtils.isEmpty(carBean.priceRange) ? carBean.priceRange : "暂无价格");
        // The reduced price collapses with GONE when absent.
        if (TextUtils.isEmpty(carBean.getReducePrice())) {
            reducePriceView.setVisibility(GONE);
        } else {
            reducePriceView.setVisibility(VISIBLE);
            reducePriceView.setText(carBean.getReducePrice());
        }
        modelTagView.setText(KeywordHighlighter.highlight(carBean.modelTagsStatic, keywords));
        // The button label checks stop-selling first. A waiting-sale series whose price is empty
        // or contains the placeholder word gets the reminder label, and all others take the label
        // from SearchRouter.getLizText.
        if (carBean.isStopSelling()) {
            bottomButton.setText("买二手车");
        } else if (carBean.isWaitingSale() && (TextUtils.isEmpty(carBean.priceRange) || carBean.priceRange.contains("暂无"))) {
            bottomButton.setText("上市提醒");
        } else {
            bottomButton.setText(SearchRouter.getLizText());
        }
        // A null or empty naked price hides the view.
        if(TextUtils.isEmpty(nakedCarPrice)){
            nakedPriceView.setVisibility(GONE);
        }else{
            // Only the price part is colored. For price "12.58" the text has 8 characters and the
            // span runs from 3 to 8, skipping the 3-character prefix.
            String nakedCarText = String.format("裸车价%s",nakedCarPrice);
            nakedPriceView.setText(SpannableUtils.applyTextColor(nakedCarText,nakedCarText.length()-nakedCarPrice.length(),nakedCarText.length(), DensityUtils2.getColor(R.color.search_c_FF4B3B)));
            nakedPriceView.setVisibility(VISIBLE);
        }

    }


}
