/*
 * Single-field data holder for the bind-phone tip text.
 */
package com.drarono.autoeasy.model;

public class BindPhoneTipModel {
    public String bindTip; // 提示绑定手机普通用户的文案
}
