/*
 * A vertical panel for live-stream beauty settings: one radio group picks a style index, another
 * picks which of three level slots the single seek bar edits, and each change is forwarded to the
 * attached pusher. Slot values live in mparams and the current slot in index. The seek bar writes
 * into the current slot and the params group reads from it, so both depend on index being right.
 * Nothing reaches the pusher until setLivePusher has been called.
 */
package com.ralvadex.live.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.live.R;
import com.tencent.rtmp.TXLivePusher;

public class BeautyPanel extends LinearLayout implements RadioGroup.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {


    @BindView(R.id.rg_style)
    RadioGroup mRgStyle;
    @BindView(R.id.rg_params)
    RadioGroup mRgParams;
    @BindView(R.id.tv_params_name)
    TextView mTvParamsName;
    @BindView(R.id.seekbar_progress)
    SeekBar mSeekbarProgress;
    @BindView(R.id.tv_seekbar)
    TextView mTvSeekbar;

    /**
     * Labels for the three slots, indexed the same way as mparams and as the children of the
     * params group.
     */
    private String[] paramsName = new String[]{"磨皮等级", "美白等级", "红润等级"};
    private int mStyle;
    /**
     * Current level for each slot, all starting at 0, and passed to the pusher in this order.
     */
    private int[] mparams = new int[3];
    private TXLivePusher mLivePusher;

    public BeautyPanel(@NonNull Context context) {
        super(context);
        initView();
    }

    public BeautyPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BeautyPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.live_view_beauty_panel, this);
        ButterKnife.bind(this);
        setOrientation(VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The style listener is attached before the first style button is checked, so
        // onCheckedChanged runs once and sets mStyle to 0. The params group is checked before its
        // listener is attached, so that first check does not update the label or the seek bar.
        mRgStyle.setOnCheckedChangeListener(this);
        ((RadioButton) mRgStyle.getChildAt(0)).setChecked(true);
        ((RadioButton) mRgParams.getChildAt(0)).setChecked(true);
        mRgParams.setOnCheckedChangeListener(this);


        mSeekbarProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mparams[index] = progress;
                refreshFace();
                mTvSeekbar.setText(progress + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Returns this for chaining. Attaching does not push the current values; the next style or
     * slider change does.
     */
    public BeautyPanel setLivePusher(TXLivePusher livePusher) {
        this.mLivePusher = livePusher;
        return this;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int size = 0;
        if (group == mRgStyle) {
            size = group.getChildCount();
            // Scans the children instead of using checkedId, casting each child to RadioButton; if
            // several were checked, the last one would win.
            for (int i = 0; i < size; i++) {
                if (((RadioButton) group.getChildAt(i)).isChecked()) {
                    mStyle = i;
                }
            }
            refreshFace();
        } else {
            size = group.getChildCount();
            for (int i = 0; i < size; i++) {
                if (((RadioButton) group.getChildAt(i)).isChecked()) {
                    mTvParamsName.setText(paramsName[i]);
                    mTvSeekbar.setText(mparams[i] + "");
                    // index must change before setProgress, because setProgress fires the seek bar
                    // listener, which writes into mparams[index]. Switching from slot 0 holding 40
                    // to slot 1 holding 10 writes 10 back into slot 1; with the steps swapped,
                    // slot 0 would become 10.
                    index = i;
                    mSeekbarProgress.setProgress(mparams[i]);
                }
            }
        }

    }

    private void refreshFace() {
        if (mLivePusher == null) {
            return;
        }
        mLivePusher.setBeautyFilter(mStyle, mparams[0], mparams[1], mparams[2]);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    private int index;
}
