/*
 * Holds an upload server URL and its AuthCode string.
 */
package com.drarono.autoeasy.model;

public class UploadConfigModle {
    public String ServerUrl;
    public String AuthCode;
}
