/*
 * Shows rows of car-series results in a list and lets the user follow or unfollow each series from
 * its row. The constructor loads the locally stored favourites into favList. getView reads favList
 * to draw each row's follow state, and onClick changes it in step with the FavDao and
 * SeriesCollectDao stores, telling the owning fragment the new count after each change. A follow
 * or unfollow first updates the view and local storage; only when the device is online and the
 * user is logged in does it send a server request, whose callback then records the result in
 * FavDao. Tapping a row's match count asks the fragment to show that series' cars.
 */
package com.drarono.autoeasy.module.cartype.adapter;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.drarono.analytics.Analytics3;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.adapter.BaseListAdapter;
import com.drarono.autoeasy.asyncontroller.FavController;
import com.drarono.autoeasy.asyncontroller.SelectCarController;
import com.drarono.autoeasy.event.FavEvent;
import com.drarono.autoeasy.model.CollectCarModel;
import com.drarono.autoeasy.module.cartype.fragment.SelectCarResultFragment;
import com.drarono.autoeasy.module.cartype.view.SerialAttentionView;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.NetworkUtils;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.datebase.dao.FavDao;
import com.drarono.ycbaselib.datebase.dao.SeriesCollectDao;
import com.drarono.ycbaselib.datebase.model.FavData;
import com.drarono.ycbaselib.datebase.model.SeriesCollectModel;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class SelectCarResultAdapter extends BaseListAdapter<SelectCarController.SelectCarHolder.Car> implements View.OnClickListener {

    private SelectCarResultFragment fragment;
    /**
     * getView and onClick look entries up with a FavData built from the serial id alone, so
     * whether an entry is found depends on how FavData defines equality.
     */
    private List<FavData> favList;

    public SelectCarResultAdapter(SelectCarResultFragment fragment) {
        super(fragment.getActivity());
        this.fragment = fragment;

        favList = FavDao.getInstance().getFavList();
        // A null result from the store is replaced with an empty list, so the later add, remove,
        // contains and size calls need no null checks.
        if (favList == null) {
            favList = new ArrayList<>();
        }
        this.fragment.updateFollowCount(favList.size());
    }

    public void addCars(ArrayList<SelectCarController.SelectCarHolder.Car> list){
        // Appends to the current items instead of replacing them, and redraws the whole list.
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void refreshFavs(){
        // Clears and refills the same list object from FavDao, so follow states changed elsewhere
        // show on the next redraw. A null or empty result leaves favList empty and the count at 0.
        favList.clear();
        List<FavData> list = FavDao.getInstance().getFavList();
        if (!CollectionUtils.isEmpty(list)) {
            favList.addAll(list);
        }
        notifyDataSetChanged();
        this.fragment.updateFollowCount(favList.size());
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // Rows are recycled. A row is inflated and its holder stored as the view tag only when no
        // convertView is given; otherwise the holder is taken from the tag. Every field below must
        // therefore be set on each call, or the previous item's values would remain.
        if (convertView == null) {
            convertView = ResourceUtils.inflate(this.mContext, R.layout.item_select_car_result, parent, false);
            ViewHolder holder = ViewHolder.create(convertView);
            convertView.setTag(holder);
        }
        viewHolder = (ViewHolder) convertView.getTag();
        final SelectCarController.SelectCarHolder.Car car = getItem(position);
        String carImgUrl = car.Picture;
        try {
            // Requests the _3 variant of the picture by replacing every "_2.jpg" and "_1.jpg" with
            // "_3.jpg"; for example, "a_1.jpg" becomes "a_3.jpg". If Picture is null this throws,
            // and the catch leaves carImgUrl as that original value.
            carImgUrl = car.Picture.replace("_2.jpg", "_3.jpg").replace("_1.jpg", "_3.jpg");
        } catch (Exception ex) {
            //Crash defend
        }
        // A final copy of the holder, so that the anonymous listener below can reach it.
        final ViewHolder _holder = viewHolder;
        ImageLoader2.getInstance().displayImage(carImgUrl, viewHolder.ivCarImage, new ImageLoader2.ImageLoadListener() {
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
                // If the rewritten URL fails to load, the original picture URL is loaded into the
                // same image view instead.
                ImageLoader2.getInstance().displayImage(car.Picture, _holder.ivCarImage);
            }
        });
        // A null name shows as empty text.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(car.Name != null ? car.Name : "");
        viewHolder.tvCarName.setText(spannableString);
        // At most one of the three tags is visible: the one whose value 102, 101 or 100 equals
        // newSaleStatus. Any other value hides all three.
        viewHolder.tvTagGoPublicCarLatest.setVisibility(car.newSaleStatus == 102 ? View.VISIBLE : View.GONE);
        viewHolder.tvTagGoPublicSerialLatest.setVisibility(car.newSaleStatus == 101 ? View.VISIBLE : View.GONE);
        viewHolder.tvTagWillGoPublic.setVisibility(car.newSaleStatus == 100 ? View.VISIBLE : View.GONE);
        // A null or empty sales text is replaced by a fixed placeholder label.
        viewHolder.tvSalesVolume.setText(TextUtils.isEmpty(car.saleVolumeText) ? "全国销量：暂无" : car.saleVolumeText);
        viewHolder.tvCarPrice.setText(car.DealerPrice);
        int count = 0;
        if (!TextUtils.isEmpty(car.carIdList)) {
            // The match count is the number of comma-separated ids: "11,12,13" gives 3, and a null
            // or empty string gives 0. Java's split drops trailing empty strings, so "11,12,"
            // gives 2.
            count = car.carIdList.split(",").length;
        }
        viewHolder.tvMatchesNumber.setText(count + "款车符合条件");
        // The car is stored as the tag so that onClick can tell which row was tapped. The adapter
        // itself listens for clicks on both this view and the attention view.
        viewHolder.tvMatchesNumber.setTag(car);
        viewHolder.tvMatchesNumber.setOnClickListener(this);
        //收藏
        viewHolder.attentionView.setState(favList.contains(FavData.getRecyclableInstance(car.SerialID + "")));
        viewHolder.attentionView.setTag(car);
        viewHolder.attentionView.setOnClickListener(this);
        return viewHolder.itemView;
    }

    @Override
    public void onClick(View view) {
        // Every return path below calls onClickEventExit, so that each enter call is paired with
        // an exit call.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.tv_matches_number:
                // A click whose view tag is not a Car is ignored.
                if (!(view.getTag() instanceof SelectCarController.SelectCarHolder.Car)) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                SelectCarController.SelectCarHolder.Car selectCar = (SelectCarController.SelectCarHolder.Car) view.getTag();
                fragment.showCarList(selectCar);
                reportCarSelected(selectCar.SerialID);
                break;
            case R.id.attentionView:
                if (!(view.getTag() instanceof SelectCarController.SelectCarHolder.Car)) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                SerialAttentionView attentionView = (SerialAttentionView)view;
                // state 2: a follow request is still in progress
                if (attentionView.getState() == SerialAttentionView.STATE_FOLLOWING) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                SelectCarController.SelectCarHolder.Car serial = (SelectCarController.SelectCarHolder.Car)view.getTag();
                // Follow path: the view, favList and both local stores change at once, before any
                // server call, so the row updates even when offline.
                if(attentionView.getState() == SerialAttentionView.STATE_FOLLOW) {
                    attentionView.setState(SerialAttentionView.STATE_FOLLOWED);
                    fragment.animateInventory(view);

                    FavData data = new FavData("" + serial.SerialID);
                    // The new entry starts unsynced and not deleted. AddFavCallback sets it to
                    // synced once the server replies with success.
                    data.setIsSync(0);
                    data.setIsDelete(0);
                    favList.add(data);
                    fragment.updateFollowCount(favList.size());
                    FavDao.getInstance().addFav(data);

                    // The series name, picture and price are saved alongside the FavData record;
                    // the unfollow path deletes this record again.
                    SeriesCollectModel seriesCollectModel = new SeriesCollectModel("" + serial.SerialID, serial.Name, serial.Picture);
                    seriesCollectModel.setGuidePriceRang(serial.DealerPrice);
                    SeriesCollectDao.getInstance().save(seriesCollectModel, "0");


                    // The server request is sent only when the device is online and the user is
                    // logged in. Otherwise the entry stays unsynced in FavDao.
                    if(NetworkUtils.isNetworkAvailable(mContext) && ResourceUtils.isLogin()){
                        FavController.addSeriesFav(serial.SerialID+"", new AddFavCallback(attentionView, data));
                    }

                    Analytics3.trackSeriesFav(serial.SerialID+"");
                } else if(attentionView.getState() == SerialAttentionView.STATE_FOLLOWED) {
                    attentionView.setState(SerialAttentionView.STATE_FOLLOW);

                    // The entry is found by serial id. The removed object keeps its own sync flag,
                    // which decides the branch below.
                    FavData favData = favList.remove(favList.indexOf(FavData.getRecyclableInstance(serial.SerialID+"")));
                    fragment.updateFollowCount(favList.size());

                    // An entry already synced with the server is kept in FavDao but marked
                    // deleted. An entry that was never synced is deleted outright.
                    if(favData != null && favData.getIsSync() == 1){
                        FavDao.getInstance().markDeleted(serial.SerialID+"");
                    } else {
                        FavDao.getInstance().deleteFav(serial.SerialID+"");
                    }
                    SeriesCollectDao.getInstance().delete(serial.SerialID+"");

                    if(NetworkUtils.isNetworkAvailable(mContext) && ResourceUtils.isLogin()){
                        // On success, RemoveFavCallback deletes the FavDao record, including one
                        // that was only marked deleted above.
                        FavController.removeSeriseFav(serial.SerialID+"", new RemoveFavCallback(attentionView, serial.SerialID + ""));
                    }
                }

                // Posted on every attention click that gets this far, whichever branch ran and
                // even if neither did.
                EventBus.getDefault().post(new FavEvent.SeriesFavChangeEvent());
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void reportCarSelected(int serialId) {
        // Reports the tapped series id under the key "carmodelid".
        Map<String, Object> map = new HashMap<>();
        map.put("carmodelid", serialId);
        AnalyticsTracker.trackEvent("car_selected_carstyle_entry", map);
    }


    /**
     * Server callback for an unfollow. Only onSuccess is overridden here, so when the request does
     * not succeed, FavDao stays as onClick left it.
     */
    private class RemoveFavCallback extends NetCallback {
        SerialAttentionView attentionView;
        String serialId;

        RemoveFavCallback(SerialAttentionView attentionView, String serialId){
            this.attentionView = attentionView;
            this.serialId = serialId;
        }

        @Override
        public void onSuccess(Object resultObject) {
            onRemoved((CollectCarModel)resultObject);
        }

        public void onRemoved(CollectCarModel removeObject){
            FavDao.getInstance().deleteFav(serialId);
        }
    }

    /**
     * Server callback for a follow. It keeps the same FavData object that was added to favList, so
     * the sync flag it sets is visible to a later unfollow from this list.
     */
    private class AddFavCallback extends NetCallback {
        SerialAttentionView attentionView;
        FavData favData;

        AddFavCallback(SerialAttentionView attentionView, FavData favData){
            this.attentionView = attentionView;
            this.favData = favData;
        }

        @Override
        public void onSuccess(Object resultObject) {
            markSynced((CollectCarModel)resultObject);
        }

        public void markSynced(CollectCarModel addObject){
            // Once set, this flag sends a later unfollow of this series down the markDeleted
            // branch instead of deleteFav.
            favData.setIsSync(1);
            FavDao.getInstance().updateSynced(favData.getSerialID());
        }
    }

    /**
     * Row holder stored as the convertView tag. ButterKnife.bind fills the annotated fields from
     * the row view.
     */
    static class ViewHolder {
        View itemView;
        @BindView(R.id.iv_car_image)
        ImageView ivCarImage;
        @BindView(R.id.tv_car_name)
        TextView tvCarName;
        @BindView(R.id.tv_tag_will_go_public)
        View tvTagWillGoPublic;
        @BindView(R.id.tv_tag_go_public_serial_latest)
        View tvTagGoPublicSerialLatest;
        @BindView(R.id.tv_tag_go_public_car_latest)
        View tvTagGoPublicCarLatest;
        @BindView(R.id.tv_sales_volume)
        TextView tvSalesVolume;
        @BindView(R.id.tv_car_price)
        TextView tvCarPrice;
        @BindView(R.id.tv_matches_number)
        TextView tvMatchesNumber;
        @BindView(R.id.attentionView)
        SerialAttentionView attentionView;

        public static ViewHolder create(View view) {
            ViewHolder viewHolder = new ViewHolder();
            // The row view is kept so that getView can return it from a recycled holder.
            viewHolder.itemView = view;
            ButterKnife.bind(viewHolder, view);
            return viewHolder;
        }
    }
}
