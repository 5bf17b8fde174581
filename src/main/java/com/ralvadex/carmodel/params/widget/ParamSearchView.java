/*
 * A search overlay over a map from parameter names to positions. As the user types, it lists the
 * names that contain the text. When one is tapped, it reports that name's position to an
 * OnSearchClickListener and hides itself. setData must supply the map before any typing, because
 * filtering reads it directly. Four clickable areas share onViewClicked, which dispatches by view
 * id. showSearch and hide toggle visibility and the soft keyboard, and hide also clears the text,
 * which empties the result list through the TextWatcher.
 */
package com.ralvadex.carmodel.params.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.ParamSearchAdapter;

import java.util.ArrayList;
import java.util.Collections;

public class ParamSearchView extends ConstraintLayout {

    private TextView cancelView;
    private ImageView clearView;
    private EditText searchEdit;
    private RecyclerView resultList;
    private ParamSearchAdapter adapter;
    /**
     * Maps a name to a position. It is set by setData and read by filtering and result taps, and
     * held by reference, so later changes to the caller's map show up in the next search.
     */
    private ArrayMap<String, Integer> paramIndex;
    private Context context;
    private OnSearchClickListener searchClickListener;
    private int state;
    private int mode;



    /**
     * Replaces any earlier listener; with none set, result taps are ignored.
     */
    public void setmOnSearchClickLitener(OnSearchClickListener listener) {
        this.searchClickListener = listener;
    }

    public ParamSearchView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public ParamSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public ParamSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.carmodel_param_top_dialog_view,
                this);
        cancelView = (TextView) findViewById(R.id.carmodel_search_cancel);
        clearView = (ImageView) findViewById(R.id.carmodel_search_ico_close);
        searchEdit = (EditText) findViewById(R.id.carmodel_search_edit);
        resultList = (RecyclerView) findViewById(R.id.carmodel_rcv_search_result);
        (findViewById(R.id.carmodel_bottom_empty_click)).setOnClickListener(new EmptyAreaClickListener(this));
        (findViewById(R.id.carmodel_search_cancel)).setOnClickListener(new SearchCancelClickListener(this));
        (findViewById(R.id.carmodel_search_ico_close)).setOnClickListener(new CloseClickListener(this));
        (findViewById(R.id.carmodel_bottom_empty_rcv_click)).setOnClickListener(new EmptyListClickListener(this));
        // All four click areas set above route back to onViewClicked, which tells them apart by
        // id.
        resultList.setLayoutManager(new LinearLayoutManager(this.context));
        adapter = new ParamSearchAdapter(this.context);
        resultList.setAdapter(adapter);

        // result is the tapped string; a string with no entry in paramIndex is reported as
        // position 0.
        adapter.setListener(result -> {
            // Without a listener or data, the tap is ignored and the view stays open.
            if (this.searchClickListener == null || this.paramIndex == null) {
                return;
            }
            Integer index = paramIndex.get(result);
            int adapterPos = 0;
            if (index != null)
                adapterPos = index.intValue();
            this.searchClickListener.onResultClick(adapterPos);
            // Hiding after reporting also clears the query and dismisses the keyboard.
            hide();
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit re-runs the whole filter and then redraws the list.
                String search = s.toString();
                if (search != null) {
                    filterResults(search);
                }
                adapter.notifyDataSetChanged();
                resultList.requestLayout();
                // The clear icon shows only while there is text.
                if (TextUtils.isEmpty(search)) {
                    if (clearView != null) {
                        clearView.setVisibility(GONE);
                    }
                } else {
                    if (clearView != null) {
                        clearView.setVisibility(VISIBLE);
                    }
                }
            }
        });

       // the event is null when the action comes from the soft keyboard's action button
       searchEdit.setOnEditorActionListener((v, actionId, event) -> {
           // Returning true consumes a hardware Enter key event, so the EditText's default
           // handling is skipped. Other actions, including the keyboard's action button, fall
           // through with false.
           if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
               return true;
           }
           return false;
       });
    }

    public void showSearch() {
        setVisibility(VISIBLE);
        searchEdit.requestFocus();
        // Focus and the keyboard are requested again after 500 ms. showSoftInput acts only on a
        // focused view in a shown window, which may not yet hold right after setVisibility.
        searchEdit.postDelayed(() -> {
            searchEdit.requestFocus();
            InputMethodManager imm = (InputMethodManager) this.context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(searchEdit, 0);
            }
        }, 500);
    }

    private void filterResults(CharSequence search) {
        ArrayList<String> results = new ArrayList<>();
        ArrayList<Integer> list = new ArrayList<>();
        // An empty query yields an empty list; otherwise paramIndex must already be set before
        // this loop reads it.
        if (!TextUtils.isEmpty(search)) {
            for (int i = 0; i < paramIndex.size(); i++) {
                String key = paramIndex.keyAt(i);
                // Matching is a case-sensitive substring test on the key.
                if (key.contains(search)) {
                    list.add(paramIndex.get(key));
                }
            }
            // With no match, the list holds just this one fixed string.
            if (list.size() == 0) {
                results.add("未找到相关参数");
            } else {
                // Results are ordered by position, not by name: with keys "b"→2 and "ab"→1,
                // searching "b" gives [ab, b].
                Collections.sort(list);
                for (Integer i : list) {
                    // Each matched position is turned back into names by scanning every entry, so
                    // every key holding that position is added. The cost is the number of matches
                    // times the map size.
                    for (int j = 0; j < paramIndex.size(); j++) {
                        String key = paramIndex.keyAt(j);
                        Integer intExist = paramIndex.get(key);
                        // A null position counts as 0 in this comparison.
                        int intExistValue = 0;
                        if (intExist != null) {
                            intExistValue = intExist.intValue();
                        }
                        if (i == intExistValue) {
                            results.add(paramIndex.keyAt(j));
                        }
                    }
                }
            }
        }
        // This runs even for an empty query, so the adapter is cleared.
        adapter.setData(results, search);
    }

    public void setData(ArrayMap<String, Integer> data) {
        // No search is re-run here, so the shown results change only on the next edit.
        this.paramIndex = data;
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.carmodel_search_cancel) {
            hide();
        } else if (view.getId() == R.id.carmodel_search_ico_close) {
            // Clearing fires afterTextChanged, which empties the results and hides this icon.
            searchEdit.getText().clear();
        } else if (view.getId() == R.id.carmodel_bottom_empty_click) {
            hide();
        } else if (view.getId() == R.id.carmodel_bottom_empty_rcv_click) {
            hide();
        }
    }

    public void hide() {
        // The view is set to GONE before the text is cleared. Clearing still runs the TextWatcher,
        // which empties the results ready for the next showSearch.
        setVisibility(GONE);
        searchEdit.getText().clear();
        InputMethodManager imm = (InputMethodManager) this.context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
            imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Receives the position mapped to the tapped name, or 0 when the name has no mapping.
     */
    public interface OnSearchClickListener {
        void onResultClick(int position);
    }
}
