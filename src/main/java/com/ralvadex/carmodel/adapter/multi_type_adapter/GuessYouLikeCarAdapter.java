/*
 * Binds a recommended-car row by giving the bean's list to the GuessYouLikeView in its layout, or
 * hiding that view when the list is null.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeGuessYouLikeCarItemBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.carmodel.widget.GuessYouLikeView;

class GuessYouLikeCarAdapter extends BaseMultiTypeAdapter<MultiTypeSummarizeGuessYouLikeCarItemBean, BaseWrapperMultiTypeViewHolder> {


    public GuessYouLikeCarAdapter(Context context) {
        super(context);

    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_adapter_item_you_like;
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull MultiTypeSummarizeGuessYouLikeCarItemBean bean) {

        GuessYouLikeView youLikeView = holder.getView(R.id.carmodel_guessyoulikeview);
        // A null list hides the view, so it does not keep showing what it last showed.
        if (bean.getSummarizeLikeCarBeans() == null) {
            youLikeView.setVisibility(View.GONE);
            return;
        }
        // Visibility is reset before binding because the same holder may have been hidden by an
        // earlier null list.
        youLikeView.setVisibility(View.VISIBLE);
        // An empty but non-null list is still passed on and leaves the view visible.
        youLikeView.setDataToView(bean.getSummarizeLikeCarBeans());

    }
}
