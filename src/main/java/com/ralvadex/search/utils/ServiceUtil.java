package com.ralvadex.search.utils;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Names shared with the used-car module's services.
 */
public final class ServiceUtil {

    private ServiceUtil() {
    }

    /**
     * The filter keys of the used-car list: master brand id or series id.
     */
    @StringDef({"mbid", "brandid"})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CarStyleKey {
    }
}
