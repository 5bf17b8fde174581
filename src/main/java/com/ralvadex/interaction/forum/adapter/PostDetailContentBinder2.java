/*
 * Binds two kinds of post content rows. One is an inline image, scaled to maxWidth, with an
 * optional note led by a badge; tapping it opens a gallery. The other is a message card that shows
 * a matched emoji image, or the plain text when no path matches. Each binder records the row
 * height through ContentHeightHelper, and only the image binder passes a non-zero measured height.
 */
package com.ralvadex.interaction.forum.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.emoji.YcEmojiMatchingUtil;
import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.model.PostDetailContentImageModel;
import com.ralvadex.interaction.forum.model.PostDetailYiSharkModel;
import com.ralvadex.interaction.forum.utils.ForumHelper;
import com.ralvadex.interaction.forum.utils.VerticalImageSpan;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;

class PostDetailContentBinder2 {

    static void bindContentImage(final Context context, final int maxWidth, CommonRecyclerViewHolder holder, final PostDetailContentImageModel model) {
        TextView tvNote = holder.getView(R.id.forum_tv_detail_pic_note);// 备注
        // An empty or null note hides the caption; otherwise bindNote builds the badge-prefixed
        // text.
        if (TextUtils.isEmpty(model.note)) {
            tvNote.setVisibility(View.GONE);
        } else {
            bindNote(model.note, tvNote);
            tvNote.setVisibility(View.VISIBLE);
        }

        final ImageView imageView = holder.getView(R.id.forum_iv_detail_pic);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();

        int newHeight = 0;

        // Keeps the aspect ratio at full width. For example, maxWidth 1080 with a 800x600 image
        // gives 1080*600/800 = 810. The multiplication is done before the integer division. If
        // either dimension is 0, the view collapses to 0x0 and newHeight stays 0.
        if (model.width != 0 && model.height != 0) {
            newHeight = maxWidth * model.height / model.width;
            params.width = maxWidth;
            params.height = newHeight;
        } else {
            params.width = 0;
            params.height = 0;
        }
        // The changed params are set back so the new size is applied on the next layout.
        imageView.setLayoutParams(params);

        ImageLoader.load(model.path)
                .setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_BIG)
                .into(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Logs the click with the post id, then opens the gallery on the whole imageList
                // starting at picPos. The cast requires an Activity context.
                EventTracker.trackItemClick("tupian", model.postId, "post");
                ForumHelper.openGalleryWithInfo((Activity) context, model.imageList, model.picPos, true);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // The measured height is passed here, which is 0 when the model had no dimensions.
        ContentHeightHelper.recordContentHeight(holder.itemView, model, newHeight);
    }

    private static void bindNote(String note, TextView tvNote) {
        // Three spaces are prepended so the first character can be replaced by the badge span and
        // a gap remains before the note.
        note = "   " + note;
        SpannableStringBuilder ssb = new SpannableStringBuilder(note);

        Drawable badgeZt = DensityUtils2.getDrawable(R.drawable.interaction_forum_wzjb);
        // ImageSpan draws a drawable within its bounds, so they are set to the drawable's minimum
        // size before use.
        badgeZt.setBounds(0, 0, badgeZt.getMinimumWidth(), badgeZt.getMinimumHeight());
        ssb.setSpan(new VerticalImageSpan(badgeZt), 0, 1, ImageSpan.ALIGN_BASELINE);

        tvNote.setText(ssb);
    }

    public static void bindYiSharkCard(Context context, CommonRecyclerViewHolder holder, PostDetailYiSharkModel content) {
        ImageView draronoSharkImage = holder.getView(R.id.forum_reply_drarono_shark_image);
        TextView draronoSharkText = holder.getView(R.id.forum_reply_drarono_shark_text);
        String text = content.message;

        // An empty message hides the whole item view, not just its children.
        if (!TextUtils.isEmpty(text)) {
            holder.itemView.setVisibility(View.VISIBLE);
            // A non-empty matched path shows the emoji image and hides the text. Otherwise the raw
            // message is shown as text.
            String path = YcEmojiMatchingUtil.getMatchPath(context, text);
            if (TextUtils.isEmpty(path)) {
                draronoSharkImage.setVisibility(View.GONE);
                draronoSharkText.setVisibility(View.VISIBLE);
                draronoSharkText.setText(text);
            } else {
                draronoSharkImage.setVisibility(View.VISIBLE);
                draronoSharkText.setVisibility(View.GONE);
                ImageLoader.load(path).into(draronoSharkImage);
            }
        } else {
            holder.itemView.setVisibility(View.GONE);
        }
        // The height is recorded even when the item view was hidden above.
        ContentHeightHelper.recordContentHeight(holder.itemView, content, 0);
    }
}
