/*
 * Copies the "key" extra of the launching Intent into SearchTabActivity.searchKey. A missing
 * extras bundle or a non-string value throws inside the try and is only printed.
 */
package com.ralvadex.search.activity;

import android.content.Intent;
import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class SearchTabActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object o) {
        SearchTabActivity activity = (SearchTabActivity) o;
        Intent intent = activity.getIntent();
        Bundle extras = intent.getExtras();
        try {
            activity.searchKey = (String) extras.get("key");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
