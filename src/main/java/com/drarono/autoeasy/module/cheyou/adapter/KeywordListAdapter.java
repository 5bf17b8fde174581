package com.drarono.autoeasy.module.cheyou.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.adapter.BaseListAdapter;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.List;

/**
 * The rows of one forum search tab: remembers the keyword they were searched with and marks the
 * search words the server sends in the rows' text.
 */
public abstract class KeywordListAdapter<T> extends BaseListAdapter<T> {

    private String keyword;
    private List<String> words;

    public KeywordListAdapter() {
    }

    public KeywordListAdapter(Context context) {
        super(context);
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setWords(List<String> words) {
        this.words = words;
    }

    public void clear() {
        if (mList != null) mList.clear();
        notifyDataSetChanged();
    }

    /** The text with every occurrence of the search words in the highlight colour. */
    protected CharSequence highlight(String text) {
        if (TextUtils.isEmpty(text) || words == null || words.isEmpty()) return text;
        SpannableString span = new SpannableString(text);
        int color = ResourceUtils.getColor(R.color.cheyou_search_highlight);
        for (String word : words) {
            if (TextUtils.isEmpty(word)) continue;
            for (int i = text.indexOf(word); i >= 0; i = text.indexOf(word, i + word.length())) {
                span.setSpan(new ForegroundColorSpan(color), i, i + word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return span;
    }
}
