/*
 * Declares the constant key string FULL_SERVICE_KEY.
 */
package com.ralvadex.carservice;

public interface CarServiceKeys {

    String FULL_SERVICE_KEY = "carservice_full_service";

}
