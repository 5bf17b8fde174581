/*
 * Renders the contacts row of a detail list inside a multi-type recycler and claims items whose
 * state type is 606. It shows the chat entry only when the model has an IM user and its IM flag is
 * set. Chat and phone clicks are forwarded to an ItemEventListener with codes 208 and 207. Each
 * bind also sends exposure events: one for the phone entry, and one more when chat is shown.
 */
package com.ralvadex.libinteraction_zone.adapter;

import android.view.View;

import com.ralvadex.data.Eventor;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.interactionbase.utils.TextSanitizer;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IRecycleItemView;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.vh.RecycleViewHolder;
import com.ralvadex.libinteraction_zone.R;
import com.ralvadex.libinteraction_zone.model.ZoneDetailContactsModel;
import com.ralvadex.interactionbase.adapter.multitype.ItemEventListener;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class ZoneContactsDelegate implements IRecycleItemView {

    private ItemEventListener listener;

    public ZoneContactsDelegate(ItemEventListener listener){
        this.listener = listener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.interaction_zone_detail_contacts_delegate;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        // Items must implement IBaseBean; any other object makes the cast throw
        // ClassCastException.
        return matchesStateType((IBaseBean) item, position);
    }

    @Override
    public void convert(RecycleViewHolder holder, Object item, int position) {
        bindContacts(holder, (IBaseBean) item, position);
    }

    public boolean matchesStateType(IBaseBean item, int position) {
        return item.getStateType() == 606;
    }

    public void bindContacts(RecycleViewHolder holder,IBaseBean mItem, int position) {
        // Other IBaseBean types that report state 606 bind nothing, leaving the recycled views as
        // they were.
        if(mItem instanceof ZoneDetailContactsModel) {
            final ZoneDetailContactsModel data = (ZoneDetailContactsModel) mItem;
           View rootView = holder.getView(R.id.ll_root);
            View chatView = holder.getView(R.id.ll_chat);
            View phoneView = holder.getView(R.id.ll_phone);

            // This event is sent on every bind, so scrolling the row back into view sends it
            // again.
            new EventTracker.EventBuilder()
                    .type(Eventor.Type.CONTENT)
                    .name("400dianhua")
                    .itemId(TextSanitizer.sanitize(data.serialId))
                    .pageName("car_model")
                    .build()
                    .send();
            // Chat needs both a non-zero imUserId and haveIm equal to 1; for example, imUserId 0
            // hides chat even when haveIm is 1.
            if(data.imUserId != 0 && data.haveIm == 1){
                chatView.setVisibility(View.VISIBLE);
                new EventTracker.EventBuilder()
                        .type(Eventor.Type.CONTENT)
                        .name("weibiao")
                        .itemId(TextSanitizer.sanitize(data.serialId))
                        .pageName("car_model")
                        .build()
                        .send();
            }else{
                chatView.setVisibility(View.GONE);
            }


            // position is captured at bind time, so a click made after items move reports the
            // position the row was bound at.
            chatView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    if(listener != null){
                        // Code 208 marks a chat click and 207 a phone click for the listener.
                        listener.onItemEvent(208, data, view, position);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            phoneView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    if(listener != null){
                        listener.onItemEvent(207, data, view, position);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    @Override
    public View getItemView() {
        return null;
    }
}
