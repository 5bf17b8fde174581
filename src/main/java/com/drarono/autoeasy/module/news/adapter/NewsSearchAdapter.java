package com.drarono.autoeasy.module.news.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.ycbaselib.datebase.dao.FavStateDbManager;
import com.drarono.ycbaselib.datebase.model.HeadNews;
import com.drarono.ycbaselib.imageloader.ImageLoader2;

import java.util.HashSet;
import java.util.List;

/**
 * The news found by a search: titles with the searched words marked, a cover where the item
 * has one, special topics (types 101 and 102) apart. Items read before show as selected.
 */
public class NewsSearchAdapter extends BaseAdapter {

    private static final int TYPE_TEXT = 0;
    private static final int TYPE_PICTURE = 1;
    private static final int TYPE_TOPIC = 2;

    private final Context context;
    private final String source;
    private final HashSet<FavStateDbManager.FavStateItem> readItems;
    private List<HeadNews> list;
    private List<String> keywords;

    public static class TextHolder {
        public TextView title;
    }

    public static class PictureHolder {
        public TextView title;
        ImageView cover;
    }

    public static class TopicHolder {
        public TextView title;
    }

    public NewsSearchAdapter(Context context, String source) {
        this.context = context;
        this.source = source;
        this.readItems = FavStateDbManager.getInstance().getAllItems();
    }

    public void setList(List<HeadNews> list) {
        this.list = list;
    }

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }

    public void clear() {
        if (list != null) {
            list.clear();
        }
        notifyDataSetChanged();
    }

    public void markRead(String newsId, String type) {
        readItems.add(new FavStateDbManager.FavStateItem(newsId, type));
        notifyDataSetChanged();
    }

    /** The title as text, without the markup the search answer may put in it. */
    public String getPlainTitle(String title) {
        return TextUtils.isEmpty(title) ? "" : Html.fromHtml(title).toString();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public HeadNews getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        HeadNews news = getItem(position);
        if (TextUtils.equals("101", news.getType()) || TextUtils.equals("102", news.getType())) {
            return TYPE_TOPIC;
        }
        return TextUtils.isEmpty(news.getPicCover()) ? TYPE_TEXT : TYPE_PICTURE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HeadNews news = getItem(position);
        int type = getItemViewType(position);
        TextView title;
        if (type == TYPE_PICTURE) {
            PictureHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_news_search_picture, parent, false);
                holder = new PictureHolder();
                holder.title = (TextView) convertView.findViewById(R.id.tv_title);
                holder.cover = (ImageView) convertView.findViewById(R.id.iv_cover);
                convertView.setTag(holder);
            } else {
                holder = (PictureHolder) convertView.getTag();
            }
            ImageLoader2.getInstance().displayImage(news.getPicCover(), holder.cover);
            title = holder.title;
        } else if (type == TYPE_TOPIC) {
            TopicHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_news_search_text, parent, false);
                holder = new TopicHolder();
                holder.title = (TextView) convertView.findViewById(R.id.tv_title);
                convertView.setTag(holder);
            } else {
                holder = (TopicHolder) convertView.getTag();
            }
            title = holder.title;
        } else {
            TextHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_news_search_text, parent, false);
                holder = new TextHolder();
                holder.title = (TextView) convertView.findViewById(R.id.tv_title);
                convertView.setTag(holder);
            } else {
                holder = (TextHolder) convertView.getTag();
            }
            title = holder.title;
        }
        title.setText(marked(getPlainTitle(news.getTitle())));
        title.setSelected(readItems.contains(new FavStateDbManager.FavStateItem(news.getNewsId(), news.getType())));
        return convertView;
    }

    private CharSequence marked(String title) {
        if (keywords == null || keywords.isEmpty()) {
            return title;
        }
        SpannableString text = new SpannableString(title);
        for (String word : keywords) {
            if (TextUtils.isEmpty(word)) {
                continue;
            }
            for (int i = title.indexOf(word); i >= 0; i = title.indexOf(word, i + word.length())) {
                text.setSpan(new ForegroundColorSpan(Color.RED), i, i + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return text;
    }
}
