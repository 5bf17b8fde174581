/*
 * Declares no members of its own, so everything it has comes from NRI.
 */
package com.drarono.autoeasy.module.user.model;

import com.drarono.ycbaselib.model.network.NRI;

public class MyCarsAddDriveLicenseModel extends NRI {
}
