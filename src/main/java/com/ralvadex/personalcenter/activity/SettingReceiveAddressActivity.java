package com.ralvadex.personalcenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.adapter.ReceiveAddressAdapter;
import com.ralvadex.personalcenter.base.BasePersonalCenterActivity;
import com.ralvadex.personalcenter.model.ReceiveAddressListInfo;

import java.util.List;

import presenter.AddressContract;
import presenter.AddressPresenter;

/**
 * The user's shipping addresses. Opened with start it only lists them (the default one is saved as
 * the shipping address); opened with createIntent a tap picks an address and returns it as JSON
 * under the key the caller gave.
 */
public class SettingReceiveAddressActivity extends BasePersonalCenterActivity implements AddressContract.View2 {

    private static final String EXTRA_RESULT_KEY = "param_result_key";

    private ReceiveAddressAdapter adapter;
    private TextView emptyView;
    private RecyclerView listView;
    private AddressPresenter presenter;
    private String resultKey;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingReceiveAddressActivity.class));
    }

    public static Intent createIntent(Activity activity, String resultKey) {
        Intent intent = new Intent(activity, SettingReceiveAddressActivity.class);
        intent.putExtra(EXTRA_RESULT_KEY, resultKey);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personcenter_activity_receive_address);
        titleStyle().defaultStyle().setTitle(getString(R.string.personcenter_receive_address));
        resultKey = getIntent().getStringExtra(EXTRA_RESULT_KEY);
        emptyView = (TextView) findViewById(R.id.empty_view);
        listView = (RecyclerView) findViewById(R.id.recycler);
        listView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ReceiveAddressAdapter(this);
        adapter.setLogDefault(TextUtils.isEmpty(resultKey));
        adapter.setOnItemClickListener((view, viewType, position) -> onAddressClick(position));
        listView.setAdapter(adapter);
        emptyView.setOnClickListener(v -> loadAddresses());
        presenter = new AddressPresenter(this);
        loadAddresses();
    }

    private void loadAddresses() {
        presenter.setSubmitEnabled(!TextUtils.isEmpty(resultKey));
    }

    private void onAddressClick(int position) {
        if (TextUtils.isEmpty(resultKey) || position < 0 || position >= adapter.getData().size()) {
            return;
        }
        ReceiveAddressListInfo address = adapter.getData().get(position);
        Intent data = new Intent();
        data.putExtra(resultKey, address.toString());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void showAddresses(List<ReceiveAddressListInfo> dataList, boolean isDrop) {
        if (isFinishing()) {
            return;
        }
        adapter.replaceAll(dataList);
        boolean empty = dataList == null || dataList.isEmpty();
        emptyView.setText(R.string.personcenter_receive_address_empty);
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        listView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /** The list could not be loaded although the network is up: offer a retry. */
    @Override
    public void showLoading() {
        showError(R.string.personcenter_load_failed_retry);
    }

    /** The list could not be loaded for want of a network. */
    @Override
    public void hideLoading() {
        showError(R.string.personcenter_network_unavailable);
    }

    private void showError(int textRes) {
        if (isFinishing() || !adapter.getData().isEmpty()) {
            return;
        }
        emptyView.setText(textRes);
        emptyView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }
}
