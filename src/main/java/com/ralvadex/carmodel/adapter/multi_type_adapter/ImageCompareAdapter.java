/*
 * Binds rows that compare an origin photo with a target photo for one position, and opens a
 * full-screen browser when a row's images are tapped. onCreateViewHolder and onBindViewHolder
 * delegate to createHolder and bindHolder with casts, so every bound item must be a
 * MultiTypeImageCompareParamsBean. The adapter itself is the click listener for every row.
 * bindHolder stores each row's position as the container's tag, and onClick reads it back, adjusts
 * it for a leading VR item and passes it to openBigPhoto.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeImageCompareParamsBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeImageCompareParamsVRBean;
import com.ralvadex.carmodel.common.base.adapter.multitype.ItemViewBinder;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.view.activity.CarImageParamsBigPhotoActivity;
import com.ralvadex.libcommon.tools.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.root.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc 渲染图片对比的布局
 */
@NBSInstrumented
public class ImageCompareAdapter extends ItemViewBinder implements View.OnClickListener{
    private final int imageSize;
    private final LayoutInflater inflater;
    private Context context;

    /**
     * The context is kept for starting the browse activity. The inflater made from it is the one
     * createHolder uses.
     */
    public ImageCompareAdapter(Context context) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Pixel size of the x12 dimension, the corner radius of both images.
        imageSize = (int) context.getResources().getDimension(R.dimen.x12);
    }

    @SuppressWarnings("All")
    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return this.createHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        this.bindHolder((ImageCompareViewHolder) holder, (MultiTypeImageCompareParamsBean) item);
    }

    @NonNull
    protected ImageCompareViewHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View rootView = this.inflater.inflate(R.layout.carmodel_item_car_image_compare, parent, false);
        return new ImageCompareViewHolder(rootView);
    }

    protected void bindHolder(@NonNull ImageCompareViewHolder holder, @NonNull MultiTypeImageCompareParamsBean item) {
        holder.title.setText(item.getOrigin().getPositionName());
        String originImageUrl = item.getOrigin().getPhotoUrl();
        String targetImageUrl = item.getTarget().getPhotoUrl();

        // Each side is handled on its own. An empty URL hides that image and shows its empty text,
        // while a present URL does the reverse and loads the image with rounded corners. Setting
        // both views in each branch keeps a holder that is bound again consistent.
        if (StringUtils.isEmpty(originImageUrl)) {
            holder.originImage.setVisibility(View.GONE);
            holder.originEmptyText.setVisibility(View.VISIBLE);
        } else {
            holder.originImage.setVisibility(View.VISIBLE);
            holder.originEmptyText.setVisibility(View.GONE);
            ImageLoader.load(originImageUrl).setCornerRadius(imageSize).into(holder.originImage);
        }

        if (StringUtils.isEmpty(targetImageUrl)) {
            holder.targetEmptyText.setVisibility(View.VISIBLE);
            holder.targetImage.setVisibility(View.GONE);
        } else {
            holder.targetImage.setVisibility(View.VISIBLE);
            holder.targetEmptyText.setVisibility(View.GONE);
            ImageLoader.load(targetImageUrl).setCornerRadius(imageSize).into(holder.targetImage);
        }

        // One shared listener serves every row; the tag records the bind-time adapter position
        // that onClick turns back into an index.
        holder.imageContainer.setOnClickListener(this);
        holder.imageContainer.setTag(getPosition(holder));
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only the image container opens the browser, and a null or empty item list does nothing.
        if(v.getId() == R.id.image_container){
            int index=(Integer) v.getTag();
                List<?> list = getAdapter().getItems();
                if((list!=null)&&(list.size()>0)){
                // A leading VR item is not a compare photo, so it is dropped and the index moves
                // back by one. For example, items [VR, A, B, C] with B tapped at position 2 open
                // index 1 of [A, B, C].
                if(list.get(0) instanceof MultiTypeImageCompareParamsVRBean){
                    openBigPhoto(index-1,dropFirstItem(list));
                }else {
                    // Without a VR header the whole list is passed unchanged, so every item must
                    // be a compare bean.
                    openBigPhoto(index,(List<MultiTypeImageCompareParamsBean>) list);
                }
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Copies the items from position 1 onward, casting each one. A later item of another type
     * throws ClassCastException, and a one-item list gives an empty result.
     */
    private List<MultiTypeImageCompareParamsBean> dropFirstItem(List<?> list) {
        List<MultiTypeImageCompareParamsBean> result = new ArrayList<>();

        for (int i = 1; i < list.size(); i++) {
            result.add((MultiTypeImageCompareParamsBean) list.get(i));
        }

        return result;
    }

    private void openBigPhoto(int index,List<MultiTypeImageCompareParamsBean> list){
        // The click event is recorded before the browse activity starts.
        EventTracker.trackClick("tabtupian");
        context.startActivity(CarImageParamsBigPhotoActivity.createIntent(context,index,list));
    }

    static class ImageCompareViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView originImage;
        ImageView targetImage;
        TextView originEmptyText;
        TextView targetEmptyText;
        LinearLayout imageContainer;

        /**
         * The six views are found once when the row is inflated and reused on every bind.
         */
        ImageCompareViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.text);
            originImage = itemView.findViewById(R.id.origin_image);
            targetImage = itemView.findViewById(R.id.target_image);
            originEmptyText = itemView.findViewById(R.id.origin_empty_text);
            targetEmptyText = itemView.findViewById(R.id.target_empty_text);
            imageContainer = itemView.findViewById(R.id.image_container);
        }
    }

}
