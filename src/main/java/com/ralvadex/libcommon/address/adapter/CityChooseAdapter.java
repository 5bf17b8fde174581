/*
 * Drives a city picker list whose first row is a header and whose remaining rows are cities,
 * shifted by one adapter position. The header shows tag flows for hot, nearby and recent cities,
 * hiding the nearby and recent sections when their lists are empty, plus a reset button and a
 * search area wired to the click listener passed to the constructor. Taps on city rows and on tags
 * both end in CitySearchAdapter.ItemClickListener with a view whose tag holds the chosen
 * CommonCityBean. findPositionByLetter maps an initial letter to the adapter position of the first
 * matching city.
 */
package com.ralvadex.libcommon.address.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.locate.model.CommonCityBean;
import com.ralvadex.libcommon.widgets.flowlayout.FlowLayout;
import com.ralvadex.libcommon.widgets.flowlayout.TagAdapter2;
import com.ralvadex.libcommon.widgets.flowlayout.TagFlowLayout;
import com.ralvadex.ui.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class CityChooseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View
        .OnClickListener,TagFlowLayout.OnTagClickListener {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    private final LayoutInflater inflater;
    private Context context;
    private View.OnClickListener clickListener;
    private List<CommonCityBean> cities;
    private CityChooseHeaderViewHolder headerHolder;
    private CityChooseHeaderViewHolder lastHeaderHolder;
    private CitySearchAdapter.ItemClickListener itemClickListener;
    /**
     * The three tag lists are created here and only cleared and refilled in place by their
     * setters, so they are never null.
     */
    private List<CommonCityBean> hotCities = new ArrayList<>();
    private List<CommonCityBean> recentCities = new ArrayList<>();
    private List<CommonCityBean> aroundCities = new ArrayList<>();

    public CityChooseAdapter(Context context, View.OnClickListener clickListener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.clickListener = clickListener;
    }

    /**
     * A null argument keeps the current list but still refreshes the view; a non-null list is kept
     * by reference, not copied.
     */
    public void setCities(List<CommonCityBean> cities) {
        if (cities != null) {
            this.cities = cities;
        }
        notifyDataSetChanged();
    }

    /**
     * Like the recent and nearby setters below, null or empty input is ignored, so an earlier
     * non-empty set stays on screen; otherwise the contents are copied into the adapter's own list
     * and everything is redrawn.
     */
    public void setHotCities(List<CommonCityBean> hotCities) {
        if (hotCities != null && hotCities.size() > 0) {
            this.hotCities.clear();
            this.hotCities.addAll(hotCities);
            notifyDataSetChanged();
        }
    }

    public void setRecentCities(List<CommonCityBean> recentCities) {
        if (recentCities != null && recentCities.size() > 0) {
            this.recentCities.clear();
            this.recentCities.addAll(recentCities);
            notifyDataSetChanged();
        }
    }

    public void setAroundCities(List<CommonCityBean> aroundCities) {
        if (null != aroundCities && aroundCities.size() > 0) {
            this.aroundCities.clear();
            this.aroundCities.addAll(aroundCities);
            notifyDataSetChanged();
        }
    }

    public void setItemClickListener(CitySearchAdapter.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than TYPE_ITEM falls through to the header layout.
        if (viewType == TYPE_ITEM) {
            View v = inflater.inflate(R.layout.ui_view_item_city_choose_stick_listview_item, parent, false);
            return new WordHolder(v);
        }
        View v = inflater.inflate(R.layout.ui_view_item_city_choose_header, parent, false);
        // Each newly created header holder is remembered in both fields.
        headerHolder = new CityChooseHeaderViewHolder(v);
        lastHeaderHolder = headerHolder;
        return headerHolder;
    }

    @Override
    public int getItemCount() {
        // One extra row for the header: with 5 cities the count is 6, and with no list it is 1, so
        // the header always shows.
        return cities != null ? cities.size() + 1 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ITEM) {
            // Position 0 is the header, so city rows are shifted by one: position 3 binds
            // cities.get(2).
            CommonCityBean city = cities.get(position - 1);
            ((WordHolder) holder).wordView.setText(city.getShortName());
            // Storing the city as the row's tag lets the click listener read which city was tapped
            // from the view alone.
            holder.itemView.setTag(city);
            holder.itemView.setOnClickListener(this);
        } else {
            bindHeader((CityChooseHeaderViewHolder) holder);
        }
    }

    /**
     * Makes the reset button get clicked programmatically on the first header bind only, once per
     * adapter instance.
     */
    private boolean firstBind = true;

    private void bindHeader(CityChooseHeaderViewHolder holder) {
        holder.currentCityLayout.setVisibility(View.VISIBLE);
        //热门城市（当前城市）
        holder.currentCityTags.setAdapter(createTagAdapter(hotCities));
        // Each tag adapter is rebuilt on every header bind from the current list contents; all
        // three flows report taps to onTagClick.
        holder.currentCityTags.setOnTagClickListener(this);
        if(aroundCities.size()==0){
            holder.aroundLayout.setVisibility(View.GONE);
        }else {
            //周边城市
            holder.aroundLayout.setVisibility(View.VISIBLE);
            holder.aroundTags.setAdapter(createTagAdapter(aroundCities));
            holder.aroundTags.setOnTagClickListener(this);
        }

        if(recentCities.size()==0){
            holder.recentLayout.setVisibility(View.GONE);
        }else {
            //最近浏览
            holder.recentLayout.setVisibility(View.VISIBLE);
            holder.recentTags.setAdapter(createTagAdapter(recentCities));
            holder.recentTags.setOnTagClickListener(this);
        }
        // Tags the reset button with the refresh icon view; the click listener receives the button
        // and can read the icon from its tag.
        holder.resetCityButton.setOnClickListener(clickListener);
        holder.resetCityButton.setTag(holder.refreshIcon);

        // performClick runs clickListener as if the user tapped reset, and it comes after the
        // listener and tag are set above so the listener sees both.
        if (firstBind) {
            holder.resetCityButton.performClick();
            firstBind = false;
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (itemClickListener != null) {
            itemClickListener.onItemClickListener(v);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Compares the upper-cased first pinyin character of each city with c in list order and
     * returns the first match plus one for the header, e.g. a first match at index 4 returns 5; -1
     * means no list or no match. c must be upper case, since only upper-cased characters are
     * compared.
     */
    public int findPositionByLetter(char c) {
        if (cities == null) {
            return -1;
        }
        for (int i = 0; i < cities.size(); i++) {
            char firstLetter = cities.get(i).getCityPinyin().toUpperCase().charAt(0);
            if (firstLetter == c) {
                return i + 1;
            }
        }
        return -1;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        // The flow's tag is set to the list its tag adapter was built from, inside
        // createTagAdapter's getView, so the tapped index maps back to its city.
        List<CommonCityBean> list = (List<CommonCityBean>) parent.getTag();
        CommonCityBean city = list.get(position);
        // Tagging the tapped view with the city gives the listener the same view-with-city-tag
        // contract as list rows.
        view.setTag(city);
        if (itemClickListener != null) {
            itemClickListener.onItemClickListener(view);
        }
        return false;
    }

    /**
     * Each tag view is inflated fresh and tagged with its city; getView also tags the parent flow
     * with the source list, which onTagClick relies on.
     */
    private TagAdapter2<CommonCityBean> createTagAdapter(final List<CommonCityBean> cities) {
        return new TagAdapter2<CommonCityBean>(cities) {
            @Override
            public View getView(FlowLayout parent, int position, CommonCityBean city) {
                View itemView = inflater.inflate(R.layout.ui_view_item_city_choose_flowlayout_item, parent,
                        false);
                TextView textView = (TextView) itemView.findViewById(R.id.tv_car_city_item);
                textView.setText(city.getShortName());
                itemView.setTag(city);
                parent.setTag(cities);
                return itemView;
            }
        };
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first position is the header; every other position is a city row.
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    class WordHolder extends RecyclerView.ViewHolder {
        TextView wordView;

        public WordHolder(View itemView) {
            super(itemView);
            wordView = (TextView) itemView.findViewById(R.id.tv_car_city_choose_item_word);
        }
    }

    /**
     * The three sections share one inner layout, so each section's views are looked up inside that
     * section's container to get distinct instances with the same ids.
     */
    public class CityChooseHeaderViewHolder extends RecyclerView.ViewHolder {
        TagFlowLayout currentCityTags;
        TagFlowLayout recentTags;
        TagFlowLayout aroundTags;
        public ImageView refreshIcon;
        public TextView resetCityButton;
        View currentCityLayout;
        View recentLayout;
        View aroundLayout;

        public CityChooseHeaderViewHolder(View itemView) {
            super(itemView);
            currentCityLayout = itemView.findViewById(R.id.carmodel_current_city_layout);
            recentLayout = itemView.findViewById(R.id.carmodel_recent_viewed_layout);
            aroundLayout = itemView.findViewById(R.id.carmodel_around_city_layout);
            currentCityTags = (TagFlowLayout) currentCityLayout.findViewById(R.id.tfl_carmodel_city);
            recentTags = (TagFlowLayout) recentLayout.findViewById(R.id.tfl_carmodel_city);
            aroundTags = (TagFlowLayout) aroundLayout.findViewById(R.id.tfl_carmodel_city);
            refreshIcon = (ImageView) currentCityLayout.findViewById(R.id.iv_carmodel_refresh_icon);
            resetCityButton = (TextView) currentCityLayout.findViewById(R.id.tv_carmodel_reset_city);
            // The search area and the reset button both go to the constructor's click listener;
            // bindHeader sets the reset listener again on every bind.
            resetCityButton.setOnClickListener(clickListener);
            itemView.findViewById(R.id.cv_search_content).setOnClickListener(clickListener);
            TextView recentTextView = (TextView) recentLayout.findViewById(R.id.tv_carmodel_city_title_type);
            recentTextView.setText("最近浏览");
            TextView aroundTextView  = (TextView)aroundLayout.findViewById(R.id.tv_carmodel_city_title_type);
            aroundTextView.setText("周边城市");

        }
    }
}
