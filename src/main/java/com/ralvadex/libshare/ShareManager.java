package com.ralvadex.libshare;

import android.app.Activity;

import com.ralvadex.libshare.model.ExtraBtnType;
import com.ralvadex.libshare.model.ShareRequest;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands share requests to the share SDK. No share SDK works in this build (its stand-in shares
 * nothing), so every share ends as failed: the listeners are told onShareFail and the callback
 * onFailure.
 */
public class ShareManager {

    public interface ShareListener {
        void onShareSuccess();

        void onShareFail();

        void onShareCancel();
    }

    public interface ShareCallback {
        void onSuccess();

        void onFailure();
    }

    private static final ShareManager INSTANCE = new ShareManager();

    private final List<ShareListener> listeners = new CopyOnWriteArrayList<>();
    private ShareCallback callback;

    public static ShareManager getInstance() {
        return INSTANCE;
    }

    public void setShareListener(ShareListener listener) {
        listeners.clear();
        if (listener != null) listeners.add(listener);
    }

    public void addShareListener(ShareListener listener) {
        if (listener != null) listeners.add(listener);
    }

    public void setShareCallback(ShareCallback callback) {
        this.callback = callback;
    }

    public ShareRequest customBtn(ExtraBtnType... buttons) {
        return new ShareRequest().customBtn(buttons);
    }

    /**
     * A new request; listener is the caller's dialog click listener, which the request does not
     * use.
     */
    public ShareRequest shareDialogClick(Object listener) {
        return new ShareRequest();
    }

    public void share(ShareRequest request, Activity activity) {
        for (ShareListener listener : listeners) {
            listener.onShareFail();
        }
        if (callback != null) callback.onFailure();
    }

    public void share(int platform, ShareRequest request, Activity activity) {
        share(request, activity);
    }

    public void dismiss() {
    }

    public void release() {
        listeners.clear();
        callback = null;
    }
}
