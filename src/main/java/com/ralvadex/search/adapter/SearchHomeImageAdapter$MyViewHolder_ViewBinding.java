/*
 * Fills the four view fields of SearchHomeImageAdapter.MyViewHolder from an item view and clears
 * them again on unbind. It is the binding that ButterKnife.bind uses for that holder. Each lookup
 * throws if its id is absent or the view is not the ImageView or TextView the field declares.
 */
package com.ralvadex.search.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.search.R;

public class SearchHomeImageAdapter$MyViewHolder_ViewBinding<T extends SearchHomeImageAdapter.MyViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public SearchHomeImageAdapter$MyViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.searchIvSdVideo = Utils.findRequiredViewAsType(source, R.id.search_iv_sd_video, "field 'searchIvSdVideo'", ImageView.class);
        target.searchIvSdVideoPlay = Utils.findRequiredViewAsType(source, R.id.search_iv_sd_video_play, "field 'searchIvSdVideoPlay'", ImageView.class);
        target.tvImageCount = Utils.findRequiredViewAsType(source, R.id.tv_image_count, "field 'tvImageCount'", TextView.class);
        target.tvImageDiscribe = Utils.findRequiredViewAsType(source, R.id.tv_image_discribe, "field 'tvImageDiscribe'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws here, because the first call leaves target null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.searchIvSdVideo = null;
            target.searchIvSdVideoPlay = null;
            target.tvImageCount = null;
            target.tvImageDiscribe = null;
            this.target = null;
        }
    }
}
