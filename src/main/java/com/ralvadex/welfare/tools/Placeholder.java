package com.ralvadex.welfare.tools;

/**
 * 占位类
 */

public class Placeholder {
}
