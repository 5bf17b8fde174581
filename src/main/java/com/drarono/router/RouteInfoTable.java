package com.drarono.router;

import com.alvovik.route.annotation.model.RouteInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * A module's routes: handle puts them into the router's table, remove takes them out again.
 */
public interface RouteInfoTable {

    void handle(Map<String, RouteInfo> table);

    /** Removes the keys handle puts. */
    default void remove(Map<String, RouteInfo> table) {
        Map<String, RouteInfo> own = new HashMap<>();
        handle(own);
        table.keySet().removeAll(own.keySet());
    }
}
