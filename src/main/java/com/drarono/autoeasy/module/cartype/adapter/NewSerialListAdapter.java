/*
 * Lists car series in a list view with a favorite toggle on each row, and keeps the on-screen
 * state, local storage, a count listener and optional server sync together. The constructor loads
 * all favorites from FavDao and reports their count. setList and updateMoreDataList record serial
 * ids so that appended pages drop series already listed. getView shows each row's favorite state
 * from favList and tags the toggle with its Serial. onClick flips the toggle between 0 and 1,
 * updates favList, FavDao, SeriesCollectDao and the listener, sends a server request when online
 * and logged in, and posts SeriesFavChangeEvent.
 */
package com.drarono.autoeasy.module.cartype.adapter;

import android.app.Activity;
import android.text.TextUtils;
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
import com.drarono.autoeasy.asyncontroller.FavController;
import com.drarono.autoeasy.adapter.BaseListAdapter;
import com.drarono.autoeasy.event.FavEvent;
import com.drarono.autoeasy.model.CollectCarModel;
import com.drarono.autoeasy.module.cartype.listener.CarTypeListener;
import com.drarono.autoeasy.module.cartype.view.SerialAttentionView;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.NetworkUtils;
import com.drarono.ycbaselib.datebase.dao.FavDao;
import com.drarono.ycbaselib.datebase.dao.SeriesCollectDao;
import com.drarono.ycbaselib.datebase.model.FavData;
import com.drarono.ycbaselib.datebase.model.Serial;
import com.drarono.ycbaselib.datebase.model.SeriesCollectModel;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

@NBSInstrumented
public class NewSerialListAdapter extends BaseListAdapter<Serial> implements
        View.OnClickListener {

    static class ViewHolder {
        @BindView(R.id.id_brand_image)
        ImageView mImageView;
        @BindView(R.id.id_brand_name)
        TextView mBranName;
        @BindView(R.id.id_brand_price)
        TextView mCarPrice;
        @BindView(R.id.id_compareStatus)
        SerialAttentionView attentionView;
    }

    /**
     * In-memory favorites; lookups use FavData.getRecyclableInstance(serialId), so contains and
     * indexOf rely on FavData equality matching that lookup instance.
     */
    private List<FavData> favList;
    private CarTypeListener countListener;
    /**
     * Holds the serial ids already present in the list, not favorites; addSerials uses it to
     * reject duplicates.
     */
    private HashSet<String> favSerialIds = new HashSet();

    public NewSerialListAdapter(Activity mContext, CarTypeListener listener) {
        super(mContext);
        this.countListener = listener;
        favList = FavDao.getInstance().queryAll();
        if (null == favList) {
            favList = new ArrayList<FavData>();
        }
        // The listener is called during construction, so it must be non-null when the adapter is
        // created.
        countListener.onFavCountChanged(favList.size());
    }

    @Override
    public void setList(List<Serial> list) {
        super.setList(list);
        favSerialIds.clear();
        // The set is rebuilt from the whole new list; duplicates inside this list are only
        // recorded here, not removed.
        for (Serial serial : list) {
            favSerialIds.add(serial.getSerialID());
        }
        notifyDataSetChanged();
    }

    @Override
    public void updateMoreDataList(List<Serial> list) {
        // A null or empty mList is replaced with a new list before appending, so addSerials always
        // has a list to add to.
        if (CollectionUtils.isEmpty(mList)) {
            mList = new ArrayList<>();
        }
        addSerials(list);

        this.notifyDataSetChanged();
    }

    private void addSerials(List<Serial> list) {
        // Removes in place, from the caller's list, each serial whose id is already recorded.
        // Example: ids {"12"} recorded and a page of "12","40" leaves only "40" to append. Repeats
        // within the page are dropped the same way.
        Iterator<Serial> it = list.iterator();
        while (it.hasNext()) {
            boolean success = favSerialIds.add(it.next().getSerialID());
            if (!success) {
                it.remove();
            }
        }
        mList.addAll(list);
    }

    /**
     * 重新加载收藏列表
     */
    public void reloadFavorites() {
        // Cleared and refilled rather than replaced, so the same favList object stays in use; the
        // count is reported after the refill.
        favList.clear();
        List<FavData> favData = FavDao.getInstance().queryAll();
        if (!CollectionUtils.isEmpty(favData)) {
            favList.addAll(favData);
        }
        notifyDataSetChanged();
        countListener.onFavCountChanged(favList.size());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflates and binds only when no row is being reused; a reused row gets its holder back
        // from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = ResourceUtils.inflate(mContext, 2130968838, parent,
                    false);
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Serial serial = getItem(position);
        if (serial != null) {
            loadImage(serial.getCoverPhoto(), holder.mImageView);
            holder.mBranName.setText(serial.getAliasName());
            // An empty dealer price is replaced by a fixed string resource.
            holder.mCarPrice.setText(TextUtils.isEmpty(serial.getDealerPrice()) ? ResourceUtils
                    .getString(2131363054) : serial.getDealerPrice());
            holder.attentionView.setState(favList.contains(FavData.getRecyclableInstance(serial.serialId)));
            // The tag carries the Serial to onClick, which ignores clicks whose tag is not a
            // Serial.
            holder.attentionView.setTag(serial);
            holder.attentionView.setOnClickListener(this);
        }
        return convertView;
    }

    private class AddFavCallback extends NetCallback<CollectCarModel> {
        SerialAttentionView attentionView;
        FavData favData;

        AddFavCallback(SerialAttentionView attentionView, FavData favData) {
            this.attentionView = attentionView;
            this.favData = favData;
        }

        @Override
        public void onSuccess(CollectCarModel collectCarModel) {
            handleSuccess(collectCarModel);
        }

        public void handleSuccess(CollectCarModel collectCarModel) {
            //后台返回OK
            //把isSync更新成1
            favData.setIsSync(1);
            FavDao.getInstance().markSynced(favData.getSerialID());
        }
    }

    private class RemoveFavCallback extends NetCallback<CollectCarModel> {
        SerialAttentionView attentionView;
        String serialId;

        RemoveFavCallback(SerialAttentionView attentionView, String serialId) {
            this.attentionView = attentionView;
            this.serialId = serialId;
        }

        @Override
        public void onSuccess(CollectCarModel collectCarModel) {
            handleSuccess(collectCarModel);
        }

        public void handleSuccess(CollectCarModel collectCarModel) {
            // The local record is deleted only after the server confirms the removal.
            FavDao.getInstance().delete(serialId);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.id_compareStatus:
                // Each early return calls onClickEventExit itself, so every enter call is paired
                // with an exit.
                if (!(v.getTag() instanceof Serial)) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                SerialAttentionView attentionView = (SerialAttentionView) v;
                // 状态为2时不处理点击
                if (attentionView.getState() == 2) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                Serial serial = (Serial) v.getTag();
                // Add path: the view is updated first, then a record that is unsynced and not
                // deleted goes into memory and FavDao, and the series is saved to
                // SeriesCollectDao. The server is called only when online and logged in; otherwise
                // the record stays at isSync 0.
                if (attentionView.getState() == 0) {
                    attentionView.setState(1);
                    countListener.onFavAdded(v);
                    FavData favourite = new FavData(serial.serialId);
                    favourite.setIsSync(0);
                    favourite.setIsDelete(0);
                    favList.add(favourite);
                    countListener.onFavCountChanged(favList.size());
                    FavDao.getInstance().insert(favourite);

                    // 本地添加收藏
                    SeriesCollectModel s = new SeriesCollectModel(serial.serialId, serial.serialName, serial.getCoverPhoto());
                    s.setGuidePriceRang(serial.dealerPrice);
                    SeriesCollectDao.getInstance().save(s, "0");

                    if (NetworkUtils.isNetworkAvailable(mContext) && ResourceUtils.isLogin()) {
                        FavController.addSeriesFav(serial.serialId, new AddFavCallback(attentionView, favourite));
                    }

                    Analytics3.trackSeriesFav(serial.serialId);
                } else if (attentionView.getState() == 1) {
                    attentionView.setState(0);
                    // Finds the stored record by serial id, so its sync flag decides how the
                    // database entry is removed.
                    FavData favData = favList.remove(favList.indexOf(FavData.getRecyclableInstance(serial.serialId)));
                    countListener.onFavCountChanged(favList.size());
                    // 查看是数据是否已同步
                    if (null != favData && favData.getIsSync() == 1) {
                        // 已经同步过了
                        FavDao.getInstance().markDeleted(serial.serialId);
                    } else {
                        // 没有同步过
                        FavDao.getInstance().delete(serial.serialId);
                    }

                    // 本地删除收藏
                    SeriesCollectDao.getInstance().delete(serial.serialId);

                    if (NetworkUtils.isNetworkAvailable(mContext) && ResourceUtils.isLogin()) {
                        // The serial id is sent as a string built by concatenation.
                        FavController.removeSeriseFav("" + serial.serialId, new RemoveFavCallback(attentionView, serial.serialId));
                    }

                }
                // Posted after both the add and the remove paths, so other screens hear about
                // every change of favorite state.
                EventBus.getDefault().post(new FavEvent.SeriesFavChangeEvent());
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
