package com.ralvadex.carmodel.common.base.adapter.multitype;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The item list of a MultiTypeAdapter: items of any registered class.
 */
public class Items extends ArrayList<Object> {

    public Items() {
        super();
    }

    public Items(int initialCapacity) {
        super(initialCapacity);
    }

    public Items(@NonNull Collection<?> c) {
        super(c);
    }
}
