package com.drarono.autoeasy.module.login.data;

/**
 * The answer of the check before binding a mobile number to a third-party account.
 */
public class VerifyMsgResult {
}
