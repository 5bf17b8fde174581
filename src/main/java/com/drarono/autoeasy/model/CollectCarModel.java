/*
 * Adds no members to NRI and only gives it a separate type.
 */
package com.drarono.autoeasy.model;

import com.drarono.ycbaselib.model.network.NRI;

public class CollectCarModel extends NRI {
}
