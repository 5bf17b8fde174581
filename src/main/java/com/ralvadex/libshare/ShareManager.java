package com.ralvadex.libshare;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ralvadex.libshare.adapter.ShareContentAdapter;

import com.ralvadex.libshare.model.ExtraBtnType;
import com.ralvadex.libshare.model.ShareRequest;
import com.ralvadex.libshare.widget.BpShareDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Shows a request's buttons in the share dialog (a single-share request goes straight to its
 * platform) and hands a chosen platform to the share SDK. No share SDK works in this build (its
 * stand-in shares nothing), so every share ends as failed: the listeners are told onShareFail and
 * the callback onFailure.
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
    private BpShareDialog dialog;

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

    /**
     * Each click on a dialog button closes the dialog and tells the request's dialog listener the
     * button's index; a platform button then shares unless the request's interceptor answers true.
     */
    public void share(final ShareRequest request, final Activity activity) {
        if (request.isSingleShare()) {
            shareTo(request.getExtraBtn()[0], request, activity);
            return;
        }
        dismiss();
        ShareContentAdapter adapter = new ShareContentAdapter();
        adapter.setRequest(request, request.isDark());
        adapter.setOnItemClickListener(new ShareContentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ExtraBtnType type) {
                dismiss();
                if (request.getShareDialogClick() != null) {
                    request.getShareDialogClick().onIndexChanged(type.getIndex());
                }
                shareTo(type, request, activity);
            }
        });
        RecyclerView buttons = new RecyclerView(activity);
        buttons.setLayoutManager(new GridLayoutManager(activity, 5));
        buttons.setAdapter(adapter);
        dialog = new BpShareDialog.Builder().customView2(buttons).darkTheme(request.isDark()).build(activity);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface closed) {
                if (dialog == closed) dialog = null;
            }
        });
        dialog.show();
    }

    private void shareTo(ExtraBtnType type, ShareRequest request, Activity activity) {
        if (type.getIndex() > ExtraBtnType.QZONE.getIndex()) {
            return;
        }
        if (request.getShareIntercepter() != null && request.getShareIntercepter().isIndexValid(type.getIndex())) {
            return;
        }
        for (ShareListener listener : listeners) {
            listener.onShareFail();
        }
        if (callback != null) callback.onFailure();
    }

    public void share(int platform, ShareRequest request, Activity activity) {
        share(request, activity);
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public void release() {
        dismiss();
        listeners.clear();
        callback = null;
    }
}
