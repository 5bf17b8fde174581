/*
 * Builder step that takes the view binders for one item type and returns the step that picks a
 * linker.
 */
package com.ralvadex.carmodel.common.base.adapter.multitype;

import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;

public interface BinderBuilder<T> {

    @CheckResult
    @NonNull
    LinkerBuilder<T> withBinders(@NonNull ItemViewBinder<T, ?>... binders);
}
