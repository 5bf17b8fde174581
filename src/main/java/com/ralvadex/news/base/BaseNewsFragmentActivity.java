/*
 * Base activity that keeps itself as activityContext, injects router parameters after
 * super.onCreate, and offers helpers that commit fragment transactions only while an activity is
 * not finishing. The three replaceFragment helpers add the fragment to the container, so repeated
 * calls stack fragments, while addFragment replaces what the container holds.
 */
package com.ralvadex.news.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.ralvadex.libcommon.BPBaseActivity;
import com.drarono.router.Router;

public class BaseNewsFragmentActivity extends BPBaseActivity {

    protected Context activityContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext = this;
        // Injection runs after super.onCreate, so subclasses can read injected fields once their
        // own call to super returns.
        Router.injectParams(this);
    }

    protected void setLayout(int layoutResId){
        setContentView(layoutResId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 仅在传入的 activity 未结束时提交
     */
    protected void replaceFragmentIfActive(int containerViewId, Fragment fragment,
                                           AppCompatActivity fm) {
        // The finishing check uses the passed activity, but the commit always goes through this
        // activity's fragment manager.
        if (fm != null && !fm.isFinishing()) {
            getSupportFragmentManager().beginTransaction().add(containerViewId, fragment).commit();
        } else {
            return;
        }
    }

    protected void replaceFragment(int containerViewId, Fragment fragment) {
        if (isFinishing()) {
            return;
        } else {
            getSupportFragmentManager().beginTransaction().add(containerViewId, fragment).commit();
        }
    }

    protected void replaceFragmentWithTag(int containerViewId, Fragment fragment, String tag) {
        if (isFinishing()) {
            return;
        } else {
            getSupportFragmentManager().beginTransaction().add(containerViewId, fragment, tag).commit();
        }
    }

    protected void addFragment(int containerViewId, Fragment fragment) {
        if (isFinishing()) {
            return;
        } else {
            // Uses replace where the other helpers use add.
            getSupportFragmentManager().beginTransaction().replace(containerViewId, fragment).commit();
        }

    }

}
