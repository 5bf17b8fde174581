/*
 * Pairs a stored violation-check car record with a summary of its violations so both can be
 * handled together.
 */
package com.drarono.autoeasy.model;

import com.drarono.ycbaselib.datebase.model.CheckViolationInfo;

public class CheckViolationCarDisplayModel {
    public CheckViolationInfo car;
    public CheckViolationSimpleModel violation;
}
