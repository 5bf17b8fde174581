/*
 * Builds the header of the invoice-price home screen from an InvoiceHomeHeaderBean: a search box,
 * three headline figures, a five-column grid of further entries, and a button that opens car
 * selection. Nothing is inflated until bind first calls getMainView, and each bind call sets the
 * click listeners again on the same views. The figures and the grid appear only when the bean's
 * cover list has exactly eight entries, split three and five. The car-selection button starts an
 * activity for a result through the host, which must be an InvoiceHomeActivity.
 */
package com.ralvadex.carmodel.widget;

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

import com.ralvadex.carmodel.R;
import com.ralvadex.invoice.adapter.InvoiceHomeHeaderSerialAdapter;
import com.ralvadex.invoice.bean.InvoiceHomeHeaderBean;
import com.ralvadex.carmodel.utils.StatisticsUtils;
import com.ralvadex.personalcenter.tools.TextFormatUtils;
import com.ralvadex.carmodel.common.widget.layoutmanager.WrapContentLinearLayoutManager;
import com.ralvadex.carmodel.view.activity.CarSelectorActivity;
import com.ralvadex.invoice.view.InvoiceHomeActivity;
import com.ralvadex.invoice.view.InvoiceSearchActivity;
import com.ralvadex.carmodel.widget.dialog.ExplainBottomDialog;
import com.ralvadex.carmodel.widget.introduce.IntroduceBinder;
import com.ralvadex.libcommon.widgets.search.CustomSearchView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InvoiceHomeHeaderView extends FrameLayout implements IntroduceBinder<InvoiceHomeHeaderBean> {
    /**
     * The host activity receives the car selector's result under this request code.
     */
    public static final int REQUEST_CODE_SELECT_CAR = 101;
    public static final String SELECT_CAR_PAR_KEY = "SELECT_CAR_PAR";

    /**
     * Holds the inflated layout, which is this view itself since inflate attaches to this as
     * parent.
     */
    View mainView;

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
            mainView = inflate(getContext(), R.layout.carmodel_view_invoice_home_header, this);
        }
        return mainView;
    }

    @Override
    public void bind(String parent, InvoiceHomeHeaderBean vm) {
        CustomSearchView searchView = (CustomSearchView) getMainView().findViewById(R.id.carmodel_search_view);
        searchView.setHintText("输入车型看发票价");
        searchView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                StatisticsUtils.trackClick("sousuokuang");
                Intent intent = new Intent(getContext(), InvoiceSearchActivity.class);
                getContext().startActivity(intent);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        List<InvoiceHomeHeaderBean.CoverBean> coverData = vm.getCover();
        RecyclerView recyclerView = (RecyclerView) getMainView().findViewById(R.id.carmodel_inner_rlv);

        // Any size other than eight hides the grid and leaves the three headline slots untouched;
        // with eight, entries 0 to 2 fill the slots and subList(3, 8) gives entries 3 to 7, one
        // full row in the five-column grid.
        if (coverData != null && coverData.size() == 8 && recyclerView != null) {
            recyclerView.setVisibility(VISIBLE);
            bindCoverItem(coverData.get(0), R.id.carmodel_one_number, R.id.carmodel_one_text);
            // Only the first slot's label opens the price explanation dialog.
            getMainView().findViewById(R.id.carmodel_one_text).setOnClickListener(view -> showPriceExplain(view));
            bindCoverItem(coverData.get(1), R.id.carmodel_two_number, R.id.carmodel_two_text);
            bindCoverItem(coverData.get(2), R.id.carmodel_three_number, R.id.carmodel_three_text);
            List<InvoiceHomeHeaderBean.CoverBean> subData = coverData.subList(3, 8);

            recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
            // With both scroll directions disabled and nested scrolling off, the grid never
            // scrolls on its own and leaves scrolling to the page around it.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }

                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            });
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(new InvoiceHomeHeaderSerialAdapter(getContext(), subData));
        } else {
            if (recyclerView != null) {
                recyclerView.setVisibility(GONE);
            }
        }


        getMainView().findViewById(R.id.carmodel_look_up).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                StatisticsUtils.trackClick("xuanpinpaichacheluochejia");
                // The cast ties this button to InvoiceHomeActivity: any other host throws
                // ClassCastException on tap, and the result comes back to that activity under
                // REQUEST_CODE_SELECT_CAR.
                Intent intent = CarSelectorActivity.newIntent(getContext(),"",SELECT_CAR_PAR_KEY, 2, 1, 1);
                ((InvoiceHomeActivity) getContext()).startActivityForResult(intent, REQUEST_CODE_SELECT_CAR);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Records a module click, then shows a bottom dialog with a fixed title and explanation text.
     */
    final void showPriceExplain(View view) {
        StatisticsUtils.trackModuleClick("toubuluochejiapangwenhao", "", "car_model");
        ExplainBottomDialog explainBottomDialog = new ExplainBottomDialog(getContext());
        explainBottomDialog.setTitle("发票价是什么？");
        explainBottomDialog.setContentText("1.即车辆本身的价格 ，不包含保险、购置税、上牌费等费用。");
        explainBottomDialog.show();
    }

    private void bindCoverItem(InvoiceHomeHeaderBean.CoverBean featuresBean, int numberRes, int textRes) {
        TextView textView = (TextView) getMainView().findViewById(numberRes);
        if (textView != null) {
            // A null value leaves the number view with its earlier text, while the name is
            // formatted and set whenever its view exists.
            String numberText = featuresBean.getValue();
            if (numberText != null) {
                textView.setText(highlightDigits(numberText));
            }
        }

        TextView textView2 = (TextView) getMainView().findViewById(textRes);
        if (textView2 != null) {
            textView2.setText(TextFormatUtils.formatName(featuresBean.getName()));
        }
    }

    @NonNull
    private SpannableString highlightDigits(String numberText) {
        SpannableString spannableString = new SpannableString(numberText);
        // The trailing non-digits are stripped, and the length left is the split point, as in
        // "35万": "35" has length 2, so "万" (2..3) is drawn at 69% size.
        Pattern p = Pattern.compile("[^0-9]+$");
        Matcher m = p.matcher(numberText);
        String digits = m.replaceAll("");
        // Only the final run of non-digits is stripped: "12.5k" gives "12.5", so only the "k"
        // shrinks; "1k5" ends in a digit and gets no span; a string with no digits is shrunk whole
        // from index 0.
        if (digits.length() < numberText.length()) {
            spannableString.setSpan(new RelativeSizeSpan(0.69f), digits.length(), numberText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return spannableString;
    }
}
