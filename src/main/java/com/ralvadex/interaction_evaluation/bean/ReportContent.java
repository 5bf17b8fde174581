package com.ralvadex.interaction_evaluation.bean;

/**
 * A reason offered when reporting an appraisal: its text and kind.
 */
public class ReportContent {
    private final String name;
    private final Type type;

    public ReportContent(String name, Type type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public Type getType() {
        return type;
    }

    public enum Type {
        TYPE_VULGAR, TYPE_ATTACK, TYPE_REACTION, TYPE_AD, TYPE_OTHER
    }
}
