/*
 * Bundles an owner record with two configuration payloads kept as raw JSON strings.
 */
package com.drarono.autoeasy.model;

import com.drarono.ycbaselib.model.mycar.UserCarOwnerModel;

public class SyncCarOwnerModel {
    public UserCarOwnerModel Owner;
    public String ViolationQueryConfigJson;
    public String ViolationPayConfigJson;
}
