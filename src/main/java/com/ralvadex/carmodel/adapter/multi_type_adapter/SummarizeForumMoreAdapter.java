/*
 * Binds a "more" row. The tv_loadmore text shows the bean's title, and tapping it opens the forum
 * detail screen for the bean's ForumTitleBean when one is present. Every tap also sends a click
 * tracking event tagged with the bean's serial id.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import com.ralvadex.libcommon.tools.StringUtils;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.ForumTitleBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeForumMoreBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.carmodel.utils.CarModelUtils;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.ModuleRouter;
import com.ralvadex.carmodel.widget.introduce.IntroduceItemCallback;
import com.ralvadex.data.Eventor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import presenter.StringUtils2;

class SummarizeForumMoreAdapter extends BaseMultiTypeAdapter<MultiTypeSummarizeForumMoreBean, BaseWrapperMultiTypeViewHolder> {
    private IntroduceItemCallback listener;

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_item_summarize_evaluate_look_up_view;
    }

    public SummarizeForumMoreAdapter(Context context, IntroduceItemCallback introduceItemCallback) {
        super(context);
        this.listener = introduceItemCallback;
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder baseWrapperMultiTypeViewHolder, @NonNull final MultiTypeSummarizeForumMoreBean multiTypeSummarizeForumMoreBean) {
        ((TextView) baseWrapperMultiTypeViewHolder.getView(R.id.tv_loadmore)).setText(StringUtils2.safeString(multiTypeSummarizeForumMoreBean.getTitle()));
        // Read once per bind and kept final, so the anonymous listener uses this row's forum bean.
        final ForumTitleBean forumTitleBean = multiTypeSummarizeForumMoreBean.getForumTitleBean();
        ((TextView) baseWrapperMultiTypeViewHolder.getView(R.id.tv_loadmore)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // With no forum bean the screen is not opened, but the tracking event below is
                // still sent.
                if (forumTitleBean != null) {
                    // The context is cast to Activity, so the adapter must be built with an
                    // Activity context. The id goes through parseIntSafe and the name through
                    // safeString.
                    ModuleRouter.openForumDetail((Activity) SummarizeForumMoreAdapter.this.getContext(), CarModelUtils.parseIntSafe(forumTitleBean.id), StringUtils2.safeString(forumTitleBean.name), 0);
                }
                // The event is a click named "gengduo" with crgn "zongshuretie", refid set to the
                // row's serial id and reftype "car_model". It is built and sent on each tap.
                new EventTracker.Builder().setType(Eventor.Type.CLICK).setName("gengduo").setCrgn("zongshuretie").setRefid(multiTypeSummarizeForumMoreBean.getSerialId()).setReftype("car_model").build().send();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
}
