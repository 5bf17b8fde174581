package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.NewsRecommendLive;
import com.ralvadex.news.model.UserInfo;
import com.ralvadex.news.untils.ImageUrlUtils;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.widget.view.CircleImageView;
import com.ralvadex.news.widget.view.LiveStatusTextBar;
import com.ralvadex.news.widget.view.MarkReadTextView;
import java.util.List;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

/**
 * Binds the views of ItemRecommendGridLiveView, looking each id up by name.
 */
public class ItemRecommendGridLiveView_ViewBinding<T extends ItemRecommendGridLiveView> implements Unbinder {
    protected T target;

    @UiThread
    public ItemRecommendGridLiveView_ViewBinding(T target, View source) {
        this.target = target;

        target.mUserImage = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'mUserImage'", CircleImageView.class);
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserName'", TextView.class);
        target.mLiveInfo = Utils.findRequiredViewAsType(source, R.id.selection_info, "field 'mLiveInfo'", TextView.class);
        target.mLiveStatusBar = Utils.findRequiredViewAsType(source, R.id.tv_video_tag, "field 'mLiveStatusBar'", LiveStatusTextBar.class);
        target.mLiveImage = Utils.findRequiredViewAsType(source, R.id.network_image, "field 'mLiveImage'", ImageView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.mark_read_txt_view, "field 'mTitleView'", MarkReadTextView.class);
        target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);
        target.mUserInfoLayout = Utils.findRequiredViewAsType(source, R.id.layout_video_user_info, "field 'mUserInfoLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mUserImage = null;
        target.mUserName = null;
        target.mLiveInfo = null;
        target.mLiveStatusBar = null;
        target.mLiveImage = null;
        target.mTitleView = null;
        target.mCardView = null;
        target.mUserInfoLayout = null;

        this.target = null;
    }
}
