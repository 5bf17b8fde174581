/*
 * Shows a drop-down grid of colour choices for an import-car condition, requested from the
 * presenter each time the window is shown. The key and value stored by setConditions go into the
 * request. While it runs, a Loading view over the reload frame shows progress, then success, empty
 * or error, with a retry that re-sends the same request. On success the presenter turns the
 * colours into items shown in a two-column grid, and picking one passes its text to the registered
 * listener and closes the window.
 */
package com.ralvadex.carmodel.widget.popupwindow;

import presenter.ImportConditionsPresenter;
import presenter.RequestCallback;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.R2;
import com.ralvadex.carmodel.adapter.ImportConditionsColorAdapter;
import com.ralvadex.carmodel.bean.ImportCarConditions;
import com.ralvadex.libcommon.widgets.loading.Loading;

import java.util.List;

public class ImportConditionsColorPopupWindow extends PopupWindow implements RequestCallback , Loading.LoadingListener{

    /**
     * Final with a literal value, so it is a compile-time constant usable as a switch case label.
     */
    private final String mRequestTag = "TAG_CONDITIONS";
    private final Context mContext;
    private final ImportConditionsPresenter mRequester;
    private ImportConditionsColorAdapter mAdapter;
    private ImportConditionsColorAdapter.ColorSelectListener mColorSelectListener;
    /**
     * Read by requestConditions, so setConditions must run before the window is shown;
     * mSelectedValue is handed to the adapter on each bind.
     */
    String mConditionKey;
    String mConditionValue;
    String mSelectedValue;
    private Loading mLoading;

    @BindView(R2.id.carmodel_rlv_condition_list)
    RecyclerView mRecyclerView;
    @BindView(R2.id.carmodel_fl_btn_reload)
    FrameLayout mLoadingContent;

    public ImportConditionsColorPopupWindow(Context context) {
        mContext = context;
        mRequester = new ImportConditionsPresenter(this);
        View view = LayoutInflater.from(mContext).inflate(R.layout.carmodel_popup_import_condition_color, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        initView();
    }


    public void setConditions(String key, String value, String selectedValue){
        mConditionKey = key;
        mConditionValue = value;
        mSelectedValue = selectedValue;
    }

    public void setColorSelectListener(ImportConditionsColorAdapter.ColorSelectListener listener) {
        this.mColorSelectListener = listener;
    }

    private void initView() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.carmodel_ranklist_popmenu_animation);
        setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.carmodel_c_66000000)));
        setOutsideTouchable(false);
        setFocusable(true);

        // The Loading view is attached to the reload frame, and its reload callback is this
        // class's reload.
        mLoading = Loading.create(mContext, mLoadingContent);
        mLoading.setLoadingListener(this);

        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
    }

    /**
     * Every showing re-requests conditions, so changes made through setConditions between showings
     * take effect.
     */
    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        requestConditions();
    }

    private void requestConditions() {
        mLoading.setStatus(Loading.Status.START);
        mRequester.loadConditions(mRequestTag, mConditionKey, mConditionValue, "");
    }

    @Override
    public boolean canReceive() {
        return true;
    }

    @Override
    public void onRequestStart(String requestTag) {

    }

    /**
     * The status is set to success before the view checks, and bindColors may then replace it with
     * the empty state.
     */
    @Override
    public void onRequestSuccess(String requestTag, Object object) {

        switch (requestTag) {
            case mRequestTag:
                mLoading.setStatus(Loading.Status.SUCCESS);
                ImportCarConditions conditions = (ImportCarConditions) object;
                if (mRecyclerView == null || mLoading == null) {
                    return;
                }
                bindColors(conditions);
                break;
        }
    }

    /**
     * A null result, a null colour list or an empty one all show the empty state instead of
     * touching the adapter.
     */
    private void bindColors(ImportCarConditions conditions) {

        if (conditions == null || conditions.getColors() == null || conditions.getColors().isEmpty()) {
            mLoading.setStatus(Loading.Status.EMPTY, "暂无筛选条件", "");
            return;
        }

        List<String> data = mRequester.buildColorItems(conditions.getColors());

        // The adapter and its select listener are created on the first successful load; later
        // loads swap in new data and the selected value.
        if (mAdapter == null) {
            mAdapter = new ImportConditionsColorAdapter(mContext, data, mSelectedValue);
            mAdapter.setSelectListener(new ImportConditionsColorAdapter.ColorSelectListener() {
                @Override
                public void onSelect(String showText) {
                    // A pick closes the window only when an outside listener is registered;
                    // without one the pick is dropped and the window stays open.
                    if (mColorSelectListener != null) {
                        mColorSelectListener.onSelect(showText);
                        dismiss();
                    }
                }
            });
            mRecyclerView.setAdapter(mAdapter);
        } else {
           mAdapter.update(data, mSelectedValue);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The error state offers a retry, which leads to reload.
     */
    @Override
    public void onRequestFail(String requestTag, Throwable e) {
        switch (requestTag) {
            case mRequestTag:
                mLoading.setStatus(Loading.Status.ERROR, "网络错误", "重试");
                break;
        }
    }

    /**
     * Any status triggers a fresh request with the current conditions.
     */
    @Override
    public void reload(Loading.Status status) {
        requestConditions();
    }
}
