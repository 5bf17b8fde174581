/*
 * Runs the origin filter with eight independent buttons whose values come from Country.ARGUMENTS
 * at the same index. Buttons 0 to 2 feed holder.manufacturers and buttons 3 to 7 feed
 * holder.countries. Each toggle changes one set and saves that set through SelectCarController.
 * resetView deselects everything, clears both sets and stores null for each.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.view.View;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.SelectCarController;
import com.drarono.autoeasy.module.cartype.fragment.SelectCarFragment;

import java.util.Set;

public class SelectCarCountryPresenter extends SelectCarPresenter {


    public SelectCarCountryPresenter(SelectCarFragment selectCarFragment, SelectCarController.ParameterHolder parameterHolder, SelectCarGetDataListener selectCarGetDataListener) {
        super(selectCarFragment, parameterHolder, selectCarGetDataListener);
    }

    @Override
    public void initView() {

        // The array order must match Country.ARGUMENTS, and the index also decides which set a
        // button feeds, so reordering moves buttons between manufacturers and countries.
        textViews = new TextView[]{(TextView) view.findViewById(R.id.country_tv_guochan),
                (TextView) view.findViewById(R.id.country_tv_hezi),
                (TextView) view.findViewById(R.id.country_tv_zhongwai),
                (TextView) view.findViewById(R.id.country_tv_deguo),
                (TextView) view.findViewById(R.id.country_tv_riben),
                (TextView) view.findViewById(R.id.country_tv_meiguo),
                (TextView) view.findViewById(R.id.country_tv_other_1),
                (TextView) view.findViewById(R.id.country_tv_other_2)};


        MyClickListener listener = new MyClickListener(this);
        for (int i = 0, textViewsLength = textViews.length; i < textViewsLength; i++) {
            textViews[i].setOnClickListener(listener);
        }

        Set<String> manufacturers = SelectCarController.getManufacturers();
        Set<String> countries = SelectCarController.getCountries();
        // The first three buttons are restored only from the saved manufacturers and the rest only
        // from the saved countries; selectView then adds the value back into the matching holder
        // set, relying on the buttons starting unselected.
        for (int i = 0, textViewsLength = textViews.length; i < textViewsLength; i++) {
            if (i <= 2 && manufacturers.contains(SelectCarController.ParameterHolder.Country.ARGUMENTS[i])) {
                selectView(textViews[i]);
            } else if (i >= 3 && countries.contains(SelectCarController.ParameterHolder.Country.ARGUMENTS[i])) {
                selectView(textViews[i]);
            }
        }
    }

    @Override
    public void initSubView() {
    }

    @Override
    public void resetView() {
        // The null check covers calls made before initView has built the array.
        if (textViews != null) {
            for (int i = 0, textViewsLength = textViews.length; i < textViewsLength; i++) {
                textViews[i].setSelected(false);
            }
            holder.manufacturers.clear();
            holder.countries.clear();
            SelectCarController.putManufacturers(null);
            SelectCarController.putCountries(null);
        }
    }

    @Override
    public void resetSubView() {

    }

    @Override
    public void selectView(View v) {
        if (textViews != null) {
            // Membership follows isSelected before the flip at the end: a selected button's value
            // is removed and an unselected one's added. Only the touched set is saved, e.g.
            // tapping index 4 updates countries and leaves manufacturers as stored.
            for (int i = 0, textViewsLength = textViews.length; i < textViewsLength; i++) {
                if (textViews[i] == v) {
                    if (i <= 2) {
                        if (v.isSelected()) {
                            holder.manufacturers.remove(SelectCarController.ParameterHolder.Country.ARGUMENTS[i]);
                        } else {
                            holder.manufacturers.add(SelectCarController.ParameterHolder.Country.ARGUMENTS[i]);
                        }
                        SelectCarController.putManufacturers(holder.manufacturers);
                    } else {
                        if (v.isSelected()) {
                            holder.countries.remove(SelectCarController.ParameterHolder.Country.ARGUMENTS[i]);
                        } else {
                            holder.countries.add(SelectCarController.ParameterHolder.Country.ARGUMENTS[i]);
                        }
                        SelectCarController.putCountries(holder.countries);
                    }
                    break;
                }
            }
            // The flip comes after the loop, so it applies to whichever view was passed in.
            v.setSelected(!v.isSelected());
        }
    }

    @Override
    public void selectSubView(View v) {

    }

    @Override
    public void showPopupWindow() {

    }
}
