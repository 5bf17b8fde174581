/*
 * Handles MultiTypeSummarizeLookMoreBean items in the multi-type list; getLayoutId returns 0 and
 * convert reads nothing from the holder or the bean.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeLookMoreBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;

class LookMoreAdapter extends BaseMultiTypeAdapter<MultiTypeSummarizeLookMoreBean, BaseWrapperMultiTypeViewHolder> {


    public LookMoreAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull MultiTypeSummarizeLookMoreBean bean) {
    }
}
