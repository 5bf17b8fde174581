package com.drarono.autoeasy.module.cartype;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.executor.BackgroundExecutor;
import com.drarono.autoeasy.module.cartype.view.DealerHomePageHeader;
import com.drarono.ycbaselib.datebase.model.CarSummary;
import com.drarono.ycbaselib.datebase.model.Dealer;

/**
 * A dealer's home page: the header with the car's price there, the map, address, phone, home page
 * and sales consultants (DealerHomePageHeader); below, asking this dealer for the car's price.
 */
public class DealerHomePageActivity extends BaseFragmentActivity implements View.OnClickListener {

    private static final String EXTRA_VENDOR_ID = "vendorid";
    private static final String EXTRA_VENDOR_NAME = "vendorname";
    private static final String EXTRA_CAR_ID = "carid";
    private static final String EXTRA_SERIAL_ID = "serialid";
    private static final String EXTRA_CALL_FROM = "call_from";

    String vendorId;
    String carId;
    String serialId;
    /** Filled off the main thread by DealerHomePageCarLoader. */
    CarSummary car;
    String coverImageUrl;

    private DealerHomePageHeader mHeader;

    public static void start(Context context, String vendorId) {
        if (context == null) return;
        Intent intent = new Intent(context, DealerHomePageActivity.class);
        intent.putExtra(EXTRA_VENDOR_ID, vendorId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void open(Activity activity, Dealer dealer, String carId, String serialId) {
        if (activity == null || dealer == null) return;
        Intent intent = new Intent(activity, DealerHomePageActivity.class);
        intent.putExtra(EXTRA_VENDOR_ID, String.valueOf(dealer.getDealerID()));
        intent.putExtra(EXTRA_VENDOR_NAME, dealer.getDealerName());
        intent.putExtra(EXTRA_CAR_ID, carId);
        intent.putExtra(EXTRA_SERIAL_ID, serialId);
        activity.startActivity(intent);
    }

    /**
     * The dialler with the dealer's number; from tells where the call was asked for (2: the
     * header's phone row).
     */
    public static Intent createIntent(String tel, int from) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (tel == null ? "" : tel.trim())));
        intent.putExtra(EXTRA_CALL_FROM, from);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        vendorId = intent.getStringExtra(EXTRA_VENDOR_ID);
        carId = intent.getStringExtra(EXTRA_CAR_ID);
        serialId = intent.getStringExtra(EXTRA_SERIAL_ID);
        String vendorName = intent.getStringExtra(EXTRA_VENDOR_NAME);

        setContentViewWithTitleBar(R.layout.activity_dealer_home_page);
        mTitleView.setLayoutFlag(TitleView.TITLE_STYLE4);
        if (mTitleView != null) {
            if (TextUtils.isEmpty(vendorName)) {
                mTitleView.setCenterTitieText(R.string.cartype_dealer_title);
            } else {
                mTitleView.setCenterTitieText(vendorName);
            }
        }

        ListView listView = (ListView) findViewById(R.id.dealer_home_list);
        mHeader = new DealerHomePageHeader(this, carId, listView);
        listView.addHeaderView(mHeader.getRootView(), null, false);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1));

        TextView askPrice = (TextView) findViewById(R.id.dealer_home_ask_price);
        askPrice.setVisibility(TextUtils.isEmpty(carId) ? View.GONE : View.VISIBLE);
        askPrice.setOnClickListener(this);

        BackgroundExecutor.execute(new DealerHomePageCarLoader(this));
        if (!TextUtils.isEmpty(vendorId)) {
            mHeader.refreshData(vendorId);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dealer_home_ask_price) {
            String carName = car == null ? null : car.getCar_Name();
            String carYear = car == null ? null : car.getCar_YearType();
            String serialName = car == null ? null : car.getmSeriesName();
            AskPriceActivity.start(this, coverImageUrl, carId, carName, carYear, serialId, serialName, null, null);
        }
    }

    @Override
    protected void onDestroy() {
        if (mHeader != null) {
            mHeader.clear();
        }
        super.onDestroy();
    }
}
