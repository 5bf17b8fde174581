/*
 * Holds a serializable visibility flag and a schema string for the question-and-answer entry
 * block.
 */
package com.ralvadex.interaction.model;

import java.io.Serializable;

public class AskStateBean implements Serializable {
    // 0：问答入口区块不可见
    // 1：问答入口区块可见
    public int isShow;
    public String schema;
}
