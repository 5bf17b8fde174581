package com.ralvadex.carservice.view;

/**
 * The car wash map as presenter.LocationPresenter drives it: the user's position once found, and
 * the end of locating (found or not).
 */
public interface CarWashMapView {
    void onStoreLocated(double lng, double lat, String province, String city, String address);

    void onLoadFinished();
}
