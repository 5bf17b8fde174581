/*
 * Fills an adapter-view list of ranked car series and lets the user follow or unfollow each series
 * from its row. The constructor loads the stored favourites into favList. getView checks that list
 * to set each row's attention state, and refreshFavs reloads it. A click on the attention view
 * updates favList and the favourite and series-collect tables, and reports the new count to the
 * CarTypeListener. It also posts a change event and, when online and logged in, calls the server.
 * The nested callbacks then update the local favourite row once the server succeeds.
 */
package com.drarono.autoeasy.module.cartype.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.Analytics3;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.adapter.BaseListAdapter;
import com.drarono.autoeasy.asyncontroller.FavController;
import com.drarono.autoeasy.event.FavEvent;
import com.drarono.autoeasy.model.CollectCarModel;
import com.drarono.autoeasy.model.RankItem;
import com.drarono.autoeasy.module.cartype.listener.CarTypeListener;
import com.drarono.autoeasy.module.cartype.view.SerialAttentionView;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.NetworkUtils;
import com.drarono.ycbaselib.datebase.dao.FavDao;
import com.drarono.ycbaselib.datebase.dao.SeriesCollectDao;
import com.drarono.ycbaselib.datebase.model.FavData;
import com.drarono.ycbaselib.datebase.model.SeriesCollectModel;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class CarRankItemAdapter extends BaseListAdapter<RankItem> implements View.OnClickListener{
    /**
     * In-memory copy of the favourite rows; its size is the value every onFavCountChanged call
     * reports.
     */
    private List<FavData> favList;
    private CarTypeListener callback;

    public CarRankItemAdapter(Activity context, CarTypeListener carTypeFragment) {
        super(context);

        callback = carTypeFragment;
        favList = FavDao.getInstance().queryAll();
        if (favList == null) {
            favList = new ArrayList<>();
        }

        // The listener is called at once with the starting count, so carTypeFragment must not be
        // null.
        callback.onFavCountChanged(favList.size());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A row is inflated and bound only when there is no recycled view; recycled rows carry
        // their holder in the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = ResourceUtils.inflate(mContext, R.layout.car_rank_item, parent, false);
            ButterKnife.bind(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        RankItem item = getItem(position);
        if (item != null) {
        	// A null or empty URL reaches the loader unchanged; otherwise its "{0}" placeholder
        	// becomes 3.
        	String imageUrl = item.WhiteCoverImg;
        	if(!TextUtils.isEmpty(imageUrl)){
        		imageUrl = imageUrl.replace("{0}", "3");
        	}
        	ImageLoader2.getInstance().displayImage(imageUrl, viewHolder.mCarPiccover);
            viewHolder.mTvRank.setText("" + item.Rank);
            setRankColor(viewHolder.mTvRank, item.Rank);
            viewHolder.mCarName.setText(item.SerialName);

            // Both prices exactly 0.0 means no range is shown, only a fixed string; otherwise 8.5
            // and 12.0, for example, render as 8.5-12.0 followed by the unit character.
            if (0.0 == item.MinPrice && 0.0 == item.MaxPrice) {
                viewHolder.mCarPrice.setText(R.string.rank_carprice_forsale);
            } else {
            	viewHolder.mCarPrice.setText(item.MinPrice + "-" + item.MaxPrice + "万");
            }

            String first = ResourceUtils.getString(R.string.rank_car1) ;
            String second = "" + item.Index;
            String third = ResourceUtils.getString(R.string.rank_car3) ;
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(first)
                    .append(second)
                    .append(third);
            // Only the middle part, the index value, gets the dark colour. With a 4-character
            // first string and index 120, the span covers characters 4 to 6.
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#2A2A2A")),
                    first.length(), first.length() + second.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.mCarSaleVol.setText(ssb);

            // The row shows as followed when favList contains an entry equal to a FavData built
            // from this series ID.
            viewHolder.attentionView.setState(favList.contains(FavData.getRecyclableInstance("" + item.SerialId)));
            // The tag carries the item to onClick, and it is reset on every bind so that recycled
            // rows point at their current item.
            viewHolder.attentionView.setTag(item);
            viewHolder.attentionView.setOnClickListener(this);
        }

        return convertView;
    }

    /**
     * Ranks 1, 2 and 3 get their own colours at 20sp; every other rank, including 0 or negative
     * values, is black at 16sp.
     */
    private void setRankColor(TextView tv, int rank) {
        if (rank == 1) {
            tv.setTextColor(Color.parseColor("#FF4455"));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        } else if (rank == 2) {
            tv.setTextColor(Color.parseColor("#FF9545"));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        } else if (rank == 3) {
            tv.setTextColor(Color.parseColor("#FFC83E"));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        } else {
            tv.setTextColor(Color.BLACK);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
    }

    @Override
    public void updateMoreDataList(List<RankItem> resultList) {
        // Appends the next page to the current rows instead of replacing them.
        this.mList.addAll(resultList);
        notifyDataSetChanged();
    }

    public void refreshFavs() {
        // favList is refilled in place rather than replaced, and stays empty when the table
        // returns no rows.
        favList.clear();
        List<FavData> list = FavDao.getInstance().queryAll();
        if (!CollectionUtils.isEmpty(list)) {
            favList.addAll(list);
        }
        notifyDataSetChanged();
        callback.onFavCountChanged(favList.size());
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            // A tag that is not a RankItem falls through to default, which only closes the click
            // trace.
            case R.id.series_attention_view_l :
                if (view.getTag() instanceof RankItem) {
                    SerialAttentionView attentionView = (SerialAttentionView) view;
                    // State 2 ignores clicks; state 0 adds the series to the favourites, state 1 removes it.
                    if (attentionView.getState() == 2) {
                        // This early return has to close the click trace itself, because it skips
                        // the exit call at the end.
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    }

                    final RankItem item = (RankItem) view.getTag();

                    // Follow path: the view, favList, the count and both tables change before any
                    // server call. The server call is made only when the network is up and a user
                    // is logged in.
                    if (attentionView.getState() == 0) {
                        attentionView.setState(1);
                        callback.onFavAdded(view);
                        final FavData favData = new FavData("" + item.SerialId);
                        // New entries start unsynced and not deleted; AddFavCallback flips the
                        // sync flag once the server accepts.
                        favData.setIsSync(0);
                        favData.setIsDelete(0);
                        favList.add(favData);
                        callback.onFavCountChanged(favList.size());
                        FavDao.getInstance().insert(favData);
                        SeriesCollectModel seriesCollectModel = new SeriesCollectModel("" + item.SerialId, item.SerialName, item.WhiteCoverImg);
                        seriesCollectModel.setGuidePriceRang(item.MinPrice + "-" + item.MaxPrice + "万");
                        SeriesCollectDao.getInstance().insert(seriesCollectModel, "0");

                        if (NetworkUtils.isNetworkAvailable(mContext) && ResourceUtils.isLogin()) {
                            FavController.addSeriesFav("" + item.SerialId, new AddFavCallback(attentionView, favData));
                        }

                        Analytics3.trackSeriesFav("" + item.SerialId);
                    } else if (attentionView.getState() == 1) {
                        attentionView.setState(0);
                        // Removes the entry that getView matched for this series; its sync flag
                        // then decides how the stored row is removed.
                        FavData data = favList.remove(favList.indexOf(FavData.getRecyclableInstance("" + item.SerialId)));
                        callback.onFavCountChanged(favList.size());
                        // Synced entries are only marked, unsynced ones are deleted directly.
                        if (data != null && data.getIsSync() == 1) {
                            FavDao.getInstance().markDeleted("" + item.SerialId);
                        } else {
                            FavDao.getInstance().delete("" + item.SerialId);
                        }
                        // The series-collect row is deleted directly in both cases.
                        SeriesCollectDao.getInstance().delete("" + item.SerialId);
                        // Offline or logged out, the server call is skipped, so a synced row stays
                        // only marked as deleted in the favourite table.
                        if (NetworkUtils.isNetworkAvailable(mContext) && ResourceUtils.isLogin()) {
                            FavController
                                    .removeSeriseFav("" + item.SerialId, new RemoveFavCallback(attentionView, "" + item.SerialId));
                        }
                    }
                    // Posted after both follow and unfollow, once the local state is updated.
                    EventBus.getDefault().post(new FavEvent.SeriesFavChangeEvent());
                    break;
                }
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private class AddFavCallback extends NetCallback {
        SerialAttentionView view;
        FavData favData;

        AddFavCallback(SerialAttentionView view, FavData favData) {
            this.view = view;
            this.favData = favData;
        }

        @Override
        public void onSuccess(Object result) {
            // The result is cast to CollectCarModel; onAddSuccess does not read it.
            onAddSuccess((CollectCarModel) result);
        }

        public void onAddSuccess(CollectCarModel result) {
            // Sets the flag on the same object held in favList, so a later unfollow in this
            // session takes the mark-deleted path.
            favData.setIsSync(1);
            FavDao.getInstance().markSynced(favData.getSerialID());
        }
    }

    private class RemoveFavCallback extends NetCallback {
        SerialAttentionView view;
        String serialId;

        RemoveFavCallback(SerialAttentionView view, String serialId) {
            this.view = view;
            this.serialId = serialId;
        }

        @Override
        public void onSuccess(Object result) {
            onRemoveSuccess((CollectCarModel) result);
        }

        public void onRemoveSuccess(CollectCarModel result) {
            // Once the server confirms, the local favourite row is deleted outright, including a
            // row that was only marked deleted.
            FavDao.getInstance().delete(serialId);
        }

    }

    /**
     * Plain holder kept in the row's tag; ButterKnife.bind in getView fills its fields.
     */
    static class ViewHolder {
        @BindView(R.id.iv_car_piccover_car_rank)
        ImageView mCarPiccover;
        @BindView(R.id.tv_car_name_car_rank)
        TextView mCarName;
        @BindView(R.id.tv_car_price_car_rank)
        TextView mCarPrice;
        @BindView(R.id.tv_car_salevol_car_rank)
        TextView mCarSaleVol;
        @BindView(R.id.tv_rank_car_rank)
        TextView mTvRank;
        @BindView(R.id.series_attention_view_l)
        SerialAttentionView attentionView;
    }
}
