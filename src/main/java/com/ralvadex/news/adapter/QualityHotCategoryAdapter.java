/*
 * Shows hot categories as cover-image cards sized so about 3.3 fit across the screen, and reports
 * taps to a registered listener with the category and its position. setCategories replaces the
 * list and refreshes every row. onBindViewHolder stores the position as the item view's tag. The
 * adapter itself is the one click listener for all rows; it reads that tag back and looks the
 * category up through getCategory.
 */
package com.ralvadex.news.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.QualityArticleHotCatModel;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class QualityHotCategoryAdapter extends RecyclerView.Adapter<QualityHotCategoryAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    /**
     * Held only for callers through the getter and setter; setting it refreshes no row.
     */
    private int selectedPosition;
    private List<QualityArticleHotCatModel> categories;
    private OnCategoryClickListener clickListener;

    public QualityHotCategoryAdapter(Context context) {
        this.context = context;
    }

    public void setCategories(List<QualityArticleHotCatModel> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mChildView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.news_quality_hot_category_item, null);
        //适配宽
        ViewHolder holder = new ViewHolder(mChildView);
        // Screen width less 20 dp and 24 dp, divided by 3.3; height is width × 16 / 25 in integer
        // math. For example, 1080 px with dp2px giving 60 and 72 yields 948 / 3.3 → 287, and 287 ×
        // 16 / 25 → 183.
        int width = (int) ((DensityUtils2.getDisplayMetrics().widthPixels - DensityUtils2.dp2px(20f) - DensityUtils2.dp2px(24f)) / 3.3);
        int height = width * 16 / 25;
        ViewGroup.LayoutParams layoutParams = holder.mCardView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = width;
            layoutParams.height = height;
        }
        holder.mCardView.setLayoutParams(layoutParams);
        // One listener per holder, set at creation; which row was tapped is resolved per tap from
        // the tag written in onBindViewHolder.
        holder.itemView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.itemView.setTag(position);
        // A position with no category loads an empty cover URL instead of failing.
        ImageLoader.loadImage(getCategory(position) != null ? getCategory(position).cover : "",0, holder.mItemIv);
    }

    public QualityHotCategoryAdapter setOnCategoryClickListener(OnCategoryClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(categories) ? 0 : categories.size();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        Object tag = v.getTag();
        // A row not yet bound has no tag and is ignored. A listener must be registered before rows
        // are tapped, since it is called without a check, and it receives null when the position
        // is out of range.
        if (tag != null) {
            int position = (int) tag;
            clickListener.onCategoryClick(getCategory(position), position);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Returns null for a null or empty list and for any position below 0 or at or past the size.
     */
    public QualityArticleHotCatModel getCategory(int pos) {
        if (CollectionUtils.isEmpty(categories) || pos < 0 || pos >= categories.size()) {
            return null;
        }
        return categories.get(pos);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.new_quality_hot_category_card_cv)
        CardView mCardView;
        @BindView(R.id.new_quality_hot_category_card_item_iv)
        ImageView mItemIv;

        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public interface OnCategoryClickListener {
        void onCategoryClick(QualityArticleHotCatModel category, int pos);
    }
}
