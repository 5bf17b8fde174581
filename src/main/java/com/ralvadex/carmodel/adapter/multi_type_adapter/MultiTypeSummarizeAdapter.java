package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.app.Activity;
import android.view.View;

import com.ralvadex.carmodel.bean.carsummarizeintroduce.ConditionBeen;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.ForumBean;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.QuestionAndAnswerBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeCarStyleChildTitleBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeCarStyleItemBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeCarStyleLookUpBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeCarStyleYearBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeCommonHeadBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeForumMoreBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeForumTitleBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeGuessYouLikeCarItemBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeGuessYouLikeHeadBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeHeignt_84_BlankeBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeImageAdBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeQATitleBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeRemindPublishReviewBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeReviewHeadBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeSuperQAMoreBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeTuiJianUsedCarItemBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeUsedCarItemBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeUsedMoreBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeVenderBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeVideoInstructionBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeVideoInstructionLookUpBean;
import com.ralvadex.carmodel.common.base.adapter.multitype.MultiTypeAdapter;
import com.ralvadex.carmodel.widget.introduce.IntroduceItemCallback;

/**
 * The list of the serial summary page: every row type that SummarizePresenter puts in its items,
 * each with its binder. The binders that report clicks get the page's callback.
 */
public class MultiTypeSummarizeAdapter extends MultiTypeAdapter {

    @SuppressWarnings("unchecked")
    public MultiTypeSummarizeAdapter(Activity activity, final IntroduceItemCallback listener) {
        register(MultiTypeSummarizeCommonHeadBean.class, new SummarizeCommonHeadAdapter(activity));
        register(MultiTypeSummarizeCarStyleYearBean.class, new SummarizeCarStyleYearAdapter(activity));
        register(MultiTypeSummarizeCarStyleChildTitleBean.class, new SummarizeStyleTitleAdapter(activity));
        register(MultiTypeSummarizeCarStyleItemBean.class, new SummarizeCarStyleItemAdapter(activity, listener));
        register(MultiTypeSummarizeCarStyleLookUpBean.class, new SummarizeCarStyleLookUpAdapter(activity, listener));
        register(MultiTypeSummarizeVenderBean.class, new SummarizeDealerAdapter(activity, listener));
        register(MultiTypeSummarizeImageAdBean.class, new ImageAdAdapter(activity));
        register(MultiTypeSummarizeQATitleBean.class, new QuestionTitleAdapter(activity, listener));
        register(QuestionAndAnswerBean.class, new QuestionAnswerAdapter(activity));
        register(MultiTypeSummarizeSuperQAMoreBean.class, new QuestionMoreAdapter(activity, listener));
        register(MultiTypeSummarizeForumTitleBean.class, new SummarizeForumTitleAdapter(activity));
        register(ForumBean.class, new ForumItemAdapter2(activity));
        register(MultiTypeSummarizeForumMoreBean.class, new SummarizeForumMoreAdapter(activity, listener));
        register(MultiTypeSummarizeReviewHeadBean.class, new ReviewHeadAdapter(activity, listener));
        register(ConditionBeen.class, new CarAppraiseAdapter(activity, new ItemClickCallback<Object>() {
            @Override
            public void onItemClick(int clickCode, Object bean, View view, int position) {
                if (listener != null) {
                    listener.onItemAction(clickCode, bean, view, position);
                }
            }
        }));
        register(MultiTypeSummarizeRemindPublishReviewBean.class, new RemindPublishReviewAdapter(activity, listener));
        register(MultiTypeSummarizeGuessYouLikeHeadBean.class, new GuessYouLikeHeadAdapter(activity, listener));
        register(MultiTypeSummarizeGuessYouLikeCarItemBean.class, new GuessYouLikeCarAdapter(activity));
        register(MultiTypeSummarizeUsedCarItemBean.class, new UsedCarItemAdapter(activity));
        register(MultiTypeSummarizeTuiJianUsedCarItemBean.class, new RecommendUsedCarAdapter(activity));
        register(MultiTypeSummarizeUsedMoreBean.class, new UsedMoreAdapter(activity));
        register(MultiTypeSummarizeHeignt_84_BlankeBean.class, new SummarizeBlankAdapter(activity));
        register(MultiTypeSummarizeVideoInstructionBean.class, new VideoInstructionCardAdapter(activity));
        register(MultiTypeSummarizeVideoInstructionLookUpBean.class, new VideoInstructionLookUpAdapter(activity));
    }
}
