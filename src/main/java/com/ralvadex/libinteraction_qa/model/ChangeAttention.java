package com.ralvadex.libinteraction_qa.model;

/**
 * Payload of a follow-state change of the user shown at a list position (and, in a nested list, the parent row).
 */
public class ChangeAttention {
    public int position;
    public int parentPosition;
    public int userId;
    public int attentionState;

    public ChangeAttention() {
    }

    public ChangeAttention(int position, int userId, int attentionState) {
        this.position = position;
        this.userId = userId;
        this.attentionState = attentionState;
    }

    public ChangeAttention(int position, int parentPosition, int attentionState, int userId) {
        this.position = position;
        this.parentPosition = parentPosition;
        this.attentionState = attentionState;
        this.userId = userId;
    }
}
