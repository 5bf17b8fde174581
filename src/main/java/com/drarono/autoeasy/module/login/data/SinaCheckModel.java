package com.drarono.autoeasy.module.login.data;

/**
 * The answer of the Weibo access-token check.
 */
public class SinaCheckModel {
}
