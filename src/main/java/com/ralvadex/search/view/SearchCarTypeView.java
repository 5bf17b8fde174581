/*
 * Fills one search-result row for a car series from a SearchCarBean. The row shows a status tag,
 * image, name and model tags with keywords highlighted, a labeled price range, an optional price
 * reduction, and an action button. bind sets the visibility of the tag, reduction and button views
 * on every path, so a reused row shows none of those from an earlier bean. A null bean leaves the
 * row as it was. Depending on sale state and price, the button starts a price enquiry, starts a
 * launch reminder, or is hidden.
 */
package com.ralvadex.search.view;

import presenter.StrUtils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.search.R;
import com.ralvadex.search.bean.SearchCarBean;
import com.ralvadex.search.utils.KeywordHighlighter;
import com.ralvadex.search.utils.SearchEventTracker;
import com.ralvadex.search.utils.SearchRouter;
import com.ralvadex.search.utils.SpannableUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;

public class SearchCarTypeView extends ConstraintLayout {
    private TextView tagView;
    private ImageView carImage;
    private TextView nameView;
    private TextView recommendedPriceView;
    private TextView reducePriceView;
    private TextView modelTagView;
    private TextView askPriceButton;

    public SearchCarTypeView(Context context) {
        this(context, null);
    }

    public SearchCarTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * The inflated layout is attached to this view; its children are looked up once here and
     * reused by every bind.
     */
    private void initView(Context context) {
        View view = DensityUtils2.inflate(context, R.layout.search_car_type, this, true);
        setLayoutParams(new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        tagView = view.findViewById(R.id.tv_car_tag);
        carImage = view.findViewById(R.id.iv_car);
        nameView = view.findViewById(R.id.tv_car_name);
        recommendedPriceView = view.findViewById(R.id.tv_car_recommended_price);
        reducePriceView = view.findViewById(R.id.tv_car_reduce_price);
        modelTagView = view.findViewById(R.id.tv_car_model_tag);
        askPriceButton = view.findViewById(R.id.tv_ask_price_btn);
    }

    /**
     * kewords go to the highlighter for the name and model tags, and click events report position
     * as position + 1.
     */
    public void bind(final SearchCarBean bean, String[] kewords, final int position) {
        if (bean == null) {
            return;
        }

        // A stopped sale takes priority over any market tag. A market tag shows only with
        // non-empty text and type 1 or 2; any other type hides the tag but keeps its space.
        if (bean.isStopSelling()) {
            tagView.setVisibility(VISIBLE);
            tagView.setBackgroundResource(R.drawable.search_corner_yitingshou);
            tagView.setTextColor(DensityUtils2.getColor(R.color.search_c_FFFFFF));
            tagView.setText("已停售");
        } else if (null != bean.carMarket && !TextUtils.isEmpty(bean.carMarket.value)) {
            tagView.setText(bean.carMarket.value);
            tagView.setTextColor(DensityUtils2.getColor(R.color.search_c_FFFFFF));
            if (bean.carMarket.type == 1) {
                tagView.setVisibility(VISIBLE);
                tagView.setBackgroundResource(R.drawable.search_corner_quanxinchexing);
            } else if (bean.carMarket.type == 2) {
                tagView.setVisibility(VISIBLE);
                tagView.setBackgroundResource(R.drawable.search_corner_jijiangshangshi);
            } else {
                tagView.setVisibility(View.INVISIBLE);
            }
        } else {
            tagView.setVisibility(View.INVISIBLE);
        }

        ImageLoader.load(bean.getImageUrl()).into(carImage);
        nameView.setText(KeywordHighlighter.highlight(bean.getSerialName(), kewords));
        if (!TextUtils.isEmpty(bean.priceRange)) {
            // The prefix depends on pre-sale state, and the color span covers only the range.
            // Example: a 3-character prefix, a space and the range "10-20" give 9 characters, so
            // the span runs from 9 - 5 = 4 to 9.
            String priceFull = String.format("%s %s", bean.isWaitingSale() ? "预售价" : "指导价", bean.priceRange);
            recommendedPriceView.setText(SpannableUtils.applyTextColor(priceFull, priceFull.length() - bean.priceRange.length(), priceFull.length(), Color.parseColor("#FF4B4B")));
        } else {
            recommendedPriceView.setText("");
        }
        if (TextUtils.isEmpty(bean.getReducePrice())) {
            reducePriceView.setVisibility(View.GONE);
        } else {
            reducePriceView.setVisibility(View.VISIBLE);
            reducePriceView.setText(bean.getReducePrice());
        }
        modelTagView.setText(KeywordHighlighter.highlight(bean.modelTagsStatic, kewords));
        // && binds tighter than ||, so this means: on sale, or waiting for sale with a usable
        // price range. A waiting-sale car without a usable price gets the reminder button, and
        // every other case hides the button.
        if (bean.isOnSale() || bean.isWaitingSale() && isPriceValid(bean.priceRange)) {

            askPriceButton.setVisibility(VISIBLE);
            askPriceButton.setText("获取底价");
            askPriceButton.setOnClickListener(new SearchCarTypeClickListener(this, bean, position));
        } else if (bean.isWaitingSale()) {
            askPriceButton.setVisibility(VISIBLE);
            askPriceButton.setText("上市提醒");
            askPriceButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    SearchEventTracker.buildClickParams("shangshitixing", "sousuoxinche", Integer.valueOf(bean.getSerialId()), "car_model", position + 1);
                    // The context is cast to Activity, so this branch needs the row to have been
                    // created with an Activity context.
                    SearchRouter.openCarOnMarketRemind((Activity) getContext(), "" + bean.getSerialId(), "");
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            askPriceButton.setVisibility(View.GONE);
        }
    }

    /**
     * Records the enquiry click with the 1-based row number, then opens the enquiry address built
     * from the bean's schema.
     */
    final void onEnquiryClick(SearchCarBean bean, int position, View v) {
        SearchEventTracker.buildClickParams("xundijia", "sousuoxinche", Integer.valueOf(bean.getSerialId()), "car_model", position + 1);
        Router2.build(buildEnquiryUrl(bean.enquirySchema)).go(getContext());
    }

    /**
     * An empty price, or one equal to the placeholder text (compared ignoring case), counts as no
     * price.
     */
    private boolean isPriceValid(String price) {
        return !TextUtils.isEmpty(price) && !"暂无".equalsIgnoreCase(price);
    }

    private String buildEnquiryUrl(String schemeBase) {
        return StrUtils.nullToEmpty(schemeBase)
                .concat("&").concat("ctitle").concat("=").concat("xundijia")
                .concat("&").concat("crgn").concat("=").concat("sousuoxinche")
                .concat("&").concat("ptitle").concat("=").concat(StrUtils.nullToEmpty(Eventor.getPageTitle()));
    }
}
