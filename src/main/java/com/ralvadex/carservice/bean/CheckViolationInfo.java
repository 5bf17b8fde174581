package com.ralvadex.carservice.bean;

/**
 * One of the user's cars in the violation screens: the stored card plus what the screens work out
 * for it, the last query result (violation) and whether data the query needs is missing.
 */
public class CheckViolationInfo extends com.drarono.ycbaselib.datebase.model.CheckViolationInfo {

    public CarViolationBean violation;

    public boolean isLackSomething;

    /**
     * Status 3 is a certified car (2 is under review).
     */
    public boolean isAuthenticated() {
        return getStatus() == 3;
    }
}
