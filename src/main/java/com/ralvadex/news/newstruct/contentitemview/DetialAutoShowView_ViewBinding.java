package com.ralvadex.news.newstruct.contentitemview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.ralvadex.news.widget.view.NoScrollGridView;

/**
 * Copies views into the target's fields by id. A missing view or a wrong type makes
 * findRequiredViewAsType throw, which stops construction.
 */
public class DetialAutoShowView_ViewBinding<T extends DetialAutoShowView> implements Unbinder {
    protected T target;

    @UiThread
    public DetialAutoShowView_ViewBinding(T target, View source) {
        this.target = target;

        target.mAutoShowTitle = Utils.findRequiredViewAsType(source, R.id.auto_title, "field 'mAutoShowTitle'", TextView.class);
        target.mMoreBtn = Utils.findRequiredViewAsType(source, R.id.auto_more, "field 'mMoreBtn'", Button.class);
        target.mGridView = Utils.findRequiredViewAsType(source, R.id.auto_news, "field 'mGridView'", NoScrollGridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mAutoShowTitle = null;
        target.mMoreBtn = null;
        target.mGridView = null;

        this.target = null;
    }
}
