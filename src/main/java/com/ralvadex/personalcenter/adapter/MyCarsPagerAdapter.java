/*
 * Pages through the user's cars, building a CarItemView for each page. setCars merges new data
 * with the previous list, carrying each matching car's vivolation value over, then recounts
 * ownedCount before refreshing. Entries with owner id -1 use a different CarItemView constructor.
 * Returning POSITION_NONE from getItemPosition makes the pager rebuild every page on each refresh,
 * and setPrimaryItem records the current page for getPrimaryView.
 */
package com.ralvadex.personalcenter.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.personalcenter.database.model.OwnCar;
import com.ralvadex.personalcenter.view.CarItemView;

import java.util.List;

public class MyCarsPagerAdapter extends PagerAdapter {

    private List<OwnCar> cars;

    private int ownedCount;

    private CarItemView primaryView;

    @Override
    public int getCount() {
        return CollectionUtils.isEmpty(cars) ? 0 : cars.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        OwnCar car = cars.get(position);
        CarItemView carItemView;
        if (car.getOwnerId() != -1) {
            // a trailing entry without owner is not counted as a car
            int count = cars.get(cars.size() - 1).getOwnerId() == -1 ? cars.size() - 1 : cars.size();
            carItemView = new CarItemView(container.getContext(), car, ownedCount, count);
        } else {
            // The flag passed is true when the list holds more entries than this one.
            carItemView = new CarItemView(container.getContext(), cars.size() > 1);
        }
        carItemView.setTag(position);
        container.addView(carItemView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils2.dp2px(125)));
        return carItemView;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        primaryView = ((CarItemView) object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setCars(List<OwnCar> cars) {
        this.cars = mergeCars(cars);
        countOwnedCars(this.cars);
        notifyDataSetChanged();
    }

    private List<OwnCar> mergeCars(List<OwnCar> cars) {
        // With no previous list the new one is used as is; with no new data the old list is kept,
        // so an empty or null input does not clear the pager.
        if (CollectionUtils.isEmpty(this.cars)) {
            return cars;
        }

        if (CollectionUtils.isEmpty(cars)) {
            return this.cars;
        }

        for (OwnCar own : cars) {
            for (OwnCar myCar : this.cars) {
                // Matching relies on OwnCar.equals; each match copies the old value onto the new
                // object, and the new list is what gets returned.
                if (own.equals(myCar)) {
                    own.vivolation = myCar.vivolation;
                }
            }
        }

        return cars;
    }

    private void countOwnedCars(List<OwnCar> cars) {
        ownedCount = 0;
        for (int i = 0; cars != null && i < cars.size(); i++) {
            if (cars.get(i).getOwnerId() != -1) {
                // Only entries with an owner and identity status 0 or 1 are counted.
                if (cars.get(i).getIdentityStatus() == 0 || cars.get(i).getIdentityStatus() == 1) {
                    ownedCount++;
                }
            }
        }
    }

    public CarItemView getPrimaryView() {
        return primaryView;
    }
}
