/*
 * Shows a titled card whose NoScrollGridView lists UseCarItems in a given number of columns, using
 * an inner adapter that styles each cell by where it sits in the grid. A tapped item with a
 * non-empty urlschema opens that scheme through SchemeJumpUtils, with a login check. The tap then
 * sends an analytics event, plus a tracker event chosen by the card title set through setTitle.
 * Items and column count come from the constructor or from updateItems, which pushes them to the
 * grid and the adapter.
 */
package com.drarono.autoeasy.module.usecar.view;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.adapter.BaseListAdapter;
import com.drarono.autoeasy.model.UseCarItem;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.SchemeJumpUtils;
import com.drarono.autoeasy.widget.NoScrollGridView;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class ServiceBuyCarCardView extends LinearLayout implements AdapterView.OnItemClickListener {

    private static final String TAG = "ServiceBuyCarCardView";

    private CardItemAdapter adapter;
    private List<UseCarItem> items; // 显示数据的列表
    private TextView titleView;
    private NoScrollGridView gridView;
    private Context context;
    private String title;
    /**
     * Stays 0 when the view is built from XML, until updateItems sets a real value.
     */
    private int columnCount;    // GridView的列数
    public ItemClickListener itemClickListener;

    public void setServiceUseCarItemClicklinster(ItemClickListener itemClicklister){
        this.itemClickListener = itemClicklister;
    }

    public ServiceBuyCarCardView(Context context, int columnCount) {
        super(context);
        this.context = context;
        this.columnCount = columnCount;
        initViews();
    }

    /**
     * The XML path leaves items null and columnCount 0, so the grid starts with that state until
     * updateItems is called.
     */
    public ServiceBuyCarCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public ServiceBuyCarCardView(Context context, List<UseCarItem> items, int columnCount) {
        super(context);
        this.context = context;
        this.items = items;
        this.columnCount = columnCount;
        initViews();
    }

    /**
     * Sets the column count on the grid before handing over the new list, so that getView, which
     * reads columnCount, picks cell backgrounds for the new layout.
     */
    public void updateItems(List<UseCarItem> aItems, int aColumnCount) {
        items = aItems;
        columnCount = aColumnCount;
        gridView.setNumColumns(columnCount);
        adapter.setList(items);
    }

    /**
     * The stored title also decides which tracking event trackItemClick sends.
     */
    public void setTitle(String aTitle) {
        titleView.setText(aTitle);
        this.title = aTitle;
    }

    /**
     * The grid must have its column count and click listener before the adapter gets the list;
     * items may still be null at this point when the XML constructor is used.
     */
    private void initViews() {
        ResourceUtils.inflate(getContext(), R.layout.view_service_use_card, this, true);
        titleView = (TextView) findViewById(R.id.service_use_car_card_title);
        gridView = (NoScrollGridView) findViewById(R.id.service_use_car_card_items);
        gridView.setNumColumns(columnCount);
        gridView.setOnItemClickListener(this);

        adapter = new CardItemAdapter(context);
        gridView.setAdapter(adapter);
        adapter.setList(items);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // Items without a scheme are ignored, and the exit trace call comes before the early
        // return so it still pairs with the enter call.
        UseCarItem item = (UseCarItem) parent.getAdapter().getItem(position);
        if (item == null || TextUtils.isEmpty(item.urlschema)) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }

        // The stored context has to be an AppCompatActivity for this cast to succeed.
        SchemeJumpUtils.openSchemeWithLogin((AppCompatActivity) context, item.urlschema,item.isneedlogin,13);
        trackItemClick(item);
        Map<String, Object> params = new HashMap<>();
        // Every tap sends the same position and entry values; only link changes, and it carries
        // the item title.
        params.put("position", -1);
        params.put("link", item.title);
        params.put("entry", 2);
        AnalyticsTracker.onEventImmediately("service_buycarservice", params);
        LogUtil.debug("devtag", String.format("onEventImmediately--service_buycarservice__%s", params.toString()));
        NBSEventTraceEngine.onItemClickExit();
    }

    private void trackItemClick(UseCarItem item) {
        // setTitle must be called before any tap, because switching on a null String throws a
        // NullPointerException; a title that matches no case sends no tracker event.
        switch (title) {//记录不同榜单点击
            case "二手车":
                Map<String, String> map = new HashMap<>();
                map.put("title", item.title);
                EventTracker.onEvent(context, "YC-mcfw-ershouche-click", map);
                break;
            case "超值特惠":
                Map<String, String> map1 = new HashMap<>();
                map1.put("title", item.title);
                EventTracker.onEvent(context, "YC-mcfw-yichehui-click", map1);
                break;
            case "贷款买车":
                Map<String, String> map2 = new HashMap<>();
                map2.put("title", item.title);
                EventTracker.onEvent(context, "YC-mcfw-daikuan-click", map2);
                break;
            case "买车工具":
                Map<String, String> map3 = new HashMap<>();
                map3.put("title", item.title);
                EventTracker.onEvent(context, "YC-mcfw-mctool-click", map3);
                break;
            case "买新车":
                Map<String, String> map4 = new HashMap<>();
                map4.put("title", item.title);
                EventTracker.onEvent(context, "YC-mcfw-huimaiche-click", map4);
                break;
        }
    }

    /**
     * Builds grid cells from mList and reads the outer view's columnCount to choose each cell's
     * background drawable.
     */
    class CardItemAdapter extends BaseListAdapter<UseCarItem> {
        private Context context;

        public CardItemAdapter(Context context) {
            this.context = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CardItemViewHolder holder = null;
            // Inflates and caches the two child views only for new cells; recycled cells reuse the
            // holder stored in the tag.
            if (convertView == null) {
                holder = new CardItemViewHolder();
                convertView = LayoutInflater.from(this.context).inflate(R.layout.listitem_use_car, null);
                holder.titleView = (TextView) convertView.findViewById(R.id.use_car_item_title);
                holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.left_itemlayout);
                convertView.setTag(holder);
            } else {
                holder = (CardItemViewHolder) convertView.getTag();
            }

            UseCarItem item = mList.get(position);
            if (item != null) {
                holder.titleView.setText(item.title);
                // An item with isrecommend equal to 1 is shown in yellow, and every other item in
                // the regular content color.
                if(item.isrecommend == 1){
                    holder.titleView.setTextColor(ResourceUtils.getColor(R.color.cl_font_yellow));
                }else {
                    holder.titleView.setTextColor(ResourceUtils.getColor(R.color.cl_cardview_primarycontent));
                }
            }

            // cell background depends on the item count and the position relative to the column count
            if (mList.size() > columnCount) {
                // The columnCount <= 0 check guards the modulo against division by zero. With 3
                // columns and 5 items, positions 0, 1 and 3 get left_middle, while position 2 (end
                // of a row) and 4 (last item) get left_right.
                if ((columnCount <= 0 || (position + 1) % columnCount != 0) && position + 1 != mList.size()) {
                    holder.itemLayout.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.card_white_left_middle));
                } else {
                    holder.itemLayout.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.card_white_left_right));
                }
            }
            // Runs after the first block and overrides it for the first row. With 3 columns and 5
            // items, positions 0 and 1 become bottom_middle and position 2 becomes bottom_right,
            // leaving row two as set above; with exactly 3 items only this block runs.
            if (mList.size() < columnCount || position + 1 <= columnCount) {
                if (position + 1 != columnCount && position + 1 != mList.size()) {
                    holder.itemLayout.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.card_white_bottom_middle));
                } else {
                    holder.itemLayout.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.card_white_bottom_right));
                }
            }
            return convertView;
        }

        class CardItemViewHolder {
            public TextView titleView;
            public LinearLayout itemLayout;
        }
    }

    /**
     * The setter stores an implementation of this callback in itemClickListener.
     */
    public interface ItemClickListener{
        void onCardItemClicked(UseCarItem item);
    }
}
