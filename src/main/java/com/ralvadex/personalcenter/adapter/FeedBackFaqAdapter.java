/*
 * Shows an expandable FAQ list in which tapping a question shows or hides its answer and flips the
 * arrow. The up arrow is decoded once in the constructor and the down arrow is its 180-degree
 * rotation, so every row shares the same two bitmaps. Expansion state lives on each FAQ object
 * rather than on the view, so convert restores it whenever a row is bound again.
 */
package com.ralvadex.personalcenter.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.model.FeedBackFAQ;
import com.ralvadex.personalcenter.view.FeedBackAnswerView;
import com.ralvadex.personalcenter.widgets.supperadapter.SuperAdapter;
import com.ralvadex.personalcenter.widgets.supperadapter.SuperViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class FeedBackFaqAdapter extends SuperAdapter<FeedBackFAQ> {
    private Bitmap arrowUpBitmap, arrowDownBitmap;

    public FeedBackFaqAdapter(Context context, int layoutId) {
        super(context, layoutId);
        arrowUpBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.personcenter_skin_drawable_arrow_top);
        // If decoding yields null, rotateBitmap returns null and both arrows end up empty.
        arrowDownBitmap = rotateBitmap(arrowUpBitmap);
    }

    @Override
    public void convert(final SuperViewHolder holder, int viewType, int layoutPosition, final FeedBackFAQ faq) {
        TextView tv_faq = holder.getView(R.id.tv_feedback_faq);
        final FeedBackAnswerView tv_answer = holder.getView(R.id.tv_feedback_anws);
        final ImageView iv_arrow = holder.getView(R.id.iv_arrow);

        tv_faq.setText(faq.getQuestion());
        tv_answer.setAnswers(faq.getAnswer());
        updateExpansion(tv_answer, iv_arrow, faq.isExpansion());

        holder.getView(R.id.fl_faq_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The click flips the model flag and updates this row's views directly, without
                // notifying the adapter.
                faq.setExpansion(!faq.isExpansion());
                updateExpansion(tv_answer, iv_arrow, faq.isExpansion());
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void updateExpansion(View answer, ImageView arrow, boolean expansion) {
        answer.setVisibility(expansion ? View.VISIBLE : View.GONE);
        arrow.setImageBitmap(expansion ? arrowUpBitmap : arrowDownBitmap);
    }

    private Bitmap rotateBitmap(Bitmap original) {
        if (original == null) {
            return null;
        }
        int width = original.getWidth();
        int height = original.getHeight();

        Matrix matrix = new Matrix();
        // Rotating the full-size source by 180 degrees turns the up arrow into the down arrow;
        // filtering is off, and the width and height stay the same.
        matrix.setRotate(180);

        Bitmap newBitmap = Bitmap.createBitmap(original, 0, 0, width, height,
                matrix, false);
        if (newBitmap.equals(original)) {
            return newBitmap;
        }
        return newBitmap;
    }

}
