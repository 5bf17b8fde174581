/*
 * Shows up to three hot search words from a list of BpAdBean, reports their exposure and clicks to
 * SearchEventTracker, and hands a tapped word to a WordClickListener. initViews inflates the
 * layout, tags the three TextViews with indices 0 to 2 and hides their Group. setData fills the
 * slots, shows the group and stores the list that reportExposure and onClick later index by slot.
 * Exposure is reported from setData when asked, and again whenever the window becomes visible
 * while the words are shown.
 */
package com.ralvadex.search.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.search.R;
import com.ralvadex.search.bean.BpAdBean;
import com.ralvadex.search.utils.SearchEventTracker;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class NewHotWordView extends ConstraintLayout implements View.OnClickListener {

    /**
     * The three slots; each carries its index as a tag so onClick can map a tapped view back to an
     * entry in bpAdBeans.
     */
    private TextView firstWordView;
    private TextView secondWordView;
    private TextView thirdWordView;
    /**
     * Group over the word views: its visibility shows or hides them together, and its isShown
     * result gates exposure reporting when the window becomes visible.
     */
    private Group wordGroup;
    private WordClickListener wordClickListener;
    /**
     * Set only by a non-empty setData; onClick and reportExposure read it, relying on the group
     * staying hidden until then.
     */
    private List<BpAdBean> bpAdBeans;

    /**
     * Only this constructor stores a WordClickListener; the AttributeSet constructor leaves the
     * field unset.
     */
    public NewHotWordView(Context context, WordClickListener listener) {
        super(context);
        this.wordClickListener = listener;
        initViews();
    }

    public NewHotWordView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public interface WordClickListener {
        void onWordClick(String word);
    }

    private void initViews() {
        DensityUtils2.inflate(getContext(), R.layout.search_view_new_hot_word, this, true);
        // Replaces any layout params so the view spans the parent's width and wraps its height.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        firstWordView = (TextView) findViewById(R.id.tv_word1);
        // The boxed Integer tags are read back in onClick with an (int) cast; the values must
        // match the bean order used in setData.
        firstWordView.setTag(0);
        secondWordView = (TextView) findViewById(R.id.tv_word2);
        secondWordView.setTag(1);
        thirdWordView = (TextView) findViewById(R.id.tv_word3);
        thirdWordView.setTag(2);
        wordGroup = (Group) findViewById(R.id.group_words);
        // Hidden until setData receives a non-empty list, so no word shows and no exposure fires
        // before data arrives.
        wordGroup.setVisibility(GONE);
        firstWordView.setOnClickListener(this);
        secondWordView.setOnClickListener(this);
        thirdWordView.setOnClickListener(this);
    }


    public void setData(List<BpAdBean> beans, boolean isShowImpress) {
        // An empty list only hides the words and returns, leaving the previously stored bpAdBeans
        // in place.
        if (CollectionUtils.isEmpty(beans)) {
            wordGroup.setVisibility(GONE);
            return;
        }
        // Slot one always takes the first word; slots two and three fill only if the list is long
        // enough. With two beans, slots one and two are filled and slot three is cleared.
        firstWordView.setText(beans.get(0).word);
        if (beans.size() > 1) {
            secondWordView.setText(beans.get(1).word);
            // The delimiter drawable at the start of slots two and three separates them from the
            // word before; empty slots drop it.
            Drawable drawable = DensityUtils2.getDrawable(R.drawable.search_hot_delimiter);
            secondWordView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            secondWordView.setEnabled(true);
        } else {
            secondWordView.setText("");
            secondWordView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            // Disabled so that touches on an empty slot produce no click, and onClick never
            // indexes past the end of the list.
            secondWordView.setEnabled(false);
        }
        if (beans.size() > 2) {
            thirdWordView.setText(beans.get(2).word);
            Drawable drawable = DensityUtils2.getDrawable(R.drawable.search_hot_delimiter);
            thirdWordView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            thirdWordView.setEnabled(true);
        } else {
            thirdWordView.setText("");
            thirdWordView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            thirdWordView.setEnabled(false);
        }
        wordGroup.setVisibility(VISIBLE);
        // Stored only after the views are filled; reportExposure and onClick index this list by
        // slot.
        bpAdBeans = beans;
        if (isShowImpress) {
            reportExposure();
        }

    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Fires each time the window becomes visible while the words are shown, so returning to
        // the screen reports exposure again.
        if (visibility == VISIBLE && wordGroup.isShown()) {
            reportExposure();
        }
    }

    private void reportExposure() {
        // Stops at three slots. A list of five reports positions 1 to 3, and a list of two reports
        // 1 and 2. Entries that carry an adBean also get an ad report at the same position.
        for (int i = 0; i < Math.min(bpAdBeans.size(), 3); i++) {
            SearchEventTracker.trackContentShow("resouci", i + 1);
            if (bpAdBeans.get(i).adBean != null) {
                SearchEventTracker.trackAdContent(bpAdBeans.get(i).adBean, "resouguanggao", i + 1, "resou", "", "", 10006);
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v == firstWordView || v == secondWordView || v == thirdWordView) {
            TextView wordView = (TextView) v;
            // The tag holds the zero-based slot, while tracker positions are one-based, so slot 0
            // is reported as position 1.
            int position = (int) wordView.getTag();
            SearchEventTracker.getInstance().setTitle("resouci").setPosition(position + 1).setRefTitle(wordView.getText().toString()).submitClick();
            if (bpAdBeans.get(position).adBean != null) {
                SearchEventTracker.trackAdClick("resouguanggao", "resou", position + 1, bpAdBeans.get(position).adBean);
            }
            // The listener gets the text shown in the slot, which is the bean's word set in
            // setData.
            wordClickListener.onWordClick(wordView.getText().toString());
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
