/*
 * Shows one recommended post as a card: title, optional cover image, author name and reply count.
 * newInstance stores the list position and post in the arguments, onCreate reads them back, and
 * onViewCreated fills the views and installs a click handler. Tapping opens the post and records a
 * tracking event with the 1-based position.
 */
package com.ralvadex.interaction.forum.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.activity.HotPostActivity;
import com.ralvadex.interactionbase.fragment.BaseInteractionFragment;
import com.ralvadex.interactionbase.model.PostDetail;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;

public class ForumListCommendFragment extends BaseInteractionFragment {

    private PostDetail postDetail;
    private int position;
    /**
     * Width left for text when a cover is shown: screen width minus 218dp.
     */
    private int imageTextWidth = DensityUtils2.getScreenWidth() - DensityUtils2.dp2px(218.0F);
    /**
     * Width left for text when there is no cover: screen width minus 110dp.
     */
    private int textOnlyWidth = DensityUtils2.getScreenWidth() - DensityUtils2.dp2px(110.0F);

    public static ForumListCommendFragment newInstance(int position, PostDetail postDetail) {
        ForumListCommendFragment fragment = new ForumListCommendFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putSerializable("postDetail", postDetail);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            position = getArguments().getInt("position");
            postDetail = (PostDetail) getArguments().getSerializable("postDetail");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a post the layout stays unfilled and has no click handler.
        if (postDetail == null) {
            return;
        }
        TextView title = (TextView) view.findViewById(R.id.forum_tv_title);
        title.setText(postDetail.title);
        ImageView imageView = (ImageView) view.findViewById(R.id.forum_iv_covert);
        int width = imageTextWidth;
        if (!CollectionUtils.isEmpty(postDetail.imageList)) {
            // Only the first image is shown, with 6dp rounded corners.
            ImageLoader.load(postDetail.imageList.get(0).fullPath).setCornerRadius(DensityUtils2.dp2px(6.0F)).into(imageView);
            imageView.setVisibility(View.VISIBLE);
        } else {
            width = textOnlyWidth;
            imageView.setVisibility(View.GONE);
        }
        TextView author = (TextView) view.findViewById(R.id.forum_tv_author);
        TextView replyCount = (TextView) view.findViewById(R.id.forum_tv_reply_count);
        // Negative reply counts are shown as 0.
        int reply = postDetail.repliesNum > 0 ? postDetail.repliesNum : 0;
        replyCount.setText(reply + "回帖");
        // Author width is what remains after the reply label plus a trailing space. Example:
        // 1080px screen at density 3 with a cover gives 1080 - 654 = 426px, so a label measuring
        // 150px leaves the author 276px.
        int maxWidth = (int) (width - replyCount.getPaint().measureText(reply + "回帖 "));
        author.setMaxWidth(maxWidth);
        // A post without a user shows an empty author name.
        author.setText(postDetail.user == null ? "" : postDetail.user.showname);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                HotPostActivity.start(getParentActivity(), postDetail.forumId + "", postDetail.forumName, postDetail.id);
                new EventTracker.EventBuilder()
                        .setPostId(postDetail.id)
                        .setModule("rementuijian")
                        .setPosition(position + 1 + "")
                        .setForumId(postDetail.forumId + "")
                        .setSource("forum")
                        .setContentType("post")
                        .build()
                        .track();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_forum_commend_item;
    }
}
