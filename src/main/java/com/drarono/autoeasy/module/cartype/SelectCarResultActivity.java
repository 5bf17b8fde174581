package com.drarono.autoeasy.module.cartype;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.SelectCarController;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.module.cartype.fragment.SelectCarResultFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The series that match the chosen conditions, ordered by sales (best sellers) or by price; the
 * filter label goes back to the conditions.
 */
public class SelectCarResultActivity extends BaseFragmentActivity implements View.OnClickListener {

    private static final String EXTRA_HOLDER = "parameter_holder";
    /** Orders understood by SelectCarResultFragment: 4 best sellers, 1 lowest price first. */
    private static final int ORDER_BESTSELLER = 4;
    private static final int ORDER_PRICE = 1;

    @BindView(R.id.title_view)
    TitleView mTitleView;
    @BindView(R.id.label_toolbar_bestseller)
    TextView mLabelBestseller;
    @BindView(R.id.label_toolbar_price)
    TextView mLabelPrice;
    @BindView(R.id.label_toolbar_filter)
    TextView mLabelFilter;

    private SelectCarController.ParameterHolder parameterHolder;

    public static void start(Context context, SelectCarController.ParameterHolder holder) {
        if (context == null) return;
        Intent intent = new Intent(context, SelectCarResultActivity.class);
        intent.putExtra(EXTRA_HOLDER, holder);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_car_result);
        ButterKnife.bind(this);
        parameterHolder = (SelectCarController.ParameterHolder) getIntent().getSerializableExtra(EXTRA_HOLDER);
        if (parameterHolder == null) {
            parameterHolder = new SelectCarController.ParameterHolder();
        }
        mTitleView.setCenterTitieText(R.string.select_car_result_title);
        mLabelBestseller.setOnClickListener(this);
        mLabelPrice.setOnClickListener(this);
        mLabelFilter.setOnClickListener(this);
        showOrder(ORDER_BESTSELLER);
    }

    private void showOrder(int order) {
        mLabelBestseller.setSelected(order == ORDER_BESTSELLER);
        mLabelPrice.setSelected(order == ORDER_PRICE);
        replaceFragment(R.id.select_car_result_container, SelectCarResultFragment.newInstance(parameterHolder, order));
    }

    @Override
    public void onClick(View v) {
        if (v == mLabelBestseller) {
            showOrder(ORDER_BESTSELLER);
        } else if (v == mLabelPrice) {
            showOrder(ORDER_PRICE);
        } else if (v == mLabelFilter) {
            finish();
        }
    }
}
