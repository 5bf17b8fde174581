/*
 * Looks up four views of a program-list row, stores them in the holder's package-private fields,
 * and nulls them again on unbind. ButterKnife.bind(holder, view) finds this class by adding
 * "_ViewBinding" to the holder's binary class name, so renaming either class breaks that lookup.
 */
package com.ralvadex.news.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

public class ItemProgramListAdapter$ViewHolder_ViewBinding<T extends ItemProgramListAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ItemProgramListAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field if the id is missing from
        // source or the view has another type, so a layout change fails here at bind time rather
        // than later.
        target.mImageLayout = Utils.findRequiredViewAsType(source, R.id.news_adapter_item_program_list_layout, "field 'mImageLayout'", RelativeLayout.class);
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.news_adapter_item_program_list_bg, "field 'mImageView'", ImageView.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.news_adapter_item_program_list_title, "field 'mTitleTv'", TextView.class);
        target.mPlayIv = Utils.findRequiredViewAsType(source, R.id.news_adapter_item_program_play_iv, "field 'mPlayIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mImageLayout = null;
        target.mImageView = null;
        target.mTitleTv = null;
        target.mPlayIv = null;

        this.target = null;
    }
}
