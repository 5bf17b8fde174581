/*
 * A GroupListScrollView subtype that adds nothing: the parent constructor builds every group, and
 * its own initView runs afterwards with an empty body.
 */
package presenter;

import android.content.Context;

import com.ralvadex.personalcenter.collection.adapter.OnContentItemClickListener;
import com.ralvadex.personalcenter.collection.model.GroupItem1;

import java.util.List;

public class SecondGroupListView extends GroupListScrollView {

    public SecondGroupListView(Context context, List<GroupItem1> data, OnContentItemClickListener listener) {
        super(context, data, listener);
        initView(context);
    }

    private void initView(Context context) {
    }
}
