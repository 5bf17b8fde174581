package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.widget.CommunityIconSpan;
import com.ralvadex.news.widget.view.MarkReadTextView;
import java.util.List;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

/**
 * Binds the views of ItemViewSpecial, looking each id up by name.
 */
public class ItemViewSpecial_ViewBinding<T extends ItemViewSpecial> implements Unbinder {
    protected T target;

    @UiThread
    public ItemViewSpecial_ViewBinding(T target, View source) {
        this.target = target;

        target.mItemViewSpecialTitle = Utils.findRequiredViewAsType(source, R.id.item_view_special_title, "field 'mItemViewSpecialTitle'", MarkReadTextView.class);
        target.mItemViewSpecialPicIv = Utils.findRequiredViewAsType(source, R.id.item_view_special_pic_iv, "field 'mItemViewSpecialPicIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mItemViewSpecialTitle = null;
        target.mItemViewSpecialPicIv = null;

        this.target = null;
    }
}
