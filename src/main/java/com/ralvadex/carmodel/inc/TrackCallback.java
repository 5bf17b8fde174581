/*
 * Callback with separate start, data and end methods; the data arrives as an ArrayList of
 * CarModelTrackBeen.
 */
package com.ralvadex.carmodel.inc;

import com.ralvadex.carmodel.bean.CarModelTrackBeen;

import java.util.ArrayList;

public interface TrackCallback {

    void onTrackStart();

    void onTrackData(ArrayList<CarModelTrackBeen> list);

    void onTrackEnd();

}
