package com.ralvadex.libcommon.address;

/**
 * The address picked in AdrDialog, level by level; a level that was not reached is passed empty.
 */
public interface AddressCallback {
    void onAddressSelected(String provinceId, String provinceName, String cityId, String cityName,
                           String zoneId, String zoneName, String countryId, String countryName);
}
