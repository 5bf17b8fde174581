/*
 * Renders state type 2 items that are ItemsBeen as a dimension card. groupName is a comma list
 * whose first four parts fill the length, width, height and zhouju views, and data.icon is a comma
 * list whose first two URLs load into the left and right images. When data has car ids, tv_common
 * shows "共N款" with the count coloured. A click on the content row then posts the item through
 * CarEventNotifier, with groupName swapped for a display name and restored afterwards. Items
 * without car ids get an empty tv_common and no click listener.
 */
package com.ralvadex.carmodel.delegate;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.carsimpleparam.DataBeen;
import com.ralvadex.carmodel.bean.carsimpleparam.ItemsBeen;
import com.ralvadex.carmodel.utils.SpanUtils;
import com.ralvadex.carmodel.widget.customview.RotateTextView;
import com.ralvadex.carmodel.widget.multimodalitylist.inc.IBaseBean;
import com.ralvadex.carmodel.widget.multimodalitylist.inc.ItemDelegate;
import com.ralvadex.carmodel.widget.multimodalitylist.vh.RecycleViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;

import java.util.List;

import presenter.CarEventNotifier;
import presenter.CollectionUtils;

public class SimpleSpaceDelegate implements ItemDelegate<IBaseBean> {

    private Context context;

    public SimpleSpaceDelegate(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_simple_space_view;
    }

    @Override
    public boolean isForViewType(IBaseBean data, int position) {
        // Shares state type 2 with SalesPromotionDelegate; convert here only acts on ItemsBeen.
        return data.getStateType() == 2;
    }

    @Override
    public void convert(RecycleViewHolder holder, final IBaseBean item, int position) {
        if (item == null || !(item instanceof ItemsBeen)) {
            return;
        }
        final ItemsBeen itemsBeen = (ItemsBeen) item;
        final String groupName = itemsBeen.groupName;

        final TextView tv_length = (TextView) holder.getView(com.ralvadex.carmodel.R.id.tv_length);
        final TextView tv_width = (TextView) holder.getView(com.ralvadex.carmodel.R.id.tv_width);
        final RotateTextView tv_height = (RotateTextView) holder.getView(com.ralvadex.carmodel.R.id.tv_height);
        final TextView tv_zhouju = (TextView) holder.getView(com.ralvadex.carmodel.R.id.tv_zhouju);

        if (!TextUtils.isEmpty(groupName)) {
            // String.split never returns null, so the null check always passes. Parts past the
            // fourth are ignored, and views for missing parts keep their current text: "a,b" sets
            // only length and width.
            String[] split = groupName.split(",");
            if (split != null) {
                for (int i = 0; i < split.length; i++) {
                    if (i == 0) {
                        tv_length.setText(split[0]);
                    }
                    if (1 == i) {
                        tv_width.setText(split[1]);
                    }
                    if (2 == i) {
                        tv_height.setText(split[2]);
                        // The 90-degree rotation is applied only when a third part exists.
                        tv_height.setDegrees(90);
                    }
                    if (3 == i) {
                        tv_zhouju.setText(split[3]);
                    }
                }
            }
        }
        final DataBeen dataBeen = itemsBeen.data;
        // With null data the images, the count text and the click listener are all left as they
        // are.
        if (dataBeen != null) {
            String icon = dataBeen.icon;
            final ImageView iv_left = (ImageView) holder.getView(com.ralvadex.carmodel.R.id.iv_left);
            final ImageView iv_right = (ImageView) holder.getView(com.ralvadex.carmodel.R.id.iv_right);
            if (!TextUtils.isEmpty(icon)) {
                String[] split = icon.split(",");
                // Only the first two URLs are used, each with the light placeholder drawable:
                // "u1,u2,u3" loads u1 left and u2 right and ignores u3.
                for (int i = 0; i < split.length; i++) {
                    if (i == 0) {
                        ImageLoader.load(split[0]).setHolderRes(com.ralvadex.carmodel.R.drawable.carmodel_d_default_img_holder_light).into(iv_left);
                    }
                    if (i == 1) {
                        ImageLoader.load(split[1]).setHolderRes(com.ralvadex.carmodel.R.drawable.carmodel_d_default_img_holder_light).into(iv_right);
                    }
                }
            }

            List carIds = dataBeen.carIds;
            // With no car ids the method returns here, after clearing tv_common and the click
            // listener.
            if (CollectionUtils.isEmpty(carIds)) {
                ((TextView) holder.getView(R.id.tv_common)).setText("");
                holder.getView(R.id.rl_content).setOnClickListener(null);
                return;
            }
            // Count as text, e.g. 12 ids gives "12".
            String carCount = "" + carIds.size();
            // Colour positions start at 1, just after "共", and stop at carCount.length() + 1; for
            // "共12款" that is 1 and 3, bracketing the digits "12".
            SpannableString spannableString = SpanUtils.setForegroundColor("共" + carCount + "款", 1, carCount.length() + 1, ContextCompat.getColor(context, com.ralvadex.carmodel.R.color.carmodel_c_FE4b3a));
            TextView tv_common = (TextView) holder.getView(R.id.tv_common);
            View rl_content = holder.getView(R.id.rl_content);
            tv_common.setText(spannableString);
            // Re-set on every bind, capturing this item and the groupName read at bind time.
            rl_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    String title = itemsBeen.title;
                    String string = "";
                    if (!TextUtils.isEmpty(groupName)) {
                        String[] split = groupName.split(",");
                        // Joins the comma parts with "/": "a,b,c" gives "a/b/c", prefixed later
                        // with the title; an empty groupName leaves only the title.
                        for (int i = 0; i < split.length; i++) {
                            if (i == 0) {
                                string = split[i];
                            } else {
                                string = string + "/" + split[i];
                            }
                        }
                    }
                    // post the item with a display name, then restore the original group name
                    itemsBeen.groupName = title + string;
                    CarEventNotifier.getInstance().postEvent(itemsBeen);
                    // Restores from the copy captured at bind time, so each click rebuilds the
                    // display name from the comma list rather than from an already-prefixed value.
                    itemsBeen.groupName = groupName;
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

        }
    }
}
