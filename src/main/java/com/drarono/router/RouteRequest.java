package com.drarono.router;

import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * One route being made: the uri, the extras for the target, intent flags, request code,
 * animations and the extra interceptors it names.
 */
public class RouteRequest {

    private final String stringUri;
    private final Uri uri;
    private Bundle extras;
    private int flags;
    private int requestCode = -1;
    private int enterAnim;
    private int exitAnim;
    private final List<String> interceptors = new ArrayList<>();

    public RouteRequest(String stringUri) {
        this.stringUri = stringUri;
        this.uri = stringUri == null ? null : Uri.parse(stringUri);
    }

    public Uri getUri() {
        return uri;
    }

    public String getStringUri() {
        return stringUri;
    }

    public Bundle getExtras() {
        return extras;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    /** The extras, made when there are none yet. */
    Bundle extras() {
        if (extras == null) {
            extras = new Bundle();
        }
        return extras;
    }

    public int getFlags() {
        return flags;
    }

    public void addFlags(int flags) {
        this.flags |= flags;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getEnterAnim() {
        return enterAnim;
    }

    public int getExitAnim() {
        return exitAnim;
    }

    public void setAnim(int enterAnim, int exitAnim) {
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
    }

    public List<String> getInterceptors() {
        return interceptors;
    }
}
