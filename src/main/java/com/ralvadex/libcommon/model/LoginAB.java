package com.ralvadex.libcommon.model;

/**
 * The gray-release rule of the one-tap sign-in switch.
 */
public class LoginAB extends IAbTest {
}
