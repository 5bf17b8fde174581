package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.widget.view.AutoHeightImageView;
import com.ralvadex.news.widget.view.MarkReadTextView;
import java.util.List;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

/**
 * Binds the views of ItemViewSchema, looking each id up by name.
 */
public class ItemViewSchema_ViewBinding<T extends ItemViewSchema> implements Unbinder {
    protected T target;

    @UiThread
    public ItemViewSchema_ViewBinding(T target, View source) {
        this.target = target;

        target.mItemViewSchemaPicIv = Utils.findRequiredViewAsType(source, R.id.mItemViewSchemaPicIv, "field 'mItemViewSchemaPicIv'", AutoHeightImageView.class);
        target.mItemViewSchemaTitle = Utils.findRequiredViewAsType(source, R.id.mItemViewSchemaTitle, "field 'mItemViewSchemaTitle'", MarkReadTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mItemViewSchemaPicIv = null;
        target.mItemViewSchemaTitle = null;

        this.target = null;
    }
}
