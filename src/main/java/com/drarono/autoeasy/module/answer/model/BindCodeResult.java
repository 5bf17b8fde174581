/*
 * Result of binding an invite code: the bind status and the revive card count.
 */
package com.drarono.autoeasy.module.answer.model;

public class BindCodeResult {

    public boolean inviteCodeBindStatus;
    public int reviveCardCount;
}
