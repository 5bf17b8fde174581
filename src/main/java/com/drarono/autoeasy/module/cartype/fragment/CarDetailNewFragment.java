/*
 * Displays one car's parameter table in a pinned-header list, with a header row of color swatches,
 * a fixed footer note and a popup grid that jumps to a parameter section. onActivityCreated runs
 * initViews and then loadCarData. loadCarData reads the car id from the arguments and, only when
 * the id is non-empty and a network is available, installs an empty CarParamsAdapter and asks
 * CarDetailPresenter to load. Data arrives through the public methods: setColors rebuilds the
 * swatch header and setParams hands rows to the adapter. A page-view event is sent from a separate
 * thread once loading has started.
 */
package com.drarono.autoeasy.module.cartype.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.module.cartype.adapter.CategoryGridAdapter;
import com.drarono.autoeasy.module.cartype.adapter.CarParamsAdapter;
import com.drarono.autoeasy.module.cartype.presenter.CarDetailPresenter;
import com.drarono.autoeasy.module.cartype.model.CarParamsLineBaseData;
import com.drarono.autoeasy.module.cartype.model.CarParamsViewPool;
import com.drarono.autoeasy.tool.NetworkUtils;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.widget.CircleColorImageView;
import com.drarono.autoeasy.widget.EasyProgressDialog;
import com.drarono.autoeasy.widget.NoScrollGridView;
import com.drarono.autoeasy.widget.PinnedHeaderListView2;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.datebase.dao.CarDbHelper;
import com.drarono.ycbaselib.tools.StringUtils;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.HashMap;
import java.util.List;

public class CarDetailNewFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    private static final String logTag = CarDetailNewFragment.class.getSimpleName();
    /**
     * Set from the "carid" argument in loadCarData. The tracking thread is started after that
     * assignment, so reportPageView sees the value.
     */
    private String carId;
    private CarDetailPresenter presenter;
    private PinnedHeaderListView2 listView;
    private View colorTitleView;
    private LinearLayout colorLayout;
    private View sectionButton;
    /**
     * Replaced by a new window on every successful showSectionPopup call; onItemClick dismisses
     * whichever one was created last.
     */
    private PopupWindow popupWindow;
    private CarParamsViewPool viewPool;
    /**
     * Assigned only on the successful branch of loadCarData. setParams and onItemClick expect it
     * to exist.
     */
    private CarParamsAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_car_detail_new, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        loadCarData();
        // The tracking call runs on a plain worker thread rather than the UI thread, after
        // loadCarData has already assigned carId.
        new Thread(new Runnable() {
            @Override
            public void run() {
                reportPageView();
            }
        }).start();
    }

    /**
     * 报告页面浏览量
     */
    private void reportPageView() {
        HashMap pageView = new HashMap();
        // Concatenating with an empty string turns a null id into the text "null" rather than
        // storing a null value.
        pageView.put("id", carId + "");
        AnalyticsTracker.track(24, 12, pageView);
    }

    private void initViews() {
        listView = (PinnedHeaderListView2) findViewById(R.id.car_param_listview);

        View headerView = LayoutInflater.from(mActivity).inflate(R.layout.activity_cardetail_param_new_top, null);
        colorLayout = (LinearLayout) headerView.findViewById(R.id.llyt_color_main);
        colorTitleView = headerView.findViewById(R.id.tv_car_detail_param_color);
        sectionButton = findViewById(R.id.ctv_detail_control);
        sectionButton.setOnClickListener(this);

        // The header and footer are added here, before loadCarData calls setAdapter. The header
        // occupies list position 0, which is why onItemClick adds 1 to adapter positions.
        listView.addHeaderView(headerView);

        TextView footerView = new TextView(mActivity);
        footerView.setTextColor(SkinManager.getInstance().getColor(R.color.c12));
        footerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // A 10dp value converted to pixels, used for all four sides of the footer text.
        int padding = ResourceUtils.dp2px(10f);
        footerView.setText(R.string.car_detail_fragment_text_1);
        footerView.setPadding(padding, padding, padding, padding);
        listView.addFooterView(footerView);
    }

    private void loadCarData() {
        CarDbHelper.getInstance();
        Bundle bundle = getArguments();
        // The arguments must carry the id under the key "carid"; an empty or missing value is
        // reported by the first toast below.
        carId = bundle.getString("carid");

        presenter = new CarDetailPresenter(this);

        // The presenter is created in every case, but loadCarParams runs only when both checks
        // pass. Otherwise adapter stays null and the list has no adapter.
        if (StringUtils.isEmpty(carId)) {
            ToastUtil.show("车型数据异常！");
        } else if (!NetworkUtils.isNetworkAvailable(AutoEasyApplication.getInstance().getApplicationContext())) {
            ToastUtil.show("您的网络出错啦！");
        } else {
            viewPool = new CarParamsViewPool();
            // The adapter starts with a null list; setParams fills it later.
            adapter = new CarParamsAdapter(null, viewPool);
            listView.setAdapter(adapter);
            presenter.loadCarParams(carId);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void showColors(List<String> carColor) {
        if (carColor != null && carColor.size() > 0) {
            colorLayout.removeAllViews();
            // Usable width is the screen width minus 30dp. Each swatch takes 20dp plus a 15dp
            // right margin, so 35dp per slot. At density 1 on a 360px screen: 330 / 35 = 9 per
            // line, and 20 colors give 20 / 9 = 2 lines plus 1 for the remainder, so 3 lines.
            int width = AutoEasyApplication.getDisplayMetrics2().widthPixels - ResourceUtils.dip2px(getContext(), 30);
            int viewWidth = ResourceUtils.dip2px(getContext(), 20);
            int viewMargin = ResourceUtils.dip2px(getContext(), 15);
            int itemCountPerLine = width / (viewWidth + viewMargin);

            int lineCount = carColor.size() / itemCountPerLine;
            if (carColor.size() % itemCountPerLine != 0) {
                lineCount++;
            }

            for (int i = 0; i < lineCount; i++) {
                LinearLayout lineLayout = new LinearLayout(mActivity);

                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. Only lines after the first get the
                // 10dp top margin.
                LinearLayout.LayoutParams llparams = new LinearLayout.LayoutParams(-1, -2);
                if (i != 0) {
                    llparams.topMargin = ResourceUtils.dip2px(getContext(), 10);
                }
                lineLayout.setLayoutParams(llparams);

                colorLayout.addView(lineLayout);

                LinearLayout.LayoutParams params;

                // Line i covers indexes i*n up to (i+1)*n - 1. The size check cuts the last,
                // partial line short.
                for (int j = i * itemCountPerLine; j < (i + 1) * itemCountPerLine; j++) {
                    if (j < carColor.size()) {
                        String name = carColor.get(j);
                        // Color.parseColor throws on text it cannot parse; the catch drops that
                        // one swatch and the line simply holds one fewer circle. An empty entry is
                        // drawn with the fixed fallback color rather than skipped.
                        try {
                            int color;
                            if (TextUtils.isEmpty(name)) {
                                color = Color.parseColor("#FFFFFF");
                            } else {
                                color = Color.parseColor(name);
                            }
                            // The radius is half the 20dp side, so the circle fills its square
                            // view.
                            CircleColorImageView circlecolorImage = new CircleColorImageView(mActivity, color, viewWidth / 2);

                            params = new LinearLayout.LayoutParams(viewWidth, viewWidth);
                            params.rightMargin = viewMargin;
                            lineLayout.addView(circlecolorImage, params);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }

                }
            }

            // The title and swatches are shown only for a non-empty list; a null or empty list
            // hides both.
            colorTitleView.setVisibility(View.VISIBLE);
            colorLayout.setVisibility(View.VISIBLE);
        } else {
            colorTitleView.setVisibility(View.GONE);
            colorLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ctv_detail_control:
                showSectionPopup();
                break;
        }
    }

    /**
     * Builds a fresh grid popup on each tap of sectionButton. It returns before creating a window
     * when no adapter exists or the adapter reports no sections.
     */
    private void showSectionPopup() {

        View layout = LayoutInflater.from(mActivity).inflate(R.layout.car_param_section_header, null);
        NoScrollGridView gridView = (NoScrollGridView) layout.findViewById(R.id.menu_grid);
        gridView.setOnItemClickListener(this);


        CategoryGridAdapter gridAdapter = new CategoryGridAdapter(mActivity);

        if (adapter == null || ResourceUtils.isEmpty(adapter.getSections()))
            return;

        gridAdapter.setList(adapter.getSections());

        gridView.setAdapter(gridAdapter);

        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // PopupWindow needs a background drawable for outside touches and the back key to dismiss
        // it; an empty ColorDrawable satisfies this without drawing anything.
        ColorDrawable dw = new ColorDrawable();

        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);

        // These dimensions are the offsets from the bottom-right corner of the window.
        // sectionButton only supplies the window token for showAtLocation.
        int y = (int) getResources().getDimension(R.dimen.cartype_menu_grid_padding_bottom);
        int x = (int) getResources().getDimension(R.dimen.cartype_menu_grid_padding_right);


        popupWindow.showAtLocation(sectionButton, Gravity.BOTTOM | Gravity.RIGHT, x, y);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The grid position is used as the section index. getPositionForSection maps it to an
        // adapter row, and -1 means no row. The +1 skips the header view; for example, a section
        // starting at adapter row 15 selects list position 16.
        int index = adapter.getPositionForSection(position);
        if (index != -1) {
            try {
                listView.setSelection(index + 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The window is dismissed only while the activity is still alive.
        if (mActivity.isFinishing())
            return;
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void setColors(List<String> colors) {
        showColors(colors);
    }

    public void onLoadError(String msg) {

    }

    /**
     * Replaces the adapter's rows wholesale; it requires loadCarData to have created the adapter.
     */
    public void setParams(List<CarParamsLineBaseData> list) {
        adapter.setList(list);
        adapter.notifyDataSetChanged();
    }

    public void showProgress(String msg) {
        EasyProgressDialog.show(mActivity, msg);
    }

    public void hideProgress() {
        EasyProgressDialog.dismiss(mActivity);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes any progress dialog still shown for the activity when the view is torn down.
        hideProgress();
    }

}
