/*
 * Groups a service message with two banner models for activity and car use.
 */
package com.drarono.autoeasy.model;

public class MyCarServiceModel {
    public UseCarServiceMessageModel message;
    public BannerSelectCarModel activity;
    public BannerSelectCarModel useCar;
}
