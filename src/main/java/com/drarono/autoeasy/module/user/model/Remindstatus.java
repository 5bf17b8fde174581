/*
 * Wraps a single int remind-status field.
 */
package com.drarono.autoeasy.module.user.model;

public class Remindstatus {
    public int RemindStatus;
}
