package com.ralvadex.welfare.model;

/**
 * The result of an identity check before an order.
 */
public class IdentityCheckModel {

    public boolean sucess;
    public String message;
}
