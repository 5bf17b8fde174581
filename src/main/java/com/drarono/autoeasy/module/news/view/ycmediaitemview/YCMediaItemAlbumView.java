/*
 * Album card on top of the base feed card: addSelfView shows the deleted-content text when the
 * model has no news and otherwise creates or refreshes one album body in the content area. Taps on
 * the body or the title run the base item click and then the presenter's album click.
 */
package com.drarono.autoeasy.module.news.view.ycmediaitemview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.drarono.autoeasy.model.GeneralModel;
import com.drarono.autoeasy.module.news.view.ycmediaitemview.initem.YCMediaInAlbumItemView;
import com.drarono.ycbaselib.model.network.CallBacackAvailableListener;

/**
 * 图集
 */
public class YCMediaItemAlbumView extends YCMediaBaseItemView implements CallBacackAvailableListener {
    /**
     * Null until the first non-deleted item; reused for later data.
     */
    private YCMediaInAlbumItemView mAlbumView;

    public YCMediaItemAlbumView(Context context) {
        super(context);
    }

    public YCMediaItemAlbumView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public YCMediaItemAlbumView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onItemClick() {
        // Each tap makes two presenter calls, the generic item click first and then the album
        // click.
        super.onItemClick();
        mPresenter.onAlbumClicked();
    }

    @Override
    public void addSelfView(final IYCMeidaType data) {
        // The cast requires a GeneralModel; any other implementation throws ClassCastException
        // here.
        if (((GeneralModel) data).news == null) {//被删除的图集
            showEmptyView(false);
        } else {
            showContentView(false, (GeneralModel) data);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The body's id is not handled by the base switch, so the base call does nothing for it
        // and the tap becomes an item click.
        if (v == mAlbumView) {
            onItemClick();
        }

    }


    @Override
    protected void genereateContentViewAndSetData(GeneralModel data) {
        if (mAlbumView == null) {
            mAlbumView = new YCMediaInAlbumItemView(getContext());
            mAlbumView.setOnClickListener(this);
            // Added once with 15dp left and right margins only.
            mContentView.addView(mAlbumView, getMargin(15, 0, 15, 0));
        }
        mAlbumView.setData(data.news);
    }

    @Override
    protected void setContentViewVisible(int visibility) {
        if (mAlbumView != null) mAlbumView.setVisibility(visibility);
    }

    @Override
    protected int getContentViewVisible() {
        // GONE before the body exists.
        return mAlbumView == null ? GONE : mAlbumView.getVisibility();
    }

    @Override
    public boolean isAvailable() {
        return isActive();
    }
}
