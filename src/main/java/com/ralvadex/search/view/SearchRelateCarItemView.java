/*
 * Renders one car in the related-car row. setCarData takes the name, cover and price from the
 * car's own fields, or from the ad bean when an ad is attached. setInquiryClick attaches the
 * handler for the inquiry button.
 */
package com.ralvadex.search.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.search.R;
import com.ralvadex.search.bean.SearchCarBean;
import com.ralvadex.search.utils.KeywordHighlighter;
import com.ralvadex.search.utils.SearchRouter;
import com.drarono.root.image.ImageLoader;

/**
 * 搜索车型 Item View
 */
public class SearchRelateCarItemView extends ConstraintLayout {


    private ImageView coverView;
    private TextView nameView;
    private TextView priceView;
    private TextView inquiryView;

    public SearchRelateCarItemView(Context context) {
        this(context, null);
    }

    public SearchRelateCarItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        DensityUtils2.inflate(context, R.layout.search_relate_car_item, this, true);
        coverView = findViewById(R.id.search_relate_car_cover);
        nameView = findViewById(R.id.search_relate_car_name);
        priceView = findViewById(R.id.search_relate_car_price);
        inquiryView = findViewById(R.id.tv_bottom_inquiry);
    }

    /**
     * 设置车型信息
     *
     * @param car 车型bean
     */
    public void setCarData(SearchCarBean car, String[] keyWords) {
        // The inquiry label is refreshed from SearchRouter on every bind.
        inquiryView.setText(SearchRouter.getLizText());
        String name, cover, price;
        // car must be non-null; its adBean decides which source the fields come from.
        if (car.adBean == null) {
            name = car.serialName;
            cover = car.imageUrl;
            price = car.priceRange;
            // Without an enquiry schema the button is INVISIBLE rather than GONE, so the cell
            // keeps its layout space; ad cars always show it.
            inquiryView.setVisibility(TextUtils.isEmpty(car.enquirySchema) ? INVISIBLE : VISIBLE);
        } else {
            // 广告车型
            name = car.adBean.getTitle();
            // Uses the first ad picture, or an empty string when the ad has no pictures.
            cover = CollectionUtils.isEmpty(car.adBean.getPicUrls()) ? "" : car.adBean.getPicUrls()[0];
            price = car.adBean.getSummary();
            inquiryView.setVisibility(VISIBLE);
        }
        ImageLoader.load(cover).into(coverView);
        // Keyword matches in the name are highlighted by KeywordHighlighter.
        nameView.setText(KeywordHighlighter.highlight(name, keyWords));
        // An empty or null price shows a fixed placeholder text instead.
        priceView.setText(TextUtils.isEmpty(price) ? "暂无指导价" : price);
    }

    /**
     * 设置询底价点击
     *
     * @param listener 点击监听
     */
    public void setInquiryClick(View.OnClickListener listener) {
        inquiryView.setOnClickListener(listener);
    }
}
