/*
 * Shows the title of the recommendation section head: convert reads the bean's title and sets it
 * on the carmodel_title text view after passing it through AdPlacementMapper.safeString.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import presenter.AdPlacementMapper;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeGuessYouLikeHeadBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.carmodel.widget.introduce.IntroduceItemCallback;

class GuessYouLikeHeadAdapter extends BaseMultiTypeAdapter<MultiTypeSummarizeGuessYouLikeHeadBean, BaseWrapperMultiTypeViewHolder> {

    private IntroduceItemCallback listener;

    public GuessYouLikeHeadAdapter(Context context, IntroduceItemCallback listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_item_summarize_guess_you_like_head_view;
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull MultiTypeSummarizeGuessYouLikeHeadBean bean) {
        String title = bean.getTitle();
        TextView headText = holder.getView(R.id.carmodel_title);
        // The text is set on every bind, so a recycled holder always shows the current bean's
        // title.
        headText.setText(AdPlacementMapper.safeString(title));
    }
}
