/*
 * Contract that stores a serial id and city name and reports city changes.
 */
package com.ralvadex.carmodel.widget.introduce;

public interface IntroduceDataSource {

    void setSerialId(String serialId);

    void setCityName(String cityName);

    String getSerialId();

    boolean isCityChanged();
}
