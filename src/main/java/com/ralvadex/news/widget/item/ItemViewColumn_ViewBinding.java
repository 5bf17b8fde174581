package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.news.adapter.OriginalColumnAdapter;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.ItemModel;
import com.ralvadex.news.model.NewsToolsModel;
import com.ralvadex.news.model.OriginalColumn;
import com.ralvadex.news.model.OriginalColumnModel;
import com.ralvadex.news.model.TabCityToolModel;
import com.ralvadex.news.widget.view.NoScrollGridView;
import java.util.ArrayList;
import java.util.List;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

/**
 * Binds the views of ItemViewColumn, looking each id up by name.
 */
public class ItemViewColumn_ViewBinding<T extends ItemViewColumn> implements Unbinder {
    protected T target;

    @UiThread
    public ItemViewColumn_ViewBinding(T target, View source) {
        this.target = target;

        target.mGridView = Utils.findRequiredViewAsType(source, R.id.mGridView, "field 'mGridView'", NoScrollGridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mGridView = null;

        this.target = null;
    }
}
