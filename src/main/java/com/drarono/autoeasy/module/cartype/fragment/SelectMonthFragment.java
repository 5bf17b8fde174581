/*
 * Shows a twelve-month grid for one year at a time and posts the chosen month as a date on the
 * event bus. The caller must call setYearData before the view is created, because initViews reads
 * the year map, the selected year and the selected date. The previous and next buttons step an
 * index through the year keys and re-point the adapter at that year's months. Months absent from
 * the year's list are shown disabled and cannot be clicked.
 */
package com.drarono.autoeasy.module.cartype.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.event.CarTypeEvent;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class SelectMonthFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    private static final String TAG = SelectMonthFragment.class.getSimpleName();
    /**
     * Maps a year key to the month strings that can be picked in it, zero-padded to two digits
     * (e.g. "03").
     */
    private Map<String, ArrayList<String>> yearMonths;
    private GridView gridView;
    private ImageView btnPrevYear, btnNextYear;
    private RelativeLayout layoutYearPicker;
    private MonthAdapter monthAdapter;
    private List<String> years;
    private String selectedYear;
    /**
     * Index of selectedYear in years; setYearData recomputes it with indexOf.
     */
    private int yearIndex = 2;
    private String selectedDate;
    private TextView tvYear;

    public void setYearData(Map<String, ArrayList<String>> data, String selectedDate) {
        try {
            this.yearMonths = data;
            this.selectedDate = selectedDate;
            if (yearMonths != null && yearMonths.size() > 0) {
                years = new ArrayList<String>();
                // Years are listed in the map's key iteration order, which is also the order the
                // prev and next buttons step through.
                Iterator<String> iter = yearMonths.keySet().iterator();
                while (iter.hasNext()) {
                    years.add(iter.next());
                }

                // selectedDate is read positionally: characters 0-3 are the year, and the adapter
                // later reads characters 5-6 as the month.
                selectedYear = selectedDate.substring(0, 4);
                yearIndex = years.indexOf(selectedYear);
            }
        } catch (Exception e) {
            // A null or too-short selectedDate lands here, and the fragment falls back to the
            // first year in the list.
            yearIndex = 0;
            if (!CollectionUtils.isEmpty(years)) {
                selectedYear = years.get(0);
            }
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_select_month, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    private void initViews() {
        layoutYearPicker = (RelativeLayout) findViewById(R.id.layout_year_picker);
        btnPrevYear = (ImageView) findViewById(R.id.btn_prev_year);
        btnNextYear = (ImageView) findViewById(R.id.btn_next_year);
        tvYear = (TextView) findViewById(R.id.tv_year);
        btnPrevYear.setOnClickListener(this);
        btnNextYear.setOnClickListener(this);
        layoutYearPicker.setOnClickListener(this);

        gridView = (GridView) findViewById(R.id.grid_month);
        gridView.setOnItemClickListener(this);
        gridView.setHorizontalSpacing(ResourceUtils.dp2px(8.0f));
        gridView.setVerticalSpacing(ResourceUtils.dp2px(10.0f));

        monthAdapter = new MonthAdapter(mActivity);
        // Uses the year chosen in setYearData; if that was never called, selectedYear is still
        // null here.
        tvYear.setText(selectedYear + "年");
        monthAdapter.setYearMonths(yearMonths);
        monthAdapter.setYear(selectedYear);
        gridView.setAdapter(monthAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        String item = (String) parent.getAdapter().getItem(position);
        if (!TextUtils.isEmpty(item)) {
            String date = "";
            // Months come from the adapter as "1" to "12", so single digits are padded, e.g. "3"
            // gives selectedYear + "-03-01" and "11" gives selectedYear + "-11-01".
            if (item.length() > 1) {
                date = selectedYear + "-" + item + "-01";
            } else {
                date = selectedYear + "-0" + item + "-01";
            }
            // The hide event is posted first, then the event carrying the new date.
            EventBus.getDefault().post(new CarTypeEvent.SelectMonthShowEvent(false));
            EventBus.getDefault().post(new CarTypeEvent.RefreshMonthEvent(date));
        }
        NBSEventTraceEngine.onItemClickExit();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_prev_year:
                if (yearIndex > 0) {
                    yearIndex--;
                }
                break;
            case R.id.btn_next_year:
                // The upper bound is the map size minus one, which equals the last index of years
                // because years holds exactly the map's keys.
                if (yearIndex < (yearMonths == null ? 0 : yearMonths.size() - 1)) {
                    yearIndex++;
                }
                break;
        }

        // Runs for every click, including one on the year picker layout, so the label and grid are
        // re-synced to yearIndex; the try block covers an index that is out of range.
        if (!CollectionUtils.isEmpty(years)) {
            try {
                selectedYear = years.get(yearIndex);
                tvYear.setText(selectedYear + "年");
                monthAdapter.setYear(selectedYear);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    /**
     * Inner class so getView can read the fragment's selectedDate and selectedYear directly.
     */
    public class MonthAdapter extends BaseAdapter {
        private Activity context;
        private ArrayList<String> enabledMonths;
        private Map<String, ArrayList<String>> yearMonths;

        public MonthAdapter(Activity context) {
            this.context = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated for every position and convertView is ignored; with only 12
            // cells this stays small.
            View view = LayoutInflater.from(context).inflate(R.layout.item_select_month, parent, false);
            TextView tvMonth = (TextView) view.findViewById(R.id.tv_month);
            tvMonth.setText((position + 1) + "月");
            try {
                if (CollectionUtils.isEmpty(enabledMonths)) {
                    tvMonth.setEnabled(false);
                } else {
                    String key = (position + 1) < 10 ? "0" + (position + 1) : "" + (position + 1);//补零操作
                    tvMonth.setEnabled(enabledMonths.contains(key));
                }

                // The selected highlight appears only when the shown year equals the year of
                // selectedDate and the cell's month equals characters 5-6 of that date, e.g. cell
                // 3 for month "03".
                String year = selectedDate.substring(0, 4);
                if (TextUtils.equals(selectedYear, year)) {
                    String month = selectedDate.substring(5, 7);
                    boolean selected = (position + 1) == Integer.parseInt(month);
                    tvMonth.setSelected(selected);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return view;
        }

        @Override
        public int getCount() {
            // The grid always has twelve cells; which months can be picked is controlled by
            // isEnabled, not by the count.
            return 12;
        }

        @Override
        public Object getItem(int position) {
            return "" + (position + 1);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public void setYearMonths(Map<String, ArrayList<String>> yearMonths) {
            this.yearMonths = yearMonths;
        }

        public void setYear(String year) {
            // With no year map the call is ignored, and enabledMonths keeps its previous value.
            if (yearMonths != null) {
                enabledMonths = yearMonths.get(year);
                notifyDataSetChanged();
            }
        }

        @Override
        public boolean isEnabled(int position) {
            // Matches the enabled state that getView shows, so the grid sends no clicks for
            // disabled months.
            return CollectionUtils.isEmpty(enabledMonths) ? false : enabledMonths.contains((position + 1) < 10 ? "0" + (position + 1) : "" + (position + 1));//补零操作
        }
    }
}
