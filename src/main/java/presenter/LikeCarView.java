/*
 * A scroll view holding exactly one CollectionGroupView, built from the CollectionManager default
 * group and exposed as a SelectionProvider. Every method delegates to that single row. isSelected
 * is the row's state, getSelections returns the row's one post entry, and getSelectionData returns
 * one GroupItem1 with the row's type and first pick.
 */
package presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.collection.adapter.OnContentItemClickListener;
import com.ralvadex.personalcenter.collection.model.CollectionData;
import com.ralvadex.personalcenter.collection.model.CollectionPostData;
import com.ralvadex.personalcenter.collection.model.GroupItem1;

import java.util.ArrayList;
import java.util.List;

public class LikeCarView extends ScrollView implements SelectionProvider {
    private LinearLayout contentLayout;
    private CollectionGroupView carGroupView;
    private GroupItem1 group;

    public LikeCarView(Context context, OnContentItemClickListener listener) {
        super(context);
        initView(context, listener);
    }

    private void initView(Context context, OnContentItemClickListener listener) {
        inflate(context, R.layout.personcenter_view_like_car, this);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        // Fills its parent, using RelativeLayout parameters as AddCarView does.
        setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        //设置里默认车型选择
        group = CollectionManager.getInstance().createDefaultGroup();
        carGroupView = new CollectionGroupView(context, group, listener);
        carGroupView.setType(group.getType());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The single row sits 10dp below the top of the content layout.
        params.topMargin = DensityUtils2.dp2px(10.0F);
        contentLayout.addView(carGroupView, params);
    }

    @Override
    public List<CollectionPostData> getSelections() {
        List<CollectionPostData> list = new ArrayList<>();
        carGroupView.getSelection();
        // The list always holds one entry, even with no pick, in which case the content is an
        // empty string.
        list.add(carGroupView.getSelection());
        return list;
    }

    @Override
    public List<GroupItem1> getSelectionData() {
        List<GroupItem1> list = new ArrayList<>();
        GroupItem1 data=new GroupItem1();
        data.setType(carGroupView.getType());
        ArrayList<CollectionData> content = new ArrayList<>();
        CollectionData singleSelect = carGroupView.getSingleSelect();
        // Holds null when the row has no pick.
        content.add(singleSelect);
        data.setContent(content);
        list.add(data);
        return list;
    }


    @Override
    public boolean isSelected() {
        return carGroupView.isSelected();
    }

    @Override
    public View getView() {
        return this;
    }
}
