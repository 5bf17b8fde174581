/*
 * Full-size overlay that holds back video playback on mobile data until the user confirms. attach
 * stacks it over a player view and stores a VodController. show gates a caller's action on the
 * network state, and onNetChanged pauses running playback when the connection switches to mobile.
 * The pending callback lives in actionListener: showAlert sets it, and the button click fires it,
 * records network mode 11 and hides the overlay.
 */
package com.ralvadex.news.widget.live;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.model.event.NetChangeEvent;
import com.ralvadex.news.untils.NetworkConfig;
import com.ralvadex.news.untils.NetworkHelper;

public class MobileAlertView extends LinearLayout implements View.OnClickListener {

    private VodController vodController;

    public MobileAlertView(Context context) {
        this(context, null);
    }

    public MobileAlertView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MobileAlertView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.news_view_mobile_aleart, this);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        findViewById(R.id.bt_allow_mobile).setOnClickListener(this);
        // Starts hidden. setClickable below makes the visible overlay consume taps instead of
        // letting them reach the player beneath.
        setVisibility(GONE);
        setBackgroundColor(getResources().getColor(R.color.news_color_1E1E20));
        setClickable(true);

    }

    /**
     * The overlay is added only to a FrameLayout or RelativeLayout parent. It goes in last, with
     * the player's own layout params, so it covers the same area and draws on top. For any other
     * parent only the controller is stored.
     */
    public void attach(View view, VodController vodController) {
        this.vodController = vodController;
        ViewParent parent = view.getParent();
        if (parent instanceof FrameLayout || parent instanceof RelativeLayout) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            view.setLayoutParams(layoutParams);
            ((ViewGroup) parent).addView(this, layoutParams);
        }
    }

    public void setVodController(VodController vodController) {
        this.vodController = vodController;
    }

    private AlertListener actionListener;

    private void showAlert(AlertListener listener) {
        this.setVisibility(VISIBLE);
        actionListener = listener;
    }

    public void show(AlertListener listener) {
        // A visible overlay already holds a pending action, so repeat calls are ignored and this
        // listener is never called.
        if (getVisibility() == VISIBLE) {
            return;
        }
        //check network
        if (!NetworkUtils.isNetworkAvailable()) {
            // With no network, only a tip appears and the listener is not called.
            NetworkHelper.showNoNetworkTip(getContext());
        } else {
            // On mobile data without permission, the listener is deferred and receives CONFIRM
            // only after the button is tapped. On Wi-Fi or an allowed mobile connection it is
            // called at once with DEFAULT.
            if (!NetworkUtils.isWifi() && !NetworkConfig.getInstance().isAllowed()) {
                showAlert(new AlertListener() {
                    @Override
                    public void onAction(int action) {
                        NetworkConfig.getInstance().setMode(11);

                        listener.onAction(AlertListener.CONFIRM);
                    }
                });
            } else {
                listener.onAction(AlertListener.DEFAULT);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // With no pending listener, a tap only hides the overlay.
        if (actionListener != null) {
            NetworkConfig.getInstance().setMode(11);
            actionListener.onAction(AlertListener.CONFIRM);
        }
        this.setVisibility(GONE);
    }

    public void onNetChanged(NetChangeEvent event) {
        if (vodController != null) {
            vodController.refresh();
        }
        // The controller is refreshed on every change. Only a switch to mobile, while not allowed
        // and playing, pauses playback and shows the alert; confirming resumes playback through
        // the controller.
        if (event != null && event.netType == ConnectivityManager.TYPE_MOBILE &&
                !NetworkConfig.getInstance().isAllowed()) {
            if (vodController != null && vodController.isPlaying()) {
                vodController.pause();
                this.setVisibility(VISIBLE);

                showAlert(new AlertListener() {
                    @Override
                    public void onAction(int action) {
                        if(vodController != null) {
                            vodController.play();
                        }
                    }
                });
            }
        }
    }

    public interface VodController {
        void play();

        void pause();

        boolean isPlaying();

        boolean refresh();

    }

    public interface AlertListener {

        int DEFAULT = 0;
        int CONFIRM = 10;
        int CANCEL = 11;

        void onAction(int action);

        default boolean interceptAction(int action) {
            return false;
        }
    }
}
