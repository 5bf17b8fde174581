/*
 * Inflates an editing tool bar with cut, music and next controls plus a cover image, and forwards
 * taps on them to a single ItemClickListener. onClick dispatches by view id, and setFrom(-1)
 * relabels the next button and makes its taps do nothing. loadCover tries a locally rounded bitmap
 * first. When that cannot be used, it falls back to the image loader with a circle crop and a
 * placeholder.
 */
package com.ralvadex.shortvideo.editor.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.shortvideo.R;
import com.ralvadex.shortvideo.widget.ClickGuard;
import com.ralvadex.shortvideo.widget.ImageTools;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.root.image.ImageLoader;

@NBSInstrumented
public class TCToolsView extends FrameLayout implements View.OnClickListener {
    private ItemClickListener clickListener;
    private TextView cutButton;
    private LinearLayout musicLayout;
    private TextView nextButton;
    private ImageView coverImage;
    /**
     * Stays 0 unless setFrom is called; -1 turns off the next action.
     */
    private int from;
    public TCToolsView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public TCToolsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TCToolsView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.shortvideo_layout_tools_view, this);

        cutButton = (TextView) findViewById(R.id.btn_cut);
        musicLayout = (LinearLayout) findViewById(R.id.ll_music);
        nextButton = (TextView) findViewById(R.id.tv_next);
        coverImage = (ImageView) findViewById(R.id.iv_image);

        cutButton.setOnClickListener(this);
        musicLayout.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.btn_cut) {
            // clickListener is used without a null check, so setOnItemClickListener must be called
            // before any control can be tapped.
            clickListener.onCutClick();
        } else if (id == R.id.btn_filter) {
            clickListener.onFilterClick();
        } else if (id == R.id.ll_music) {
            clickListener.onMusicClick();
        } else if (id == R.id.tv_next && from != -1) {
            clickListener.onNextClick();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setOnItemClickListener(ItemClickListener listener){
        this.clickListener = listener;
    }

    public void loadCover(final String imgUrl, final Context context){
        // With no URL, the music placeholder is shown, circle-cropped.
        if (StringUtils.isEmpty(imgUrl)) {
            ImageLoader.load("").setCircleCrop(true).setHolderRes(R.drawable.shortvideo_skin_w_ic_music).into(coverImage);
        } else {
            ImageTools.loadBitmap(imgUrl, new ImageTools.BitmapCallback() {
                @Override
                public void onLoaded(Bitmap bitmap) {
                    if (bitmap != null) {
                        // Passes 24 dp, 24 dp and 7 dp to toRoundBitmap, converted with the given
                        // context; this is the only use of that parameter.
                        Bitmap roundBitmap = ImageTools.toRoundBitmap(bitmap, ClickGuard.dp2px(context, 24.0F), ClickGuard.dp2px(context, 24.0F), ClickGuard.dp2px(context, 7.0F));
                        if (roundBitmap != null && !roundBitmap.isRecycled()) {
                            // The background is cleared so it does not show around the rounded
                            // image.
                            coverImage.setBackground(null);
                            coverImage.setImageBitmap(roundBitmap);
                        } else {
                            // Every failure path (rounding returns nothing usable, no bitmap
                            // arrives, or the load fails) falls back to the image loader with the
                            // shortvideo_cd placeholder.
                            ImageLoader.load(imgUrl).setCircleCrop(true).setHolderRes(R.drawable.shortvideo_cd).into(coverImage);
                        }
                    } else {
                        ImageLoader.load(imgUrl).setCircleCrop(true).setHolderRes(R.drawable.shortvideo_cd).into(coverImage);
                    }
                }

                @Override
                public void onFailed(Throwable e, Bitmap bitmap) {
                    ImageLoader.load(imgUrl).setCircleCrop(true).setHolderRes(R.drawable.shortvideo_cd).into(coverImage);
                }
            });
        }
    }

    public void setFrom(int from) {
        this.from = from;
        // Only -1 changes the label, and a later call with any other value does not restore it.
        if (nextButton != null && from==-1) {
            nextButton.setText("发布");
        }
    }

    public interface ItemClickListener{
        void onCutClick();
        void onMusicClick();
        void onFilterClick();
        void onNextClick();
        void onMoreClick();
    }
}
