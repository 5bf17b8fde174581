/*
 * Lists stored search history words as tappable chips in a flow layout limited to two lines, with
 * an expand view given to the layout as its collapsible view. The constructor loads the history
 * and hides the view when there is none; setWords rebuilds the chips, and a tapped chip passes its
 * word to the HistoryListener. The clear button is a two-tap toggle driven by its own label, and
 * the second tap wipes the stored history and hides the view.
 */
package com.ralvadex.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.search.R;
import com.ralvadex.search.widget.flowlayout.CollapsibleFlowLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import presenter.SearchHistory;

@NBSInstrumented
public class SearchHistoryWordView extends RelativeLayout implements View.OnClickListener {
    private HistoryListener historyListener;
    private TextView clearButton;
    private CollapsibleFlowLayout wordsLayout;
    /**
     * Applied at construction and restored after clearing.
     */
    private static final int MAX_LINE_COUNT = 2;

    public SearchHistoryWordView(Context context) {
        super(context);
        initView(context);
    }

    public SearchHistoryWordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        DensityUtils2.inflate(context, R.layout.search_view_history_word, this, true);
        setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        wordsLayout = (CollapsibleFlowLayout) findViewById(R.id.search_history_words);
        wordsLayout.setMaxLine(MAX_LINE_COUNT);
        // Not attached here; the layout receives it through setCollapsibleView.
        View expandView = DensityUtils2.inflate(getContext(), R.layout.search_view_image, wordsLayout, false);
        expandView.setOnClickListener(new SearchHistoryWordAltClickListener(this));
        wordsLayout.setCollapsibleView(expandView);
        clearButton = (TextView) findViewById(R.id.search_history_clear);
        clearButton.setOnClickListener(this);

        // Read during construction, so the view starts visible or gone depending on the stored
        // history.
        String[] strings = SearchHistory.loadHistory();
        if (CollectionUtils.isEmpty(strings)) {
            setVisibility(GONE);
        } else {
            setWords(strings);
        }
    }

    final void onExpandClick(View v) {
        wordsLayout.expand();
    }

    public void setHistoryInterface(HistoryListener historyListener) {
        this.historyListener = historyListener;
    }

    public void setWords(String[] words) {
        // Null or empty input returns early and keeps the current chips and visibility.
        if (CollectionUtils.isEmpty(words)) return;
        wordsLayout.removeAllItems();
        for (int i = 0; i < words.length; i++) {
            CheckBox filterView = (CheckBox) DensityUtils2.inflate(getContext(), R.layout.search_item_float, wordsLayout, false);
            // Each listener holds the array and its index, and the word is looked up on tap.
            filterView.setOnClickListener(new SearchHistoryWordClickListener(this, words, i));
            filterView.setText(words[i]);
            wordsLayout.addView(filterView);
        }
        setVisibility(VISIBLE);
    }

    final void onWordClick(String[] words, int position, View v) {
        // Taps before a listener is set are ignored.
        if (historyListener != null) {
            historyListener.onWordSelected(words[position]);
        }
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls wrap the handler for instrumentation and must stay paired on
        // every path.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // first tap asks for confirmation, second tap clears the history
        if (clearButton.getText().toString().equals("清空")) {
            clearButton.setText("清空全部");
        } else {
            SearchHistory.clearHistory();
            wordsLayout.removeAllItems();
            wordsLayout.setMaxLine(MAX_LINE_COUNT);
            clearButton.setText("清空");
            setVisibility(View.GONE);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public interface HistoryListener {
        void onWordSelected(String word);
    }
}
