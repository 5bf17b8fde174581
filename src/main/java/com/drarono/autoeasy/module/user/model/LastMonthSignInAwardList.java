/*
 * Last month's sign-in awards, reusing the SignInAward element type from SignInAwardList.
 */
package com.drarono.autoeasy.module.user.model;

import java.util.List;

/**
 * 上月签到领取列表
 */

public class LastMonthSignInAwardList {
    public List<SignInAwardList.SignInAward> lastmonthawardlist;
}
