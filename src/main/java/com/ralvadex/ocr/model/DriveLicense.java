/*
 * Holds the text read from a driving licence, each field a public String, dates included, with no
 * parsing.
 */
package com.ralvadex.ocr.model;

public class DriveLicense {
    public String address;
    public String country;
    public String dateOfBirth;
    public String dateOfFirstGetLicense;
    public String licenseNumber;
    public String licenseType;

    public String name;

    public String sexuality;
    public String validDateEnd;
    public String validDateStart;
}
