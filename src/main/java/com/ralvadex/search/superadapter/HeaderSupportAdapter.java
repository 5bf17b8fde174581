package com.ralvadex.search.superadapter;

import android.view.View;

/**
 * An adapter that can show header views before its items.
 */
public interface HeaderSupportAdapter {

    void addHeaderView(View header);

    boolean hasHeaderView();
}
