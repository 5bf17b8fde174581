package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.ralvadex.funcvoice.KoBeiVoiceView;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.analytics.NewsAnalytics;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.untils.NewsPageState;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.widget.view.MarkReadTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

/**
 * Binds the views of ItemViewVoice, looking each id up by name.
 */
public class ItemViewVoice_ViewBinding<T extends ItemViewVoice> implements Unbinder {
    protected T target;

    @UiThread
    public ItemViewVoice_ViewBinding(T target, View source) {
        this.target = target;

        target.mItemVoiceModel = Utils.findRequiredViewAsType(source, R.id.item_voiceTitle, "field 'mItemVoiceModel'", MarkReadTextView.class);
        target.mItemVoiceContent = Utils.findRequiredViewAsType(source, R.id.item_voiceContent, "field 'mItemVoiceContent'", TextView.class);
        target.mItemVoiceRelevant = Utils.findRequiredViewAsType(source, R.id.item_ko_bei_relevant, "field 'mItemVoiceRelevant'", ItemBottomRelevant.class);
        target.mItemVoiceView = Utils.findRequiredViewAsType(source, R.id.item_voiceView, "field 'mItemVoiceView'", NewsKouBeiVoiceView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mItemVoiceModel = null;
        target.mItemVoiceContent = null;
        target.mItemVoiceRelevant = null;
        target.mItemVoiceView = null;

        this.target = null;
    }
}
