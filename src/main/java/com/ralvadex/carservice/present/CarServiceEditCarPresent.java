package com.ralvadex.carservice.present;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The actions of the add/edit-car form's confirm dialogs: 1 overwrite with the recognised values,
 * 2 upload the licence again, 3 submit without the missing numbers.
 */
public class CarServiceEditCarPresent {

    @IntDef({1, 2, 3})
    @Retention(RetentionPolicy.SOURCE)
    public @interface dialogButton {
    }
}
