/*
 * Binds forum post rows into one item layout: an optional first image, a title with a tag image
 * for digest posts, the author name and a reply count. The author name's maximum width is whatever
 * the container width leaves after the image, the reply label and a fixed margin. The divider
 * under the row is hidden for the last post.
 */
package com.ralvadex.interactionbase.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.interactionbase.R;
import com.ralvadex.interactionbase.model.PostDetail;
import com.ralvadex.interactionbase.utils.TextSanitizer;
import com.ralvadex.interactionbase.widgt.TagImageSpan;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class ForumItemAdapter extends CommonRecycleViewAdapter<PostDetail> {

    /**
     * Row width in pixels used to limit the author name; it stays 0 until setContainerWidth is
     * called.
     */
    private int containerWidth;

    public ForumItemAdapter(Context context, List<PostDetail> data) {
        super(context, data);
    }

    public void setContainerWidth(int containerWidth) {
        this.containerWidth = containerWidth;
    }

    @Override
    public void bindData(CommonRecyclerViewHolder holder, int position, PostDetail postDetail) {
        bindPost(postDetail, holder, position);
    }

    private void bindPost(PostDetail postDetail, CommonRecyclerViewHolder holder, int position) {
        if (postDetail == null) {
            return;
        }
        getData().size();

        ImageView ivPic = (ImageView) holder.getView(R.id.iv_content);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        TextView tvUserName = (TextView) holder.getView(R.id.tv_name);
        TextView tvReplyNumbers = (TextView) holder.getView(R.id.tv_replay_number);
        View bottomLine = holder.getView(R.id.bottom_line);

        int imgSize = 0;
        if (!CollectionUtils.isEmpty(postDetail.imageList)) {
            // The image width counts against the name width only when an image is shown; otherwise
            // imgSize stays 0.
            int imgWidth = DensityUtils2.dp2px(92.0f);
            imgSize = imgWidth;
            ivPic.setVisibility(View.VISIBLE);
            ImageLoader.load(postDetail.imageList.get(0).fullPath).setCornerRadius(DensityUtils2.dp2px(6.0f)).into(ivPic);
        } else {
            ivPic.setVisibility(View.GONE);
        }

        if (postDetail.digest) {
            tvTitle.setText(buildTitleWithTag(postDetail.title));
        } else {
            tvTitle.setText(postDetail.title);
        }

        String s = postDetail.repliesNum + "回帖";
        tvReplyNumbers.setText(s);

        // Pixel width of the reply label as drawn by the view's paint, measured after the text
        // passes through TextSanitizer.sanitize.
        int replyNum = (int) tvReplyNumbers.getPaint().measureText(TextSanitizer.sanitize(tvReplyNumbers.getText().toString()));

        // Example: a 1080px container on a screen where 92dp is 276px and 54dp is 162px, with an
        // image and a 120px reply label, gives 1080 - 276 - 120 - 162 = 522px.
        tvUserName.setMaxWidth(containerWidth - imgSize - replyNum - DensityUtils2.dp2px(54.0f));

        if (postDetail.user != null) {
            tvUserName.setVisibility(View.VISIBLE);
            tvUserName.setText(postDetail.user.showname);
        } else {
            tvUserName.setVisibility(View.GONE);
        }

        if (!CollectionUtils.isEmpty(getData())) {
            // With 5 posts, the row at index 4 hides its divider and every other row shows it.
            if ((getData().size() - 1) == position) {
                bottomLine.setVisibility(View.GONE);
            } else {
                bottomLine.setVisibility(View.VISIBLE);
            }
        } else {
            bottomLine.setVisibility(View.VISIBLE);
        }

    }

    private SpannableString buildTitleWithTag(String title) {
        // Two leading spaces are added: the first is covered by the tag image span and the second
        // leaves a gap before the title.
        SpannableString spannableString = new SpannableString("  " + title);
        Drawable drawable = DensityUtils2.getDrawable(R.drawable.interaction_base_common_tag_jing);
        // The span needs bounds to have a size, so the drawable's minimum width and height are
        // used.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        TagImageSpan span = new TagImageSpan(drawable);
        spannableString.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.interaction_base_forum_comment_item;
    }
}
