/*
 * Plain holder for a license type's code and its description text.
 */
package com.drarono.autoeasy.module.user.model;

public class AllowLicenseType {
    public String code;
    public String description;
}
