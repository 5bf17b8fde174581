/*
 * Extends the callback wrapper for flows that hand a PicResource to the caller and report a
 * picture-ready step before the final result. Each callback first stops the resource when
 * autoRelease was requested. Success and failure also release the resource and clear the
 * reference. onPicReady leaves it held, so a later success or failure can still release it.
 * Picture-ready results use the same delegate-or-event-bus routing and gyuid stamping as the base
 * class.
 */
package com.g.gysdk;

import com.g.gysdk.core.Config;
import com.g.gysdk.core.GYEventBus;

public class PicCallbackWrapper extends GyCallbackWrapper implements PicCallBack {

    private boolean autoRelease;
    private PicCallBack delegate;
    private PicResource resource;

    public PicCallbackWrapper(PicCallBack delegate, boolean autoRelease, PicResource resource) {
        super(delegate);
        this.delegate = delegate;
        this.autoRelease = autoRelease;
        this.resource = resource;
    }

    private void stopResourceIfNeeded() {
        try {
            if (autoRelease) {
                resource.stop();
            }
        } catch (Throwable ignore) {
        }
    }

    private void releaseResource() {
        if (null != resource) {
            // Clearing the field makes any later release call skip the resource, and getResource
            // returns null from then on.
            resource.release();
            resource = null;
        }
    }

    public void notifyPicReady(int code, String msg) {
        onPicReady(GYResponse.obtain(true, code, msg));
    }

    public boolean isAutoRelease() {
        return autoRelease;
    }

    public PicResource getResource() {
        return resource;
    }

    @Override
    public void onFailed(GYResponse response) {
        stopResourceIfNeeded();
        releaseResource();
        super.onFailed(response);
    }

    @Override
    public void onPicReady(GYResponse response) {
        stopResourceIfNeeded();
        if (delegate != null) {
            if (null != response) {
                if (Config.isInitialized()) {
                    response.setGyuid(Config.getGyuid());
                }
            }
            try {
                delegate.onPicReady(response);
            } catch (Throwable tr) {
                tr.printStackTrace();
            }
        } else {
            GYEventBus.getInstance().postResponse(response);
        }
    }

    @Override
    public void onSuccess(GYResponse response) {
        stopResourceIfNeeded();
        releaseResource();
        super.onSuccess(response);
    }
}
