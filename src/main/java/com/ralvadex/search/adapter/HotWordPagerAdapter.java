/*
 * Pager adapter that shows ranked hot search words, one FlowLayout page per title. setData
 * supplies a SparseArray that maps a page position to a key, and a map from key to word list.
 * instantiateItem follows position to key to list and fills a freshly inflated FlowLayout with one
 * CheckBox per word. Clicks go to OnWordSelectListener and, for some top-ranked words, to
 * SearchTracker. The titles fix the page count, so the keys should cover every position below
 * titles.length.
 */
package com.ralvadex.search.adapter;

import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.search.R;
import com.ralvadex.search.bean.BpAdBean;
import com.ralvadex.search.utils.SearchTracker;
import com.ralvadex.libcommon.widgets.flowlayout.FlowLayout;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public class HotWordPagerAdapter extends PagerAdapter {
    private String[] titles;
    private Map<String, List<BpAdBean>> wordsByKey;
    private SparseArray<String> wordKeys;
    private OnWordSelectListener listener;

    public HotWordPagerAdapter(String[] titles, OnWordSelectListener listener) {
        this.titles = titles;
        this.listener = listener;
    }

    /**
     * The page count comes from titles alone, not from the loaded data, and is zero when
     * CollectionUtils.isEmpty reports titles empty.
     */
    public int getCount() {
        return CollectionUtils.isEmpty(titles) ? 0 : titles.length;
    }

    /**
     * Each page's key object is its FlowLayout itself, so an identity comparison is enough.
     */
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    public Object instantiateItem(ViewGroup container, int position) {
        // Before setData has run there is no data to show, so nothing is added to the container.
        if (wordsByKey == null) {
            return null;
        }
        FlowLayout layout = (FlowLayout) DensityUtils2.inflate(R.layout.search_hot_word_flow, container, false);
        layout.setGravity(Gravity.START);
        layout.setVerticalSpacing(DensityUtils2.dp2px(12.0f));
        layout.setHorizontalSpacing(DensityUtils2.dp2px(12.0f));
        layout.setDividerWidth(0);

        fillFlowLayout(layout, wordsByKey.get(wordKeys.get(position)));
        container.addView(layout);
        return layout;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Keys and words are replaced together, then notifyDataSetChanged makes the pager rebuild its
     * pages.
     */
    public void setData(SparseArray<String> keys, Map<String, List<BpAdBean>> data) {
        this.wordKeys = keys;
        this.wordsByKey = data;
        notifyDataSetChanged();
    }

    private void fillFlowLayout(FlowLayout flowLayout, List<BpAdBean> bpAdBeans) {
        // A missing or empty list hides the page's layout instead of leaving an empty area.
        if (CollectionUtils.isEmpty(bpAdBeans)) {
            flowLayout.setVisibility(View.GONE);
        } else {
            // The loop index becomes the rank, so list order decides both the number shown and the
            // top-three styling.
            for (int i = 0; i < bpAdBeans.size(); i++) {
                addWordView(flowLayout, bpAdBeans.get(i), i);
            }
            flowLayout.setVisibility(View.VISIBLE);
        }
    }

    private void addWordView(FlowLayout flowLayout, BpAdBean word, int i) {
        View wordView = DensityUtils2.inflate(R.layout.search_item_float_hot, flowLayout, false);
        CheckBox cb_word = (CheckBox) wordView.findViewById(R.id.cb_id);
        cb_word.setOnClickListener(view -> onWordClick(word, i, view));
        // the first three ranks get a highlighted background and a bold, larger index
        CharSequence indexText = new SpannableStringBuilder(String.format(Locale.getDefault(), "%d", i + 1));
        if (i < 3) {
            cb_word.setBackgroundResource(R.drawable.search_hot_top_bg);
            cb_word.setTextColor(DensityUtils2.getColor(R.color.search_c_FF4B3B));
            ((SpannableStringBuilder) indexText).setSpan(new StyleSpan(Typeface.BOLD), 0, indexText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((SpannableStringBuilder) indexText).setSpan(new RelativeSizeSpan(1.15f), 0, indexText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            cb_word.setBackgroundResource(R.drawable.search_hot_bag);
            cb_word.setTextColor(DensityUtils2.getColor(R.color.search_c_646464));
        }
        ((SpannableStringBuilder) indexText).append(String.format(" %s", word.word));
        cb_word.setText(indexText);
        flowLayout.addView(wordView);
    }

    final void onWordClick(BpAdBean word, int i, View view) {
        if (listener != null) {
            listener.onWordSelected(word.word);
            // Tracking happens only for ranks 1 to 3 whose type is 2 or 3: type 2 sends the label
            // "jiaoche", type 3 sends "suv", each with rank i + 1. With a null listener there is
            // neither selection nor tracking.
            if (i < 3 && (word.type == 2 || word.type == 3)) {
                SearchTracker.trackHotWordClick(word.adBean, word.type == 2 ? "jiaoche" : "suv", i + 1);
            }
        }
    }

    public interface OnWordSelectListener {
        void onWordSelected(String word);
    }
}
