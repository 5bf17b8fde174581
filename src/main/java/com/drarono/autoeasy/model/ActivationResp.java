/*
 * Serializable plain holder pairing a device id string with a schema string.
 */
package com.drarono.autoeasy.model;

import java.io.Serializable;

public class ActivationResp implements Serializable {
    public String devid;
    public String schema;
}
