/*
 * Shows up to four collected car series as circular images in a clickable row, or an empty-state
 * view when there are none, and a click anywhere opens SelectCarListActivity. initData loads the
 * list from the server or from local storage, while updateInventoryEntry always reads
 * SeriesCollectDao; both store the result in mModelList and redraw through setData. While attached
 * to a window the view listens on the default EventBus, so favourite changes, sync completion and
 * logout each reload the local list.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.Analytics3;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.FavController;
import com.drarono.autoeasy.event.FavEvent;
import com.drarono.autoeasy.event.LoginStateEvent;
import com.drarono.autoeasy.module.cartype.SelectCarListActivity;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.NetworkUtils;
import com.drarono.ycbaselib.datebase.dao.SeriesCollectDao;
import com.drarono.ycbaselib.datebase.model.SeriesCollectModel;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.net.callback.NetErrorCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 选车保有
 */
@NBSInstrumented
public class SelectCarInventoryEntryView extends RelativeLayout implements View.OnClickListener {
    /**
     * Number of bound image slots and the row limit for local reads. setData computes slot indexes
     * from it, so it must equal the number of ids bound into circleImageViews.
     */
    private static final int SERIAL_MAX_NUMBER = 4;

    @BindView(R.id.select_car_inventory_serial_container)
    View selectCarInventorySerialContainer;
    @BindView(R.id.select_car_inventory_no_serial)
    View selectCarInventoryNoSerial;
    @BindViews({R.id.select_car_inventory_circle_image_1, R.id.select_car_inventory_circle_image_2,
            R.id.select_car_inventory_circle_image_3, R.id.select_car_inventory_circle_image_4})
    List<ImageView> circleImageViews;

    /**
     * Replaced wholesale on each load; null or empty shows the empty state.
     */
    private List<SeriesCollectModel> mModelList;

    public SelectCarInventoryEntryView(Context context) {
        super(context);
        initView();
    }

    public SelectCarInventoryEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SelectCarInventoryEntryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setBackgroundColor(Color.WHITE);
        // Inflated with attachToRoot true so the bound ids are already children of this view when
        // ButterKnife.bind(this) runs next.
        ResourceUtils.inflate(getContext(), R.layout.select_car_inventory_entry_view, this, true);
        ButterKnife.bind(this);
        setOnClickListener(this);
    }

    /**
     * 初始化数据，从网络或者本地获取保有车系，设置数据
     */
    public void initData() {
        // Uses the server list only when online and ResourceUtils.isLogin(); otherwise it
        // falls back to the local collection, capped at SERIAL_MAX_NUMBER.
        if (NetworkUtils.isNetworkAvailable(getContext()) && ResourceUtils.isLogin()) {
            // Both callback paths end in setData, so the view redraws whether the request succeeds
            // or fails.
            FavController.getSeriseFavList(null, 4, 1, new SerialCollectModelCallback());
        } else {
            mModelList = SeriesCollectDao.getInstance().getCollectList(SERIAL_MAX_NUMBER);
            setData();
        }
    }

    /**
     * 更新
     */
    public void updateInventoryEntry() {
        mModelList = SeriesCollectDao.getInstance().getCollectList(SERIAL_MAX_NUMBER);
        setData();
    }

    /**
     * Images are right-aligned: model i goes to slot SERIAL_MAX_NUMBER - ms + i. With ms = 2,
     * model 1 fills slot 3 and model 0 fills slot 2. The list must hold at most SERIAL_MAX_NUMBER
     * items, or the slot index goes negative.
     */
    private void setData() {
        if (CollectionUtils.isEmpty(mModelList)) {
            selectCarInventorySerialContainer.setVisibility(GONE);
            selectCarInventoryNoSerial.setVisibility(VISIBLE);
        } else {
            selectCarInventorySerialContainer.setVisibility(VISIBLE);
            selectCarInventoryNoSerial.setVisibility(GONE);
            int ms = mModelList.size();
            String picture;
            for (int i = ms - 1; i >= 0; i--) {
                picture = mModelList.get(i).getPicture();
                if (!TextUtils.isEmpty(picture)) {
                    // Fills the {0} placeholder with "3"; an empty or null picture reaches the
                    // loader unchanged.
                    picture = picture.replace("{0}", "3");
                }
                ImageLoader2.getInstance().displayCircle(picture, circleImageViews.get(SERIAL_MAX_NUMBER - ms + i));
            }
            // Slot i is hidden when SERIAL_MAX_NUMBER - i > ms. With ms = 2, slots 2 and 3 show
            // and slots 0 and 1 are hidden.
            for (int i = SERIAL_MAX_NUMBER - 1; i >= 0; i--) {
                circleImageViews.get(i).setVisibility(SERIAL_MAX_NUMBER - i > ms ? GONE : VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The trace enter and exit calls bracket the handler, so new click logic belongs between
        // them.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        SelectCarListActivity.start(getContext());
        Analytics3.trackInventoryEntryClick();
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows the window lifecycle. The isRegistered checks keep a repeated
        // attach or detach from registering or unregistering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * EventBus calls onEventMainThread handlers on the main thread, so they may touch views
     * directly.
     */
    public void onEventMainThread(FavEvent.SeriesFavChangeEvent event) {
        updateInventoryEntry();
    }

    public void onEventMainThread(FavEvent.AfterSync event) {
        updateInventoryEntry();
    }

    /**
     * 登出时，重新从数据库获取数据
     *
     * @param event
     */
    public void onEventMainThread(LoginStateEvent event) {
        // A null event, or any state other than LOGOUT, is ignored.
        if (event != null && event.getState() == LoginStateEvent.State.LOGOUT) {
            updateInventoryEntry();
        }
    }

    private class SerialCollectModelCallback extends NetErrorCallback<List<SeriesCollectModel>> {

        @Override
        public void onSuccess(List<SeriesCollectModel> model) {
            // Stores the server list as given; a null or empty result shows the empty state.
            mModelList = model;
            setData();
        }

        @Override
        public void onFailed(Throwable error) {
            // Falls back to the local collection when the server list cannot be loaded.
            updateInventoryEntry();
        }
    }
}
