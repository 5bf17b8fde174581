/*
 * Decides whether an action that needs the network may go ahead, asking the user first on a
 * non-Wi-Fi connection. showRemind shows a toast when there is no network. It reports ENTER
 * straight away on Wi-Fi, or when the user has already agreed. Otherwise it shows a non-cancelable
 * dialog whose buttons report CANCEL or ENTER. Agreeing stores DIRECT under "VIDDE_REMEND", so
 * later calls skip the dialog.
 */
package com.drarono.autoeasy.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.tool.NetworkUtils;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.ycbaselib.tools.ResourceUtils;

public class NetRemindHelper {

    /**
     * CANCEL and ENTER are the codes passed to choseReslut; INQUIRY and DIRECT are only used as
     * the stored preference values.
     */
    public interface ChoseLinsener {
        public final int CANCEL = -1;
        public final int ENTER = 1;
        public final int INQUIRY = 10;
        public final int DIRECT = 11;

        public void choseReslut(final int choseCode);
    }

    public static void showRemind(final Context context, final ChoseLinsener listener) {
        // With no network the listener is not called, so the caller gets no result in this case.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.show(ResourceUtils.getString(R.string.network_invalid));
        } else if (NetworkUtils.isWifi()) {
            if (listener != null) {
                listener.choseReslut(ChoseLinsener.ENTER);
            }
        } else if (PreferenceUtil.getInt("VIDDE_REMEND", ChoseLinsener.INQUIRY) == ChoseLinsener.DIRECT) {
            if (listener != null) {
                listener.choseReslut(ChoseLinsener.ENTER);
            }
        } else {
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_net_reminder_view, null, false);
            builder.setView(view);
            // Not cancelable, so the back key or a tap outside cannot close it and only the
            // buttons do.
            builder.setCancelable(false);
            final AlertDialog dialog = builder.create();
            Button cancelBtn = (Button) view.findViewById(R.id.progressbar_remind_cancel);
            Button enterBtn = (Button) view.findViewById(R.id.progressbar_remind_enter);
            cancelBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // Cancel stores nothing, so the next call on a non-Wi-Fi network shows the
                    // dialog again.
                    if (listener != null) {
                        listener.choseReslut(ChoseLinsener.CANCEL);
                        ResourceUtils.dismissDialog(dialog);

                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            enterBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (listener != null) {
                        listener.choseReslut(ChoseLinsener.ENTER);
                    }
                    // Saving DIRECT and committing it makes later non-Wi-Fi calls go straight to
                    // ENTER.
                    ResourceUtils.dismissDialog(dialog);
                    PreferenceUtil.put("VIDDE_REMEND", ChoseLinsener.DIRECT);
                    PreferenceUtil.commit();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            if (dialog != null) {
                try {
                    // Shown only when it is not already showing and the context is an Activity
                    // that is not finishing; for any other context the dialog is built but not
                    // shown.
                    if (dialog.isShowing() == false && context != null) {
                        if (context instanceof Activity && !((Activity) context).isFinishing()) {
                            ResourceUtils.showDialog(dialog);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }


}
