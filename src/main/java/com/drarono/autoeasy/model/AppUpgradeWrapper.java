/*
 * Response type that adds the upgrade payload to the fields of RootRes.
 */
package com.drarono.autoeasy.model;

import com.drarono.ycbaselib.model.network.RootRes;

public class AppUpgradeWrapper extends RootRes {

    public AppUpgradeModel data;

}
