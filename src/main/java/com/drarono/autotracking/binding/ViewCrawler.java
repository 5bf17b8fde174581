package com.drarono.autotracking.binding;

import android.view.View;

import org.json.JSONArray;

/**
 * Attaches event bindings to views.
 */
public interface ViewCrawler {

    /** Binds the events of eventBindings that name this view id to the view. */
    void applyChanges(JSONArray eventBindings, int id, View v);

    void start2();
}
