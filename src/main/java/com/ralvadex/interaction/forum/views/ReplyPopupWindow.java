/*
 * Popup menu with up to three actions for a reply: a ban/unban entry, a report entry and a delete
 * entry. Constructor flags show or hide each entry, and each entry forwards to ReplyActionListener
 * and then dismisses. The show methods measure the content at its natural size and place the popup
 * horizontally centered above an anchor. They do this either relative to the anchor through
 * showAsDropDown or in screen coordinates through showAtLocation.
 */
package com.ralvadex.interaction.forum.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralvadex.interaction.forum.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class ReplyPopupWindow extends PopupWindow {

    private ReplyActionListener listener;

    public ReplyPopupWindow(Context context, boolean showReport, boolean hasBan,final boolean hasUnban, boolean hasCensor, boolean showDelBtn, ReplyActionListener listener) {
        super(context);

        this.listener = listener;

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.interaction_forum_reply_pop, null);
        setContentView(view);
        
        // tvReport, from forum_tv_close, acts as the ban entry, and tvReportDiv, from
        // forum_tv_report, acts as the report entry. forum_tv_div_2 is shown or hidden with the
        // ban entry, and forum_tv_div with delete.
        TextView tvReport = (TextView) view.findViewById(R.id.forum_tv_close);
        View tvReportDiv = view.findViewById(R.id.forum_tv_report);
        View tvDelDiv = view.findViewById(R.id.forum_tv_div);
        View tvCloseDiv = view.findViewById(R.id.forum_tv_div_2);
        TextView tvDel = (TextView) view.findViewById(R.id.forum_tv_del);

        // Without hasBan the ban entry is hidden whatever hasUnban and hasCensor say. With hasBan,
        // either of those two flags picks the unban label (解封用户) over the ban label (封禁用户).
        if (!hasBan) {
            tvReport.setVisibility(View.GONE);
            tvCloseDiv.setVisibility(View.GONE);
        } else {
            tvReport.setVisibility(View.VISIBLE);
            tvCloseDiv.setVisibility(View.VISIBLE);
            if(hasUnban || hasCensor) {
                tvReport.setText("解封用户");
            } else {
                tvReport.setText("封禁用户");
            }
        }
        tvReportDiv.setVisibility(showReport ? View.VISIBLE : View.GONE);
        if (!showDelBtn) {
            tvDel.setVisibility(View.GONE);
            tvDelDiv.setVisibility(View.GONE);
        } else {
            tvDel.setVisibility(View.VISIBLE);
            tvDelDiv.setVisibility(View.VISIBLE);
        }

        // If listener is null the click does nothing and the popup stays open. onBanClick fires
        // for both labels, so the listener must tell ban from unban itself.
        tvReport.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (ReplyPopupWindow.this.listener != null) {
                    ReplyPopupWindow.this.listener.onBanClick();
                    ReplyPopupWindow.this.dismiss();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        tvReportDiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (ReplyPopupWindow.this.listener != null) {
                    ReplyPopupWindow.this.listener.onReportClick();
                    ReplyPopupWindow.this.dismiss();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        tvDel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (ReplyPopupWindow.this.listener != null) {
                    ReplyPopupWindow.this.listener.onDeleteClick();
                    ReplyPopupWindow.this.dismiss();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The popup is sized to its content and is focusable, with outside touches off. The empty
        // ColorDrawable gives it a transparent background.
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setOutsideTouchable(false);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable());
    }

    public void showAboveAnchorCentered(View anchorView) {
        // measure(0, 0) passes UNSPECIFIED specs, which gives the content's natural size before
        // the popup is shown.
        getContentView().measure(0, 0);
        int popupHeight = getContentView().getMeasuredHeight();
        int popupWidth = getContentView().getMeasuredWidth();
        int x = anchorView.getWidth() / 2 - popupWidth / 2;
        // showAsDropDown offsets from the anchor's bottom-left, so subtracting the anchor height
        // and the popup height puts the popup's bottom at the anchor's top. For an anchor of
        // 200x50 and a popup of 120x80, x = 100 - 60 = 40 and y = -50 - 80 = -130.
        int y = -anchorView.getHeight() - popupHeight;
        showAsDropDown(anchorView, x, y);
    }

    public void showAboveAnchorCenteredWithOffset(View anchorView, int offsetX, int offsetY) {
        getContentView().measure(0, 0);
        int popupHeight = getContentView().getMeasuredHeight();
        int popupWidth = getContentView().getMeasuredWidth();
        int x = anchorView.getWidth() / 2 - popupWidth / 2;
        int y = -anchorView.getHeight() - popupHeight;
        // The offsets are subtracted, so a positive offsetX moves the popup left and a positive
        // offsetY moves it up.
        showAsDropDown(anchorView, x - offsetX, y - offsetY);
    }

    public void showAboveScreenCenteredWithOffset(View anchorView, int offsetX, int offsetY) {
        // 获取需要在其上方显示的控件的位置信息
        int[] location = new int[2];
        // Takes the anchor's top-left in screen coordinates, because showAtLocation with
        // NO_GRAVITY places the popup by absolute x and y.
        anchorView.getLocationOnScreen(location);
        // 获取自身的长宽高
        getContentView().measure(0, 0);
        int popupHeight = getContentView().getMeasuredHeight();
        int popupWidth = getContentView().getMeasuredWidth();
        // 在控件上方显示 设置在中间显示
        showAtLocation(anchorView, Gravity.NO_GRAVITY,
                location[0] + anchorView.getWidth() / 2 - popupWidth / 2 - offsetX,
                location[1] - popupHeight - offsetY);
        update();
    }

    public void showAboveScreenCentered(View anchorView) {
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        
        getContentView().measure(0, 0);
        int popupHeight = getContentView().getMeasuredHeight();
        int popupWidth = getContentView().getMeasuredWidth();
        showAtLocation(anchorView, Gravity.NO_GRAVITY,
                location[0] + anchorView.getWidth() / 2 - popupWidth / 2,
                location[1] - popupHeight);
        update();
    }

    /**
     * Callbacks for the three entries. Each fires only on a click, and the popup dismisses right
     * after it.
     */
    public interface ReplyActionListener {
        void onBanClick();

        void onReportClick();

        void onDeleteClick();
    }
}
