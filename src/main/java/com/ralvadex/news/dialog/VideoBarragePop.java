/*
 * Full-screen popup with a text field above a SmoothInputLayout, where a type toggle switches
 * between the keyboard and an alternate input pane. The constructor inflates the layout, binds its
 * views, and sets the window to take focus and resize for the soft keyboard. The back key
 * dismisses the popup. showAtLocation resets the toggle and brings up the keyboard on every show,
 * and the click handler keeps the toggle's selected state in step with whichever input is showing.
 */
package com.ralvadex.news.dialog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.news.R;
import com.ralvadex.news.widget.SmoothInputLayout;
import com.ralvadex.news.widget.comm.BottomInputEditText;

public class VideoBarragePop extends PopupWindow{
    private Activity activity;
    @BindView(R.id.tv_type) TextView mTvType;
    @BindView(R.id.et_content) BottomInputEditText mEtContent;
    @BindView(R.id.inputLayout) LinearLayout mInputLayout;
    @BindView(R.id.btn_send) Button mBtnSend;
    @BindView(R.id.ll_bottom) LinearLayout mLlBottom;
    @BindView(R.id.smooth_layout) SmoothInputLayout mSmoothLayout;

    public VideoBarragePop(Activity activity) {
        super(activity);
        this.activity = activity;
        View view = LayoutInflater.from(this.activity).inflate(R.layout.news_video_barrage_pop, null,
                false);
        ButterKnife.bind(this, view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // PopupWindow needs a non-null background for outside touches to dismiss it, and an empty
        // BitmapDrawable supplies one without drawing anything.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(view);
        // Returning true for the back key consumes it, so it does not also reach the activity.
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent e) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    VideoBarragePop.this.dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Setting selection to false on every show matches the keyboard being the visible input,
        // whatever state the previous show ended in.
        mTvType.setSelected(false);
        mSmoothLayout.showKeyboard();
    }

    @Override
    public void dismiss() {
        super.dismiss();


    }

    public void onDismiss(){

    }

    public void resetSmoothLayout(){
        mSmoothLayout.showKeyboard();
    }

    @OnClick({R.id.tv_type, R.id.btn_send, R.id.sil_v_list})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_type) {
            // Selected means the alternate pane is up, so a tap while selected returns to the
            // keyboard and a tap otherwise opens the pane; the flag then flips. For example, after
            // show it is false, one tap opens the pane and sets it true, and a second tap shows
            // the keyboard and sets it false.
            boolean selected = mTvType.isSelected();

            if (selected){
                mSmoothLayout.showKeyboard();
            }else {
                mSmoothLayout.switchInputPane(true);
            }
            mTvType.setSelected(!selected);
        } else if (id == R.id.btn_send) {
            mSmoothLayout.hideInputPane();
        } else if (id == R.id.sil_v_list) {
            dismiss();
        }
    }
}
