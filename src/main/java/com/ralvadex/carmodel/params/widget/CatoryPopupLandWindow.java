/*
 * Fixed-size popup that shows categories in a six-column grid through a CatoryAdapter, with fade
 * show and dismiss taken from AnimatedPopupWindow. The constructor builds the view once;
 * setCategories creates the adapter on its first call and refreshes it on later ones. showAt and
 * dismissAndHide also show or hide a separate view alongside the popup.
 */
package com.ralvadex.carmodel.params.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.R2;
import com.ralvadex.carmodel.bean.param.CatoryBean;
import com.ralvadex.carmodel.params.adapter.CatoryAdapter;
import com.ralvadex.libcommon.tools.DensityUtils2;

import java.util.List;

public class CatoryPopupLandWindow extends AnimatedPopupWindow {

    @BindView(R2.id.carmodel_rlv_category_content)
    RecyclerView mRlvCategoryContent;
    private CatoryAdapter.CatorySelectListener selectListener;
    private CatoryAdapter adapter;
    private int popupWidth, popupHeight;

    /**
     * Height comes before width in the parameter order; both go unchanged to setHeight and
     * setWidth.
     */
    public CatoryPopupLandWindow(Context context, int popupHeight, int popupWidth) {
        super(context);
        this.popupHeight = popupHeight;
        this.popupWidth = popupWidth;
        initView();
    }

    public CatoryAdapter.CatorySelectListener getSelectListener() {
        return selectListener;
    }

    public void setSelectListener(CatoryAdapter.CatorySelectListener selectListener) {
        this.selectListener = selectListener;
    }

    private void initView() {
        // Inflated with no parent since popup content has none; ButterKnife binds
        // mRlvCategoryContent from it, so binding has to come before the grid setup below.
        View contentView = LayoutInflater.from(context).inflate(R.layout.carmodel_popupwindow_param_catory, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        setWidth(popupWidth);
        setHeight(popupHeight);
        // A transparent ColorDrawable gives the window a non-null background.
        setBackgroundDrawable(new ColorDrawable());
        setAnimationStyle(R.style.carmodel_params_catory_dialog_anim);
        final GridLayoutManager layoutManager = new GridLayoutManager(context, 6);
        mRlvCategoryContent.setLayoutManager(layoutManager);
        // Every item gets 8dp left and right and 4dp top and bottom, so neighbouring items sit
        // 16dp apart across and 8dp apart down whatever their span.
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            private int spanCount = 6;

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                       RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildLayoutPosition(view);
                GridLayoutManager.SpanSizeLookup spanSizeLookup = layoutManager.getSpanSizeLookup();
                int spanSize = spanSizeLookup.getSpanSize(position);
                int spanIndex = spanSizeLookup.getSpanIndex(position, spanCount);
                outRect.right = DensityUtils2.dp2px(8.0F);
                outRect.left = DensityUtils2.dp2px(8.0F);
                outRect.top = DensityUtils2.dp2px(4.0F);
                outRect.bottom = DensityUtils2.dp2px(4.0F);
            }
        };
        mRlvCategoryContent.addItemDecoration(itemDecoration);


    }

    /**
     * The listener is handed to the adapter only when it is created, so setSelectListener has to
     * be called before the first call; later calls just replace the items and redraw.
     */
    public void setCategories(List<CatoryBean> categories) {
        if (adapter == null) {
            adapter = new CatoryAdapter(context, categories);
            mRlvCategoryContent.setAdapter(adapter);
            adapter.setListener(selectListener);
        } else {
            adapter.setItems(categories);
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Shows the popup through the base fade helper with parent and config, then makes filtrate
     * visible.
     */
    public void showAt(View parent, View config, View filtrate) {
        showAsDropDownWithFade(parent, config);
        filtrate.setVisibility(View.VISIBLE);
    }

    /**
     * filtrate must be non-null here, as it is hidden without a check.
     */
    public void dismissAndHide(View config, View filtrate) {
        dismissWithFade(config);
        filtrate.setVisibility(View.GONE);
    }
}
