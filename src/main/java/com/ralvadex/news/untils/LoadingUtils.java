package com.ralvadex.news.untils;

import com.ralvadex.libcommon.widgets.loading.Loading;

/**
 * Sets the state of a page's Loading view; a null Loading is ignored.
 */
public class LoadingUtils {

    private static void set(Loading loading, Loading.Status status) {
        if (loading != null) {
            loading.setStatus(status);
        }
    }

    /** Shows the progress spinner. */
    public static void showLoading(Loading loading) {
        set(loading, Loading.Status.START);
    }

    public static void show(Loading loading) {
        set(loading, Loading.Status.START);
    }

    public static void startLoading(Loading loading) {
        set(loading, Loading.Status.START);
    }

    /** Hides the Loading view: the content is shown. */
    public static void hideLoading(Loading loading) {
        set(loading, Loading.Status.SUCCESS);
    }

    public static void hide(Loading loading) {
        set(loading, Loading.Status.SUCCESS);
    }

    public static void dismiss(Loading loading) {
        set(loading, Loading.Status.SUCCESS);
    }

    public static void showLoadComplete(Loading loading) {
        set(loading, Loading.Status.SUCCESS);
    }

    /** Shows the empty state (a list with nothing in it). */
    public static void showEmpty(Loading loading) {
        set(loading, Loading.Status.EMPTY);
    }

    public static void display(Loading loading) {
        set(loading, Loading.Status.EMPTY);
    }

    /** Shows the error state with its retry button. */
    public static void showError(Loading loading) {
        set(loading, Loading.Status.ERROR);
    }

    /** Shows the empty state with the given message. */
    public static void showMessage(Loading loading, String message) {
        if (loading != null) {
            loading.setStatus(Loading.Status.EMPTY, message);
        }
    }
}
