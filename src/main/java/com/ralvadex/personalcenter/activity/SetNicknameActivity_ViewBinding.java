/*
 * Binds three SetNicknameActivity views by id, and routes clicks on the clear icon to the
 * activity's onViewClicked through a debouncing listener wrapped in click tracing. It keeps the
 * clear icon so unbind can detach that listener. unbind also sets the activity's view fields back
 * to null and may run only once.
 */
package com.ralvadex.personalcenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.personalcenter.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class SetNicknameActivity_ViewBinding<T extends SetNicknameActivity> implements Unbinder {
    protected T target;
    private View clearNameView;

    @UiThread
    public SetNicknameActivity_ViewBinding(final T target, View view) {
        this.target = target;


        // One lookup serves both the mIvClearName field and the click handler. The description
        // string names both, so an error for a missing view points to each of them.
        View clearNameLocal = Utils.findRequiredView(view, R.id.iv_clear_name, "field 'mIvClearName' and method 'onViewClicked'");
        target.mIvClearName = Utils.castView(clearNameLocal, R.id.iv_clear_name, "field 'mIvClearName'", ImageView.class);
        // Kept only so that unbind can remove the listener later.
        clearNameView = clearNameLocal;
        clearNameLocal.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // findRequiredViewAsType fails when the id is missing or the view has another type, so the
        // activity never holds a null or mistyped field while bound.
        target.mEtName = Utils.findRequiredViewAsType(view, R.id.et_name, "field 'mEtName'", EditText.class);
        target.mTvNicknameTips = Utils.findRequiredViewAsType(view, R.id.tv_nickname_tips, "field 'mTvNicknameTips'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The activity's fields are set back to null, so any use after unbind fails at once
        // instead of reaching a detached view.
        target.mIvClearName = null;
        target.mEtName = null;
        target.mTvNicknameTips = null;

        clearNameView.setOnClickListener(null);
        clearNameView = null;

        this.target = null;
    }
}
