package com.drarono.autoeasy.module.login.data;

/**
 * The answer of the one-tap login's mobile check (gyUid and geTuiToken sent): the mobile found.
 */
public class CheckMobileModel {
    public String mobile;
}
