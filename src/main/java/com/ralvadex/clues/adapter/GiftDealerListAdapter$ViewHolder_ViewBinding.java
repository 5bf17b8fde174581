package com.ralvadex.clues.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.clues.R;

/**
 * Looks up the dealer row's views when the holder is created and clears them again on unbind.
 */
public class GiftDealerListAdapter$ViewHolder_ViewBinding<T extends GiftDealerListAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public GiftDealerListAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.cluesTvDestance = Utils.findRequiredViewAsType(source, R.id.clues_tv_destance, "field 'cluesTvDestance'", TextView.class);
        target.cluesLine = Utils.findRequiredViewAsType(source, R.id.clues_view_line, "field 'cluesLine'", View.class);
        target.cluesRed = Utils.findRequiredViewAsType(source, R.id.clues_iv_item_email, "field 'cluesRed'", LinearLayout.class);
        target.cluesRed1 = Utils.findRequiredViewAsType(source, R.id.clues_tv_email_item_code, "field 'cluesRed1'", TextView.class);
        target.cluesRed2 = Utils.findRequiredViewAsType(source, R.id.clues_tv_email_item_code2, "field 'cluesRed2'", TextView.class);
        target.cluesRed3 = Utils.findRequiredViewAsType(source, R.id.clues_tv_email_item_code3, "field 'cluesRed3'", TextView.class);
        target.mCluesTvName = Utils.findRequiredViewAsType(source, R.id.clues_tv_title, "field 'mCluesTvName'", TextView.class);
        target.mCluesTvAddress = Utils.findRequiredViewAsType(source, R.id.clues_tv_address, "field 'mCluesTvAddress'", TextView.class);
        target.mCluesTvDesc = Utils.findRequiredViewAsType(source, R.id.clues_tv_title1, "field 'mCluesTvDesc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cluesTvDestance = null;
        target.cluesLine = null;
        target.cluesRed = null;
        target.cluesRed1 = null;
        target.cluesRed2 = null;
        target.cluesRed3 = null;
        target.mCluesTvName = null;
        target.mCluesTvAddress = null;
        target.mCluesTvDesc = null;

        this.target = null;
    }
}
