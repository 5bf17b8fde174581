/*
 * Shows search result car series in a RecyclerView with a single row layout, each row drawn by a
 * SearchCarTypeView that receives the bean, the current filters and its position. A row click
 * listener is built from the adapter, bean and position; onCarClick reports the click with the
 * stat fields set by setStatInfo and hands the bean to the registered OnCarClickListener. The car
 * list is also returned from getDataList, an override of the ExposureAdapter base.
 */
package com.ralvadex.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.search.R;
import com.ralvadex.search.bean.SearchCarBean;
import com.ralvadex.search.finals.DTypeEnum;
import com.ralvadex.search.utils.ExposureAdapter;
import com.ralvadex.search.utils.SearchEventTracker;
import com.ralvadex.search.view.SearchCarTypeView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SearchCarAdapter extends ExposureAdapter{

    private Context context;
    private List<SearchCarBean> cars = new ArrayList<>();

    /**
     * Stat fields start as empty strings, so a click tracked before setStatInfo sends empty values
     * rather than null.
     */
    private String dataSource = "";
    private String statSource = "";
    private String keyword;
    private String[] filters;

    private OnCarClickListener onCarClickListener;

    public SearchCarAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only one layout is ever created, so every holder here is a CarViewHolder.
        bindCarViewHolder((CarViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCarViewHolder(parent,viewType);
    }

    public CarViewHolder createCarViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.search_item_car_favorite_list, parent, false);
        return new CarViewHolder(view);
    }

    public void bindCarViewHolder(final CarViewHolder holder, final int position){

        final SearchCarBean bean = cars.get(position);
        if (bean == null) return;
        holder.itemView.setOnClickListener(new SearchCarClickListener(this,bean,position));
        holder.carTypeView.bind(bean,filters,position);
    }

    /**
     * Tracking runs first; onCarClickListener is not null-checked, so setOnCarClickListener has to
     * be called before any row is clicked.
     */
    final void onCarClick(SearchCarBean bean , int position  , View view){
        SearchEventTracker.trackSearchClick(bean.getSerialId(), DTypeEnum.getValueByKey(10002), statSource, position, dataSource);
        onCarClickListener.onCarSelected(bean);
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty((Collection<?>) cars) ? 0 : cars.size();
    }

    class CarViewHolder extends RecyclerView.ViewHolder {

        View itemView;
        private SearchCarTypeView carTypeView;

        private CarViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            carTypeView = (SearchCarTypeView) itemView.findViewById(R.id.view_car_type);
        }
    }

    /**
     * Appends into the list last given to setCars, so that list is modified; if that was null a
     * new list is started. A null argument is ignored and nothing is notified.
     */
    public void addCars(List<SearchCarBean> carBeans) {
        if (carBeans != null) {
            if (cars == null) cars = new ArrayList<>();
            cars.addAll(carBeans);
            notifyDataSetChanged();
        }
    }

    /**
     * Keeps the caller's list by reference, so later addCars calls append into it; null is
     * accepted and gives zero rows.
     */
    public void setCars(List<SearchCarBean> cars) {
        this.cars = cars;
        notifyDataSetChanged();
    }

    /**
     * filters are read on every bind and the two sources on every click, so calling this before
     * data arrives keeps stats consistent.
     */
    public void setStatInfo(String dataSource, String statSource ,String[] filters) {
        this.dataSource = dataSource;
        this.statSource = statSource;
        this.keyword = statSource;
        this.filters = filters;
    }

    public int getCarCount() {
        return cars != null ? cars.size() : 0;
    }

    @Override
    public List<SearchCarBean> getDataList() {
        return cars;
    }

    public void setOnCarClickListener(OnCarClickListener onCarClickListener) {
        this.onCarClickListener = onCarClickListener;
    }

    public interface OnCarClickListener {
        void onCarSelected(SearchCarBean bean);
    }
}
