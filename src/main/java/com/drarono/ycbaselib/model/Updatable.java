/*
 * Interface for items that report their update time as a string.
 */
package com.drarono.ycbaselib.model;

public interface Updatable {
    public String getUpdateTime();
}
