/*
 * Renders a list of live-broadcast entries for a car model page, binding each SerialLiveBean into
 * a reusable row with a title, a time text, a colored left background and an animation view.
 * getView attaches four click listeners per row. Each of the four tap handlers in this class sends
 * a click event tagged with the live id, 1-based position, status, page name and module, then
 * opens the bean's live schema through the router. The list is held by reference and only read
 * here, so whoever changes it must call notifyDataSetChanged.
 */
package com.ralvadex.carmodel.adapter;

import presenter.CollectionUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.LiveDataBean;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Router2;
import com.drarono.library.ylog.YLog;

import java.util.List;

public class SerialLiveAdapter extends BaseAdapter {
    private Context context;
    /**
     * Backing list; it may be empty, and getView reads it by position each time a row binds.
     */
    private List<LiveDataBean.SerialLiveBean> liveList;
    /**
     * Page name attached to every click event sent by the tap handlers.
     */
    private String pageName;

    public SerialLiveAdapter(Context context, List<LiveDataBean.SerialLiveBean> liveList, String pageName) {
        this.context = context;
        this.liveList = liveList;
        this.pageName = pageName;
    }

    @Override
    public int getCount() {
        // An empty list gives 0 rows; otherwise every entry counts, including entries that getView
        // later hides.
        if (CollectionUtils.isEmpty(liveList)) {
            return 0;
        } else {
            return liveList.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Each call rebinds the whole row, listeners included, because a recycled convertView still
     * carries the state and listeners of the row it last showed.
     */
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        SerialLiveViewHolder holder;
        // First use inflates the layout and caches its four child views in a holder tag; later
        // calls reuse that tag instead of searching the view tree again.
        if (null == convertView) {
            holder = new SerialLiveViewHolder();
            convertView = View.inflate(context, R.layout.carmodel_introduece_filpper_adapter_item, null);
            holder.titleView = convertView.findViewById(R.id.carmodel_tv_live_title);
            holder.timeView = convertView.findViewById(R.id.carmodel_tv_live_time);
            holder.leftBgView = convertView.findViewById(R.id.carmodel_ll_left_bg);
            holder.lottieView = convertView.findViewById(R.id.carmodel_introduce_head_live_lottie_view);
            convertView.setTag(holder);
        } else {
            holder = (SerialLiveViewHolder) convertView.getTag();
        }
        // Any exception while binding is caught and logged, and the view is returned in whatever
        // state it reached, so the error does not leave getView.
        try {
            // type 1: upcoming live preview, type 2: currently live
            if (!CollectionUtils.isEmpty(liveList) && (liveList.get(position).getType() == 1 || liveList.get(position).getType() == 2) && (!TextUtils.isEmpty(liveList.get(position).getTitle()))) {
                convertView.setVisibility(View.VISIBLE);
                final LiveDataBean.SerialLiveBean liveBean = liveList.get(position);
                holder.titleView.setText(liveBean.getTitle());
                holder.timeView.setText(liveBean.getLiveShowText());
                // Type 1 hides the animation, uses the first background shape and pads the title
                // 8dp on both sides; type 2 shows the animation, uses the second shape and cuts
                // the left padding to 4dp.
                if (liveBean.getType() == 1) {
                    holder.lottieView.setVisibility(View.GONE);
                    holder.leftBgView.setBackground(DensityUtils2.getDrawable(R.drawable.carmodel_shape_6dp_3377ff));
                    holder.titleView.setPadding(DensityUtils2.dp2px(8.0F), 0, DensityUtils2.dp2px(8.0F), 0);
                } else if (liveBean.getType() == 2) {
                    holder.lottieView.setVisibility(View.VISIBLE);
                    holder.leftBgView.setBackground(DensityUtils2.getDrawable(R.drawable.carmodel_shape_6dp_ff4b3b));
                    holder.titleView.setPadding(DensityUtils2.dp2px(4.0F), 0, DensityUtils2.dp2px(8.0F), 0);
                }
                // The row, the title, the time text and the animation each get their own listener
                // carrying this bean and position, replacing any listener left on the recycled
                // view.
                convertView.setOnClickListener(new SerialLiveClickListener(this, liveBean, position));
                holder.titleView.setOnClickListener(new SerialLiveActionClickListener(this, liveBean, position));
                holder.timeView.setOnClickListener(new SerialLiveOptionClickListener(this, liveBean, position));
                holder.lottieView.setOnClickListener(new SerialLiveItemClickListener(this, liveBean, position));
            } else {
                // The hidden row still counts in getCount, so positions are not shifted and the
                // position in click events stays the list index plus one.
                convertView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Logs a fixed message, the stack trace and the exception's cause, which may be null.
            YLog.e("fashengcuowu");
            e.printStackTrace();
            YLog.e(e.getCause());
        }

        return convertView;
    }

    /**
     * Holds the four child views found on first inflation so rebinding skips repeated findViewById
     * calls.
     */
    static class SerialLiveViewHolder {
        public TextView titleView;
        public TextView timeView;
        public LinearLayout leftBgView;
        public LottieAnimationView lottieView;
    }

    /**
     * Handler that SerialLiveClickListener calls for a tap on the whole row: it builds and sends a
     * click event, then opens the bean's live schema with the adapter's context.
     */
    final void onItemClick(LiveDataBean.SerialLiveBean liveBean, int position, View view) {
        // Position is sent 1-based as text, so index 0 reports "1"; the status field carries the
        // first label for type 1 and the second for any other type.
        new EventTracker.EventBuilder()
                .setType(Eventor.Type.CLICK)
                .setLiveId(liveBean.getLiveId())
                .setPosition("" + (position + 1))
                .setLiveStatus((liveBean.getType() == 1 ? "zhiboyugao" : "zhibozhong"))
                .setPageName(pageName)
                .setModule("live")
                .setPageId("car_model")
                .build().track();
        // Navigation runs after tracking, so the event is already sent even if building or
        // following the route fails.
        Router2.build(liveBean.getLiveSchema()).go(context);
    }

    /**
     * Sends the same set of event fields as onItemClick, then opens the same live schema.
     */
    final void onTitleClick(LiveDataBean.SerialLiveBean liveBean, int position, View view) {
        new EventTracker.EventBuilder()
                .setType(Eventor.Type.CLICK)
                .setLiveId(liveBean.getLiveId())
                .setPosition("" + (position + 1))
                .setLiveStatus((liveBean.getType() == 1 ? "zhiboyugao" : "zhibozhong"))
                .setModule("live")
                .setPageName(pageName)
                .setPageId("car_model")
                .build().track();
        Router2.build(liveBean.getLiveSchema()).go(context);
    }

    /**
     * Also tracks a click with the live id, 1-based position and status label before routing to
     * the bean's live schema.
     */
    final void onTimeClick(LiveDataBean.SerialLiveBean liveBean, int position, View view) {
        new EventTracker.EventBuilder()
                .setType(Eventor.Type.CLICK)
                .setLiveId(liveBean.getLiveId())
                .setPosition("" + (position + 1))
                .setLiveStatus((liveBean.getType() == 1 ? "zhiboyugao" : "zhibozhong"))
                .setPageName(pageName)
                .setModule("live")
                .setPageId("car_model")
                .build().track();
        Router2.build(liveBean.getLiveSchema()).go(context);
    }

    /**
     * As in the other handlers, type 1 gets the first status label and every other type the
     * second, and navigation follows tracking.
     */
    final void onLottieClick(LiveDataBean.SerialLiveBean liveBean, int position, View view) {
        new EventTracker.EventBuilder()
                .setType(Eventor.Type.CLICK)
                .setLiveId(liveBean.getLiveId())
                .setPosition("" + (position + 1))
                .setLiveStatus((liveBean.getType() == 1 ? "zhiboyugao" : "zhibozhong"))
                .setPageName(pageName)
                .setModule("live")
                .setPageId("car_model")
                .build().track();
        Router2.build(liveBean.getLiveSchema()).go(context);
    }

}
