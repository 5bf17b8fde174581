/*
 * Binds the forum header of a summary page. When the row bean has a ForumTitleBean with a
 * non-empty id, it fills in the participant count, forum name and topic count, and makes the block
 * clickable. Otherwise it hides the whole block. A tap goes through ForumTitleClickListener to
 * openForumTopic, which sends a click event and then opens the forum detail screen.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import com.ralvadex.libcommon.tools.StringUtils;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.ForumTitleBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeForumTitleBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.carmodel.utils.CarModelUtils;
import com.ralvadex.carmodel.utils.EventBuilder;
import com.ralvadex.carmodel.utils.ModuleRouter;
import presenter.StringUtils2;

public class SummarizeForumTitleAdapter extends BaseMultiTypeAdapter<MultiTypeSummarizeForumTitleBean, BaseWrapperMultiTypeViewHolder> {
    @Override
    public int getLayoutId() {
        return R.layout.carmodel_item_summarize_forum_title;
    }

    public SummarizeForumTitleAdapter(Context context) {
        super(context);
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder baseWrapperMultiTypeViewHolder, @NonNull MultiTypeSummarizeForumTitleBean multiTypeSummarizeForumTitleBean) {
        // A null bean, or a forum bean with a missing or empty id, hides the content block and
        // returns before any text or listener is set.
        if (multiTypeSummarizeForumTitleBean == null) {
            baseWrapperMultiTypeViewHolder.getView(R.id.forum_title_content).setVisibility(View.GONE);
            return;
        }
        ForumTitleBean forumTitleBean = multiTypeSummarizeForumTitleBean.getForumTitleBean();
        if (forumTitleBean == null || TextUtils.isEmpty(forumTitleBean.id)) {
            baseWrapperMultiTypeViewHolder.getView(R.id.forum_title_content).setVisibility(View.GONE);
            return;
        }
        // Visibility is set back to VISIBLE because a recycled holder may have been hidden by an
        // earlier bind.
        baseWrapperMultiTypeViewHolder.getView(R.id.forum_title_content).setVisibility(View.VISIBLE);
        ((TextView) baseWrapperMultiTypeViewHolder.getView(R.id.forum_talk_text)).setText("已有" + forumTitleBean.uniquePosterNumStr + "车友参与讨论");
        ((TextView) baseWrapperMultiTypeViewHolder.getView(R.id.forum_name)).setText(StringUtils2.safeString(forumTitleBean.name));
        ((TextView) baseWrapperMultiTypeViewHolder.getView(R.id.forum_num_text)).setText(StringUtils2.safeString(forumTitleBean.topicNum) + "帖");
        // A new listener is built per bind with this adapter, the forum bean and the row bean, so
        // a tap reaches openForumTopic with this row's data.
        baseWrapperMultiTypeViewHolder.getView(R.id.forum_title_content).setOnClickListener(new ForumTitleClickListener(this, forumTitleBean, multiTypeSummarizeForumTitleBean));
    }

    /**
     * Sends the tracking event first, then opens the forum detail screen. The event's cid is the
     * forum id parsed with parseIntSafe; crgn, refid, reftype and dtype are also set. The context
     * must be an Activity for the cast, and the name is passed without safeString, unlike the
     * bound text.
     */
    final void openForumTopic(ForumTitleBean forumTitleBean, MultiTypeSummarizeForumTitleBean multiTypeSummarizeForumTitleBean, View view) {
        EventBuilder.create().setCid(Integer.valueOf(CarModelUtils.parseIntSafe(forumTitleBean.id))).setCrgn("zongshuretie").setRefid(multiTypeSummarizeForumTitleBean.getSerialId()).setReftype("car_model").setDtype("forum").sendClick();
        ModuleRouter.openForumDetail((Activity) getContext(), CarModelUtils.parseIntSafe(forumTitleBean.id), forumTitleBean.name, 0);
    }
}
