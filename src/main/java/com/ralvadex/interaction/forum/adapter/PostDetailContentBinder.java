/*
 * Binds the text body and the view-count row of a post detail list. bindText either builds its own
 * spannable, with a quality badge in front and a link span on each topic, or hands the cleaned
 * message to TopicUtils to render its topics. bindViewsNum fills the views count and an optional
 * digest tag whose taps go to the adapter's listener. Both methods finish by recording a content
 * height on their model.
 */
package com.ralvadex.interaction.forum.adapter;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.model.PostDetailContentTextModel;
import com.ralvadex.interaction.forum.model.PostDetailContentViewsNumItemModel;
import com.ralvadex.interaction.forum.utils.VerticalImageSpan;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.interactionbase.utils.TextSanitizer;
import com.ralvadex.interactionbase.utils.TopicUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

class PostDetailContentBinder {
    static void bindText(CommonRecyclerViewHolder holder, PostDetailContentTextModel textItemModel) {
        TextView tvContent = holder.getView(R.id.forum_tv_content);
        // A typeQualityLabel of 1 gets the badge version. The view is made neither focusable nor
        // clickable, so taps reach the topic link spans rather than the TextView itself.
        if (1 == textItemModel.typeQualityLabel) {
            tvContent.setFocusable(false);
            tvContent.setClickable(false);
            SpannableString spannableString = buildTopicText(TextSanitizer.sanitize(textItemModel.message), textItemModel.postId);
            tvContent.setText(spannableString);
        } else {
            TopicUtils.parseTopicText(tvContent, TextSanitizer.sanitize(textItemModel.message),
                    -1, textItemModel.postId, "post", "weitiehuati"
            );
        }
        // The fallback height passed in is the pixel width of the cleaned message drawn in one
        // line with the view's paint. It is used only when the view has no real or measured
        // height.
        ContentHeightHelper.recordContentHeight(tvContent, textItemModel, (int) tvContent.getPaint().measureText(TextSanitizer.sanitize(textItemModel.message)));
    }

    /**
     * topicId receives the post's id from bindText and is passed into each link span.
     */
    private static SpannableString buildTopicText(String message, String topicId) {
        TopicUtils.AttentionShowBean pointAndIds = TopicUtils.parseTopicText(message);
        /** 1.文本处理 */
        SpannableString spannableString = new SpannableString("  " + pointAndIds.showText);// "  "left padding
        /** 2.display精华icon */
        Drawable drawable = DensityUtils2.getDrawable(R.drawable.interaction_forum_tag_youzhi);
        // Bounds must be set before the drawable goes into a span, otherwise it would draw with
        // zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        VerticalImageSpan imageSpan = new VerticalImageSpan(drawable);
        // The badge replaces the first of the two leading spaces, and the second space keeps it
        // apart from the text.
        spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        /** 3.点击超链接 */
        for (TopicUtils.AttentionShowBean.TopicPoint tp : pointAndIds.pointAndIds) {
            TopicUtils.TopicLinkSpan topicLinkSpan = new TopicUtils.TopicLinkSpan(tp.topicId, tp.topicName, TopicUtils.toInt(tp.topicType),
                    1, "post", topicId, "weitiehuati");
            // Topic offsets from parseTopicText index showText, so both ends are shifted by the
            // two-space prefix. A topic at 0–5 is spanned over 2–7.
            spannableString.setSpan(topicLinkSpan, tp.start + "  ".length(), tp.end + "  ".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);// "  "of top (left)
        }

        return spannableString;
    }

    public static void bindViewsNum(CommonRecyclerViewHolder holder,final PostDetailContentViewsNumItemModel model, final PostDetailAdapter.ActionListener listener) {
        TextView viewsNumTxt = holder.getView(R.id.forum_views_num_text);
        TextView digestTagTxt= (TextView) holder.getView(R.id.forum_digest_tag_tv);
        // A count of zero or below is shown as 0.
        if(model.viewsNum > 0) {
            viewsNumTxt.setText("浏览:" + model.viewsNum);
        }else {
            viewsNumTxt.setText("浏览:" + "0");
        }
        // The digest tag is shown only when it has a name, and it is hidden otherwise so a
        // recycled holder does not keep an old tag.
        if(!TextUtils.isEmpty(model.digestTagName)) {
            digestTagTxt.setVisibility(View.VISIBLE);
            digestTagTxt.setText(model.digestTagName);
        }else {
            digestTagTxt.setVisibility(View.GONE);
        }
        digestTagTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The tracking event is sent only when a listener exists, which is the same case
                // in which the tag selection is forwarded.
                if(null != listener){
                    listener.onForumTagSelected(model.forumId,model.forumName,model.digestTagId,model.digestTagName);
                    new EventTracker.EventBuilder().
                            setModuleId("1").
                            setEventTag("jinghuafenleibiaoqian").
                            build().send();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // 49dp, converted to pixels, is the fallback height when the row has not been laid out or
        // measured yet.
        ContentHeightHelper.recordContentHeight(holder.itemView, model,  DensityUtils2.dp2px(49));
    }
}
