/*
 * Contract for a login screen: a liveness check, the host activity, the root view and error
 * display.
 */
package com.drarono.autoeasy.module.login;

import android.app.Activity;
import android.view.View;

public interface LoginView {

    boolean isActive();

    Activity getActivity();

    View getRootView();

    void showError(String error);
}
