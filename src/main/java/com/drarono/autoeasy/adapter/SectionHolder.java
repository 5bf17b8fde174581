package com.drarono.autoeasy.adapter;

/**
 * Sectioned lists: each item names the section (for example an initial letter) it is shown
 * under.
 */
public class SectionHolder {

    public interface SectionItem<T> {
        T getSection();
    }

    private SectionHolder() {
    }
}
