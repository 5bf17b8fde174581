/*
 * Attaches a floating view directly through WindowManager. One layout params object is filled by
 * setSize and setGravityAndPosition before show. show picks the window type and attach path from
 * the SDK level and overlay permission. It either attaches at once as a toast window, or waits for
 * an onDismiss callback from OverlayPermission or FloatActivity before attaching. Once dismiss
 * runs, the position setters return early; before that, they update both the cached coordinates
 * and the live window.
 */
package com.drarono.android.ychp.floatwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

class WindowFloatView extends FloatView {
    private final Context context;
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams layoutParams;
    private View view;
    private OnTapListener listener;
    private boolean dismissed = false;
    private int posX;
    private int posY;

    WindowFloatView(Context context, OnTapListener listener) {
        this.context = context;
        this.listener = listener;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.format = PixelFormat.RGBA_8888;
        // No-layout-limits lets the window extend past the screen edges; the other two flags let
        // outside touches pass through and keep the window from taking focus.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.windowAnimations = 0;
    }

    @Override
    public void setSize(int width, int height) {
        layoutParams.width = width;
        layoutParams.height = height;
    }

    @Override
    public void setView(View view) {
        this.view = view;
    }

    @Override
    public void setGravityAndPosition(int gravity, int x, int y) {
        layoutParams.gravity = gravity;
        // Coordinates are cached so getX and getY can answer without reading the window. For
        // example, setGravityAndPosition(g, 10, 20) makes getX return 10 and getY return 20.
        posX = layoutParams.x = x;
        posY = layoutParams.y = y;
    }

    @Override
    public void show() {
        // On API 25 and above, the activity path is always used, whatever the permission state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            showViaActivity();
        } else if (OverlayPermission.canDraw()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                showViaActivity();
            } else {
                // Below API 23 with permission, the type is system alert, and the view is attached
                // only once the OverlayPermission callback's onDismiss runs.
                layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                OverlayPermission.request(context, new OnTapListener() {
                    @Override
                    public void onDismiss() {
                        windowManager.addView(view, layoutParams);

                        if (listener != null) {
                            listener.onDismiss();
                        }
                    }

                    @Override
                    public void onTap() {
                        if (listener != null) {
                            listener.onTap();
                        }
                    }
                });
            }
        } else {
            // Without permission below API 25, TYPE_TOAST is tried first. If adding the view
            // fails, the view is removed in case it was partly attached, the failure is logged,
            // and show falls back to the activity path.
            try {
                layoutParams.type =  WindowManager.LayoutParams.TYPE_TOAST;
                windowManager.addView(view, layoutParams);
            } catch (Exception e) {
                try {
                    windowManager.removeView(view);
                } catch (Exception ignored) {
                    // The view may never have been attached.
                }
                FloatLogger.log("TYPE_TOAST 失败");
                showViaActivity();
            }
        }
    }

    private void showViaActivity() {
        // API 26 and above use the application-overlay type; older levels use system alert.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        // The view is attached only when FloatActivity calls onDismiss, and then the caller's
        // listener is told. onTap is simply forwarded.
        FloatActivity.start(context, new OnTapListener() {
            @Override
            public void onDismiss() {
                windowManager.addView(view, layoutParams);
                if (listener != null) {
                    listener.onDismiss();
                }
            }

            @Override
            public void onTap() {
                if (listener != null) {
                    listener.onTap();
                }
            }
        });
    }

    @Override
    public void dismiss() {
        // The flag is set before the view is removed, so later position setters are ignored even
        // if removeView throws.
        dismissed = true;
        windowManager.removeView(view);
    }

    @Override
    public void setPosition(int x, int y) {
        if (dismissed) return;
        posX = layoutParams.x = x;
        posY = layoutParams.y = y;
        // Applies the new coordinates to the attached window; this is skipped once the view has
        // been dismissed.
        windowManager.updateViewLayout(view, layoutParams);
    }

    @Override
    void setX(int x) {
        if (dismissed) return;
        posX = layoutParams.x = x;
        windowManager.updateViewLayout(view, layoutParams);
    }

    @Override
    void setY(int y) {
        if (dismissed) return;
        posY = layoutParams.y = y;
        windowManager.updateViewLayout(view, layoutParams);
    }

    @Override
    int getX() {
        return posX;
    }

    @Override
    int getY() {
        return posY;
    }
}
