/*
 * Shows collected forums as rows with a name and an image with rounded corners, using the same
 * item layout as `ForumPolymerizationDetailAdapter`. `appendItems` adds pages of items and redraws
 * the whole list.
 */
package com.ralvadex.interaction.forum.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.model.ForumCollectCarBean;
import com.ralvadex.interactionbase.adapter.CommonRecycleViewAdapter;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.drarono.root.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ForumPolymerizationCollectionAdapter extends CommonRecycleViewAdapter<ForumCollectCarBean> {

    private Context context3;

    public ForumPolymerizationCollectionAdapter(Context context, List<ForumCollectCarBean> data) {
        super(context, data);
        this.context3 = context;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.interaction_forum_detail_polymerization_item;
    }

    @Override
    public void bindData(CommonRecyclerViewHolder holder, int position, final ForumCollectCarBean bean) {
        // A null bean leaves the recycled row showing its previous content.
        if (bean == null) {
            return;
        }
        TextView tv_forum_name = holder.getView(R.id.tv_forum_name);
        ImageView iv_image = holder.getView(R.id.iv_image);
        tv_forum_name.setText(bean.name);

        // The 6dp corner radius is converted to pixels for the current screen density before the
        // image loads.
        ImageLoader.load(bean.imageUrl).setCornerRadius(DensityUtils2.dp2px(6.0F)).into(iv_image);
    }

    /**
     * Creates the backing list when it is null, so the first page can be appended without one,
     * then redraws every row instead of only the added range.
     */
    public void appendItems(List<ForumCollectCarBean> list) {
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        data.addAll(list);
        notifyDataSetChanged();
    }

}
