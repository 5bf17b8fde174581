/*
 * Binds eight child views of an inflated layout into fields of an ItemQualityVideoVerticalView and
 * later releases them. The constructor looks up each view by resource id in the source view and
 * casts it to the field's type. unbind nulls the same eight fields and then drops its own target
 * reference. A binding therefore supports exactly one unbind, and the target's view fields are
 * unusable after it.
 */
package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.ralvadex.news.widget.view.MarkReadTextView;

public class ItemQualityVideoVerticalView_ViewBinding<T extends ItemQualityVideoVerticalView> implements Unbinder {
    protected T target;

    @UiThread
    public ItemQualityVideoVerticalView_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is a required one: a missing id or a view of another class fails here, and
        // the quoted field text names the field in the resulting error. The title field is bound
        // as MarkReadTextView, so the layout must declare that class for this id.
        target.mVideoCoverIv = Utils.findRequiredViewAsType(source, R.id.news_quality_video_image_iv, "field 'mVideoCoverIv'", ImageView.class);
        target.mVideoPlayIv = Utils.findRequiredViewAsType(source, R.id.news_quality_video_play_iv, "field 'mVideoPlayIv'", ImageView.class);
        target.mVideoTitleTv = Utils.findRequiredViewAsType(source, R.id.news_quality_video_title_tv, "field 'mVideoTitleTv'", MarkReadTextView.class);
        target.mVideoUpdateTimeTv = Utils.findRequiredViewAsType(source, R.id.news_quality_video_update_time_tv, "field 'mVideoUpdateTimeTv'", TextView.class);
        target.mVideoAuthorIv = Utils.findRequiredViewAsType(source, R.id.news_quality_video_author_ic_iv, "field 'mVideoAuthorIv'", ImageView.class);
        target.mVideoAuthorNameTv = Utils.findRequiredViewAsType(source, R.id.news_quality_video_author_name_tv, "field 'mVideoAuthorNameTv'", TextView.class);
        target.mVideoAllIssyeTv = Utils.findRequiredViewAsType(source, R.id.news_quality_video_all_issue_tv, "field 'mVideoAllIssyeTv'", TextView.class);
        target.mVideoAuthorInfoRl = Utils.findRequiredViewAsType(source, R.id.news_quality_video_author_info_rl, "field 'mVideoAuthorInfoRl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call fails loudly instead of
        // silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mVideoCoverIv = null;
        target.mVideoPlayIv = null;
        target.mVideoTitleTv = null;
        target.mVideoUpdateTimeTv = null;
        target.mVideoAuthorIv = null;
        target.mVideoAuthorNameTv = null;
        target.mVideoAllIssyeTv = null;
        target.mVideoAuthorInfoRl = null;

        // Dropping the target last lets the null check above catch any repeated unbind.
        this.target = null;
    }
}
