/*
 * Shows either an auto-correction line or up to two suggested search words above search results,
 * and sends the chosen word back through WordClickListener together with its type. showResult
 * picks the branch, clears the previously stored word and suggestions, and sets which section is
 * visible. The stored fields then drive the delayed exposure tracking in
 * onWindowVisibilityChanged. Only the constructor that takes a listener sets one, so views built
 * from XML track clicks but deliver no word.
 */
package com.ralvadex.search.view;

import android.content.Context;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.search.R;
import com.ralvadex.search.utils.SearchEventTracker;
import com.ralvadex.libcommon.widgets.flowlayout.FlowLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class SearchCorrectionWordView extends RelativeLayout {

    private TextView correctionTextView;
    private FlowLayout flowLayout;
    private WordClickListener listener;

    /**
     * Set only while a correction is shown, and read by the exposure callback.
     */
    private String correctedWord;

    private String[] suggestions;

    public static final int TYPE_CORRECTION = 1;
    public static final int TYPE_SUGGESTION = 2;
    @IntDef({TYPE_CORRECTION, TYPE_SUGGESTION})
    public @interface WordType {
    }

    public SearchCorrectionWordView(Context context, WordClickListener l) {
        super(context);
        listener = l;
        initView(context);
    }

    public SearchCorrectionWordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SearchCorrectionWordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        DensityUtils2.inflate(context, R.layout.search_correction_word, this, true);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        correctionTextView = (TextView) findViewById(R.id.tv_correction_word);
        flowLayout = (FlowLayout) findViewById(R.id.fl_select_car_search);
    }

    public void showResult(String word, String[] results, String searchWord) {
        // Both fields are reset first, so a branch that shows nothing leaves no stale value for
        // exposure tracking.
        correctedWord = null;
        suggestions = null;
        // A non-empty correction takes priority, and the suggestion list is then ignored.
        if (!TextUtils.isEmpty(word)) {
            showCorrection(word, searchWord);
            setSectionVisibility(VISIBLE, GONE);
        } else {
            if (CollectionUtils.isEmpty(results)) {
                setSectionVisibility(GONE, GONE);
            } else {
                showSuggestions(results);
                setSectionVisibility(GONE, VISIBLE);
            }
        }
    }

    /**
     * 展示智能纠错
     */
    private void showCorrection(final String word, final String searchWord) {
        correctedWord = word;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(String.format("已为您展示%s", word));
        // The color span covers the word just appended. With a 5-character prefix and a
        // 3-character word, it spans 5 to 8.
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.search_c_3377FF)),
                builder.length() - word.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.append(String.format("的搜索结果，继续搜索：%s", searchWord));
        // The clickable span covers the trailing search word. String.valueOf turns null into the
        // same four characters that format printed, so the range stays inside the text.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The click sends the original search word, not the correction, and the body sits
                // between the instrumentation enter and exit calls.
                NBSActionInstrumentation.onClickEventEnter(widget, this);
                SearchEventTracker.trackClickTitle("jiuzhengsousuoci");
                if (listener != null) {
                    listener.onWordClick(searchWord, TYPE_CORRECTION);
                }
                NBSActionInstrumentation.onClickEventExit();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.search_c_FF4B3B));
                ds.setUnderlineText(false);
            }
        }, builder.length() - String.valueOf(searchWord).length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        correctionTextView.setText(builder);
        // Without a link movement method the clickable span would not receive taps.
        correctionTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 展示智能提示词
     */
    private void showSuggestions(final String[] words) {
        suggestions = words;
        // Children after the first are removed so earlier suggestions do not pile up; the first
        // child stays in place.
        if (flowLayout.getChildCount() > 1) {
            flowLayout.removeViews(1, flowLayout.getChildCount() - 1);
        }
        // At most two words are shown, so five suggestions give two checkboxes.
        for (int i = 0; i < Math.min(2, words.length); i++) {
            // Inflated unattached so the FlowLayout's layout params apply, then added by hand.
            CheckBox checkBox = (CheckBox) DensityUtils2.inflate(getContext(),
                    R.layout.search_item_float_multi, flowLayout, false);
            // 点击事件
            final int index = i;
            // index is a per-iteration copy of i for the lambda, so each checkbox reports its own
            // slot.
            checkBox.setOnClickListener(v -> onSuggestionClick(index, words, v));
            checkBox.setText(words[i]);

            flowLayout.addView(checkBox);
        }
        flowLayout.setVisibility(VISIBLE);
    }

    final void onSuggestionClick(int i, String[] words, View view) {
        // The tracked position is one-based.
        SearchEventTracker.trackClickWithPos("zhinengtishici", i+1);
        if (listener != null) {
            listener.onWordClick(words[i], TYPE_SUGGESTION);
        }
    }

    private void setSectionVisibility(int correctionVisibility, int suggestionVisibility) {
        correctionTextView.setVisibility(correctionVisibility);
        flowLayout.setVisibility(suggestionVisibility);
    }

    @Override
    protected void onWindowVisibilityChanged(final int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Exposure is sent 100ms later and tests the visibility captured when the callback ran.
        // Correction takes precedence over suggestions. Both fields are cleared by showResult, so
        // only the content currently shown counts.
        postDelayed(() -> {
            if (visibility == View.VISIBLE) {
                if (!TextUtils.isEmpty(correctedWord)) {
                    SearchEventTracker.trackContentView("zidongjiuizhengtishi", 1);
                } else if (!CollectionUtils.isEmpty(suggestions)){
                    SearchEventTracker.trackContentView("zhinengtishici", 1);
                }
            }
        },100);
    }

    public interface WordClickListener{
        void onWordClick(String word, @WordType int type);
    }
}
