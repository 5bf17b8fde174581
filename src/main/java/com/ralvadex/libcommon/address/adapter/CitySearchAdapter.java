/*
 * Lists cities matching a search keyword, one row per CommonCityBean, with the keyword's first
 * occurrence in each short name drawn in a highlight color. updateCities copies the results and
 * stores the keyword that binding uses for highlighting. Tapping a row hands the row view, tagged
 * with its city, to the ItemClickListener.
 */
package com.ralvadex.libcommon.address.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.libcommon.address.view.SpannableTextHelper;
import com.ralvadex.libcommon.locate.model.CommonCityBean;
import com.ralvadex.ui.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class CitySearchAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private final LayoutInflater inflater;
    private Context context;
    /**
     * Created here and only cleared and refilled in place, so it is never null.
     */
    private List<CommonCityBean> cities = new ArrayList<>();
    private String keyword;
    private ItemClickListener itemClickListener;

    public CitySearchAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * A non-null list replaces the rows and the keyword. A null list clears the rows only when the
     * keyword is empty; with a non-empty keyword and a null list the previous results stay shown.
     */
    public void updateCities(List<CommonCityBean> list, String keyword) {
        if (list != null) {
            cities.clear();
            cities.addAll(list);
            this.keyword = keyword;
            notifyDataSetChanged();
        } else if (TextUtils.isEmpty(keyword)) {
            cities.clear();
            notifyDataSetChanged();
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public SearchWordHolder createHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.ui_view_item_city_search_recyclerview_item, parent, false);
        return new SearchWordHolder(v);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void bindHolder(SearchWordHolder holder, int position) {
        CommonCityBean city = cities.get(position);
        SpannableString wordString = highlightKeyword(city.getShortName());
        holder.wordView.setText(wordString);
        // The adapter itself handles the click, and the tag tells the receiving listener which
        // city the row holds.
        holder.itemView.setOnClickListener(this);
        holder.itemView.setTag(city);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((SearchWordHolder) holder, position);
    }

    /**
     * Highlights from the first occurrence of keyword for its length: for short name "Suzhou" and
     * keyword "zho", start is 2 and end is 5.
     */
    private SpannableString highlightKeyword(String word) {
        int start = word.indexOf(keyword);
        int end = start + keyword.length();
        return SpannableTextHelper.foregroundColor((CharSequence) word, start, end, context.getResources().getColor(R.color
                .component_c_3377FF));
    }

    @Override
    public int getItemCount() {
        return cities == null ? 0 : cities.size();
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
     * Also used by CityChooseAdapter; the view passed in carries the chosen CommonCityBean as its
     * tag.
     */
    public interface ItemClickListener {
        void onItemClickListener(View view);
    }

    class SearchWordHolder extends RecyclerView.ViewHolder {

        TextView wordView;

        public SearchWordHolder(View itemView) {
            super(itemView);
            wordView = (TextView) itemView.findViewById(R.id.tv_car_city_search_item_word);
        }
    }
}
