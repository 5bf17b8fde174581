/*
 * Shows a full-screen, focusable popup whose lower panel can be dragged down by its top view and
 * dismissed. When the Context is an AppCompatActivity, construction dims the host window, then
 * inflates the content and configures the popup. The dismiss listener restores the saved alpha and
 * clears the dim flag. One touch listener on the whole content handles down, move and up, and
 * shares downY, moveY, childTop and touching between them.
 */
package com.ralvadex.interaction.forum.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class RecommendPopupWindow extends PopupWindow {

    private TextView     topView;
    private RelativeLayout childRoot;
    private View contentView;
    /**
     * Holds the y of the last ACTION_DOWN in content-view coordinates; ACTION_UP compares it with
     * the panel top.
     */
    private int  downY;
    private int  moveY;
    /**
     * Holds the panel top after its first layout, captured through post; dragging never moves the
     * panel above it.
     */
    private int  childTop;
    private int   downX;
    /**
     * True only while the current gesture began inside the top view's hit box.
     */
    private boolean touching       = false;
    /**
     * Holds the window alpha from before dimming, restored on dismiss.
     */
    private float originalAlpha = 1;

    private Context context;

    public RecommendPopupWindow(Context context) {
        this.context = context;
        // initView must come first because setupPopup returns early without contentView.
        initView();
        setupPopup();
    }

    private void initView() {
        if (context != null) {
            if (context instanceof AppCompatActivity) {
                AppCompatActivity mActivity = (AppCompatActivity) context;
                WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
                // Saved before being overwritten with 0.4, so dismissal can put the window back as
                // it was.
                originalAlpha = lp.alpha;
                lp.alpha = 0.4f;
                mActivity.getWindow().addFlags(WindowManager.LayoutParams
                        .FLAG_DIM_BEHIND);
                mActivity.getWindow().setAttributes(lp);
            }
        }
        contentView = LayoutInflater.from(context).inflate(R.layout
                .interaction_forum_recomment_popup, null);
        topView = (TextView) contentView.findViewById(R.id
                .tv_forumrecommend_top);
        childRoot = (RelativeLayout) contentView.findViewById(R.id
                .rl_forumrecommend_childroot);
        ((Button) contentView.findViewById(R.id.btn_forumrecommend_test))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        ToastUtils.show("测试按钮");
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
        // getTop is 0 until layout, so the read is deferred to a posted runnable.
        childRoot.post(new Runnable() {
            @Override
            public void run() {
                childTop = childRoot.getTop();
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                //消失的时候设为原来的值
                if (context != null) {
                    if (context instanceof AppCompatActivity) {
                        AppCompatActivity mActivity = (AppCompatActivity) context;
                        WindowManager.LayoutParams lp = mActivity.getWindow()
                                .getAttributes();
                        lp.alpha = originalAlpha;
                        mActivity.getWindow().clearFlags(WindowManager
                                .LayoutParams
                                .FLAG_DIM_BEHIND);
                        mActivity.getWindow().setAttributes(lp);
                    }
                }
            }
        });
    }

    private void setupPopup() {
        if (contentView == null) {
            return;
        }
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style
                .interaction_forum_param_showPopupAnimation);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = (int) motionEvent.getX();
                        downY = (int) motionEvent.getY();
                        if (isTouchInTopView(downX, downY)) {
                            touching = true;
                        } else {
                            touching = false;
                        }
                        break;

                    case MotionEvent.ACTION_MOVE:
                        moveY = (int) motionEvent.getY();
                        if (touching) {
                            // A moveY above childTop is ignored, so the panel can only be pulled
                            // downward from its laid-out position.
                            if (moveY >= childTop) {
                                moveChild();
                            }
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        // Any gesture that started on the top view dismisses on release, whether
                        // dragged or not. Otherwise a tap whose down point lies above the panel
                        // top dismisses: with the panel top at 600, a down at y 300 dismisses and
                        // a down at y 700 keeps the popup.
                        if (touching) {
                            dismiss();
                        } else {
                            if (childRoot != null) {
                                if (childRoot.getTop() > downY) {
                                    dismiss();
                                }
                            }
                        }
                        touching = false;
                        break;
                }
                // Returning true consumes every event, so the content view receives the whole
                // gesture.
                return true;
            }
        });
    }

    private void moveChild() {
        if (childRoot != null) {
            // setTop moves only the top edge, so the panel shrinks from above rather than sliding,
            // and a later layout pass can restore its bounds.
            childRoot.setTop(moveY);
            childRoot.invalidate();
        }
    }

    /**
     * 判断点击位置是否在view上
     */
    private boolean isTouchInTopView(int x, int y) {
        // The box takes its left edge and size from topView but its top from childRoot's current
        // top, so it follows the panel while dragged. For example, a panel top of 600 and a
        // topView height of 80 accept y from 600 to 680. Any exception yields false.
        try {
            if (topView == null && childRoot != null) {
                return false;
            }
            int childLeft = topView.getLeft();
            int childTop = childRoot.getTop();
            int childRight = childLeft + topView.getMeasuredWidth();
            int childBottom = childTop + topView.getMeasuredHeight();
            if (y >= childTop && y <= childBottom && x >= childLeft && x <=
                    childRight) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
