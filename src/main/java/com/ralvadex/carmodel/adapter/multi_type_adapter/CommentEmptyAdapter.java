/*
 * Binds the empty-comments row. The bean's isShowButton flag picks either a publish button or an
 * empty-state text. When a callback exists, taps on the button and on the image are forwarded to
 * it with codes 9 and 8.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeCarModelCommentEmptyBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class CommentEmptyAdapter extends BaseMultiTypeAdapter<MultiTypeCarModelCommentEmptyBean, BaseWrapperMultiTypeViewHolder> {

    private ItemClickCallback listener;

    public CommentEmptyAdapter(Context context, ItemClickCallback listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_item_comment_empty;
    }

    @Override
    protected void convert(@NonNull final BaseWrapperMultiTypeViewHolder holder, @NonNull final MultiTypeCarModelCommentEmptyBean bean) {
        String content = bean.content;
        TextView empty = holder.getView(R.id.tv_empty);
        TextView tvPublish = holder.getView(R.id.carmodel_tv_publish);
        // After each bind exactly one of the two views is visible: the button when the flag is
        // true, otherwise the text.
        if (bean.isShowButton) {
            empty.setVisibility(View.GONE);
            tvPublish.setVisibility(View.VISIBLE);
        } else {
            tvPublish.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
            // Null or empty content leaves the text as it is, which on a recycled view may be an
            // earlier bind's text.
            if (!TextUtils.isEmpty(content)) {
                empty.setText(content);
            }
        }
        // Handlers are set only when a callback was passed to the constructor, and the field is
        // never reassigned, so without one both views stay free of these handlers.
        if (listener != null) {
            tvPublish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (listener != null) {
                        // The position comes from getPosition at click time, so a row that has
                        // moved reports its current index.
                        listener.onItemClick(9, bean, v, getPosition(holder));
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            holder.getView(R.id.carmodel_comment_empty_image).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (listener != null) {
                        listener.onItemClick(8, bean, v, getPosition(holder));
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

    }

}
