package com.ralvadex.libcommon.services;

import android.app.Activity;
import android.content.Intent;

import io.reactivex.Observable;

/**
 * The city and car model pickers, which the car model module serves. Each emits the picker's
 * result; the choice is in the extra named paramKey.
 */
public interface CityService {

    Observable<Intent> selectCity(Activity activity, String from, String paramKey);

    Observable<Intent> selectCarModel(Activity activity, String from, String paramKey, int level, int saleState, int source);
}
