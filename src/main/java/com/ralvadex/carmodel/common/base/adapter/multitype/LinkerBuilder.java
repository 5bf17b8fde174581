/*
 * Final builder step, which picks either an item linker or a class linker for the given binders.
 */
package com.ralvadex.carmodel.common.base.adapter.multitype;

import android.support.annotation.NonNull;

public interface LinkerBuilder<T> {


    void withItemLinker(@NonNull ItemLinker<T> linker);

    void withClassLinker(@NonNull ClassLinker<T> classLinker);
}
