package com.drarono.root.glide;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.util.Collections;
import java.util.Set;

/**
 * Hands out the app's GlideRequests. There is one, tied to the application: requests are not
 * paused and resumed with a page, they run until done or cleared.
 */
public class GlideHelper {

    private static GlideRequests requests;

    public static synchronized GlideRequests with(@NonNull Context context) {
        if (requests == null) {
            Context app = context.getApplicationContext();
            requests = new GlideRequests(Glide.get(app), new Lifecycle() {
                @Override
                public void addListener(@NonNull LifecycleListener listener) {
                    listener.onStart();
                }

                @Override
                public void removeListener(@NonNull LifecycleListener listener) {
                }
            }, new RequestManagerTreeNode() {
                @NonNull
                @Override
                public Set<RequestManager> getDescendants() {
                    return Collections.emptySet();
                }
            }, app);
        }
        return requests;
    }

    public static GlideRequests with(@NonNull View view) {
        return with(view.getContext());
    }

    public static GlideRequests with(@NonNull android.support.v4.app.Fragment fragment) {
        return with(fragment.getContext());
    }

    public static Glide getGlide(@NonNull Context context) {
        return Glide.get(context);
    }
}
