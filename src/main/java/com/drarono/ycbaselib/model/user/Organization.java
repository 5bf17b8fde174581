/*
 * Extends UserMsg with an organization name; the inherited writeToParcel doesn't write orgName.
 */
package com.drarono.ycbaselib.model.user;

public class Organization extends UserMsg
{

    public String orgName;

}
