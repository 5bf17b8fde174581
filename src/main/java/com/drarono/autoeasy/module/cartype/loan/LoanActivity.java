package com.drarono.autoeasy.module.cartype.loan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.tool.DeviceInfo;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.ycbaselib.net.callback.NetErrorCallback;

import java.util.ArrayList;

/**
 * Car loans: the finance products offered in the user's city for a car of a series. Calling an
 * adviser from a product is counted through getAdviserStatistics.
 */
public class LoanActivity extends BaseFragmentActivity {

    private static final int PAGE_SIZE = 20;

    private String serialId;
    private String carId;
    private String from;
    private String cityId;
    private LoanAdapter adapter;
    private TextView emptyView;

    public static void openActivity(Activity activity, String serialId, String carId, String from) {
        if (activity == null) return;
        Intent intent = new Intent(activity, LoanActivity.class);
        intent.putExtra("serialid", serialId);
        intent.putExtra("carid", carId);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithTitleBar(R.layout.activity_loan);
        mTitleView.setLayoutFlag(TitleView.TITLE_STYLE4);
        if (mTitleView != null) {
            mTitleView.setCenterTitieText(R.string.loan_title);
        }
        serialId = getIntent().getStringExtra("serialid");
        carId = getIntent().getStringExtra("carid");
        from = getIntent().getStringExtra("from");
        cityId = PreferenceUtil.getString("cityid", "201");
        ListView listView = (ListView) findViewById(R.id.loan_product_list);
        emptyView = (TextView) findViewById(R.id.loan_empty);
        adapter = new LoanAdapter(this);
        listView.setAdapter(adapter);
        loadProducts();
    }

    private void loadProducts() {
        String car = TextUtils.isEmpty(carId) ? serialId : carId;
        LoanController.getFinanceProduct(new NetErrorCallback<String>() {
            @Override
            public void onSuccess(String json) {
                ArrayList<LoanFinanceProduct> products = null;
                try {
                    products = new LoanFinanceProductParser().parseJsonToResult(json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                showProducts(products);
            }

            @Override
            public void onFailed(Throwable e) {
                showProducts(null);
            }
        }, car, cityId, PAGE_SIZE, 1, "", "", "");
    }

    private void showProducts(ArrayList<LoanFinanceProduct> products) {
        if (isFinishing()) return;
        boolean empty = products == null || products.isEmpty();
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        adapter.setList(empty ? new ArrayList<LoanFinanceProduct>() : products, 1, PAGE_SIZE);
        adapter.notifyDataSetChanged();
    }

    /** Counts a call (isCallPhone 1) or a declined call (0) to the adviser of a product. */
    public void getAdviserStatistics(LoanFinanceProduct product, int isCallPhone) {
        LoanController.getAdviserStatistics(product, TextUtils.isEmpty(carId) ? serialId : carId, cityId, from,
                isCallPhone, DeviceInfo.getInstance().getAppVersion());
    }
}
