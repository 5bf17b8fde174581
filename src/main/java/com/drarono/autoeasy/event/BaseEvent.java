/*
 * Event base that holds its sender's Context weakly; isMe is true only while that Context is still
 * alive and is the same instance.
 */
package com.drarono.autoeasy.event;

import android.content.Context;

import java.lang.ref.WeakReference;

public class BaseEvent {
    public WeakReference<Context> contextRefrence;

    public BaseEvent(Context context) {
        contextRefrence = new WeakReference<Context>(context);
    }

    public boolean isMe(Context context) {
        return contextRefrence.get() != null && contextRefrence.get() == context;
    }
}
