package com.drarono.autoeasy.module.login.fragment;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.View;

import com.ralvadex.libcommon.tools.ToastUtils;

/**
 * Base of the login pages' fragments: the host activity while attached, the views of its layout,
 * and toasts by string resource or text.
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

    /**
     * A view of this fragment's layout, once its view is created.
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(@IdRes int id) {
        View root = getView();
        return root == null ? null : (T) root.findViewById(id);
    }

    public void showToast(@StringRes int resId) {
        ToastUtils.show(resId);
    }

    public void toastMessage(String message) {
        ToastUtils.show(message);
    }
}
