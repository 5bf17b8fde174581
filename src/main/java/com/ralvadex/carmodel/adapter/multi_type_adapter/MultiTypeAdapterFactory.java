/*
 * Returns a new MultiTypeItemAdapter on each call; no instance is shared.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

public class MultiTypeAdapterFactory {
    public static MultiTypeItemAdapter create() {
        return new MultiTypeItemAdapter();
    }
}
