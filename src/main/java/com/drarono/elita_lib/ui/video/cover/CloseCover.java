/*
 * Player cover that shows a close icon and, when the icon is clicked, sends event -101 through
 * notifyEvent. It does nothing with the player events, status or progress it receives.
 */
package com.drarono.elita_lib.ui.video.cover;

import share.BaseCover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.drarono.elita_lib.R;
import com.drarono.elita_lib.R2;

public class CloseCover extends BaseCover{

    private Unbinder unbinder;
    @BindView(R2.id.iv_close)
    ImageView mCloseIcon;

    public CloseCover(Context context) {
        super(context);
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        // Binding runs once the cover view exists, and the matching unbind in onViewDestroyed
        // relies on this having happened first.
        unbinder = ButterKnife.bind(this, getView());
    }

    @OnClick(R2.id.iv_close)
    public void onViewClick(View view) {
        notifyEvent(-101, null);
    }

    @Override
    public void onViewDestroyed() {
        super.onViewDestroyed();
        unbinder.unbind();
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_close_cover, null);
    }

    @Override
    public void onEvent(int i, Bundle bundle) {

    }

    @Override
    public void onStatus(int i, Bundle bundle) {

    }

    @Override
    public void onProgress(int i, Bundle bundle) {

    }

    @Override
    public int getCoverSize() {
        return calculateCoverSize(10);
    }
}
