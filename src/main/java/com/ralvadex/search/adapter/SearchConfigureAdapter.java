/*
 * Lists a car's configuration properties as name and value rows, drawing unit characters in the
 * value at 60% size. Properties arrive through setProperties, which turns null into an empty list,
 * and each value is styled by splitting it on "/" or by finding a seat, km or L unit at its end.
 */
package com.ralvadex.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.search.R;
import com.ralvadex.search.bean.SearchPropertyBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SearchConfigureAdapter extends RecyclerView.Adapter{

    private Context context;
    private List<SearchPropertyBean> properties = new ArrayList<>();

    public SearchConfigureAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindConfigureViewHolder((SearchConfigureViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createConfigureViewHolder(parent,viewType);
    }

    public SearchConfigureViewHolder createConfigureViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.search_item_configure, parent, false);
        return new SearchConfigureViewHolder(view);
    }

    public void setProperties(List<SearchPropertyBean> properties) {
        // Null becomes an empty list, so getItemCount and get never see null.
        this.properties = properties == null ? new ArrayList<SearchPropertyBean>() : properties;
        notifyDataSetChanged();
    }

    public void bindConfigureViewHolder(final SearchConfigureViewHolder holder, int position) {

        final SearchPropertyBean propertyBean = properties.get(position);
        if (propertyBean == null) return;
        holder.mTvConfigureName.setText(propertyBean.name);
        String source = propertyBean.value;
        if (TextUtils.isEmpty(source)) return;
        // The builder starts as the whole value, which the seat and unit branches shrink in place;
        // the slash branch clears it and rebuilds part by part.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(source);
        // Each slash-separated part has its last character shrunk, e.g. "2.0T/2.5T" shows both T's
        // small. String.split drops trailing empty parts, so a trailing slash is lost and a value
        // of only "/" renders empty.
        if (source.contains("/")) {
            String[] chars = source.split("/");
            builder.clear();
            for (int i = 0; i<chars.length ; i++) {
                builder.append(chars[i]);
                // An empty part, such as the one before a leading slash, gets no span because it
                // has no character to shrink.
                if (chars[i].length() > 0) {
                    builder.setSpan(new RelativeSizeSpan(0.6f), builder.length() - 1, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (i != chars.length - 1) {
                    builder.append("/");
                }
            }
        } else if (source.contains("座")){
            // Shrinks only the final character, so the seat unit is expected to end the value,
            // e.g. "5座".
            builder.setSpan(new RelativeSizeSpan(0.6f), builder.length() - 1, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (source.contains("km") || source.contains("KM") || source.contains("L")){
            // km or KM shrinks two characters and L one, always counted from the end, e.g. "500km"
            // shrinks "km" and "2.0L" shrinks "L"; the km checks come first, so a value containing
            // both shrinks two.
            int lenght = source.contains("km") ? 2 : source.contains("KM") ? 2 :1 ;
            builder.setSpan(new RelativeSizeSpan(0.6f), builder.length() - lenght, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } 
        holder.mTvConfigureValue.setText(builder);
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty((Collection<?>) properties) ? 0 : properties.size();
    }


    public class SearchConfigureViewHolder extends RecyclerView.ViewHolder {

        /**
         * ButterKnife.bind in the constructor fills both fields from the item layout.
         */
        @BindView(R.id.tv_configure_name)
        TextView mTvConfigureName;
        @BindView(R.id.tv_configure_value)
        TextView mTvConfigureValue;

        private SearchConfigureViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
