/*
 * Home-header widget with four tappable tiles. Each tile shows an update-time label and a count
 * badge, filled from the first four entries of a tab list. The layout is inflated once in the
 * constructor. setDataToView must be called before taps do anything, since it attaches the click
 * listeners and fills the labels, or hides the whole widget when the data is short. Each tap logs
 * a tracking event, then starts an activity through the context stored at construction.
 */
package com.ralvadex.carmodel.widget.home;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.HomeHeaderBean;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.view.activity.MarketCarActivity;
import com.ralvadex.carmodel.view.activity.RankListActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class RankView extends LinearLayout implements View.OnClickListener {
    /**
     * Kept from the constructor so onClick can build intents and start activities with it.
     */
    private Context context;

    /**
     * Both shorter constructors chain to the three-argument one, so initView runs exactly once for
     * every creation path.
     */
    public RankView(@NonNull Context context) {
        this(context, null);
    }

    public RankView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RankView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        // getDimension returns pixels as a float, so the cast truncates any fraction.
        this.setPadding(0, 0, 0, (int) getContext().getResources().getDimension(R.dimen.y16));
        // Passing this as root attaches the inflated children to this layout, which lets the later
        // findViewById calls find the tiles.
        inflate(getContext(), R.layout.carmodel_view_homeheader_deserve_buy, this);
    }

    public void setDataToView(List<HomeHeaderBean.TabListBean> mData) {
        // The loop reads indices 0 to 3, so fewer than four entries hides the widget and leaves
        // old labels unchanged. Entries past the fourth are ignored.
        if (mData == null || mData.size() < 4) {
            setVisibility(GONE);
            return;
        }
        // Restores visibility in case an earlier call with short data hid the widget.
        setVisibility(VISIBLE);
        RelativeLayout llNewCar = (RelativeLayout) findViewById(R.id.ll_newcar);
        RelativeLayout llHotCar = (RelativeLayout) findViewById(R.id.ll_hotcar);
        RelativeLayout rlPepole = (RelativeLayout) findViewById(R.id.rl_pepole);
        RelativeLayout rlSave = (RelativeLayout) findViewById(R.id.rl_save);
        // Listeners are attached here rather than in initView, so tiles ignore taps until data has
        // been bound at least once.
        llNewCar.setOnClickListener(this);
        llHotCar.setOnClickListener(this);
        rlPepole.setOnClickListener(this);
        rlSave.setOnClickListener(this);
        TextView tvNewCarDay = (TextView) findViewById(R.id.tv_car_date_new);
        TextView tvNewCarRedPoint = (TextView) findViewById(R.id.tv_data_new_red_point_new);
        TextView tvHotCarDay = (TextView) findViewById(R.id.tv_car_date_hot);
        TextView tvHotCarRedPoint = (TextView) findViewById(R.id.red_point_hot);
        TextView tvPepoleDay = (TextView) findViewById(R.id.tv_car_date_popularity);
        TextView redRedPoint = (TextView) findViewById(R.id.red_point_popularity);
        TextView tvSaveDay = (TextView) findViewById(R.id.tv_car_date_safe);
        TextView tvSaveRedPoint = (TextView) findViewById(R.id.red_point_safe);
        // List position fixes the tile: 0 new car, 1 hot car, 2 rlPepole, 3 rlSave. The caller
        // must supply entries in that order.
        for (int i = 0; i < 4; i++) {
            HomeHeaderBean.TabListBean data = mData.get(i);
            data.getTitle();
            String updateTime = data.getUpdateTime();
            int newCarCount = data.getNewCount();
            switch (i) {
                case 0:
                    tvNewCarDay.setText(updateTime);
                    setBadgeCount(newCarCount, tvNewCarRedPoint);
                    break;
                case 1:
                    tvHotCarDay.setText(updateTime);
                    setBadgeCount(newCarCount, tvHotCarRedPoint);
                    break;
                case 2:
                    tvPepoleDay.setText(updateTime);
                    setBadgeCount(newCarCount, redRedPoint);
                    break;
                case 3:
                    tvSaveDay.setText(updateTime);
                    setBadgeCount(newCarCount, tvSaveRedPoint);
                    break;
            }
        }
    }

    private void setBadgeCount(int newCarCount, TextView tvNewCarRedPoint) {
        // Only zero hides the badge. Any other value, negative included, is shown as text, e.g. 5
        // shows "5".
        if (newCarCount == 0) {
            tvNewCarRedPoint.setVisibility(GONE);
        } else {
            tvNewCarRedPoint.setText(String.valueOf(newCarCount));
            tvNewCarRedPoint.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Enter and exit calls bracket the handler body, and with no early return the exit call is
        // reached on every path.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.ll_newcar) {//新车
            EventTracker.track("shangshixinche");
            // The new-car tile opens its own activity with no extras, unlike the three rank tiles.
            Intent newCarIntent = new Intent(context, MarketCarActivity.class);
            context.startActivity(newCarIntent);
        } else if (id == R.id.ll_hotcar) {//销售榜
            EventTracker.track("xiaoshoubang");
            Intent hotCatIntet = new Intent(context, RankListActivity.class);
            // The "type" extra tells RankListActivity which list to show: 0, 1 or 2 for the three
            // rank tiles. All three tiles pass the same -1 price-range value.
            hotCatIntet.putExtra("type", 0);
            hotCatIntet.putExtra("S_KEY_SELECT_PRICE_RANGE", -1);
            context.startActivity(hotCatIntet);
        } else if (id == R.id.rl_pepole) {//人气榜
            EventTracker.track("renqibang");
            Intent pepoleIntant = new Intent(context, RankListActivity.class);
            pepoleIntant.putExtra("type", 1);
            pepoleIntant.putExtra("S_KEY_SELECT_PRICE_RANGE", -1);
            context.startActivity(pepoleIntant);
        } else if (id == R.id.rl_save) {
            EventTracker.track("anquanbang");
            Intent saveIntant = new Intent(context, RankListActivity.class);
            saveIntant.putExtra("type", 2);
            saveIntant.putExtra("S_KEY_SELECT_PRICE_RANGE", -1);
            context.startActivity(saveIntant);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
