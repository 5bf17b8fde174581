/*
 * Feeds a ListView with a ranked list of AdBean items. getView prefixes each title with its
 * 1-based rank: the first three ranks get their own colour on the number and bold text, and the
 * rest are plain. setBeans is the only way to supply data; it replaces the list and asks the list
 * to redraw.
 */
package com.ralvadex.search.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.search.R;
import com.drarono.ssp.ad.bean.AdBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FloatHotAdapter extends BaseAdapter {
    /**
     * Stays null until setBeans is called; getCount treats null as empty, so nothing is drawn
     * before then.
     */
    private List<AdBean> beans;

    @Override
    public int getCount() {
        return CollectionUtils.isEmpty(beans) ? 0 : beans.size();
    }

    @Override
    public Object getItem(int position) {
        return getBeanAt(position);
    }

    public AdBean getBeanAt(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @NonNull
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated only when no recycled view is offered, and its holder rides in the
        // view's tag so recycled rows reuse it.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item_float_hot, parent, false);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        AdBean bean = beans.get(position);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String title = bean.getTitle();
        // Ranks 1 to 3 take one of three fixed colours. Example: position 1 gives the text "2 "
        // plus the title, with only "2 " coloured and the whole text bold.
        switch (position) {
            case 0:
                builder.append(String.format(Locale.getDefault(), "%d ", 1));
                // builder.length() is read before the title is appended, so the colour span covers
                // only the rank number and its space.
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5D4E")), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(title);
                // This length is read after the title is appended, so the bold span covers both
                // the rank and the title.
                builder.setSpan(new StyleSpan(Typeface.BOLD), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case 1:
                builder.append(String.format(Locale.getDefault(), "%d ", 2));
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFCE4E")), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(title);
                builder.setSpan(new StyleSpan(Typeface.BOLD), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case 2:
                builder.append(String.format(Locale.getDefault(), "%d ", 3));
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#24E2FF")), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(title);
                builder.setSpan(new StyleSpan(Typeface.BOLD), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            default:
                // Example: position 5 gives "6 " followed by the title, with no colour or bold.
                builder.append(String.format(Locale.getDefault(), "%d %s", position + 1, title));
                break;
        }
        return convertView;
    }

    private class ViewHolder {
        TextView rankText;
    }

    public void setBeans(List<AdBean> beans) {
        // A null list is stored as an empty list, so later reads never see null once this has run.
        this.beans = beans == null ? new ArrayList<>() : beans;
        notifyDataSetChanged();
    }
}
