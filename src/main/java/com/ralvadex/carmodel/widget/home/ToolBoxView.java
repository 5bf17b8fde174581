/*
 * Shows a five-column grid of tool entries taken from a header bean, each drawn with an image and
 * a name, and opens the entry's schema through the router when it is tapped. setDataToView builds
 * a fresh adapter on every call from the bean's treasure box list. The click handler reads that
 * same list by position to find the schema.
 */
package com.ralvadex.carmodel.widget.home;

import presenter.OnItemClickListener;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.CommonRecycleViewAdapter;
import com.ralvadex.carmodel.adapter.CommonRecyclerViewHolder;
import com.ralvadex.carmodel.bean.HomeHeaderBean;
import com.ralvadex.libcommon.tools.Router2;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class ToolBoxView extends LinearLayout {
    private RecyclerView toolRecycler;
    /**
     * Used for the layout manager, the item adapter and router navigation.
     */
    private Context context;

    public ToolBoxView(@NonNull Context context) {
        this(context, null);
    }

    public ToolBoxView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToolBoxView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), R.layout.carmodel_homeheader_tool_box, this);

        toolRecycler = (RecyclerView) findViewById(R.id.carmodel_rv_home_tool);
        // Five items per row, with nested scrolling disabled so the grid moves with its parent.
        toolRecycler.setLayoutManager(new GridLayoutManager(context, 5));
        toolRecycler.setNestedScrollingEnabled(false);
    }

    /**
     * A null bean or an empty list hides the view. A later call with data shows it again.
     */
    public void setDataToView(HomeHeaderBean headerBean) {
        if (null == headerBean) {
            setVisibility(GONE);
            return;
        }
        final List<HomeHeaderBean.TreasureBoxBean> treasureBoxes = headerBean.getTreasureBox();
        if (treasureBoxes != null && !treasureBoxes.isEmpty()) {
            setVisibility(VISIBLE);
            // A new adapter replaces any earlier one on each call. convert binds each item's image
            // and name into its row.
            CommonRecycleViewAdapter<HomeHeaderBean.TreasureBoxBean> toolAdapter = new CommonRecycleViewAdapter<HomeHeaderBean.TreasureBoxBean>(context, treasureBoxes) {
                @Override
                public void convert(CommonRecyclerViewHolder holder, int position, HomeHeaderBean.TreasureBoxBean o) {
                    ImageView imageView = (ImageView) holder.getView(R.id.carmodel_iv_home_box);
                    ImageLoader.load(o.getImage()).into(imageView);

                    holder.setText(R.id.carmodel_tv_home_box_name, o.getName());
                }

                @Override
                public int getLayoutId(int position) {
                    // Every position uses the same item layout.
                    return R.layout.carmodel_home_tool_box_item;
                }
            };
            toolRecycler.setAdapter(toolAdapter);
            toolAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The position indexes treasureBoxes, the list this adapter was built from, so
                    // the tapped entry matches what is displayed.
                    Router2.build(treasureBoxes.get(position).getSchema()).go(context);
                }

                @Override
                public boolean onItemLongClick(View view, int position) {
                    // Returning false leaves long presses unconsumed.
                    return false;
                }
            });
        } else {
            setVisibility(GONE);
        }
    }
}
