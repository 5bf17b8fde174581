package com.drarono.autoeasy.module.cartype;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.model.DealerSingle;

/**
 * One dealer on the large map: a marker at its place, its name and address below; the address row
 * hands the place to a map app for the way there. The dealer comes as a Bundle under "mydealer"
 * holding a DealerSingle under "dealer", its name under "dealername" (and "fullname").
 */
public class ConcreDealerMapNewActivity extends BaseFragmentActivity implements View.OnClickListener {

    private MapView mMapView;
    private LatLng mPosition;
    private String mDealerName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithTitleBar(R.layout.activity_concre_dealer_map);
        mTitleView.setLayoutFlag(TitleView.TITLE_STYLE4);
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("mydealer");
        DealerSingle dealer = bundle == null ? null : (DealerSingle) bundle.getSerializable("dealer");
        mDealerName = intent.getStringExtra("dealername");
        if (TextUtils.isEmpty(mDealerName)) {
            mDealerName = intent.getStringExtra("fullname");
        }
        if (mTitleView != null && !TextUtils.isEmpty(mDealerName)) {
            mTitleView.setCenterTitieText(mDealerName);
        }

        mMapView = (MapView) findViewById(R.id.dealer_map_view);
        mMapView.showZoomControls(false);
        ((TextView) findViewById(R.id.dealer_map_name)).setText(mDealerName);
        TextView address = (TextView) findViewById(R.id.dealer_map_address);
        address.setOnClickListener(this);
        if (dealer != null) {
            address.setText(dealer.getDealerSaleAddr());
            mPosition = toLatLng(dealer.getBaiduMapLat(), dealer.getBaiduMapLn());
        }
        if (mPosition != null) {
            mMapView.getMap().addOverlay(new MarkerOptions().position(mPosition)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_4s_normal)));
            mMapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLngZoom(mPosition, 16f));
        }
    }

    private static LatLng toLatLng(String lat, String lng) {
        try {
            double latitude = Double.parseDouble(lat);
            double longitude = Double.parseDouble(lng);
            return latitude == 0 && longitude == 0 ? null : new LatLng(latitude, longitude);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dealer_map_address && mPosition != null) {
            Uri uri = Uri.parse("geo:" + mPosition.latitude + "," + mPosition.longitude
                    + "?q=" + mPosition.latitude + "," + mPosition.longitude + "(" + Uri.encode(mDealerName == null ? "" : mDealerName) + ")");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
    }
}
