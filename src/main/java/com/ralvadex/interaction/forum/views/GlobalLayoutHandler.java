/*
 * Infers soft-keyboard visibility from height changes of the activity's android.R.id.content view.
 * The constructor registers this object as a global layout listener. Each layout pass compares the
 * new height with the last one and, on a change, tells the KeyboardListener whether the height
 * differs from the baseline and by how much. Call unregisterListener when done so the view tree
 * stops calling back.
 */
package com.ralvadex.interaction.forum.views;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

public class GlobalLayoutHandler implements ViewTreeObserver
        .OnGlobalLayoutListener {

    private static final String TAG = "ListenerHandler";
    private View contentView;
    /**
     * Holds the first nonzero content height, treated as the keyboard-closed height; it is never
     * updated afterwards.
     */
    private int baseHeight;
    private int lastHeight;

    private KeyboardListener listener;

    public void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    /**
     * With a null activity or no content view nothing is registered, so no callbacks ever arrive.
     */
    public GlobalLayoutHandler(Activity activity) {
        if (activity == null) {
            return;
        }
        contentView = findContentView(activity);
        if (contentView != null) {
            registerListener();
        }
    }

    private View findContentView(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    private void registerListener() {
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        int currentHeight = contentView.getHeight();
        // Zero means the view has not been laid out yet; skipping it keeps 0 out of the baseline.
        if (currentHeight == 0) {
            return;
        }
        boolean hasChange = false;
        if (lastHeight == 0) {
            //初始化情况
            hasChange = false;
            lastHeight = currentHeight;
            baseHeight = currentHeight;
        } else {
            if (lastHeight != currentHeight) {
                hasChange = true;
                lastHeight = currentHeight;
            } else {
                hasChange = false;
            }
        }

        if (hasChange) {
            boolean isShow;
            int keyHeight = 0;
            // Example: base 1800 and current 1100 report shown with keyHeight 700; a return to
            // 1800 reports hidden with 0.
            if (baseHeight == currentHeight) {
                isShow = false;
            } else {
                isShow = true;
                keyHeight = baseHeight - currentHeight;
            }
            if (listener != null) {
                listener.onKeyboardChanged(isShow, keyHeight);
            }
        }
    }

    public void unregisterListener() {
        if (contentView != null) {
            // removeOnGlobalLayoutListener exists only from API 16, so lower levels skip the
            // removal.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    }

    public interface KeyboardListener {
        /**
         * @param isShow    键盘是否打开
         * @param keyHeight 键盘高度
         */
        void onKeyboardChanged(boolean isShow, int keyHeight);
    }
}
