/*
 * Binds a blank spacer row in a multi-type list. The base adapter inflates the spacer layout named
 * by getLayoutId and calls convert with each spacer bean, and convert sizes the container to the
 * bean's length.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeBlankLengthBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;

public class BlankLengthAdapter extends BaseMultiTypeAdapter<MultiTypeBlankLengthBean, BaseWrapperMultiTypeViewHolder> {

    public BlankLengthAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_view_blank_length;
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull MultiTypeBlankLengthBean multiTypeBlankLengthBean) {
        int length = multiTypeBlankLengthBean.getLength();
        FrameLayout frameLayout = (FrameLayout) holder.findView(R.id.carmodel_container);
        // Only a positive length changes anything; zero or a negative length leaves the
        // container's current layout params as they are. For a length of 48 the container becomes
        // full width and 48 pixels tall.
        if (length > 0) {
            ViewGroup.LayoutParams params = frameLayout.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = length;
            frameLayout.setLayoutParams(params);
        }
    }
}
