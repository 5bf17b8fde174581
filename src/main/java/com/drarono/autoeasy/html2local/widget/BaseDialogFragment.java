/*
 * A dialog fragment that shows any caller-supplied view in a centered dialog that can be
 * cancelled. Callers create it with newInstance, optionally passing a style resource, and then
 * call one of the three-argument show methods. Those methods store the view so that onCreateDialog
 * can wrap it in a CustomBaseDialog. If the view implements BaseDialogFragmentControler, it is
 * handed this fragment before showing, so it can close the dialog itself.
 */
package com.drarono.autoeasy.html2local.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.GeneralDialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.drarono.autoeasy.R;

public class BaseDialogFragment extends GeneralDialogFragment{

    public interface BaseDialogFragmentControler{
        void sendDialogFragment(GeneralDialogFragment dialog);
    }

    private final String tag = "BaseDialogFragment" + System.currentTimeMillis();

    private View dialogView;

    private int dialogStyle;

    public static BaseDialogFragment newInstance(){
        // -1 is not positive, so the dialog falls back to the default style.
        return newInstance(-1);
    }

    public static BaseDialogFragment newInstance(int dialogStyle){
        BaseDialogFragment dialog = new BaseDialogFragment();
        dialog.dialogStyle = dialogStyle;
        Bundle args = new Bundle();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * GeneralDialogFragment提供了onCreateDialog让自定义控制显示的dialog
     */
    public static class CustomBaseDialog extends Dialog {


        public CustomBaseDialog(Context context, View view,int style) {
            // Any style value that is zero or negative selects the default dialog style.
            super(context, style >0? style : R.style.BASEDIALOG_CUSTOMSTYLE);
            setContentView(view);
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setAttributes(lp);
            window.setGravity(Gravity.CENTER);
            // The dialog closes on the back key and on a touch outside its window.
            setCancelable(true);
            setCanceledOnTouchOutside(true);
        }


    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Reached when the fragment is shown without a view, for example through a two-argument
        // show; a placeholder TextView telling the caller to use the three-argument show is
        // displayed instead.
        if(dialogView == null){
            TextView tv = new TextView(getActivity());
            tv.setText("show()方法只能调三参数的！");
            dialogView = tv;
        }
        return new CustomBaseDialog(getActivity(), dialogView,dialogStyle);
    }

    public int show(FragmentTransaction transaction, String tag, View dialogView) {
        //进行传递
        if(dialogView instanceof BaseDialogFragmentControler){
            ((BaseDialogFragmentControler) dialogView).sendDialogFragment(this);
        }
        this.dialogView = dialogView;
        int id ;
        try {
            // The result of super.show is returned; any exception is logged and turned into -1.
            id = super.show(transaction, tag);
        } catch (Exception e) {
            e.printStackTrace();
            id = -1;
        }
        return id ;
    }

    public void show(FragmentManager fragmentManager , String tag, View dialogView) {
        //进行传递
        if(dialogView instanceof BaseDialogFragmentControler){
            ((BaseDialogFragmentControler) dialogView).sendDialogFragment(this);
        }
        this.dialogView = dialogView;
        try {
            // Unlike the transaction overload, this one returns nothing, and any exception is only
            // logged.
            super.show(fragmentManager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
