package com.ralvadex.libcommon.address;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.address.adapter.CityAdapter;
import com.ralvadex.libcommon.address.adapter.DistrictAdapter;
import com.ralvadex.libcommon.address.adapter.OnPositionSelectListener;
import com.ralvadex.libcommon.address.adapter.ProvinceAdapter;
import com.ralvadex.libcommon.address.adapter.StreetAdapter;
import com.ralvadex.libcommon.address.beans.City;
import com.ralvadex.libcommon.address.beans.District;
import com.ralvadex.libcommon.address.beans.Province;
import com.ralvadex.libcommon.address.beans.Street;

import java.util.List;

/**
 * Bottom dialog picking province, city, district and street from AddressManager's tables, one
 * level at a time. The pick ends at the last level or at a level without children.
 */
public class AdrDialog extends Dialog {
    private final AddressCallback callback;
    private final AddressManager manager = AddressManager.getInstance();
    private final TextView pathView;
    private final RecyclerView listView;
    private final String[] ids = {"", "", "", ""};
    private final String[] names = {"", "", "", ""};

    public AdrDialog(Context context, AddressCallback callback) {
        super(context);
        this.callback = callback;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xFFFFFFFF);
        pathView = new TextView(context);
        pathView.setText("请选择");
        pathView.setPadding(30, 30, 30, 30);
        layout.addView(pathView);
        listView = new RecyclerView(context);
        listView.setLayoutManager(new LinearLayoutManager(context));
        layout.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 900));
        setContentView(layout);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
        showProvinces();
    }

    private void showProvinces() {
        final List<Province> provinces = manager.getAllProvinces();
        ProvinceAdapter adapter = new ProvinceAdapter(getContext(), provinces);
        adapter.setPositionListener(new OnPositionSelectListener() {
            @Override
            public void onPositionSelect(int position) {
                Province p = provinces.get(position);
                pick(0, p.getCityId(), p.getCityName());
                showCities(p.getCityId());
            }
        });
        listView.setAdapter(adapter);
    }

    private void showCities(long parentId) {
        final List<City> cities = manager.getCitiesByParentId(parentId);
        if (cities.isEmpty()) {
            finish();
            return;
        }
        CityAdapter adapter = new CityAdapter(getContext(), cities);
        adapter.setPositionListener(new OnPositionSelectListener() {
            @Override
            public void onPositionSelect(int position) {
                City c = cities.get(position);
                pick(1, c.getCityId(), c.getCityName());
                showDistricts(c.getCityId());
            }
        });
        listView.setAdapter(adapter);
    }

    private void showDistricts(long parentId) {
        final List<District> districts = manager.getDistrictsByParentId(parentId);
        if (districts.isEmpty()) {
            finish();
            return;
        }
        DistrictAdapter adapter = new DistrictAdapter(getContext(), districts);
        adapter.setPositionListener(new OnPositionSelectListener() {
            @Override
            public void onPositionSelect(int position) {
                District d = districts.get(position);
                pick(2, d.getCityId(), d.getCityName());
                showStreets(d.getCityId());
            }
        });
        listView.setAdapter(adapter);
    }

    private void showStreets(long parentId) {
        final List<Street> streets = manager.getStreetsByParentId(parentId);
        if (streets.isEmpty()) {
            finish();
            return;
        }
        StreetAdapter adapter = new StreetAdapter(getContext(), streets);
        adapter.setPositionListener(new OnPositionSelectListener() {
            @Override
            public void onPositionSelect(int position) {
                Street s = streets.get(position);
                pick(3, s.getCityId(), s.getCityName());
                finish();
            }
        });
        listView.setAdapter(adapter);
    }

    private void pick(int level, long id, String name) {
        ids[level] = String.valueOf(id);
        names[level] = name;
        StringBuilder path = new StringBuilder();
        for (int i = 0; i <= level; i++) {
            path.append(names[i]);
        }
        pathView.setText(path);
    }

    private void finish() {
        if (callback != null) {
            callback.onAddressSelected(ids[0], names[0], ids[1], names[1], ids[2], names[2], ids[3], names[3]);
        }
        dismiss();
    }
}
