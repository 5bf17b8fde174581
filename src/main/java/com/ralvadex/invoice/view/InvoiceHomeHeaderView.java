/*
 * Fills the header of the invoice price home screen from one InvoiceHomeHeaderBean: a search box,
 * three headline figures, a five-column grid of series entries, and a button that opens car-model
 * selection through the router. bind expects exactly eight cover entries, the first three for the
 * figures and the last five for the grid. Any other count hides the grid and leaves the figures as
 * they were. Both pickers report back through the host InvoiceHomeActivity's onActivityResult,
 * using the request codes declared here.
 */
package com.ralvadex.invoice.view;

import io.reactivex.functions.Consumer;

import presenter.AnalyticsTracker;
import presenter.BrandClickListener;
import presenter.StringUtils2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralvadex.carmodel.common.base.DataBinder;
import com.ralvadex.carmodel.common.widget.layoutmanager.WrapContentLinearLayoutManager;
import com.ralvadex.carmodel.invoice.R;
import com.ralvadex.invoice.adapter.InvoiceHomeHeaderSerialAdapter;
import com.ralvadex.invoice.bean.InvoiceHomeHeaderBean;
import com.ralvadex.libcommon.widgets.search.CustomSearchView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.router.Router;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InvoiceHomeHeaderView extends FrameLayout implements DataBinder<InvoiceHomeHeaderBean> {
    /**
     * Request code passed along with the car picked through the router.
     */
    public static final int REQUEST_CODE_SELECT_CAR = 101;
    /**
     * Request code for the search screen, started for a result.
     */
    public static final int REQUEST_CODE_SEARCH = 10088;
    /**
     * Sent to the car-model picker as its key_paramKey argument.
     */
    public static final String SELECT_CAR_PARAM_KEY = "SELECT_CAR_PAR";
    View mainView;
    private InvoiceHomeHeaderSerialAdapter serialAdapter;
    /**
     * Handed to the grid adapter only when that adapter is created. Set it before the first bind
     * that has eight covers, or the grid never receives it.
     */
    BrandClickListener<String> brandItemClickListener;

    public InvoiceHomeHeaderView(@NonNull Context context) {
        super(context);
    }

    public InvoiceHomeHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InvoiceHomeHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public View getMainView() {
        if (mainView == null) {
            // View.inflate with this view as root attaches the layout and returns this view, so
            // findViewById searches the header's children.
            mainView = inflate(getContext(), R.layout.invoice_home_header, this);
        }
        return mainView;
    }

    @Override
    public void bind(String bindId, InvoiceHomeHeaderBean headerBean) {


        // headerBean must be non-null, and a new click listener is attached on every bind.
        CustomSearchView searchView = getMainView().findViewById(R.id.carmodel_search_view);
        searchView.setHintText("输入车型看发票价");
        searchView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                AnalyticsTracker.track("sousuokuang");
                Intent intent = new Intent(getContext(), InvoiceSearchActivity.class);
                // The search screen opens only when the host is InvoiceHomeActivity. Any other
                // context makes the click do nothing beyond the tracking call.
                if (getContext() instanceof InvoiceHomeActivity) {
                    ((InvoiceHomeActivity) getContext()).startActivityForResult(intent, REQUEST_CODE_SEARCH);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        List<InvoiceHomeHeaderBean.CoverBean> cover = headerBean.getCover();
        RecyclerView serialRv = getMainView().findViewById(R.id.carmodel_inner_rlv);
        // Any size other than 8, or a layout with no grid view, hides the grid. The headline
        // figures are then not rebound.
        if (cover == null || cover.size() != 8 || serialRv == null) {
            if (serialRv != null) {
                serialRv.setVisibility(GONE);
            }
        } else {
            // Reached only with exactly eight covers: indices 0 to 2 go to the three headline
            // figures, and the sublist from 3 to 7 (five entries) fills the grid's five columns.
            // The text under the first figure also opens the price explanation dialog.
            serialRv.setVisibility(VISIBLE);

            //头数据
            bindCover(cover.get(0), R.id.carmodel_one_number, R.id.carmodel_one_text);
            //免责申明
            getMainView().findViewById(R.id.carmodel_one_text).setOnClickListener(v -> showPriceExplainDialog(v));
            bindCover(cover.get(1), R.id.carmodel_two_number, R.id.carmodel_two_text);
            bindCover(cover.get(2), R.id.carmodel_three_number, R.id.carmodel_three_text);

            //下面是车系
            List<InvoiceHomeHeaderBean.CoverBean> serials = cover.subList(3, 8);

            // The adapter is built on the first bind with that bind's serials. Later binds hand it
            // their own serials.
            if (serialAdapter == null) {
                serialAdapter = new InvoiceHomeHeaderSerialAdapter(getContext(), serials, brandItemClickListener);
                serialRv.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));

                //禁止滚动
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5) {
                    @Override
                    public boolean canScrollHorizontally() {
                        return false;
                    }

                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                serialRv.setLayoutManager(gridLayoutManager);
                // Disabling nested scrolling keeps this inner list from taking scroll gestures
                // from the outer scrolling view.
                serialRv.setNestedScrollingEnabled(false);
                serialRv.setHasFixedSize(true);
                serialRv.setAdapter(serialAdapter);
            } else {
                // Reuses the existing adapter and its click listener, swapping in only the new
                // series entries.
                serialAdapter.setCovers(serials);
            }
        }

        getMainView().findViewById(R.id.carmodel_look_up).setOnClickListener(new OnClickListener() {
            @Override
            @SuppressLint("CheckResult")
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                AnalyticsTracker.track("xuanpinpaichacheluochejia");
                // Asks the router to open car-model selection with fixed level, sale-state and
                // source arguments. The call may return null, in which case the click does nothing
                // beyond tracking.
                io.reactivex.Observable carModelResult = (io.reactivex.Observable) Router.callMethod()
                        .setServicePath("ralvadex://draronoApp/automodel.core")
                        .setMethodValue("openCarModel")
                        .addMethodParams("key_activity", getContext())
                        .addMethodParams("key_from", "")
                        .addMethodParams("key_paramKey", SELECT_CAR_PARAM_KEY)
                        .addMethodParams("key_level", 2)
                        .addMethodParams("key_saleState", 1)
                        .addMethodParams("key_source", 1)
                        .execute();
                if (carModelResult != null) {
                    // The picked car's Intent is fed straight into the host's onActivityResult as
                    // if it were an activity result under REQUEST_CODE_SELECT_CAR. The context is
                    // cast to InvoiceHomeActivity.
                    carModelResult.subscribe(new Consumer<Intent>() {
                        @Override
                        public void accept(Intent data) throws Exception {
                            ((InvoiceHomeActivity) getContext()).onActivityResult(REQUEST_CODE_SELECT_CAR, Activity.RESULT_OK, data);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            //选车失败时不做处理
                        }
                    });
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * 显示发票价说明对话框
     */
    final void showPriceExplainDialog(View view) {
        // Logs the tap, then shows a bottom dialog explaining the invoice price with a fixed title
        // and text.
        AnalyticsTracker.trackEvent("toubuluochejiapangwenhao", "", "car_model");
        ExplainBottomDialog dialog = new ExplainBottomDialog(getContext());
        dialog.setTitleText("发票价是什么？");
        dialog.setContentText("1.即车辆本身的价格 ，不包含保险、购置税、上牌费等费用。");
        dialog.show();
    }

    private void bindCover(InvoiceHomeHeaderBean.CoverBean bean, int numberId, int textId) {
        // bean must be non-null. A null value leaves the number view's text unchanged, while a
        // null name clears the label.
        TextView numberView = getMainView().findViewById(numberId);
        if (numberView != null) {
            String value = bean.getValue();
            if (value != null) {
                numberView.setText(buildNumberSpan(value));
            }
        }

        TextView textView = getMainView().findViewById(textId);
        if (textView != null) {
            textView.setText(StringUtils2.nullToEmpty(bean.getName()));
        }
    }

    @NonNull
    private SpannableString buildNumberSpan(String string) {
        SpannableString spannableString = new SpannableString(string);
        // The pattern matches the run of non-digits at the end of the string, so removing it
        // leaves the leading part. For "1234km", numberOnly is "1234" and startPos is 4.
        Matcher matcher = Pattern.compile("[^0-9]+$").matcher(string);

        String numberOnly = matcher.replaceAll("");
        int startPos = numberOnly.length();
        // In the "1234km" example, "km" (positions 4 to 6) is drawn at 0.69 of the normal size. A
        // value ending in a digit gets no span, and an all-letter value is shrunk as a whole.
        if (startPos < string.length()) {
            spannableString.setSpan(new RelativeSizeSpan(0.69f), startPos, string.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

        return spannableString;
    }

    public void setOnBrandItemClick(BrandClickListener<String> brandClickedListener) {
        this.brandItemClickListener = brandClickedListener;
    }
}
