package com.ralvadex.interaction.model;

/**
 * 关闭活动
 **/

public class CloseActivity {
}
