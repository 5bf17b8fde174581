package com.ralvadex.taoche.widget.taoche;

/**
 * A view of the used-car detail pages that shows one bean. tag tells the pass (the preload pass
 * with the data handed in by intent, or the loaded data).
 */
public interface BeanBinder<T> {
    void bind(String tag, T bean);
}
