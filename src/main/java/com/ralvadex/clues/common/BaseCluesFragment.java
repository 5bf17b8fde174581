package com.ralvadex.clues.common;

import presenter.RequestCallback;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ralvadex.libcommon.BPBaseFragment;

/**
 * Base of the clue fragments: creates the presenter when the fragment is created and is the
 * request callback its presenter reports to; the presenter's requests end with the fragment.
 */
public abstract class BaseCluesFragment<P extends CluesPresenter> extends BPBaseFragment implements RequestCallback {

    protected P mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
    }

    public P createPresenter() {
        return null;
    }

    @Override
    public boolean canReceive() {
        return isAdded() && !isDetached();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }
}
