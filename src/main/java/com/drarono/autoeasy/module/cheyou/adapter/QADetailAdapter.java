package com.drarono.autoeasy.module.cheyou.adapter;

import android.content.Context;

import com.drarono.autoeasy.module.cheyou.fragment.QADetailFragment;
import com.drarono.autoeasy.module.cheyou.model.EndExpandTextModel;
import com.drarono.autoeasy.module.cheyou.model.QuestionDetailInfoModel;
import com.drarono.autoeasy.module.cheyou.view.AnswerItemView;
import com.drarono.autoeasy.module.cheyou.view.EndExpandTextView;
import com.drarono.autoeasy.module.cheyou.view.QuestionDetailInfoView;
import com.drarono.autoeasy.tool.ListItem;
import com.drarono.autoeasy.widget.AllReplyView;
import com.drarono.autoeasy.widget.BaseItemView;
import com.drarono.autoeasy.widget.item.QuestionDetailNoAnswerView;

/**
 * The rows of a question's detail page: the question (folded or one row per block), its
 * follow/answer counts, the answer count header, the answers and the no-answer / retry rows.
 */
public class QADetailAdapter extends DetailRowsAdapter {

    private static final int KIND_EXPAND_TEXT = KIND_FIRST_OWN;
    private static final int KIND_QUESTION_INFO = KIND_FIRST_OWN + 1;

    private QADetailFragment callback;

    public QADetailAdapter(Context context) {
        super(context);
    }

    /** The page the answers, the fold link and the retry row report to. */
    public void setCallback(QADetailFragment callback) {
        this.callback = callback;
        this.fragment = callback;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    protected int kindOf(ListItem item) {
        if (item instanceof EndExpandTextModel) return KIND_EXPAND_TEXT;
        if (item instanceof QuestionDetailInfoModel) return KIND_QUESTION_INFO;
        return super.kindOf(item);
    }

    @Override
    protected BaseItemView<?> newItemView(int kind) {
        switch (kind) {
            case KIND_EXPAND_TEXT:
                EndExpandTextView expandView = new EndExpandTextView(context);
                expandView.setOnExpandClickListener(callback);
                return expandView;
            case KIND_QUESTION_INFO:
                return new QuestionDetailInfoView(context);
            case KIND_COMMENT:
                AnswerItemView answerView = new AnswerItemView(context);
                answerView.setOnCommentClickListener(callback);
                return answerView;
            case KIND_ALL_REPLY:
                return new AllReplyView(context, true);
            case KIND_NO_COMMENT:
                return new QuestionDetailNoAnswerView(context);
            default:
                return super.newItemView(kind);
        }
    }
}
