/*
 * Shows a seek bar with current and total time labels for video playback. The thumb and labels
 * appear only while the bar is touched. Touch down or start of a drag shows them and calls
 * onSeekStart. Release hides them and reports onSeekFinish or onSeekStop with the position.
 * Playback updates arrive through setDuration, which is ignored during a drag so the user's
 * position is not overwritten. Values are multiplied by progressScale going into the bar and
 * divided by it coming out.
 */
package com.ralvadex.shortvideo.widget.shortvideo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.shortvideo.R;
import com.ralvadex.shortvideo.R2;

import java.util.Locale;

public class ShortVideoProgressSeekBarView extends LinearLayout {

    @BindView(R2.id.seek)
    SeekBarClickUnable mSeekBar;
    @BindView(R2.id.current)
    TextView mNewsTvVideoProgress;
    @BindView(R2.id.duration)
    TextView mNewsTvVideoDuration;
    @BindView(R2.id.ll_progress_txt)
    LinearLayout mLlyProgressTxt;

    private Drawable      thumbDrawable;
    private Drawable      emptyThumb;
    /**
     * True from the start to the stop of a drag; while it is set, setDuration returns early.
     */
    private boolean       tracking;
    /**
     * Stored already scaled and shown by setText as the total time.
     */
    private long          duration;
    /**
     * When true, positions are formatted as milliseconds; when false, as seconds.
     */
    private boolean       showMillis      = true;
    /**
     * Factor between caller units and bar units; at 1 the values pass through unchanged.
     */
    public static final int progressScale = 1;

    private OnSeekStateListener progressListener;

    public ShortVideoProgressSeekBarView(Context context) {
        super(context);
        init(context);
    }

    public ShortVideoProgressSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShortVideoProgressSeekBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.shortvideo_video_progress_seekbar, this);
        ButterKnife.bind(this);

        thumbDrawable = mSeekBar.getThumb();
        // This empty drawable is swapped in as the thumb to hide it without hiding the bar.
        emptyThumb = new ShapeDrawable();

        mSeekBar.setProgress(0);

        // Touch callbacks from SeekBarClickUnable: down shows the thumb and labels, and up hides
        // them and reports onSeekFinish.
        mSeekBar.setListener(new SeekBarClickUnable.SeekBarClickListener() {
            @Override
            public void onTouchDown(SeekBar seekBar) {
                showProgress();
            }

            @Override
            public void onTouchUp(SeekBar seekBar) {
                hideThumb();

                if (progressListener != null) {
                    progressListener.onSeekFinish();
                }
            }
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for programmatic changes from setProgress and setDuration too, so the
                // labels stay current even while hidden.
                setText(progress / progressScale);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                tracking = true;
                showProgress();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                tracking = false;
                hideThumb();

                if (progressListener != null) {
                    // Reports the final position converted back to caller units.
                    progressListener.onSeekStop(mSeekBar.getProgress() / progressScale);
                }
            }
        });

        // Starts with the thumb and labels hidden.
        hideThumb();
    }

    public void setProgress(int progress) {
        // Negative positions clamp to 0.
        progress = Math.max(0, progress);
        progress *= progressScale;
        mSeekBar.setProgress(progress);

    }

    /**
     * A duration of 0 or less is ignored and keeps the old maximum. For example, progress 1500
     * with duration 60000 and scale 1 sets max 60000 and progress 1500, and the labels read 00:01
     * and 01:00.
     */
    public void setDuration(int progress, int duration) {
        // update the bar while seeking stop
        if (tracking || duration <= 0) {
            return;
        }
        duration *= progressScale;
        this.duration = duration;

        progress = Math.max(0, progress);
        progress *= progressScale;
        mSeekBar.setMax(duration);
        mSeekBar.setProgress(progress);
    }

    private void setText(int current) {
        mNewsTvVideoProgress.setText(formatProgress(current));
        mNewsTvVideoDuration.setText(formatProgress(duration / 1));
    }

    private String formatProgress(long position) {
        if (showMillis) {
            return formatMillis((int) position);
        } else {
            return formatHms(position);
        }
    }

    /**
     * For example, 3725 s gives 1 h, 2 min and 5 s, so "01:02:05"; 125 s has no hour, so "02:05".
     */
    private static String formatHms(final long secondTime) {
        final long hour = secondTime / 3600;
        final int minute = (int) (secondTime % 3600 / 60);
        final int second = (int) (secondTime % 60);

        if (hour > 0) {
            return String
                .format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, second);
        } else {
            return String.format(Locale.CHINA, "%02d:%02d", minute, second);
        }
    }

    /**
     * Integer division drops the partial second, so 1999 ms shows as "00:01".
     */
    private static String formatMillis(final long milliTime) {
        return formatHms(milliTime / 1000);
    }

    /**
     * Restores only the thumb; the time labels keep their visibility.
     */
    public void showThumb() {
        restoreThumb();
    }

    /**
     * Does nothing during a drag, so the thumb stays visible under the user's finger.
     */
    public void hideProgressIfIdle() {
        if (!tracking) {
            hideThumb();
        }
    }

    private void restoreThumb() {
        mSeekBar.setThumb(thumbDrawable);
    }

    private void hideThumb() {
        mSeekBar.setThumb(emptyThumb);
        mLlyProgressTxt.setVisibility(GONE);
    }

    /**
     * Shared by touch-down and start-of-tracking, so onSeekStart can be reached from either path.
     */
    private void showProgress() {
        mSeekBar.setThumb(thumbDrawable);
        mLlyProgressTxt.setVisibility(VISIBLE);

        if (progressListener != null) {
            progressListener.onSeekStart();
        }
    }

    /**
     * Returns this for chaining; passing null stops all callbacks.
     */
    public ShortVideoProgressSeekBarView setProgressListener(OnSeekStateListener progressListener) {
        this.progressListener = progressListener;
        return this;
    }

    public interface OnSeekStateListener {

        void onSeekStart();

        void onSeekStop(int progress);

        void onSeekFinish();
    }


}
