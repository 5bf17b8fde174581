/*
 * Binds car series cards through the SuperAdapter base, choosing a layout from each bean's type: 1
 * is a "more" card with nothing bound, 2 a landscape card, and any other value the standard card.
 * For real cards it fills price, market tag, image and name, and styles an action button by sale
 * state: a launch-reminder label for cars awaiting launch, the ask-price label from SearchRouter
 * for others, hidden for discontinued cars. onCarItemClick sends a click to the
 * OnCarActionListener's waiting-sale or sale callback.
 */
package com.ralvadex.search.adapter;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.search.R;
import com.ralvadex.search.bean.SearchCarBean;
import com.ralvadex.search.superadapter.ItemClickListener;
import com.ralvadex.search.superadapter.SuperAdapter;
import com.ralvadex.search.superadapter.SuperViewHolder;
import com.ralvadex.search.utils.SearchRouter;
import com.drarono.root.image.ImageLoader;

public class SearchCarTypeAdapter extends SuperAdapter<SearchCarBean> {

    private OnCarActionListener onCarActionListener;

    /**
     * Lets the caller supply view types and layouts; both constructors start the base with a null
     * data list.
     */
    public SearchCarTypeAdapter(Context context, ItemClickListener<SearchCarBean> itemClickListener) {
        super(context, null, itemClickListener);
    }

    public SearchCarTypeAdapter(Context context){
        // The default setup reads each bean's type directly as its view type.
        super(context, null, new ItemClickListener<SearchCarBean>() {
            @Override
            public int getItemViewType(int position, SearchCarBean item) {
                return item.getType();
            }

            @Override
            public int getLayoutId(int viewType) {
                if (viewType == 1) {
                    return R.layout.search_car_type_more;
                } else if (viewType == 2){
                    return R.layout.search_item_car_landscape;
                }
                return R.layout.search_car_type_item;
            }

            @Override
            public int getViewTypeCount() {
                // Counts types 0, 1 and 2; any other type still maps to the standard card layout.
                return 3;
            }
        });
    }

    @Override
    public void convert(SuperViewHolder holder, int viewType, final int layoutPosition, final SearchCarBean item) {
        if (item == null) return;
        // The "more" card has no fields to fill.
        if (viewType == 1) {
            return;
        }
        if (viewType == 0) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // Example: a 1080-pixel-wide screen gives (int) 318.6 = 318 pixels per card.
            lp.width = (int) (0.295 * DensityUtils2.getScreenWidth());
        }
        String price = item.priceRange;
        holder.setText(R.id.tv_car_price, price);

        TextView tvTag = ((TextView) holder.getView(R.id.tv_car_tag));
        bindMarketTag(tvTag, item);

        TextView tvEvent = ((TextView) holder.getView(R.id.tv_bottom_event));

        // Waiting for launch is checked first and always shows the button; on-sale and other
        // states show it only when the price is non-empty and lacks "暂无" (not available).
        // Discontinued cars use INVISIBLE, so the button keeps its space.
        if (item.isWaitingSale()){
            bindActionButton(tvEvent, "上市提醒", getCornerColor(item), getCornerDrawable(item),View.VISIBLE);
        } else if (item.isOnSale()) {
            int visibility = !TextUtils.isEmpty(price) && !price.contains("暂无") ? View.VISIBLE : View.INVISIBLE;
            bindActionButton(tvEvent, SearchRouter.getLizText(), getCornerColor(item), getCornerDrawable(item),visibility);
        } else if (item.isStopSelling()){
            tvEvent.setVisibility(View.INVISIBLE);
        } else {
            int visibility = !TextUtils.isEmpty(price) && !price.contains("暂无") ? View.VISIBLE : View.INVISIBLE;
            bindActionButton(tvEvent, SearchRouter.getLizText() , getCornerColor(item), getCornerDrawable(item) , visibility);
        }

        String url = "";
        if (!TextUtils.isEmpty(item.getImageUrl())) {
            // Every "{0}" placeholder in the image URL is filled with "6"; with no URL an empty
            // string is still passed to ImageLoader.
            url = item.getImageUrl().replace("{0}", "6");
        }
        ImageLoader.load(url).into((ImageView) holder.getView(R.id.iv_car));
        holder.setText(R.id.tv_car_type, item.getSerialName());
        // The listener sits on the action button, not on the whole card.
        tvEvent.setOnClickListener(new SearchCarTypeClickListener(this, item, layoutPosition));
    }

    /**
     * Anything not waiting for launch, discontinued cars included, goes to onSaleClick; with no
     * listener the click is ignored.
     */
    final void onCarItemClick(SearchCarBean item , int position , View view) {
        if (onCarActionListener == null) return;
        if (item.isWaitingSale()) {
            onCarActionListener.onWaitingSaleClick(item, position);
        } else if (item.isOnSale()) {
            onCarActionListener.onSaleClick(item, position);
        } else {
            onCarActionListener.onSaleClick(item, position);
        }
    }

    /**
     * Blue resources go to cars awaiting launch and red ones to all others; getCornerColor uses
     * the same branches, so on type 0 cards the text takes the accent color and on other types it
     * is white.
     */
    private final int getCornerDrawable(SearchCarBean bean) {
        return bean.isWaitingSale() ? bean.getType() == 0 ? R.drawable.search_corner_shangshitixing : R.drawable.search_100_corner_3377ff : bean.getType() == 0 ? R.drawable.search_corner_xundijia : R.drawable.search_corner_red_100;
    }

    private final int getCornerColor(SearchCarBean bean) {
        return bean.isWaitingSale() ? bean.getType() == 0 ? R.color.search_c_3377FF : R.color.search_color_ffffff : bean.getType() == 0 ? R.color.search_c_FF4B3B : R.color.search_color_ffffff;
    }

    private void bindActionButton(TextView textView, String msg, @ColorRes int color, @DrawableRes int background,int visibility) {
        textView.setText(msg);
        textView.setTextColor(DensityUtils2.getColor(color));
        textView.setBackgroundResource(background);
        textView.setVisibility(visibility);
    }

    private void bindMarketTag(TextView tvTag, SearchCarBean bean) {

        // Discontinued status overrides any market label and shows "已停售" (discontinued).
        if (bean.isStopSelling()){
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setBackgroundResource(R.drawable.search_corner_yitingshou);
            tvTag.setTextColor(DensityUtils2.getColor(R.color.search_c_FFFFFF));
            tvTag.setText("已停售");
        } else if (bean.carMarket != null && !TextUtils.isEmpty(bean.carMarket.value)) {
            tvTag.setText(bean.carMarket.value);
            tvTag.setTextColor(DensityUtils2.getColor(R.color.search_c_FFFFFF));
            // Only market types 1 and 2 have a badge background; other types still get the text
            // set, but the tag stays invisible while keeping its layout space.
            if (bean.carMarket.type == 1) {
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setBackgroundResource(R.drawable.search_corner_quanxinchexing);
            } else if (bean.carMarket.type == 2) {
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setBackgroundResource(R.drawable.search_corner_jijiangshangshi);
            } else {
                tvTag.setVisibility(View.INVISIBLE);
            }
        } else {
            tvTag.setVisibility(View.INVISIBLE);
        }
    }

    public void setOnCarActionListener(OnCarActionListener onCarActionListener) {
        this.onCarActionListener = onCarActionListener;
    }

    public interface OnCarActionListener{
        void onSaleClick(SearchCarBean carBean, int position);

        void onWaitingSaleClick(SearchCarBean carBean, int position);
    }
}
