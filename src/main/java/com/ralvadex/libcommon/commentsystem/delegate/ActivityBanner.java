package com.ralvadex.libcommon.commentsystem.delegate;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.drarono.root.image.ImageLoader;
import com.ralvadex.libcommon.commentsystem.util.EventorUtils;
import com.ralvadex.libcommon.commentsystem.view.CommentActivityDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * The banner of a comment activity on a row of the comment list: hidden without an image; a tap
 * shows the activity in a CommentActivityDialog.
 */
final class ActivityBanner {

    private ActivityBanner() {
    }

    static void bind(final Context context, ImageView banner, String imageUrl, final String title, final String content,
                     final String operName, final String contentId, final String productId) {
        if (banner == null) {
            return;
        }
        if (TextUtils.isEmpty(imageUrl)) {
            banner.setVisibility(View.GONE);
            banner.setOnClickListener(null);
            return;
        }
        banner.setVisibility(View.VISIBLE);
        ImageLoader.load(imageUrl).into(banner);
        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (context instanceof Activity) {
                    new CommentActivityDialog.Builder().setTitle(title).setContent(content)
                            .setOperation(operName).build((Activity) context).show();
                    EventorUtils.pointClickAndRefidType("pinglunyunyingwei", contentId, productId);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
}
