package com.drarono.autoeasy.module.login.data;

/**
 * The answer of the SMS-code requests; checking the code for a password reset gives the
 * accessToken that setting the new password sends.
 */
public class MsgCodeModel {
    public String accessToken;
}
