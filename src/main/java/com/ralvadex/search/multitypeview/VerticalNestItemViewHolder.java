/*
 * Shows a titled block whose vertical inner list holds question cards, with a "more" link that
 * opens a model page. The constructor builds the inner RecyclerView and adapter once; bindData
 * reads the item type and only type 69 fills the title, link and cards. The holder is its own
 * click listener for the more link, while each card click goes through QuestionCardItemBinder,
 * which logs the card event and opens that question's detail. itemType and questionCard are kept
 * from the last bind so the more-link click knows what to open.
 */
package com.ralvadex.search.multitypeview;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.search.R;
import com.ralvadex.search.bean.QuestionCardBean;
import com.ralvadex.search.bean.SearchInformationBean;
import com.ralvadex.search.finals.DTypeEnum;
import com.ralvadex.search.multitype.MultiTypeAdapter;
import com.ralvadex.search.utils.SearchEventTracker;
import com.ralvadex.search.utils.SearchRouter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Locale;

@NBSInstrumented
public class VerticalNestItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private Context context;
    private TextView titleView;
    private TextView moreView;
    private RecyclerView recyclerView;
    private MultiTypeAdapter adapter;
    private QuestionCardBean questionCard;
    /**
     * Type of the last bound item; onClick checks it, so it must match the data in questionCard.
     */
    private int itemType;
    private String pageName;
    private String moduleName;

    /**
     * pageName and moduleName are used only in the card click event.
     */
    public VerticalNestItemViewHolder(View itemView, String pageName, String moduleName) {
        super(itemView);
        this.pageName = pageName;
        this.moduleName = moduleName;
        context = itemView.getContext();
        recyclerView = (RecyclerView) itemView.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new MultiTypeAdapter();
        adapter.register(QuestionCardBean.Card.class, new QuestionCardItemBinder(context));
        recyclerView.setAdapter(adapter);
        titleView = (TextView) itemView.findViewById(R.id.tv_title);
        moreView = (TextView) itemView.findViewById(R.id.tv_more);
        moreView.setOnClickListener(this);
    }

    /**
     * A null item returns before notify, so the list keeps showing what it had before.
     */
    public void bindData(SearchInformationBean title) {
        if (title == null) {
            return;
        }
        itemType = title.type;
        // Only type 69 is handled; any other type leaves the title, link and cards unchanged but
        // still refreshes the adapter.
        switch (itemType) {
            // 69: question card
            case 69:
                bindQuestionCard(title.questionCard);
                break;
        }
        adapter.notifyDataSetChanged();
    }

    private void bindQuestionCard(QuestionCardBean questionCard) {
        if (questionCard == null) {
            return;
        }
        this.questionCard = questionCard;
        titleView.setText(this.questionCard.title);
        moreView.setText("查看更多");
        moreView.setVisibility(View.VISIBLE);
        // With no cards, setItems is skipped, so the adapter keeps the items from the previous
        // bind.
        if (!CollectionUtils.isEmpty(this.questionCard.questionCard)) {
            // Only the last card's flag is set to true; flags already set on other cards are left
            // as they are, and the bean itself is changed.
            this.questionCard.questionCard.get(this.questionCard.questionCard.size() - 1).showDivider = true;
            adapter.setItems(this.questionCard.questionCard);
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // For type 69, the model page is opened with the serialId from the first card's question;
        // a null question does nothing.
        if (v == moreView) {
            switch (itemType) {
                case 69:
                    if (questionCard != null && !CollectionUtils.isEmpty(questionCard.questionCard)) {
                        QuestionCardBean.Question question = questionCard.questionCard.get(0).question;
                        if (question != null) {
                            // The context is cast to Activity, so a holder inflated with a
                            // non-Activity context throws ClassCastException here.
                            SearchRouter.openIntroduceWithTag((Activity) context, question.serialId, "", "", "CarModel_Question");
                        }
                    }
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    class QuestionCardItemBinder extends BaseItemProvider<QuestionCardBean.Card, BaseWrapperMultiTypeViewHolder> {

        QuestionCardItemBinder(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.search_item_question_card;
        }

        @Override
        protected void bindItem(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull QuestionCardBean.Card data) {
            final QuestionCardBean.Question question = data.question;
            // A card without a question is skipped, so a recycled row keeps its earlier text and
            // click listener.
            if (question == null) {
                return;
            }
            holder.setText(R.id.tv_ask_content, data.question.title);
            holder.setText(R.id.tv_answer_count, String.format(Locale.getDefault(), "%d回答", data.question.answersCount));
            holder.setVisible(R.id.view_divider, data.showDivider);
            holder.itemView.setOnClickListener(new QuestionClickListener(this, question, holder));
        }

        final void onItemClick(QuestionCardBean.Question question, BaseWrapperMultiTypeViewHolder holder, View v) {
            // The layout position is 0-based, so adding 1 logs the first card as 1.
            SearchEventTracker.trackSearchCard("wendatuijiankapian", pageName, moduleName, question.id, DTypeEnum.ANSWER.getValue(), holder.getLayoutPosition() + 1, "search");
            SearchRouter.openQuestionDetail((Activity) context, question.id, 1);
        }
    }

}
