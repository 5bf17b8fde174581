/*
 * Shows vehicle cards in a RecyclerView that appears to loop. The item count is 400 times the real
 * list size, and each position maps back to a vehicle by modulo. A bound row shows the vehicle's
 * image, title and wording, plus up to three optional topic tag-and-description pairs. A pair is
 * shown only when its mark name is not empty. Tapping a card records a click and opens the
 * vehicle's URL in a web view page. The list is set once in the constructor and held by reference.
 * No method here reports changes to it.
 */
package com.ralvadex.personalcenter.adapter;

import presenter.ClickTracker;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.webview.BPWebViewActivity;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.model.Vehicle;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class VehicleAdapter extends RecyclerView.Adapter<VehicleAdapter.VehicleViewHolder>{

    /**
     * Held by reference from the constructor; entries may be null, which bind as hidden rows.
     */
    private List<Vehicle.ZhengcheBean> vehicles;
    private Context context;
    /**
     * Layout resource used for every row, so one adapter can drive different card designs with the
     * same view ids.
     */
    private int itemLayoutId;

    public VehicleAdapter(Context context,List<Vehicle.ZhengcheBean> vehicles,int layoutId){
        this.vehicles = vehicles;
        this.context = context;
        this.itemLayoutId = layoutId;
    }

    @Override
    public VehicleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = DensityUtils2.inflate(parent.getContext(),itemLayoutId,parent,false);
        return new VehicleViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(VehicleViewHolder holder, int position) {
        // With 3 vehicles, position 5 maps to index 2 and position 1199 to index 2. Bind only
        // happens when the count is nonzero, so the size is never zero here.
        final int index = position % vehicles.size();
        final Vehicle.ZhengcheBean vehicle = vehicles.get(index);
        // A null entry hides the row and drops its click listener, so a recycled row shows no
        // previous content and opens no page.
        if(vehicle == null){
            holder.itemView.setOnClickListener(null);
            holder.itemView.setVisibility(View.INVISIBLE);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);

        // The image is loaded asynchronously into the row's ImageView from the vehicle's picture
        // URL.
        ImageLoader.load(vehicle.getPic())
                .into(holder.carImage);

        holder.carName.setText(vehicle.getTitle());
        holder.carStyle.setText(vehicle.getWord());

        // Each of the three slots sets both visibility branches explicitly, so a recycled row
        // never keeps a tag from a vehicle with more marks.
        String markname1 = vehicle.getMarkname1();
        if(!StringUtils.isEmpty(markname1)){
            holder.topicName1.setVisibility(View.VISIBLE);
            holder.topicDesc1.setVisibility(View.VISIBLE);
            holder.topicName1.setText(markname1);
            // The tag background is set on every bind along with the text.
            holder.topicName1.setBackgroundResource(R.drawable.personcenter_shape_yichehui_topci_name);
            holder.topicDesc1.setText(vehicle.getMarkword1());
        }else{
            holder.topicName1.setVisibility(View.GONE);
            holder.topicDesc1.setVisibility(View.GONE);
        }

        String markname2 = vehicle.getMarkname2();
        if(!StringUtils.isEmpty(markname2)){
            holder.topicName2.setVisibility(View.VISIBLE);
            holder.topicDesc2.setVisibility(View.VISIBLE);
            holder.topicName2.setText(markname2);
            holder.topicName2.setBackgroundResource(R.drawable.personcenter_shape_yichehui_topci_name);
            holder.topicDesc2.setText(vehicle.getMarkword2());
        }else{
            holder.topicName2.setVisibility(View.GONE);
            holder.topicDesc2.setVisibility(View.GONE);
        }

        String markname3 = vehicle.getMarkname3();
        if(!StringUtils.isEmpty(markname3)){
            holder.topicName3.setVisibility(View.VISIBLE);
            holder.topicDesc3.setVisibility(View.VISIBLE);
            holder.topicName3.setText(markname3);
            holder.topicName3.setBackgroundResource(R.drawable.personcenter_shape_yichehui_topci_name);
            holder.topicDesc3.setText(vehicle.getMarkword3());
        }else{
            holder.topicName3.setVisibility(View.GONE);
            holder.topicDesc3.setVisibility(View.GONE);
        }

        // The adapter's context is cast to Activity before opening the web page, so the adapter
        // must be built with an Activity context.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                ClickTracker.trackCustomClick("zhengchefuli");
                BPWebViewActivity.open((Activity) context,vehicle.getURL());
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        // items are repeated so the list can be scrolled in a loop
        return CollectionUtils.isEmpty(vehicles) ? 0 : vehicles.size() * 400;
    }

    /**
     * Looks up all nine views once per row so that binding only sets their content.
     */
    class VehicleViewHolder extends RecyclerView.ViewHolder{
        ImageView carImage;
        TextView carName;
        TextView carStyle;
        TextView topicName1;
        TextView topicDesc1;
        TextView topicName2;
        TextView topicDesc2;
        TextView topicName3;
        TextView topicDesc3;

        public VehicleViewHolder(View itemView) {
            super(itemView);
            carImage = (ImageView) itemView.findViewById(R.id.iv_car);
            carName = (TextView) itemView.findViewById(R.id.tv_car_name);
            carStyle = (TextView) itemView.findViewById(R.id.tv_car_style);
            topicName1 = (TextView) itemView.findViewById(R.id.tv_topic_name1);
            topicDesc1 = (TextView) itemView.findViewById(R.id.tv_topic_desc1);
            topicName2 = (TextView) itemView.findViewById(R.id.tv_topic_name2);
            topicDesc2 = (TextView) itemView.findViewById(R.id.tv_topic_desc2);
            topicName3 = (TextView) itemView.findViewById(R.id.tv_topic_name3);
            topicDesc3 = (TextView) itemView.findViewById(R.id.tv_topic_desc3);
        }
    }
}
