package com.ralvadex.invoice.view;

import presenter.AppInfoFacade;
import presenter.ModuleRouter;
import presenter.PriceAskIntents;
import presenter.TransactionPriceTicketPresenter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.invoice.R;
import com.ralvadex.invoice.adapter.TransactionPriceTicketAdapter;
import com.ralvadex.invoice.bean.BottomPriceBean;
import com.ralvadex.invoice.bean.TransactionPriceTicketBean;
import com.ralvadex.invoice.bean.TransactionPriceTicketCityBean;
import com.ralvadex.invoice.bean.TransactionPriceTicketCityResponseBean;
import com.ralvadex.invoice.bean.TransactionPriceTicketResponseBean;
import com.ralvadex.invoice.model.TransactionPriceModel;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The owners' invoices of one serial (or one of its cars) in one city, newest first or cheapest
 * first, with the serial's lowest price and a price-ask button under them. The city and the car
 * can be changed; a tapped invoice opens its detail page.
 */
public class TransactionPriceTicketActivity extends BaseCarModelActivity<TransactionPriceTicketPresenter>
        implements OnRefreshLoadmoreListener, TransactionPriceTicketAdapter.TicketActionListener {

    private static final String EXTRA_SERIAL_ID = "serialId";
    private static final String EXTRA_SERIAL_NAME = "serialName";
    private static final String EXTRA_CAR_ID = "carId";
    private static final String EXTRA_CAR_NAME = "carName";
    private static final String TAG_SERIAL_PRICE = "S_TAG_TP_SERIAL_PRICE";
    private static final int REQUEST_CODE_CARS = 0x3E9;

    // Bound by TransactionPriceTicketActivity_ViewBinding.
    ViewGroup mLoadingFl;
    BPRefreshLayout mRefreshView;
    RecyclerView mTpModelRv;
    CheckBox mCbOrder;
    ViewGroup mOrderCl;
    TextView mAreaTv;
    TextView mCarModelTv;
    TextView mTvBottomPrice;
    LinearLayout mLlXundijia;
    TextView mTvBottomDesc;
    private Unbinder unbinder;

    private String serialId;
    private String serialName;
    private String carId;
    private String carName;
    private String cityId;
    private String cityName;
    private int page = 1;
    /** 0 newest first, 1 cheapest first. */
    private int sort;
    private final List<TransactionPriceTicketBean> tickets = new ArrayList<>();
    private TransactionPriceTicketAdapter adapter;

    public static Intent createIntent(Context context, String serialId, String serialName, String carId, String carName) {
        Intent intent = new Intent(context, TransactionPriceTicketActivity.class);
        intent.putExtra(EXTRA_SERIAL_ID, serialId);
        intent.putExtra(EXTRA_SERIAL_NAME, serialName);
        intent.putExtra(EXTRA_CAR_ID, carId);
        intent.putExtra(EXTRA_CAR_NAME, carName);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invoice_activity_transaction_price_ticket);
        unbinder = ButterKnife.bind(this);
        Intent intent = getIntent();
        serialId = intent.getStringExtra(EXTRA_SERIAL_ID);
        serialName = intent.getStringExtra(EXTRA_SERIAL_NAME);
        carId = intent.getStringExtra(EXTRA_CAR_ID);
        carName = intent.getStringExtra(EXTRA_CAR_NAME);
        cityId = AppInfoFacade.getFirstValue();
        cityName = AppInfoFacade.getThirdValue();

        mAreaTv.setText(cityName);
        mCarModelTv.setText(TextUtils.isEmpty(carName) ? getString(R.string.carmodel_s_tp_all) : carName);
        adapter = new TransactionPriceTicketAdapter(this, tickets);
        adapter.setListener(this);
        mTpModelRv.setLayoutManager(new LinearLayoutManager(this));
        mTpModelRv.setAdapter(adapter);
        mRefreshView.setOnRefreshLoadmoreListener(this);

        loadFirstPage();
        presenter.loadSerialPrices(TAG_SERIAL_PRICE, serialId);
    }

    @Override
    public TransactionPriceTicketPresenter createPresenter() {
        return new TransactionPriceTicketPresenter(this);
    }

    private void loadFirstPage() {
        page = 1;
        loadPage();
    }

    private void loadPage() {
        presenter.loadTicketList(cityId, page, carId, serialId, carName, sort, false);
    }

    /** The order switch: checked is cheapest first. */
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        sort = checked ? 1 : 0;
        loadFirstPage();
    }

    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.carmodel_tv_area) {
            presenter.loadCityList(cityId, carId, serialId);
        } else if (id == R.id.carmodel_tv_car_model) {
            int car = 0;
            try {
                car = TextUtils.isEmpty(carId) ? 0 : Integer.parseInt(carId);
            } catch (NumberFormatException ignored) {
            }
            startActivityForResult(TransactionPriceAllCarsActivity.buildIntent(this, serialId, serialName, cityId, car,
                    cityName), REQUEST_CODE_CARS);
        } else if (id == R.id.carmodel_iv_tp_add) {
            if (ModuleRouter.checkLoginWithGuide(this)) {
                startActivity(new Intent(this, InvoicePublishActivity.class));
            }
        } else if (id == R.id.carmodel_tv_ask_price) {
            startActivity(PriceAskIntents.buildPriceAskForSerial(this, serialId, carId, "xundijia",
                    "chengjiaojialiebiaoye", "difu", "", serialId, "car_price"));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CARS && resultCode == RESULT_OK && data != null) {
            carId = data.getStringExtra("carid");
            carName = data.getStringExtra("targetName");
            mCarModelTv.setText(TextUtils.isEmpty(carName) ? getString(R.string.carmodel_s_tp_all) : carName);
            loadFirstPage();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadFirstPage();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        page++;
        loadPage();
    }

    @Override
    public void onTicketView(String id) {
        startActivity(InvoiceDetailActivity.createIntent(this, id, serialId, serialName, carId, cityId));
    }

    /** An own invoice is uploaded again from the upload page. */
    @Override
    public void onTicketEdit(String id) {
        startActivity(new Intent(this, InvoicePublishActivity.class));
    }

    @Override
    public void onRequestStart(String tag) {
        if (TransactionPriceModel.TAG_TICKET_LIST.equals(tag) && tickets.isEmpty()) {
            mLoadingFl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object result) {
        if (TransactionPriceModel.TAG_TICKET_LIST.equals(tag) || TransactionPriceModel.TAG_TICKET_LIST_MORE.equals(tag)) {
            if (!(result instanceof TransactionPriceTicketResponseBean)) {
                return;
            }
            List<TransactionPriceTicketBean> list = ((TransactionPriceTicketResponseBean) result).list;
            boolean firstPage = TransactionPriceModel.TAG_TICKET_LIST.equals(tag);
            if (firstPage) {
                tickets.clear();
                mLoadingFl.setVisibility(View.GONE);
                mRefreshView.finishRefresh();
            }
            if (list != null) {
                for (TransactionPriceTicketBean ticket : list) {
                    ticket.serialId = serialId;
                    ticket.serialName = serialName;
                }
                tickets.addAll(list);
            }
            adapter.setData(tickets);
            if (list == null || list.isEmpty()) {
                mRefreshView.finishLoadmoreWithNoMoreData();
            } else {
                mRefreshView.finishLoadmore();
            }
        } else if (TransactionPriceModel.TAG_TICKET_CITY_LIST.equals(tag)) {
            if (result instanceof TransactionPriceTicketCityResponseBean) {
                showCityChooser(((TransactionPriceTicketCityResponseBean) result).getList());
            }
        } else if (TAG_SERIAL_PRICE.equals(tag)) {
            if (result instanceof BottomPriceBean) {
                BottomPriceBean price = (BottomPriceBean) result;
                mLlXundijia.setVisibility(View.VISIBLE);
                mTvBottomPrice.setText(price.price);
                mTvBottomDesc.setText(price.title);
            }
        }
    }

    /** A list of the cities with invoices; picking one reloads the invoices there. */
    private void showCityChooser(List<TransactionPriceTicketCityBean> groups) {
        final List<TransactionPriceTicketCityBean.CityData> cities = new ArrayList<>();
        if (groups != null) {
            for (TransactionPriceTicketCityBean group : groups) {
                if (group != null && group.cityList != null) {
                    cities.addAll(group.cityList);
                }
            }
        }
        if (cities.isEmpty()) {
            return;
        }
        String[] names = new String[cities.size()];
        for (int i = 0; i < cities.size(); i++) {
            names[i] = cities.get(i).cityName;
        }
        new AlertDialog.Builder(this).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cityId = cities.get(which).cityId;
                cityName = cities.get(which).cityName;
                mAreaTv.setText(cityName);
                loadFirstPage();
            }
        }).show();
    }

    @Override
    public void onRequestFail(String tag, Throwable throwable) {
        if (TransactionPriceModel.TAG_TICKET_LIST.equals(tag)) {
            mLoadingFl.setVisibility(View.GONE);
            mRefreshView.finishRefresh(false);
        } else if (TransactionPriceModel.TAG_TICKET_LIST_MORE.equals(tag)) {
            page--;
            mRefreshView.finishLoadmore(false);
        }
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
