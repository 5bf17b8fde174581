/*
 * Base for the login activities. It injects router parameters on create, passes every activity
 * result on to the attached fragments, and wraps common fragment transactions. It also keeps one
 * lazily created progress dialog and offers toast shortcuts. showProgress and dismissProgress do
 * nothing once the activity is finishing, and they print dialog exceptions instead of throwing
 * them.
 */
package com.drarono.autoeasy.module.login.activity;

import presenter.UserLoginContract;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.AnimRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;

import com.ralvadex.libcommon.BPBaseActivity;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.drarono.autoeasy.module.login.widget.LoginProgressDialog;
import com.drarono.router.Router;

import java.util.List;

public abstract class BaseActivity extends BPBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Fills the subclass's IntentParam fields from the intent extras, for example source in
        // EloginTransitionActivity.
        Router.injectParams(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each non-null fragment receives the same request code, result code and data, whichever
        // one started the request.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments == null) {
            return;
        }
        for (Fragment fragment : fragments) {
            if (fragment != null) fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    protected void addFragment(Fragment fragment) {
        // Only makes an already-added fragment visible. It does not attach a fragment.
        getSupportFragmentManager().beginTransaction().show(fragment).commit();
    }

    protected void removeFragment(Fragment fragment) {
        // Hides the fragment. It stays added and keeps its state.
        getSupportFragmentManager().beginTransaction().hide(fragment).commit();
    }

    protected void replaceFragment(int id, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(id, fragment).commit();
    }

    protected void replaceFragmentWithTag(int id, Fragment fragment, String tag) {
        // Adds the fragment under the tag on top of whatever the container holds, and existing
        // fragments stay.
        getSupportFragmentManager().beginTransaction().add(id, fragment, tag).commit();
    }

    protected void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().show(fragment).commit();
    }

    protected void addFragmentToContainer(int id, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(id, fragment).commit();
    }

    protected void replaceFragmentWithAnim(int id, Fragment fragment, @AnimRes int animIn, @AnimRes int animOut) {
        getSupportFragmentManager().beginTransaction().setCustomAnimations(animIn, animOut).replace(id, fragment).commit();
    }

    protected void addFragmentWithTag(int id, Fragment fragment, String tag) {
        // Replaces the whole container content and registers the new fragment under the tag.
        getSupportFragmentManager().beginTransaction().replace(id, fragment, tag).commit();
    }

    /**
     * Created on the first showProgress and reused after that. dismissProgress checks it for null
     * because it may never have been created.
     */
    public LoginProgressDialog progressDialog;

    private LoginProgressDialog getProgressDialog2() {
        if (progressDialog == null) {
            progressDialog = new LoginProgressDialog(this);
        }
        return progressDialog;
    }

    public void showProgress(String message, boolean cancelable) {
        if (isFinishing()) return;
        progressDialog = getProgressDialog2();
        // A dialog that is already showing is left alone, so a second call's message and
        // cancelable flag are ignored.
        if (progressDialog.isShowing()) return;
        try {
            progressDialog.show(message, cancelable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissProgress() {
        if (isFinishing() || progressDialog == null) return;
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    protected void showToast(@StringRes int resId) {
        ToastUtils.show(resId);
    }

    protected void showToast(String message) {
        ToastUtils.show(message);
    }

    public boolean isActive() {
        // True until finish() has been called.
        return !isFinishing();
    }

    public void handleEvent(UserLoginContract.UserLoginPresenter presenter) {
        // empty impl
    }
}
