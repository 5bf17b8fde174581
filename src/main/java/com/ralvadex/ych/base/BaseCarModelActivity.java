/*
 * Base for screens that own a presenter: onCreate builds it through createPresenter, and the later
 * lifecycle steps forward to it while it is non-null. As a request callback it accepts results
 * until the activity is finishing, and it can swallow rapid touch-downs when touch is off.
 */
package com.ralvadex.ych.base;

import presenter.ClickGuard;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;

import com.ralvadex.libcommon.BPBaseActivity;
import com.drarono.router.Router;

public abstract class BaseCarModelActivity<P extends BasePresenter> extends BPBaseActivity implements HasPresenter {

    protected P presenter;

    @Override
    public Object getPresenter() {
        // Returns the presenter created in onCreate.
        return presenter;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Router.injectParams(this);
        // Runs after injectParams; a null result is tolerated because each forward below
        // null-checks the presenter.
        presenter = createPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(this.presenter != null) {
            this.presenter.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(this.presenter != null) {
            this.presenter.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is torn down before super.onDestroy runs.
        if(this.presenter != null) {
            this.presenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean canReceive() {
        return !isFinishing();
    }

    public abstract P createPresenter();

    private boolean touchEnabled = true;

    private boolean isTouchEnabled(){
        return touchEnabled;
    }

    public void enableTouch(){
        touchEnabled = true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        try {
            // A down event is consumed only when it is both rapid and touch is disabled;
            // touchEnabled starts true and enableTouch only sets it true, and any exception from
            // the check falls through to normal dispatch.
            if (event.getAction() == MotionEvent.ACTION_DOWN && ClickGuard.isRapidClick() && isTouchEnabled() == false) {
                return true;
            }
        }
        catch (Exception e){

        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            if (event.getAction() == MotionEvent.ACTION_DOWN && ClickGuard.isRapidClick() && isTouchEnabled() == false) {
                return true;
            }
        } catch (Exception e) {

        }
        return super.onTouchEvent(event);
    }
}
