/*
 * Shows a selectable list of QuestionMajorModel entries, each with a circle-cropped avatar, a
 * name, a slogan and a check icon. Tapping the icon flips the model's isCheck field. Because
 * selection lives on the model objects, it survives view recycling and can be read back from the
 * list afterwards.
 */
package com.ralvadex.libinteraction_qa.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.interactionbase.adapter.CommonRecycleViewAdapter;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;
import com.ralvadex.interactionbase.utils.UserViewBinder;
import com.ralvadex.libinteraction_qa.R;
import com.ralvadex.libinteraction_qa.model.QuestionMajorModel;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class QuestionMajorAdapter extends CommonRecycleViewAdapter<QuestionMajorModel> {
    public QuestionMajorAdapter(Context context, List<QuestionMajorModel> datas) {
        super(context, datas);
    }

    @Override
    public void bindData(CommonRecyclerViewHolder holder, int position, final QuestionMajorModel model) {
        ImageView qa_iv_major_head = (ImageView) holder.getView(R.id.qa_iv_major_head);
        final ImageView qa_iv_major = (ImageView) holder.getView(R.id.qa_iv_major);
        TextView qa_tv_major_name = (TextView) holder.getView(R.id.qa_tv_major_name);
        TextView qa_tv_major_sign = (TextView) holder.getView(R.id.qa_tv_major_sign);

        // The avatar path is passed through UserViewBinder.toHttpsUrl before loading.
        ImageLoader.load(UserViewBinder.toHttpsUrl(model.avatarpath))
                .setCircleCrop(true)
                .into(qa_iv_major_head);
        qa_tv_major_name.setText(model.showname);
        qa_tv_major_sign.setText(model.slogan);
        // The icon is set from isCheck on every bind, so a recycled view always shows the state of
        // the model it now holds.
        qa_iv_major.setImageResource(model.isCheck ? R.drawable.interaction_qa_gou_select
                : R.drawable.interaction_qa_gou_mormal);
        // A new listener is attached on every bind and replaces the previous one. It captures this
        // bind's model and view, so a tap toggles the model shown at that moment.
        qa_iv_major.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The model is flipped and the icon updated in place, without notifying the
                // adapter, so no rebind happens.
                model.isCheck = !model.isCheck;
                qa_iv_major.setImageResource(model.isCheck ? R.drawable.interaction_qa_gou_select
                        : R.drawable.interaction_qa_gou_mormal);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.interaction_qa_major_item;
    }
}
