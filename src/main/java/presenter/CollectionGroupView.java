/*
 * One titled group of choices laid out as a grid that does not scroll, backed by a ContentAdapter
 * that tracks the picked items. An item-type delegate picks a plain-text layout or a
 * text-with-icon layout depending on whether the item has a drawable. Selection queries all read
 * the adapter: isSelected asks whether anything is picked, getSelection joins the picked texts
 * under the group title, and getSingleSelect returns the first pick. Item clicks pass through to
 * the outer listener. The type field is only stored for callers.
 */
package presenter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.collection.adapter.ContentAdapter;
import com.ralvadex.personalcenter.collection.adapter.OnContentItemClickListener;
import com.ralvadex.personalcenter.collection.model.CollectionData;
import com.ralvadex.personalcenter.collection.model.CollectionPostData;
import com.ralvadex.personalcenter.collection.model.GroupItem1;
import com.drarono.autoeasy.widget.ItemDecoration;
import com.ralvadex.personalcenter.widgets.supperadapter.ItemDelegate;

import java.util.List;

public class CollectionGroupView extends LinearLayout implements CollectionSelectable,
        OnContentItemClickListener {
    private TextView titleView;
    private RecyclerView groupRecycler;
    private ContentAdapter adapter;
    private final GroupItem1 group;
    private final OnContentItemClickListener listener;
    // 具体类型
    private int type;
    /**
     * An item gets view type 0 when its drawable resource id is 0, meaning no icon, and type 1
     * otherwise. getViewTypeCount must stay at 2 to cover both layouts.
     */
    private ItemDelegate<CollectionData> itemTypeResolver = new ItemDelegate<CollectionData>() {
        @Override
        public int getItemViewType(int position, CollectionData item) {
            return item.getDrawableResId() == 0 ? 0 : 1;
        }

        @Override
        public int getLayoutId(int viewType) {
            return (viewType == 0 ? R.layout.personcenter_adapter_collect_text : R.layout
                    .personcenter_adapter_collect_text_with_icon);
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }
    };

    public CollectionGroupView(Context context, GroupItem1 group, OnContentItemClickListener listener) {
        super(context);
        // initView works from the group argument because the group field is not assigned until
        // afterwards.
        initView(context, group);
        this.group = group;
        this.listener = listener;
    }

    private void initView(Context context, GroupItem1 data) {
        setOrientation(VERTICAL);
        inflate(context, R.layout.personcenter_view_buy_car_item, this);
        titleView = (TextView) findViewById(R.id.tv_title);
        groupRecycler = (RecyclerView) findViewById(R.id.rv_group);
        titleView.setText(data.getTitle());
        // The 20dp item spacing is converted to pixels for the decoration.
        ItemDecoration decoration = new ItemDecoration(DensityUtils2.dp2px(20.0F));
        // Groups of type 1000 get three columns and every other type gets two.
        final GridLayoutManager layoutManager = new GridLayoutManager(context, data.getType()
                == 1000 ? 3 : 2, GridLayoutManager.VERTICAL, false) {
            // Vertical scrolling is turned off so the grid grows to its full height and the
            // enclosing scroll view does the scrolling.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        groupRecycler.setLayoutManager(layoutManager);
        groupRecycler.addItemDecoration(decoration);
        if (data != null) {
            titleView.setText(data.getTitle());
            adapter = new ContentAdapter(context, data.getContent(), itemTypeResolver);
            groupRecycler.setAdapter(adapter);
            // Adapter clicks come back to this view, which relays them in onItemClick.
            adapter.setOnItemClickListener(this);
        }
    }

    @Override
    public boolean isSelected() {
        // Relies on the adapter created in initView.
        return adapter.hasSelection();
    }

    @Override
    public CollectionPostData getSelection() {
        CollectionPostData data = new CollectionPostData();
        List<CollectionData> selections = adapter.getSelectedItems();
        // Picks "A" and "B" give the content "A,B". With no picks the content is an empty string,
        // but an entry titled with the group is still returned.
        StringBuilder builder = new StringBuilder();
        if (!CollectionUtils.isEmpty(selections)) {
            for (int i = 0; i < selections.size(); i++) {
                if (i != 0) {
                    builder.append(",");
                }
                builder.append(selections.get(i).getText());
            }
        }
        data.setTitle(group.getTitle()).setContent(builder.toString());
        return data;
    }

    @Override
    public CollectionData getSingleSelect() {
        List<CollectionData> selections = adapter.getSelectedItems();
        if (!CollectionUtils.isEmpty(selections)) {
            // The first item in the adapter's selected list wins. When nothing is picked the
            // result is null.
            return selections.get(0);
        }
        return null;
    }

    @Override
    public void onItemClick(View view) {
        // When the listener is null the click is dropped.
        if (listener != null) {
            listener.onItemClick(view);
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
