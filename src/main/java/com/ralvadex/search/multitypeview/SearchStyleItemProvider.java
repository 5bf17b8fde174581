/*
 * Binds one car style row in search results and routes its three taps to tracking and navigation.
 * bindItem fills the name, divider, tag and styled price, then installs StyleInquiryClickListener,
 * StyleNameClickListener and StyleCalculatorClickListener, which call back into onInquiryClick,
 * onNameClick and onCalculatorClick. The four tracking fields stay null until setTrackParams runs.
 */
package com.ralvadex.search.multitypeview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.search.R;
import com.ralvadex.search.bean.SearchStyleBean;
import com.ralvadex.search.finals.DTypeEnum;
import com.ralvadex.search.utils.SearchEventTracker;
import com.ralvadex.search.utils.SearchRouter;

public class SearchStyleItemProvider extends BaseItemProvider<SearchStyleBean, BaseWrapperMultiTypeViewHolder> {

    private String pageName;
    private String sourceName;

    private String brandId;
    private String brandName;

    /**
     * Each call replaces all four values that the tap handlers report and pass on to routing.
     */
    public void setTrackParams(final String pageName, final String sourceName, final String brandId, final String brandName) {
        this.pageName = pageName;
        this.sourceName = sourceName;
        this.brandId = brandId;
        this.brandName = brandName;
    }

    public SearchStyleItemProvider(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.search_item_inquiry;
    }

    @Override
    protected void bindItem(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull SearchStyleBean item) {


        //车款名称
        TextView textCarTitle = (TextView) holder.getView(R.id.tv_car_title);
        textCarTitle.setText(item.name);

        //是否显示底部分割线
        holder.getView(R.id.bottom_line).setVisibility(item.showDivider ? View.VISIBLE : View.INVISIBLE);

        //车款标签
        TextView textCarModelTag = (TextView) holder.getView(R.id.tv_car_model_tag);
        // A null or empty tranAndGearNum shows the fixed placeholder instead.
        textCarModelTag.setText(TextUtils.isEmpty(item.tranAndGearNum) ? "暂无" : item.tranAndGearNum);

        //询底价
        TextView inquiryText = (TextView) holder.getView(R.id.tv_inquiry);
        TextView carPrice = (TextView) holder.getView(R.id.tv_car_price);
        // A null minPrice becomes an empty string so the spans below always have text to work on.
        SpannableString spannableString = new SpannableString(item.minPrice == null ? "" : item.minPrice);
        if (!TextUtils.isEmpty(item.minPrice) && !item.minPrice.contains("暂无")) {
            inquiryText.setVisibility(View.VISIBLE);
            // Bold covers all but the last two characters, which get dark gray at half size;
            // "12.38万起" (length 7) bolds "12.38". A price under two characters would give a
            // negative end and make setSpan throw.
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, item.minPrice.length() - 2, Spanned
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), spannableString
                    .length() - 2, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new RelativeSizeSpan(0.5f), spannableString.length() - 2, spannableString.length(), Spanned
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            carPrice.setText(spannableString);
        } else {
            // With no price the inquiry button is hidden but keeps its space, and the whole text
            // is bold at 0.8 size.
            inquiryText.setVisibility(View.INVISIBLE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), Spanned
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new RelativeSizeSpan(0.8f), 0, spannableString.length(), Spanned
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            carPrice.setText(spannableString);
        }

        //询低价按钮文本
        final String inquiryTitle = item.isStopSelling() ? "二手车" : SearchRouter.getLizText();

        inquiryText.setText(inquiryTitle);
        // Each bind installs a new listener holding this item, so a recycled row never keeps a
        // previous item.
        inquiryText.setOnClickListener(new StyleInquiryClickListener(this, item));


        //列表车款名称点击
        holder.itemView.setOnClickListener(new StyleNameClickListener(this, holder, item));

        // Uses the same price test as above plus isOnSale.
        holder.getView(R.id.tv_car_calculate).setVisibility(
                item.isOnSale() && !TextUtils.isEmpty(item.minPrice) && !item.minPrice.contains("暂无") ? View.VISIBLE : View
                        .INVISIBLE);

        holder.setOnClickListener(R.id.tv_car_calculate, new StyleCalculatorClickListener(this, holder, item));
    }

    /**
     * Stopped-selling styles log the used car event and open the trade filter for the stored
     * brand; the cast needs the context to be an Activity.
     */
    final void onInquiryClick(SearchStyleBean item, View v) {
        if (item.isStopSelling()) {
            SearchEventTracker.trackClick("ershoucheyuyuekanche", "chekuanliebiao", (Object) item.id, DTypeEnum.getValueByKey(10003));
            SearchRouter.openTradeFilter((Activity) getContext(), "brandid", brandId, brandName);
        } else {
            SearchEventTracker.trackClick("xundijia", "chekuanliebiao", (Object) item.id, DTypeEnum.getValueByKey(10003));
            // The schema is extended with "&", so it must already carry a query string; "x?a=1"
            // becomes "x?a=1&ptitle=…&ctitle=xundijia&crgn=chekuanliebiao".
            Router2.build(String.format("%s&ptitle=%s&ctitle=xundijia&crgn=chekuanliebiao", item.enquirySchema,
                    Eventor.getPageTitle())).go(getContext());
        }
    }

    final void onNameClick(BaseWrapperMultiTypeViewHolder holder, SearchStyleBean item, View v) {
        // Positions are tracked one-based, so the first row, index 0, is reported as 1.
        int position = getItemPosition(holder);
        ++position;
        SearchEventTracker.trackSearchCard("chekuanliebiao", sourceName, pageName, item.id, DTypeEnum.getValueByKey(10003), position, "mingcheng");
        SearchRouter.openCarStyleDetail((Activity) getContext(), item.id);
    }

    final void onCalculatorClick(BaseWrapperMultiTypeViewHolder holder, SearchStyleBean item, View v) {
        int position = getItemPosition(holder);
        ++position;
        SearchEventTracker.trackSearchCard("jisuanqi", sourceName, pageName, item.id, DTypeEnum.getValueByKey(10003), position, "jisuanqi");
        // The title is brand name, a space, then style name; a null brandName throws here, so
        // setTrackParams must run first.
        SearchRouter.openCarCalculator((Activity) getContext(), brandId, item.id, brandName.concat(" ").concat(item.name));
    }
}
