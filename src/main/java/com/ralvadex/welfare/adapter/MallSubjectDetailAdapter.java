/*
 * Recycler adapter for a subject detail page that lists description blocks first and products
 * after them, both held as SubjectDetailItemData. setDetail rebuilds the list and, from the
 * descriptions, a list of image URLs; tapping a description image opens a gallery over that URL
 * list at the tapped image. View type 1 becomes a product card and every other type a description
 * block, so bindHolder can treat the entry of any DescViewHolder as a SubjectDesc. setDetail does
 * not notify the RecyclerView, so the caller must refresh after calling it.
 */
package com.ralvadex.welfare.adapter;

import presenter.QaNavigator;
import presenter.ScreenUtil;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.welfare.R;
import com.ralvadex.welfare.activity.ProductDetailActivity;
import com.ralvadex.welfare.model.ProductItem;
import com.ralvadex.welfare.model.SubjectDesc;
import com.ralvadex.welfare.model.SubjectDetail;
import com.ralvadex.welfare.model.SubjectDetailItemData;
import com.ralvadex.welfare.tools.EventBuilder;
import com.ralvadex.welfare.tools.WelfareUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MallSubjectDetailAdapter extends RecyclerView.Adapter {

    private List<SubjectDetailItemData> items = new ArrayList<>();

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseItemHolder) holder, position);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).typeInSubjectDetail();
    }

    public BaseItemHolder createHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            // 商品
            View view = DensityUtils2.inflate(parent.getContext(), R.layout.welfare_v_index_item_recommond, parent, false);
            return new RecommendViewHolder(view);
        }
        // 介绍图
        View view = DensityUtils2.inflate(parent.getContext(), R.layout.welfare_v_index_item_multi_content, parent, false);
        return new DescViewHolder(view);
    }

    public void bindHolder(BaseItemHolder holder, int position) {
        SubjectDetailItemData data = items.get(position);
        holder.bindItem(data, position);
        // The listener is attached here rather than in the holder because it needs the adapter's
        // imageUrls list.
        if (holder instanceof DescViewHolder) {
            final DescViewHolder descHolder = (DescViewHolder) holder;
            final SubjectDesc desc = (SubjectDesc) data;
            descHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Picks the first URL equal to this block's image and falls back to 0; with
                    // URLs [a, b, a], tapping either a opens the gallery at index 0.
                    int current = 0;
                    for (int i = 0, len = imageUrls.size(); i < len; i++) {
                        if (StringUtils.isEqual(imageUrls.get(i), desc.imgUrl)) {
                            current = i;
                            break;
                        }
                    }

                    QaNavigator.openGallery(findActivity(descHolder.image), imageUrls, current);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Walks the ContextWrapper chain from the view's context until it finds an Activity; returns
     * null for a null view or when the chain has none.
     */
    private Activity findActivity(View view) {
        if (view != null) {
            Context context = view.getContext();
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    return (Activity) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
        }
        return null;
    }

    @Override public int getItemCount() {
        return items.size();
    }

    public void setDetail(SubjectDetail detail) {
        // Both lists are cleared first, so a second call replaces the page instead of adding to
        // it. Descriptions go in before products, which sets the display order.
        items.clear();
        imageUrls.clear();
        if (!CollectionUtils.isEmpty(detail.detail)) {
            List<SubjectDesc> descs = detail.detail;
            items.addAll(descs);
            collectImageUrls(descs);    //收集所有的图片链接
        }
        if (!CollectionUtils.isEmpty(detail.products)) {
            items.addAll(detail.products);
        }
    }

    /**
     * Holds only the non-empty image URLs of the descriptions, in list order, so gallery indexes
     * can differ from adapter positions.
     */
    public ArrayList<String> imageUrls = new ArrayList<>();

    /**
     * Appends without clearing, and only setDetail clears the list, so calling this again on the
     * same descriptions repeats their URLs.
     */
    public void collectImageUrls(List<SubjectDesc> items) {
        for (SubjectDesc item : items) {
            if (!StringUtils.isEmpty(item.imgUrl)) {
                imageUrls.add(item.imgUrl);
            }
        }
    }

    abstract static class BaseItemHolder<T extends SubjectDetailItemData> extends RecyclerView.ViewHolder {

        public BaseItemHolder(View itemView) {
            super(itemView);
        }

        abstract void bindItem(T model, int pos);

    }

    public static class RecommendViewHolder extends BaseItemHolder<ProductItem> {

        private View root;
        ImageView cover;
        TextView title;
        TextView desc;
        /**
         * Kept so the click listener can check that a product is bound.
         */
        private ProductItem product;

        public RecommendViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            cover = (ImageView) itemView.findViewById(R.id.iv_cover);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            desc = (TextView) itemView.findViewById(R.id.tv_desc);
        }

        @Override void bindItem(final ProductItem item, int pos) {
            product = item;
            // A null item is stored before returning, so the earlier listener stays attached but
            // its click does nothing because product is null.
            if (null == item) return;

            title.setText(item.name);
            desc.setText(item.coins + "福利币");

            ImageLoader.load(item.cover)
                    .setCornerRadius(DensityUtils2.dp2px(16))
                    .into(cover);

            root.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (null != product) {
                        EventBuilder.create()
                                .setCid(item.id)
                                .setCtitle("liebiaoshangpin")
                                .sendClick();
                        ProductDetailActivity.start(v.getContext(), product.id);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * image is public so that bindHolder can attach the gallery click listener to it.
     */
    public static class DescViewHolder extends BaseItemHolder<SubjectDesc> {

        public ImageView image;
        TextView content;

        public DescViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_desc_cover);
            content = (TextView) itemView.findViewById(R.id.tv_desc_content);
        }

        @Override void bindItem(SubjectDesc item, int pos) {

            // 文字
            if (StringUtils.isEmpty(item.text)) {
                content.setVisibility(View.GONE);
            } else {
                content.setText(item.text);
                content.setVisibility(View.VISIBLE);
            }

            // 图片
            if (StringUtils.isEmpty(item.imgUrl)) {
                image.setVisibility(View.GONE);
            } else {
                float width = item.width;
                float height = item.height;


                // 按图片原始宽高比计算显示高度
                int screenWidth = ScreenUtil.getScreenWidth(itemView.getContext());
                // The image spans the item view's inner width: the screen width minus the view's
                // left and right padding.
                int expectWidth = screenWidth - itemView.getPaddingLeft() - itemView.getPaddingRight();

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image.getLayoutParams();
                // Equal sides, including both 0 when no size is given, take the square path, which
                // also avoids dividing by a zero width in that case.
                if (width == height) {  //宽高相同时按正方形算
                    params.height = expectWidth;
                } else {
                    // Height scales by the ratio that divideToTwoDecimals returns. If it gives
                    // 0.67 for an image 500 high and 750 wide, and expectWidth is 1000, the height
                    // is 670.
                    params.height = (int) (WelfareUtils.divideToTwoDecimals(height, width) * expectWidth);
                }

                ImageLoader.load(item.imgUrl)
                        .setCornerRadius(DensityUtils2.dp2px(16))
                        .into(image);
                image.setVisibility(View.VISIBLE);
            }
        }
    }

}
