/*
 * Runs the drive-type filter of the car selector: a row of three buttons, where the third acts as
 * a folder that opens a popup of four sub-options. The choice is kept in step in three places:
 * each TextView's selected flag, holder.drive, and the value stored through
 * SelectCarController.putDrive after every change. initView restores the top row from the stored
 * value, and initSubView builds the popup and restores a sub-option. initSubView must run before
 * the folder is tapped, because showPopupWindow uses popupWindow, popupBg and textSubViews.
 * Resetting writes drive 0.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.graphics.drawable.BitmapDrawable;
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

/**
 * 选车器的逻辑层
 * <p/>
 * 如果有其他类似的筛选条件，也可以继承 SelectCarPresenter
 */
public class SelectCarDrivePresenter extends SelectCarPresenter {
    public SelectCarDrivePresenter(SelectCarFragment fragment, SelectCarController.ParameterHolder holder, SelectCarGetDataListener getDataListener) {
        super(fragment, holder, getDataListener);
    }


    /* -------------- 以下是 初始化的相关方法 -------------- */

    @Override
    public void initView() {
        TextView textView0 = (TextView) view.findViewById(R.id.select_car_drive_all);
        TextView textView1 = (TextView) view.findViewById(R.id.select_car_drive_two);
        TextView textView2 = (TextView) view.findViewById(R.id.select_car_drive_four);
        // Index i of this array pairs with ParameterHolder.Drive.ARGUMENTS[i], and index 2 is the
        // folder that opens the popup, so this order must match the argument table.
        textViews = new TextView[]{textView0, textView1, textView2};
        folderViews.add(textView2);
        MyClickListener myClickListener = new MyClickListener(this);
        for (TextView textView : textViews) {
            textView.setOnClickListener(myClickListener);
        }
        int currentDrive = SelectCarController.getDrive();
        // Index 2 is skipped so that startup never opens the popup; a stored folder value is
        // restored by initSubView instead. selectView on an unselected button first clears with
        // resetView, which stores 0, and then stores ARGUMENTS[i] again.
        for (int i = 0, len = textViews.length; i < len; i++) {
            // 第三个要特殊处理
            if (i != 2 && currentDrive == ParameterHolder.Drive.ARGUMENTS[i]) {
                selectView(textViews[i]);
                break;
            }
        }
    }

    @Override
    public void initSubView() {
        // Inflated with no parent, so the popup's size comes from the PopupWindow arguments below
        // rather than from the layout root.
        View popupView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.widget_select_car_zero_folder, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background together with outside touch lets a tap outside the popup dismiss
        // it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupBg = popupView.findViewById(R.id.popup_bg_relativeLayout);
        TextView textView0 = (TextView) popupView.findViewById(R.id.select_car_drive_four_all);
        TextView textView1 = (TextView) popupView.findViewById(R.id.select_car_drive_four_type1);
        TextView textView2 = (TextView) popupView.findViewById(R.id.select_car_drive_four_type2);
        TextView textView3 = (TextView) popupView.findViewById(R.id.select_car_drive_four_type3);
        textSubViews = new TextView[]{textView0, textView1, textView2, textView3};
        for (TextView textView : textSubViews) {
            textView.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.bg_select_param_selector));
        }
        MySubClickListener mySubClickListener = new MySubClickListener(this);
        for (TextView textView : textSubViews) {
            textView.setOnClickListener(mySubClickListener);
        }
        int currentDrive = SelectCarController.getDrive();
        // The first sub-option whose ARGUMENTS_FOUR value equals the stored drive is selected;
        // selectSubView then also relabels the folder button and marks it selected.
        for (int i = 0, len = textSubViews.length; i < len; i++) {
            if (currentDrive == ParameterHolder.Drive.ARGUMENTS_FOUR[i]) {
                selectSubView(textSubViews[i]);
                break;
            }
        }
    }


    /* -------------- 以下是 重置的相关方法 -------------- */

    @Override
    public void resetView() {
        if (null != textViews) {
            for (TextView textView : textViews) {
                textView.setSelected(false);
            }
            // Puts back the folder's default label, which selectSubView may have replaced with a
            // sub-option's text.
            textViews[2].setText(R.string.select_car_drive_two);
            holder.drive = 0;
            SelectCarController.putDrive(holder.drive);
        }
    }

    @Override
    public void resetSubView() {
        // Leaves the folder label alone; selectSubView calls resetView right after this to restore
        // it.
        if (null != textSubViews) {
            for (TextView textView : textSubViews) {
                textView.setSelected(false);
            }
            holder.drive = 0;
            SelectCarController.putDrive(holder.drive);
        }
    }


    /* -------------- 以下是 选择的相关方法 -------------- */

    /**
     * @param view 选中的选择
     */
    @Override
    public void selectView(View view) {
        if (null != textViews) {
            // 第三个
            if (textViews[2] == view) {
                // An unselected folder first clears the top row and stores 0, while an already
                // selected folder keeps the current four-wheel value; in both cases the popup then
                // opens.
                if (!view.isSelected()) {
                    resetView();
                }
                showPopupWindow();
            }
            // 第一个和第二个
            else {
                // Tapping the selected button toggles it off and stores drive 0. Tapping another
                // button clears both rows and stores its value; for example, the second button
                // stores ARGUMENTS[1].
                if (view.isSelected()) {
                    resetView();
                } else {
                    resetView();
                    resetSubView();
                    view.setSelected(true);
                    for (int i = 0, len = textViews.length; i < len; i++) {
                        if (textViews[i] == view) {
                            holder.drive = ParameterHolder.Drive.ARGUMENTS[i];
                            SelectCarController.putDrive(holder.drive);
                        }
                    }
                }
            }
        }
    }

    /**
     * @param view 选中的选择
     */
    @Override
    public void selectSubView(View view) {
        if (null != textSubViews) {
            // Tapping the active sub-option clears both rows, leaving drive 0 and the default
            // folder label, and closes the popup; picking a new sub-option leaves the popup open.
            if (view.isSelected()) {
                resetSubView();
                resetView();
                view.setSelected(false);
                popupWindow.dismiss();
            } else {
                resetSubView();
                resetView();
                view.setSelected(true);
                for (int i = 0, len = textSubViews.length; i < len; i++) {
                    if (textSubViews[i] == view) {
                        // Option 0 keeps the default label, while the others copy their own text
                        // onto the folder. In every case the folder is marked selected and
                        // ARGUMENTS_FOUR[i] is stored.
                        if (i == 0) {
                            textViews[2].setText(R.string.select_car_drive_two);
                        } else {
                            textViews[2].setText(textSubViews[i].getText().toString());
                        }
                        textViews[2].setSelected(true);
                        holder.drive = ParameterHolder.Drive.ARGUMENTS_FOUR[i];
                        SelectCarController.putDrive(holder.drive);
                    }
                }
            }
        }
    }


    /* -------------- 以下是 PopupWindow 的相关方法 -------------- */

    // 显示 popupWindow
    @Override
    public void showPopupWindow() {
        // 得到 textView2 的位置
        final int[] location = new int[2];
        textViews[2].getLocationOnScreen(location);
        int[] location2 = new int[2];
        fragment.confirmButton.getLocationOnScreen(location2);
        // The content has not been laid out yet, so it is measured unconstrained to get the height
        // it needs.
        popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popupHeight = popupWindow.getContentView().getMeasuredHeight();

        int offset = 0;
        // If the space from the folder's top to the confirm button's top, minus one row height,
        // cannot hold the popup, the popup opens above the anchor with another background.
        // Example: folder at y 900, confirm at 1100, row 100, popup 150 gives 1100 − 900 − 100 =
        // 100 < 150, so offset = −(100 + 150) = −250.
        if (location2[1] - location[1] - textViews[1].getHeight() < popupHeight) {
            offset = -(textViews[1].getHeight() + popupHeight);
            popupBg.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.select_car_line_in_3_new));
        } else {
            popupBg.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.bg_select_param_list_new));
        }
        // Copies the selected sub-option's value into holder.drive without calling putDrive; with
        // no sub-option selected, holder.drive is left as it is.
        for (int i = 0, len = textSubViews.length; i < len; i++) {
            if (textSubViews[i].isSelected()) {
                holder.drive = ParameterHolder.Drive.ARGUMENTS_FOUR[i];
            }
        }
        // Shifts the popup right by half the folder's width.
        popupWindow.showAsDropDown(textViews[2], textViews[2].getWidth() / 2, offset);
    }
}
