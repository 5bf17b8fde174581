/*
 * Builds a vertical stack of CollectionGroupView rows inside a scroll view, one row per non-null
 * group plus a default group appended at the end. The groups list holds each row in display order,
 * and every SelectionProvider method walks it. isSelected needs a pick in every row, getSelections
 * collects each row's post entry, and getSelectionData rebuilds one GroupItem1 per row holding its
 * type and first pick.
 */
package presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.collection.adapter.OnContentItemClickListener;
import com.ralvadex.personalcenter.collection.model.CollectionData;
import com.ralvadex.personalcenter.collection.model.CollectionPostData;
import com.ralvadex.personalcenter.collection.model.GroupItem1;

import java.util.ArrayList;
import java.util.List;

public class GroupListScrollView extends ScrollView implements SelectionProvider {
    private LinearLayout contentLayout;
    /**
     * Filled only by initView, in the same order the rows are added to the layout.
     */
    List<CollectionGroupView> groups = new ArrayList<>();

    public GroupListScrollView(Context context, List<GroupItem1> data, OnContentItemClickListener listener) {
        super(context);
        initView(context, data, listener);
    }

    private void initView(Context context, List<GroupItem1> data, OnContentItemClickListener listener) {
        inflate(context, R.layout.personcenter_view_buy_car, this);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        // A null or empty input becomes a fresh list so the default group can still be added. A
        // non-empty list from the caller gets the default group appended to it in place.
        if (CollectionUtils.isEmpty(data)) {
            data = new ArrayList<>();
        }
        //追加默认理由
        data.add(CollectionManager.getInstance().createDefaultGroup());
        // Null entries are skipped but still use up an index. If entry 0 is null, for example, the
        // first row shown gets the 20dp margin.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) == null) {
                continue;
            }
            CollectionGroupView view = new CollectionGroupView(context, data.get(i), listener);
            view.setType(data.get(i).getType());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup
                    .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The first row sits flush at the top and every later row gets a 20dp gap.
            params.topMargin = i == 0 ? 0 : DensityUtils2.dp2px(20.0F);
            contentLayout.addView(view, params);
            groups.add(view);
        }
    }

    @Override
    public boolean isSelected() {
        // A single row with no pick makes the whole page unselected. An empty groups list yields
        // true.
        for (CollectionGroupView view : groups) {
            if (!view.isSelected()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public List<CollectionPostData> getSelections() {
        List<CollectionPostData> list = new ArrayList<>();
        for (CollectionGroupView view : groups) {
            list.add(view.getSelection());
        }
        return list;
    }

    @Override
    public List<GroupItem1> getSelectionData() {
        List<GroupItem1> list = new ArrayList<>();
        for (CollectionGroupView view : groups) {
            GroupItem1 data = new GroupItem1();
            data.setType(view.getType());
            ArrayList<CollectionData> content = new ArrayList<>();
            CollectionData singleSelect = view.getSingleSelect();
            // getSingleSelect returns null for a row with no pick, and that null is stored as the
            // content's only element.
            content.add(singleSelect);
            data.setContent(content);
            list.add(data);
        }
        return list;
    }

    @Override
    public View getView() {
        return this;
    }
}
