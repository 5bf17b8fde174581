/*
 * Lists related VR entries held in the base adapter's items and binds each one to a VRItemView.
 * Tapping an entry sends a click event and then opens the entry's url in a web view. updateItems
 * either appends to the list or, when reset is set, replaces it before redrawing.
 */
package com.ralvadex.carmodel.adapter;

import presenter.AdPlacementMapper;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.CarRelatedVRBean;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.webview.WebViewLauncher;
import com.drarono.viewmodel.carmodel.model.IVRItemBean;
import com.drarono.viewmodel.carmodel.widget.VRItemView;

import java.util.List;

public class CarVRListAdapter extends CarBaseImageAdapter<CarRelatedVRBean> {

    private final int itemMargin;
    private final LayoutInflater inflater;

    private Context context;

    /**
     * The context must be an Activity, because a tap casts it to one in order to open the page.
     */
    public CarVRListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        itemMargin = (int) context.getResources().getDimension(R.dimen.x16);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.carmodel_item_car_vr_list, parent, false);
        return new VRItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The entry and position are captured per bind; the listener is set again each time, so a
        // recycled holder never opens the previous entry.
        final CarRelatedVRBean vrBean = items.get(position);
        VRItemViewHolder vrItemViewHolder = (VRItemViewHolder) holder;
        vrItemViewHolder.vrItemView.bindData(vrBean);
        //给VR点击赶回跳转H5页面
        vrItemViewHolder.vrItemView.setOnItemClickListener(new VRItemView.OnVRItemClickListener() {
            @Override
            public void onItemClick(View view,IVRItemBean item) {
                String eventKey = "waiguan";
                // Album type 11 switches the event key; every other type keeps the default.
                if(vrBean.getAlbumType() == 11){
                    eventKey = "neishi";
                }
                // Positions are sent 1-based, so the first row reports "1"; ids are turned into
                // text before being sent.
                new EventTracker.EventBuilder()
                        .setEventType(Eventor.Type.CLICK)
                        .setEventKey(eventKey)
                        .setContentType("vr")
                        .setCarId(AdPlacementMapper.safeString(AdPlacementMapper.safeString(vrBean.getStyleId()+"")))
                        .setModule("car_model")
                        .setContentId(AdPlacementMapper.safeString(AdPlacementMapper.safeString(vrBean.getId()+"")))
                        .setPosition(AdPlacementMapper.safeString((position+1)+""))
                        .build()
                        .send();
                // Runs after the event is sent, so the click is recorded before the page opens.
                WebViewLauncher.openUrl((Activity) context,vrBean.getUrl(),1 );
            }
        });
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void updateItems(List<CarRelatedVRBean> newItems, boolean reset) {
        if (reset) {
            reset();
        }
        this.items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public void reset() {
        this.items.clear();
    }

    class VRItemViewHolder extends SortAdapter.ViewHolder {
        VRItemView vrItemView;

        public VRItemViewHolder(View itemView) {
            super(itemView);
            vrItemView = (VRItemView) itemView.findViewById(R.id.viewmodel_item_vr);
        }
    }
}
