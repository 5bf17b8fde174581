/*
 * Base activity for Q&A screens. It calls Router.injectParams once the parent onCreate has run. It
 * detaches the presenter, if a subclass assigned one, before the parent onDestroy.
 */
package com.ralvadex.libinteraction_qa.activity;

import presenter.BasePresenter;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ralvadex.libcommon.BPBaseActivity;
import com.drarono.router.Router;

public class BaseInteractionQaActivity<T extends BasePresenter> extends BPBaseActivity{
    public T presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Router.injectParams(this);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
