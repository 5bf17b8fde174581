/*
 * Base for matchers that hand a URI to whichever app handles it: generate returns an ACTION_VIEW
 * Intent for the URI and ignores the class.
 */
package com.drarono.router.matcher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;

public abstract class AbsImplicitMatcher extends AbsMatcher {

    public AbsImplicitMatcher(int priority) {
        super(priority);
    }

    @Override
    public Object generate(Context context, Uri uri, @Nullable Class<?> clazz) {
        return new Intent(Intent.ACTION_VIEW, uri);
    }
}
