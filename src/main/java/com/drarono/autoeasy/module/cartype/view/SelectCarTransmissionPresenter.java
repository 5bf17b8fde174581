/*
 * Handles the transmission filter. The first option toggles a plain argument, and the second is a
 * folder that opens a popup of five automatic variants, at most one of which is chosen. Top-level
 * choices live in holder.transmissions and the popup choice in holder.transmissionAuto, each
 * stored through SelectCarController so it can be restored later. initView and initSubView rebuild
 * the screen from those stored values, and the folder's label and selected state follow the popup
 * choice.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.SelectCarController;
import com.drarono.autoeasy.asyncontroller.SelectCarController.ParameterHolder;
import com.drarono.autoeasy.module.cartype.fragment.SelectCarFragment;
import com.drarono.changeskin.SkinManager;

import java.util.Set;

public class SelectCarTransmissionPresenter extends SelectCarPresenter {

    public SelectCarTransmissionPresenter(SelectCarFragment fragment, ParameterHolder holder, SelectCarGetDataListener listener) {
        super(fragment, holder, listener);
    }

    @Override
    public void initView() {
        TextView tvTransmission1 = (TextView) view.findViewById(R.id.tv_transmission1);
        TextView tvTransmission2 = (TextView) view.findViewById(R.id.tv_transmission2);
        textViews = new TextView[] {
            tvTransmission1,
            tvTransmission2
        };
        // Registering the folder keeps MyClickListener from requesting data when a tap only opens
        // the popup.
        folderViews.add(tvTransmission2);
        MyClickListener listener = new MyClickListener(this);
        for (int i = 0, length = textViews.length; i < length; i++) textViews[i].setOnClickListener(listener);
        Set<String> transmissions = SelectCarController.getTransmissions();
        for (int i = 0, length = textViews.length; i < length; i++) {
            // Index 1 is skipped because selectView on the folder opens the popup instead of
            // restoring a choice; initSubView restores the folder.
            if (i != 1 && transmissions.contains(ParameterHolder.Transmission.ARGUMENTS[i])) selectView(textViews[i]);
        }
    }

    @Override
    public void initSubView() {
        LayoutInflater inflater = LayoutInflater.from(fragment.getActivity());
        View popupView = inflater.inflate(R.layout.pop_transmission, null);
        // The popup fills the width and wraps its height; with a background drawable and outside
        // touch enabled, a tap outside closes it.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupBg = popupView.findViewById(R.id.fl_popup_bg);

        textSubViews = new TextView[] {
            (TextView) popupView.findViewById(R.id.tv_auto_transmission1),
            (TextView) popupView.findViewById(R.id.tv_auto_transmission2),
            (TextView) popupView.findViewById(R.id.tv_auto_transmission3),
            (TextView) popupView.findViewById(R.id.tv_auto_transmission4),
            (TextView) popupView.findViewById(R.id.tv_auto_transmission5),
        };
        for (TextView textSubView : textSubViews) {
            // Each variant gets the skin-managed background drawable.
            textSubView.setBackgroundDrawable(
                SkinManager.getInstance().getDrawable(R.drawable.select_car_parameter_background2));
        }
        MySubClickListener listener = new MySubClickListener(this);
        for (int i = 0, length = textSubViews.length; i < length; i++) {
            textSubViews[i].setOnClickListener(listener);
        }
        String transmissionAuto = SelectCarController.getTransmissionAuto();
        if (!TextUtils.isEmpty(transmissionAuto)) {
            // A saved variant marks the folder selected without going through selectView.
            textViews[1].setSelected(true);
            for (int i = 0, length = textSubViews.length; i < length; i++) {
                if (TextUtils.equals(transmissionAuto, ParameterHolder.Transmission.ARGUMENTS_AUTO[i])) {
                    selectSubView(textSubViews[i]);
                    // Variant 0 shows the generic label resource; any other copies its own text
                    // onto the folder, so restoring the third variant shows that option's text on
                    // textViews[1].
                    if (i == 0) {
                        textViews[1].setText(R.string.select_car_transmission_auto_text);
                    } else {
                        textViews[1].setText(textSubViews[i].getText());
                    }
                }
            }
        }
    }

    @Override
    public void resetView() {
        if (textViews != null) {
            for (int i = 0, length = textViews.length; i < length; i++) textViews[i].setSelected(false);
            // The folder label returns to the generic text, but holder.transmissionAuto is left
            // for resetSubView to clear.
            textViews[1].setText(R.string.select_car_transmission_auto_text);
            holder.transmissions.clear();
            SelectCarController.putTransmissions(null);
        }
    }

    @Override
    public void resetSubView() {
        if (textSubViews != null) {
            for (int i = 0, length = textSubViews.length; i < length; i++) textSubViews[i].setSelected(false);
            holder.transmissionAuto = null;
            SelectCarController.putTransmissionAuto(null);
        }
    }

    @Override
    public void selectView(View v) {
        if (textViews != null) {
            // The folder is never toggled here; its selected state changes only through the popup
            // choice.
            if (textViews[1] == v) {
                showPopupWindow();
            } else {
                if (v.isSelected()) {
                    for (int i = 0, length = textViews.length; i < length; i++) {
                        if (textViews[i] == v) holder.transmissions.remove(ParameterHolder.Transmission.ARGUMENTS[i]);
                    }
                } else {
                    for (int i = 0, length = textViews.length; i < length; i++) {
                        if (textViews[i] == v) holder.transmissions.add(ParameterHolder.Transmission.ARGUMENTS[i]);
                    }
                }
                // The stored set is updated after every toggle of the plain option.
                SelectCarController.putTransmissions(holder.transmissions);
                v.setSelected(!v.isSelected());
            }
        }
    }

    @Override
    public void selectSubView(View v) {
        if (textSubViews != null) {
            // Tapping the chosen variant clears the choice, closes the popup and resets the
            // folder. Tapping another clears the previous variant first, so at most one stays
            // selected.
            if (v.isSelected()) {
                resetSubView();
                popupWindow.dismiss();
                textViews[1].setText(R.string.select_car_transmission_auto_text);
                textViews[1].setSelected(false);
            } else {
                resetSubView();
                v.setSelected(true);
                for (int i = 0, length = textSubViews.length; i < length; i++) {
                    if (textSubViews[i] == v) {
                        if (i == 0) {
                            textViews[1].setText(R.string.select_car_transmission_auto_text);
                        } else {
                            textViews[1].setText(textSubViews[i].getText());
                        }
                        textViews[1].setSelected(true);
                        // Variant index i maps to ARGUMENTS_AUTO[i], which is kept in the holder
                        // and stored.
                        holder.transmissionAuto = ParameterHolder.Transmission.ARGUMENTS_AUTO[i];
                        SelectCarController.putTransmissionAuto(holder.transmissionAuto);
                    }
                }
            }
        }
    }

    @Override
    public void showPopupWindow() {
        int[] outLocation = new int[2];
        textViews[1].getLocationOnScreen(outLocation);
        int[] rootLocation = new int[2];
        // The confirm button's top on screen marks the lower edge of the free space below the
        // folder.
        fragment.confirmButton.getLocationOnScreen(rootLocation);
        // Measuring with unspecified size gives the popup's natural height before it is shown.
        popupWindow.getContentView().measure(0, 0);
        int measuredHeight = popupWindow.getContentView().getMeasuredHeight();
        int yOffset = 0;
        // Show above the anchor when there is not enough room below it
        if (rootLocation[1] - outLocation[1] - textViews[1].getHeight() < measuredHeight) {
            // Example: anchor top 800px, height 100px, confirm button top 1200px, popup 400px. The
            // room below is 300, less than 400, so yOffset is -500 and the popup spans 400 to 800,
            // ending at the anchor's top.
            yOffset =  - (measuredHeight + textViews[1].getHeight());
            popupBg.setBackgroundDrawable(
                SkinManager.getInstance().getDrawable(R.drawable.select_car_pop_up_background));
        } else {
            popupBg.setBackgroundDrawable(
                SkinManager.getInstance().getDrawable(R.drawable.select_car_pop_bottom));
        }
        // Resyncs holder.transmissionAuto with the marked variant; if none is marked, the holder
        // keeps its value.
        for (int i = 0, length = textSubViews.length; i < length; i++) {
            if (textSubViews[i].isSelected()) {
                holder.transmissionAuto = ParameterHolder.Transmission.ARGUMENTS_AUTO[i];
            }
        }
        // The popup is shifted right by half the folder's width.
        popupWindow.showAsDropDown(textViews[1], textViews[1].getWidth() / 2, yOffset);
    }
}
