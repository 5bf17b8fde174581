/*
 * Shows a grid of four fixed sort options that slides down from above when the view is created,
 * and highlights the option whose label equals the "sequence" argument. A tap stores the chosen
 * label in preferences and posts an update event on EventBus. The "from" argument only decides
 * whether SERIAL or TAB goes with that event.
 */
package com.drarono.autoeasy.module.cartype.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.event.CarTypeEvent;
import com.drarono.autoeasy.tool.PreferenceUtil;

import de.greenrobot.event.EventBus;

@NBSInstrumented
public class PromotionSequenceFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * FROM is the argument key read into from; SERIAL and TAB are the tag values sent with the
     * event, not argument keys.
     */
    public static final String FROM = "from";
    public static final String TAB = "tab";
    public static final String SERIAL = "serial";
    private GridView gridView;
    private SortAdapter adapter;
    /**
     * Label of the current choice; the adapter presses the cell whose text equals it, and null
     * matches no cell.
     */
    private String sequence;
    private String from;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.car_type_promotion_sequence_layout, container, false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are optional. Without them both fields stay null, so no cell is highlighted
        // and every tap is tagged TAB.
        Bundle bundle = getArguments();
        if (bundle != null) {
            sequence = bundle.getString("sequence");
            from = bundle.getString(FROM);
        }

        initGrid();
    }


    private void initGrid() {
        gridView = (GridView) findViewById(R.id.gv_type);
        adapter = new SortAdapter(mActivity);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        // The platform's medium animation time is used as the slide duration.
        int mShortAnimationDuration = getResources().getInteger(
                android.R.integer.config_mediumAnimTime);

        AnimationSet set = new AnimationSet(true);

        // A from-Y of -1.0 relative to the parent starts the grid one full parent height above its
        // place, and it ends at 0, so it slides down into view while X stays at 0.
        TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f);

        anim.setDuration(mShortAnimationDuration);

        set.setInterpolator(new DecelerateInterpolator());
        set.addAnimation(anim);
        // Fill-after keeps the grid at the end position once the animation stops.
        set.setFillAfter(true);

        gridView.startAnimation(set);

    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The enter and exit trace calls bracket the handler, and exit runs on every path because
        // nothing returns early.
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // getItem returns the label array entry, so content is a String for the four positions the
        // adapter reports.
        Object content = adapter.getItem(position);
        if (content!= null) {
            // The label is stored and committed before the event is posted.
            PreferenceUtil.put("promotion_seri_sequece", (String) content);
            PreferenceUtil.commit();
            // This compares against the literal "serial", the same value as SERIAL; any other
            // from, including null, takes the TAB branch.
            if (TextUtils.equals(from, "serial")) {
                // Example: tapping the third cell with from "serial" posts position 2, that cell's
                // label and SERIAL.
                EventBus.getDefault().post(new CarTypeEvent.UpadatePromotionSequence(position, (String) content, SERIAL));
            } else {
                EventBus.getDefault().post(new CarTypeEvent.UpadatePromotionSequence(position, (String) content, TAB));
            }
        }
        NBSEventTraceEngine.onItemClickExit();
    }

    private class SortAdapter extends BaseAdapter {
        /**
         * count is fixed at 4 and must match the length of sortOptions, since getItem and getView
         * index that array directly.
         */
        private int count = 4;
        private String[] sortOptions = {"默认排序", "降幅最高", "最新发布", "价格最低",};
        private Activity activity;

        SortAdapter(Activity activity) {
            this.activity = activity;
        }

        @Override
        public int getCount() {

            return count;
        }

        @Override
        public Object getItem(int position) {
            return sortOptions[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new cell is inflated on every call and convertView is not reused, so no pressed
            // state carries over between cells.
            convertView = LayoutInflater.from(activity).inflate(R.layout.car_list_screen_sortby_layout, parent, false);
            TextView textView = (TextView) convertView.findViewById(R.id.tv_type);
            textView.setText(sortOptions[position]);
            // Only the cell matching sequence is pressed; all others stay in their default state.
            if (TextUtils.equals(sortOptions[position], sequence)) {
                textView.setPressed(true);
            }
            return convertView;
        }

    }
}
