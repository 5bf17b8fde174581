/*
 * Extends NRI with only an owner id.
 */
package com.drarono.autoeasy.module.user.model;

import com.drarono.ycbaselib.model.network.NRI;

/**
 * 我的爱车返回的model
 */
public class MyCarsInvoiceModel extends NRI {
    public int ownerId;
}
