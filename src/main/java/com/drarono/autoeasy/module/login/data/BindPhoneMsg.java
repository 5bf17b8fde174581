package com.drarono.autoeasy.module.login.data;

/**
 * The answer of the SMS-code request for binding a mobile to a third-party account; the
 * callback's second value carries the server's message.
 */
public class BindPhoneMsg {
}
