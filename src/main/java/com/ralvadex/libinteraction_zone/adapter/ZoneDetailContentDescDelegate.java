/*
 * Renders the metadata strip under a zone detail post for list items whose state type is 604: a
 * shop label, a car series label, a city label and an edited marker. The multi-type list calls
 * isForViewType to pick this delegate, then convert, which casts the item and hands it to
 * bindContentDesc. A tap on the shop label goes to the shared ItemEventListener with
 * ZoneDetailHeadDelegate.CLICK_SHOP, so the listener tells this row apart from other delegates'
 * events by that code.
 */
package com.ralvadex.libinteraction_zone.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.data.Eventor;
import com.ralvadex.interactionbase.adapter.multitype.ItemEventListener;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.interactionbase.utils.TextSanitizer;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IRecycleItemView;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.vh.RecycleViewHolder;
import com.ralvadex.libinteraction_zone.R;
import com.ralvadex.libinteraction_zone.model.ZoneDetailContentDescModel;

public class ZoneDetailContentDescDelegate implements IRecycleItemView {
    /**
     * May be null; the click handler checks it before forwarding the event.
     */
    private ItemEventListener listener;

    @Override
    public void convert(RecycleViewHolder recycleViewHolder, Object item, int position) {
        bindContentDesc(recycleViewHolder, (IBaseBean) item, position);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.interaction_zone_detail_desc_content_delegate;
    }

    @Override
    public View getItemView() {
        return null;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return matchesStateType((IBaseBean) item, position);
    }

    public ZoneDetailContentDescDelegate(ItemEventListener listener) {
        this.listener = listener;
    }


    /**
     * Ignores position; the choice rests only on the item's state type.
     */
    public boolean matchesStateType(IBaseBean item, int position) {
        return item.getStateType() == 604;
    }

    /**
     * Items that are not ZoneDetailContentDescModel are skipped, so the recycled views keep
     * whatever they last showed.
     */
    public void bindContentDesc(RecycleViewHolder holder, IBaseBean item, int position) {
        if (item instanceof ZoneDetailContentDescModel) {
            final ZoneDetailContentDescModel model = (ZoneDetailContentDescModel) item;
            TextView edit = (TextView) holder.getView(R.id.interaction_base_view_text);
            TextView car = (TextView) holder.getView(R.id.zone_tv_car);
            TextView city = (TextView) holder.getView(R.id.zone_tv_city);
            TextView shop = (TextView) holder.getView(R.id.zone_tv_shop);
            View rootView = holder.getView(R.id.rl_root);
            // The text is set before the emptiness check; an empty or null shop just ends up
            // hidden.
            shop.setText(model.shop);

            if (TextUtils.isEmpty(model.shop)) {
                shop.setVisibility(View.GONE);
            } else {
                // A content event is sent on every bind with a non-empty shop, so binding the row
                // again sends it again; vendorId becomes a string by concatenation with "".
                new EventTracker.EventBuilder()
                        .setType(Eventor.Type.CONTENT)
                        .setId(model.vendorId+"")
                        .setName("jingxiaoshang")
                        .setElementType("dealer")
                        .build().send();
                shop.setVisibility(View.VISIBLE);
            }
            // The handler is attached even when the label is hidden, and it captures this bind's
            // model and position.
            shop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener!=null){
                        listener.onItemEvent(ZoneDetailHeadDelegate.CLICK_SHOP,model,v,position);
                    }
                }
            });
            if (TextUtils.isEmpty(model.serialName)) {
                car.setVisibility(View.GONE);
            } else {
                car.setVisibility(View.VISIBLE);
                car.setText(TextSanitizer.sanitize(model.serialName));
            }
            // Only the value 1 shows the edited marker; any other value hides it.
            if (model.isEdit==1){
                edit.setVisibility(View.VISIBLE);
                edit.setText("内容已编辑");
            }else{
                edit.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(model.scity)) {
                city.setVisibility(View.GONE);
            } else {
                city.setVisibility(View.VISIBLE);
                city.setText(model.scity);
            }
            // The whole row collapses only when all four parts are hidden, e.g. shop "", scity
            // null, serialName "" and isEdit 0 gives GONE, while isEdit 1 alone keeps it visible.
            if (TextUtils.isEmpty(model.shop) && TextUtils.isEmpty(model.scity) && TextUtils.isEmpty(model.serialName) && model.isEdit != 1) {
                rootView.setVisibility(View.GONE);
            } else {
                rootView.setVisibility(View.VISIBLE);
            }


        }
    }
}
