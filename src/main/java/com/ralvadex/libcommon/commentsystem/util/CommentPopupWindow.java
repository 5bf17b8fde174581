/*
 * A popup of comment actions (copy, report, delete) whose buttons call an OnCommentActionListener
 * and then close the popup. The constructor inflates the layout, hides report for the user's own
 * comments, shows delete only when deletion is also allowed, and picks a gray background on
 * request. The show methods measure the content first. They then center it above an anchor, either
 * relative to the anchor through showAsDropDown or at screen coordinates through showAtLocation,
 * with optional extra x and y shifts.
 */
package com.ralvadex.libcommon.commentsystem.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.ralvadex.lib.func.comment.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class CommentPopupWindow extends PopupWindow {

    private OnCommentActionListener mListener;

    /**
     * Callbacks for the three actions; each one is called before the popup is dismissed.
     */
    public interface OnCommentActionListener {

        public void onCopy();

        public void onReport();
        public void onDel();
    }

    /**
     * thisIsMine hides the report action, and canDel matters only when thisIsMine is true. bg
     * equal to 1 selects the gray background; any other value keeps the layout's own.
     */
    public CommentPopupWindow(Context context,boolean thisIsMine,
                              OnCommentActionListener listener,int bg,boolean canDel) {
        super(context);
        mListener = listener;
        View layout = LayoutInflater.from(context).inflate(R.layout.comment_copy_pop, null);
        setContentView(layout);
        View copyTV = layout.findViewById(R.id.comment_copy_tv);
        View layoutLL = layout.findViewById(R.id.comment_pop_ll);

        View reportTV = layout.findViewById(R.id.comment_report_tv);
        View delTv = layout.findViewById(R.id.comment_del_tv);
        if (thisIsMine){
            reportTV.setVisibility(View.GONE);
            // Delete visibility is set only here, so in every other case the delete view keeps the
            // visibility set by the layout.
            if (canDel){
                delTv.setVisibility(View.VISIBLE);
            }
        }

        // 1 selects the gray background
        if (1 == bg) {
            layoutLL.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.comment_pop_action_gray));
        }

        copyTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // With no listener the click does nothing and the popup stays open; the report and
                // delete buttons behave the same way.
                if (mListener != null) {
                    mListener.onCopy();
                    dismiss();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        reportTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (mListener != null) {
                    mListener.onReport();
                    dismiss();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        delTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (mListener != null) {
                    mListener.onDel();
                    dismiss();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(false);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable());
    }

    public void showUp(View anchor) {
        final View contentView = getContentView();
        // measure(0, 0) uses UNSPECIFIED specs. This gives the content's natural size before the
        // window has been laid out, and the offsets below depend on that size.
        contentView.measure(0, 0);
        int offset = contentView.getMeasuredHeight();
        int offsetW = contentView.getMeasuredWidth();
        // showAsDropDown offsets from the anchor's bottom-left corner, so moving up by the anchor
        // height plus the popup height puts the popup just above the anchor. For example, an
        // anchor of 200x40 and a popup of 120x60 give x = 100 - 60 = 40 and y = -40 - 60 = -100,
        // which centers it horizontally.
        showAsDropDown(anchor, anchor.getWidth() / 2 - offsetW / 2, -anchor.getHeight() - offset);
    }

    public void showUp(View anchor, int x, int y) {
        final View contentView = getContentView();
        contentView.measure(0, 0);
        int offset = contentView.getMeasuredHeight();
        int offsetW = contentView.getMeasuredWidth();
        // x and y move the popup further left and up: with the sizes above and x = 10, y = 6, the
        // offsets become 30 and -106.
        showAsDropDown(anchor, anchor.getWidth() / 2 - offsetW / 2 -x, -anchor.getHeight() - offset-y);
    }

    public void showLocation(View anchor,int x,int y) {
        int[] location = new int[2];
        // Gets the anchor's top-left corner in screen coordinates, which is what showAtLocation
        // below takes.
        anchor.getLocationOnScreen(location);
        final View contentView = getContentView();
        contentView.measure(0, 0);
        int offset = contentView.getMeasuredHeight();
        int offsetW = contentView.getMeasuredWidth();
        // Gravity 0 places the popup at these raw coordinates. An anchor at (300, 800) that is 200
        // wide, a popup of 120x60 and x = y = 0 give (340, 740): centered over the anchor, with
        // its bottom at the anchor's top.
        showAtLocation(anchor, 0, location[0] + anchor.getWidth() / 2 - offsetW / 2-x , location[1] - offset - y);
        update();
    }

    public void showLocation(View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        final View contentView = getContentView();
        contentView.measure(0, 0);
        int offset = contentView.getMeasuredHeight();
        int offsetW = contentView.getMeasuredWidth();
        // Same placement as the overload above, with no extra shift.
        showAtLocation(anchor, 0, location[0] + anchor.getWidth() / 2 - offsetW / 2 , location[1] - offset);
        update();
    }
}
