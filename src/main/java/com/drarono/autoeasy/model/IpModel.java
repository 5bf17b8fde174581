/*
 * Pairs an IP address string with a host name string.
 */
package com.drarono.autoeasy.model;

public class IpModel {

    public String ip;
    public String host;
}
