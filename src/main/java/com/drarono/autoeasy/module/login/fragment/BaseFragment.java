package com.drarono.autoeasy.module.login.fragment;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;

import com.ralvadex.libcommon.tools.ToastUtils;

/**
 * Base of the login pages' fragments: the host activity while attached, and a toast by string
 * resource.
 */
public class BaseFragment extends Fragment {

    protected Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    public void showToast(@StringRes int resId) {
        ToastUtils.show(resId);
    }
}
