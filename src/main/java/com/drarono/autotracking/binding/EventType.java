/*
 * Enumerates event categories, each tied to a fixed string returned by getValue; the two page
 * values are camel case and the rest snake case.
 */
package com.drarono.autotracking.binding;

/**
 * 事件类别
 *
 */
public enum  EventType {
    CLICK("click"),
    SELECTED("selected"),
    DETECTED("detected"),
    TEXT_CHANGED("text_changed"),
    CHECK("check"),
    PAGE_SELECTED("page_selected"),

    PAGE_SHOW("pageShow"),
    PAGE_DISMISS("pageDismiss");

    private String value;

    EventType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
