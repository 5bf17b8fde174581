/*
 * A search bar that combines a search field, a cancel button, a clear icon and an optional left
 * image, all styled from XML attributes and skin colors in init and updateView. Nothing reaches
 * the caller until setOnSearchListener is called: that call attaches the text, editor-action and
 * focus callbacks and records the calling thread. Each edit updates button visibility and then
 * goes through delaySearch, which throttles onDelaySearch to one call per DEF_DELAY window. A
 * pending trailing run then sends the latest text when the window ends.
 */
package com.drarono.autoeasy.module.news.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.autoeasy.R;
import com.drarono.changeskin.SkinManager;
import com.drarono.changeskin.attr.SkinApplyImp;
import com.drarono.changeskin.callback.ISkinChangedListener;
import com.drarono.ycbaselib.tools.ResourceUtils;

public class SearchView extends LinearLayout implements TextWatcher,
        View.OnFocusChangeListener, TextView.OnEditorActionListener, SkinApplyImp {

    @Override
    public void apply() {
    }

    private TextView btnCancelSearch;
    private String btnCancelSearchHint;
    private Drawable btnCancelSearchDrawable;
    private EditText etSearch;
    private String etHint;
    private Drawable searchIcon;
    private int searchStyle;
    private View ivClear;
    private boolean showClear;
    private Context mContext;
    /**
     * When true, the cancel button stays visible even if the field is empty or the cancel button
     * has just been pressed.
     */
    private boolean showCancelAlways;

    private SearchListener mSearchListener;
    private ImageView ivLeftImage;
    private Drawable leftDrawable;

    public EditText getEditText() {
        return etSearch;
    }

    /**
     * Last text passed to onDelaySearch; repeating the same trimmed text is not sent again.
     */
    private String lastSearchStr;

    /**
     * Bound to the looper of the thread that builds the view, so posted runs execute on that
     * thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Trailing search with zero delay; the elapsed-time test then always passes, so the current
     * trimmed text is sent if it changed.
     */
    private final Runnable mTrailingSearch = new Runnable() {

        @Override
        public void run() {
            delaySearch(etSearch.getText().toString().trim(), 0);
        }
    };
    /**
     * Thread that called setOnSearchListener; delaySearch calls the listener directly only on this
     * thread and posts otherwise.
     */
    private Thread mUiThread;
    /**
     * Time in milliseconds of the last search that passed the window test; starts at 0, so the
     * first search passes at once.
     */
    private long lastTime;
    private boolean pause = true;

    public SearchView(Context context) {
        super(context);
    }

    public SearchView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(LinearLayout.HORIZONTAL);
        // Padding is 15 dp left and right, 5 dp on top and 10 dp at the bottom, converted to
        // pixels for the current density.
        setPadding(ResourceUtils.dip2px(mContext, 15.0F),
                ResourceUtils.dip2px(mContext, 5.0F),
                ResourceUtils.dip2px(mContext, 15.0F),
                ResourceUtils.dip2px(mContext, 10.0F));
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.SearchView, 0, 0);
        try {
            searchIcon = ta.getDrawable(17);
            etHint = ta.getString(18);
            showClear = ta.getBoolean(23, false);
            btnCancelSearchHint = ta
                    .getString(19);
            btnCancelSearchDrawable = ta
                    .getDrawable(20);
            searchStyle = ta.getInteger(22,
                    SearchStyle.STYLE_WHITE.getIntValue());
            leftDrawable = ta.getDrawable(21);
            showCancelAlways = ta.getBoolean(24,
                    false);
            // The layout must contain views with the ids looked up below; they are looked up right
            // after inflation into this view.
            inflate(context, 2130969685, this);
            etSearch = (EditText) findViewById(R.id.et_search);
            ivClear = findViewById(R.id.ivClear);
            ivClear.setOnClickListener(mOnClickListener);
            btnCancelSearch = (TextView) findViewById(R.id.btn_cancel_search);
            ivLeftImage = (ImageView) findViewById(R.id.ivImage);
            // The context must implement ISkinChangedListener, or the cast throws a
            // ClassCastException.
            SkinManager.getInstance().addSkinApplyImp(
                    (ISkinChangedListener) getContext(), this);
            updateView();
        } finally {
            // The TypedArray is recycled even if inflation or lookup throws.
            ta.recycle();
        }
    }

    private void updateView() {
        if (searchIcon != null) {
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set to its minimum size first.
            searchIcon.setBounds(0, 0, searchIcon.getMinimumWidth(),
                    searchIcon.getMinimumHeight());
            etSearch.setCompoundDrawablePadding(ResourceUtils.dip2px(mContext, 6.0F));
            etSearch.setCompoundDrawables(searchIcon, null, null, null);
        }

        etSearch.setHint(etHint);
        if (TextUtils.isEmpty(btnCancelSearchHint)) {
            // An empty or missing cancel text attribute falls back to a string resource.
            btnCancelSearchHint = getResources().getString(2131363277);
        }
        btnCancelSearch.setText(btnCancelSearchHint);

        int backgroundColorResId;
        // Only STYLE_WHITE selects the first color; any other style value, including unknown ones,
        // selects the second.
        if (searchStyle == SearchStyle.STYLE_WHITE.getIntValue()) {
            backgroundColorResId = 2131624577;

        } else {
            backgroundColorResId = 2131624485;
        }
        setBackgroundColor(SkinManager.getInstance().getColor(backgroundColorResId));
        etSearch.setBackgroundDrawable(SkinManager.getInstance()
                .getDrawable(2130840829));

        LayoutParams params = (LayoutParams) btnCancelSearch.getLayoutParams();
        btnCancelSearch.setLayoutParams(params);

        // Without a left drawable the image keeps the visibility it has in the layout.
        if (leftDrawable != null) {
            ivLeftImage.setVisibility(View.VISIBLE);
            ivLeftImage.setImageDrawable(leftDrawable);
        }

        // setBackground exists only from API 16, so older devices use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            btnCancelSearch.setBackground(btnCancelSearchDrawable);
        else
            btnCancelSearch.setBackgroundDrawable(btnCancelSearchDrawable);

        btnCancelSearch.setVisibility(showCancelAlways ? View.VISIBLE : View.GONE);
    }

    private OnClickListener mOnClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // Cancel does nothing without a listener. setText("") fires afterTextChanged first,
            // which starts a delayed search with the empty string; then btnCancelSearchClicked is
            // called.
            if (v.getId() == R.id.btn_cancel_search) {
                if (mSearchListener != null) {
                    etSearch.setText("");
                    if (!showCancelAlways) {
                        btnCancelSearch.setVisibility(View.GONE);
                    }
                    if (showClear) {
                        ivClear.setVisibility(View.GONE);
                    }
                    mSearchListener.btnCancelSearchClicked();
                }
            } else if (v.getId() == R.id.ivClear) {
                // Clearing the Editable goes through the same text watchers, so visibility updates
                // and a delayed search follow.
                etSearch.getText().clear();
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // Matches both the keyboard's search action and a hardware Enter key; returning true
        // consumes the event even when no listener is set.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            if (mSearchListener != null) {
                final String edText = v.getText().toString().trim();
                mSearchListener.onEditSearched(edText);
            }

            return true;
        }
        return false;
    }

    /**
     * Callback contract for SearchView; the text passed to onEditSearched, afterTextChanged and
     * onDelaySearch is always trimmed first.
     */
    public static interface SearchListener {
        void onEditSearched(final String edText);

        void btnCancelSearchClicked();

        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(String edText);

        void onFocusChange(View v, boolean hasFocus);

        /**
         * 延迟进行搜索 Invoked after text be changed
         */
        void onDelaySearch(@Nullable String searchStr);
    }

    /**
     * Must run after the views exist, that is, after the attribute constructor. Editor, text and
     * focus callbacks are attached only here.
     */
    public SearchView setOnSearchListener(SearchListener listener) {
        mUiThread = Thread.currentThread();
        this.mSearchListener = listener;
        etSearch.setOnEditorActionListener(this);
        etSearch.addTextChangedListener(this);
        etSearch.setOnFocusChangeListener(this);
        btnCancelSearch.setOnClickListener(mOnClickListener);
        return this;
    }

    public SearchView setDefDelay(long delay) {
        // DEF_DELAY is static, so the new delay applies to every SearchView, not just this one.
        DEF_DELAY = delay;
        return this;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        if (mSearchListener != null) {
            mSearchListener.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (mSearchListener != null) {
            mSearchListener.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mSearchListener != null) {
            // Reads and trims the field again, so text that is only spaces counts as empty and
            // hides the buttons.
            String edText = etSearch.getText().toString().trim();
            mSearchListener.afterTextChanged(edText);
            if (TextUtils.isEmpty(edText)) {
                if (!showCancelAlways) {
                    btnCancelSearch.setVisibility(View.GONE);
                }
                if (showClear) {
                    ivClear.setVisibility(View.GONE);
                }
            } else {
                btnCancelSearch.setVisibility(View.VISIBLE);
                if (showClear) {
                    ivClear.setVisibility(View.VISIBLE);
                }
            }
            // Each edit goes through the throttle. For example, edits at 0 ms and 300 ms with a
            // 500 ms delay send the first at once and post a trailing run 200 ms later.
            delaySearch(edText, DEF_DELAY);
        }
    }

    /**
     * Default throttle window in milliseconds for typed text.
     */
    private static long DEF_DELAY = 500;

    private void excuteDelay(long delay, DelayType type) {

    }

    public void showCancelText(boolean isShow) {
        btnCancelSearch.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private enum DelayType {
        PAUSE_SEARCH, PAUSE_RESET
    }

    @SuppressWarnings("unused")
    private void pauseSearch(long delay) {
        long current = System.currentTimeMillis();
        if (pause && (current - lastTime) > delay - 10) {
            pause = false;
            delaySearch(getText().toString(), 0);
            excuteDelay(delay, DelayType.PAUSE_RESET);
        }
    }

    /**
     * Fires onDelaySearch at most once per delay window and only for text that differs from the
     * last text sent. With delay 500, edits at 0 ms and 300 ms send the first at once, and the
     * latest text is sent when the window ends. lastSearchStr starts null, so the first call in a
     * window always goes through.
     */
    private void delaySearch(final String searchStr, long delay) {
        // Without a listener nothing is sent, and no trailing run is scheduled.
        if (mSearchListener != null) {
            excuteDelay(delay, DelayType.PAUSE_SEARCH);
            long current = System.currentTimeMillis();
            // Elapsed time is measured from the last accepted search, not from the last edit, so
            // constant typing still sends about once per window.
            if (current - lastTime >= delay) {
                lastTime = current;
                if (!searchStr.equals(lastSearchStr)) {
                    lastSearchStr = searchStr;
                    // Listener calls stay on the thread that registered it; calls from other
                    // threads are posted through mHandler.
                    if (Thread.currentThread() != mUiThread) {
                        mHandler.post(new Runnable() {

                            @Override
                            public void run() {
                                mSearchListener.onDelaySearch(searchStr);
                            }
                        });
                    } else {
                        mSearchListener.onDelaySearch(searchStr);
                    }
                }
            } else {
                // Only one trailing run can be pending: an older run is dropped and a new one is
                // scheduled for the rest of the window. For example, 500 − 300 gives 200 ms.
                mHandler.removeCallbacks(mTrailingSearch);
                mHandler.postDelayed(mTrailingSearch, delay - (current - lastTime));
            }
        }

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Any focus change, gained or lost, shows the cancel button.
        btnCancelSearch.setVisibility(View.VISIBLE);
        mSearchListener.onFocusChange(v, hasFocus);
    }

    public void setText(String text) {
        etSearch.setText(text);
        // Places the caret after the new text; text must not be null.
        etSearch.setSelection(text.length());
    }

    public Editable getText() {
        return etSearch.getText();
    }

    /**
     * 设置左侧图标的可见性
     */
    public void setLeftImageVisibility(int visibility) {
        ivLeftImage.setVisibility(visibility);
    }


    /**
     * No-op implementation of SearchListener, so callers override only the callbacks they need.
     */
    public static class CSearchListener implements SearchListener {

        @Override
        public void onEditSearched(String edText) {
        }

        @Override
        public void btnCancelSearchClicked() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void afterTextChanged(String edText) {
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
        }

        @Override
        public void onDelaySearch(String searchStr) {
        }

    }

    /**
     * Each style carries the integer used for the searchStyle XML attribute.
     */
    public static enum SearchStyle {
        STYLE_WHITE(1),

        STYLE_BLCK(2),;

        private int mIntValue;

        SearchStyle(int intValue) {
            mIntValue = intValue;
        }

        int getIntValue() {
            return mIntValue;
        }

        static SearchStyle mapIntToValue(final int intValue) {
            for (SearchStyle value : SearchStyle.values()) {
                if (intValue == value.getIntValue()) {
                    return value;
                }
            }
            // Unknown values, such as 3, fall back to STYLE_WHITE.
            return STYLE_WHITE;
        }
    }

    public void setCancelBtnVisibility(int visibility) {
        btnCancelSearch.setVisibility(visibility);
    }
}
