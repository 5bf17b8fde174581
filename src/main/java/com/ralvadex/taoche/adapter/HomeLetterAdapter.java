/*
 * Binds one text view per item to the bean's letter, passed through TextUtil.orEmpty. It sets no
 * listener and writes to no other view.
 */
package com.ralvadex.taoche.adapter;

import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.ralvadex.taoche.R;
import com.ralvadex.taoche.bean.TaoCheLetterBean;
import com.ralvadex.taoche.utils.TextUtil;

public class HomeLetterAdapter extends BaseMultiTypeAdapter<TaoCheLetterBean, BaseWrapperMultiTypeViewHolder> {
    public HomeLetterAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.taoche_view_taoche_letter;
    }

    /**
     * Only the taoche_brand_i view is written; no other view in the taoche_view_taoche_letter
     * layout is touched here.
     */
    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder viewHolder, @NonNull TaoCheLetterBean bean) {
        ((TextView) viewHolder.getView(R.id.taoche_brand_i)).setText(TextUtil.orEmpty(bean.getLetter()));
    }
}
