/*
 * Handles the seat filter, with five toggle options that may be selected together. Option index i
 * pairs with Seat.ARGUMENTS[i]. Each toggle updates holder.seats and stores the set through
 * SelectCarController.putSeats. On creation the stored selection is restored by running selectView
 * for each saved argument.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.view.View;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.SelectCarController;
import com.drarono.autoeasy.asyncontroller.SelectCarController.ParameterHolder;
import com.drarono.autoeasy.module.cartype.fragment.SelectCarFragment;

import java.util.Set;

public class SelectCarSeatPresenter extends SelectCarPresenter {

    public SelectCarSeatPresenter(SelectCarFragment fragment, ParameterHolder holder, SelectCarGetDataListener listener) {
        super(fragment, holder, listener);
    }

    @Override
    public void initView() {
        textViews = new TextView[] {
            (TextView) view.findViewById(R.id.tv_seat1),
            (TextView) view.findViewById(R.id.tv_seat2),
            (TextView) view.findViewById(R.id.tv_seat3),
            (TextView) view.findViewById(R.id.tv_seat4),
            (TextView) view.findViewById(R.id.tv_seat5),
        };
        MyClickListener listener = new MyClickListener(this);
        // One listener instance serves all five options.
        for (int i = 0, length = textViews.length; i < length; i++) textViews[i].setOnClickListener(listener);
        Set<String> seats = SelectCarController.getSeats();
        for (int i = 0, length = textViews.length; i < length; i++) {
            // selectView both marks the view and adds its argument to holder.seats, so the holder
            // ends up matching the stored set.
            if (seats.contains(ParameterHolder.Seat.ARGUMENTS[i])) selectView(textViews[i]);
        }
    }

    @Override
    public void initSubView() {

    }

    @Override
    public void resetView() {
        if (textViews != null) {
            for (int i = 0, length = textViews.length; i < length; i++) textViews[i].setSelected(false);
            holder.seats.clear();
            // Storing null clears the saved seats as well as the in-memory set.
            SelectCarController.putSeats(null);
        }
    }

    @Override
    public void resetSubView() {

    }

    @Override
    public void selectView(View v) {
        if (textViews != null) {
            // The state is read before it is flipped at the end. Example: tapping an unselected
            // tv_seat3 matches index 2, adds Seat.ARGUMENTS[2] and stores the set, then marks the
            // view selected; a second tap removes that argument.
            if (v.isSelected()) {
                for (int i = 0, length = textViews.length; i < length; i++) {
                    if (textViews[i] == v) {
                        holder.seats.remove(ParameterHolder.Seat.ARGUMENTS[i]);
                        SelectCarController.putSeats(holder.seats);
                    }
                }
            } else {
                for (int i = 0, length = textViews.length; i < length; i++) {
                    if (textViews[i] == v) {
                        holder.seats.add(ParameterHolder.Seat.ARGUMENTS[i]);
                        SelectCarController.putSeats(holder.seats);
                    }
                }
            }
            // A view not in textViews is still flipped but changes no arguments.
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
