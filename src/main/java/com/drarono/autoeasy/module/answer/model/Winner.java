/*
 * One winner entry: avatar, display name, user id and bonus amount.
 */
package com.drarono.autoeasy.module.answer.model;

/**
 * Model for winner
 */
public class Winner {
    public String avatar;
    public String showName;
    public int userId;
    public int bonus;
}
