/*
 * Supplies a fixed empty-state row: getLayoutId names search_empty and bindItem does nothing, so
 * the bound SearchInformationBean never changes what is shown.
 */
package com.ralvadex.search.multitypeview;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ralvadex.search.R;
import com.ralvadex.search.bean.SearchInformationBean;

public class EmptyInformationItemProvider extends BaseItemProvider<SearchInformationBean, BaseWrapperMultiTypeViewHolder> {

    EmptyInformationItemProvider(final Context context) {
        super(context);
    }

    @Override
    protected void bindItem(@NonNull BaseWrapperMultiTypeViewHolder holder,
                            @NonNull SearchInformationBean item) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.search_empty;
    }
}
