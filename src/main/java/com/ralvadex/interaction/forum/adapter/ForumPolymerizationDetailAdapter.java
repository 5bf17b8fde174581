/*
 * Binds each forum's name and image, with corners rounded to 6dp converted to pixels, into the
 * same item layout that `ForumPolymerizationCollectionAdapter` uses. The only difference is the
 * bean type. There is no click handling and no method here that changes the list.
 */
package com.ralvadex.interaction.forum.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.model.PolymerizationDetailBean;
import com.ralvadex.interactionbase.adapter.CommonRecycleViewAdapter;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class ForumPolymerizationDetailAdapter extends CommonRecycleViewAdapter<PolymerizationDetailBean> {

    private Context context4;

    public ForumPolymerizationDetailAdapter(Context context, List<PolymerizationDetailBean> data) {
        super(context, data);
        this.context4 = context;
    }


    @Override
    public int getLayoutId(int viewType) {
        return R.layout.interaction_forum_detail_polymerization_item;
    }

    @Override
    public void bindData(CommonRecyclerViewHolder holder, int position, final PolymerizationDetailBean bean) {
        // A null bean is skipped, so the recycled row keeps its previous name and image.
        if(bean == null){
            return;
        }
        TextView tv_forum_name = holder.getView(R.id.tv_forum_name);
        ImageView iv_image= (ImageView)holder.getView(R.id.iv_image);

        tv_forum_name.setText(bean.name);
        
        ImageLoader.load(bean.imageUrl).setCornerRadius(DensityUtils2.dp2px(6.0F)).into(iv_image);
    }

}
