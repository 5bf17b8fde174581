/*
 * Maps the record screen to the names of the interceptors it requires.
 */
package com.drarono.router;

import com.ralvadex.interaction.record.RecordActivity;

import java.util.Map;

public class InteractionTargetInterceptors implements TargetInterceptors {
    @Override
    public void handle(Map<Class<?>, String[]> target) {
        // The array holds one interceptor name, and put replaces any array already stored for this
        // class.
        target.put(RecordActivity.class, new String[]{"uri_login_interceptor"});

    }
}
