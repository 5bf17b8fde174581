/*
 * Fills related-question rows from Question entries, showing the title after
 * TextSanitizer.sanitize and the answer count with a 回答 suffix.
 */
package com.ralvadex.libinteraction_qa.adapter;

import android.content.Context;

import com.ralvadex.interactionbase.adapter.CommonRecycleViewAdapter;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;
import com.ralvadex.interactionbase.utils.TextSanitizer;
import com.ralvadex.libinteraction_qa.R;
import com.ralvadex.libinteraction_qa.model.Question;

import java.util.List;

public class RelatedQuestionAdapter extends CommonRecycleViewAdapter<Question> {

    public RelatedQuestionAdapter(Context context, List<Question> datas) {
        super(context, datas);
    }

    @Override
    public void bindData(CommonRecyclerViewHolder holder, int position, Question item) {
        // A null item or a null info returns before any text is set, leaving the row's views as
        // they were.
        if (item == null || item.info == null) {
            return;
        }

        String title = TextSanitizer.sanitize(item.info.title);

        // setText returns the holder, which is what lets the two calls chain.
        holder.setText(R.id.interaction_qa_related_title_tv, title)
                .setText(R.id.interaction_qa_related_count_tv, item.info.answersCount + "回答");
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.interaction_qa_related_question_item;
    }
}
