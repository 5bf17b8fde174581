/*
 * Holds one bridged request: the host it was built with, a kind from the TYPE_ constants,
 * permission names for runtime requests and a completion Callback. The constants are the values
 * BridgeActivity stores as its type extra and request code, so each must stay distinct.
 */
package com.ralvadex.lib.permission.bridge;

import presenter.PermissionHost;

/**
 * <pre>
 *     desc   : 桥接请求
 * </pre>
 */
public final class BridgeRequest {

    public static final int TYPE_APP_SETTINGS = 1;

    public static final int TYPE_REQUEST_PERMISSIONS = 2;

    public static final int TYPE_UNKNOWN_SOURCES = 3;

    public static final int TYPE_TYPE_FOUR = 4;

    public static final int TYPE_TYPE_FIVE = 5;

    /********************* Notification *********************/

    public static final int TYPE_NOTIFICATION = 6;

    /********************* Notification Listener *********************/

    public static final int TYPE_NOTIFICATION_LISTENER = 7;

    /********************* Write Setting *********************/

    public static final int TYPE_WRITE_SETTINGS = 8;

    /**
     * Fixed at construction; type, callback and permissions start as 0, null and null, and 0
     * matches no kind.
     */
    private final PermissionHost context;

    private int type;
    private Callback callback;
    private String[] permissions;

    public BridgeRequest(PermissionHost host) {
        context = host;
    }

    public PermissionHost getContext() {
        return context;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public String[] getPermissions() {
        return permissions;
    }

    public void setPermissions(String[] permissions) {
        this.permissions = permissions;
    }

    /**
     * Signals only that the request ended; it carries no result data.
     */
    public interface Callback {

        void onComplete();
    }
}
