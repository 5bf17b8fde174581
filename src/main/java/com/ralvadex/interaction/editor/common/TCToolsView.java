/*
 * Tool bar view that inflates its own layout and forwards clicks on cut, filter, music and next to
 * one OnToolsClickListener. The from field switches the next button: at -1 its text becomes 发布 and
 * clicks on it no longer reach onNext. loadCover fills the cover image, first trying a bitmap
 * rounded through BitmapUtils and falling back to ImageLoader with a placeholder when that fails.
 */
package com.ralvadex.interaction.editor.common;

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

import com.ralvadex.interaction.R;
import com.ralvadex.interaction.widget.BitmapUtils;
import com.ralvadex.interaction.widget.DensityUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.root.image.ImageLoader;

/**
 * 视频工具符条
 *
 */
@NBSInstrumented
public class TCToolsView extends FrameLayout implements View.OnClickListener {

    private TextView cutButton;

    private TextView filterButton;

    private TextView nextButton;

    private LinearLayout musicLayout;

    private ImageView coverImage;

    /**
     * Used directly in onClick, so setOnItemClickListener has to be called before any tool is
     * clicked.
     */
    private OnToolsClickListener listener;

    /**
     * Defaults to 0; -1 is the only value that onClick and setFrom check for.
     */
    private int from;

    public interface OnToolsClickListener {
        void onCut();

        void onMusic();

        void onFilter();

        void onNext();

        void onBack();
    }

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

    /**
     * Inflates into this FrameLayout itself, so findViewById searches the inflated children; every
     * constructor calls it, so the views exist before any setter runs.
     */
    private void initViews() {
        View.inflate(getContext(), R.layout.interaction_layout_tools_view, this);
        cutButton = findViewById(R.id.btn_cut);
        musicLayout = findViewById(R.id.ll_music);
        filterButton = findViewById(R.id.btn_filter);
        nextButton = findViewById(R.id.tv_next);
        coverImage = findViewById(R.id.iv_image);
        cutButton.setOnClickListener(this);
        filterButton.setOnClickListener(this);
        musicLayout.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    /**
     * Dispatches by view id; the next button reaches onNext only while from is not -1.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.btn_cut) {
            listener.onCut();
        } else if (id == R.id.btn_filter) {
            listener.onFilter();
        } else if (id == R.id.ll_music) {
            listener.onMusic();
        } else if (id == R.id.tv_next) {
            if (from != -1) {
                listener.onNext();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setOnItemClickListener(OnToolsClickListener listener) {
        this.listener = listener;
    }

    /**
     * context is only used to turn dp into pixels for the rounded bitmap, a 24 dp square with 7 dp
     * corners.
     */
    public void loadCover(final String url, final Context context) {
        if (StringUtils.isEmpty(url)) {
            // When StringUtils.isEmpty(url) holds, BitmapUtils is skipped and ImageLoader gets an
            // empty source with the interaction_skin_w_ic_music placeholder.
            ImageLoader.load("")
                    .roundCorner(true)
                    .setHolderRes(R.drawable.interaction_skin_w_ic_music)
                    .into(coverImage);
        } else {
            BitmapUtils.loadBitmap(url, new BitmapUtils.OnBitmapLoadListener() {
                @Override
                public void onLoaded(Bitmap bitmap) {
                    if (bitmap != null) {
                        Bitmap bitmap1 = BitmapUtils.createRoundedBitmap(bitmap, DensityUtils.dip2px(context, 24f), DensityUtils.dip2px(context, 24f), DensityUtils.dip2px(context, 7f));
                        // A null or recycled rounded bitmap falls back to loading url through
                        // ImageLoader with the interaction_cd placeholder, the same fallback used
                        // for a null bitmap and in onFailed.
                        if (bitmap1 == null || bitmap1.isRecycled()) {
                            ImageLoader.load(url)
                                    .roundCorner(true)
                                    .setHolderRes(R.drawable.interaction_cd)
                                    .into(coverImage);
                        } else {
                            // The background is cleared before the rounded bitmap is set, so the
                            // image is drawn without it.
                            coverImage.setBackground(null);
                            coverImage.setImageBitmap(bitmap1);
                        }
                    } else {
                        ImageLoader.load(url)
                                .roundCorner(true)
                                .setHolderRes(R.drawable.interaction_cd)
                                .into(coverImage);
                    }
                }

                @Override
                public void onFailed(Throwable e, Bitmap defaultBitmap) {
                    ImageLoader.load(url)
                            .roundCorner(true)
                            .setHolderRes(R.drawable.interaction_cd)
                            .into(coverImage);
                }
            });
        }
    }

    /**
     * Changes the button text only when from is -1 and nextButton exists; other values leave the
     * text as it is.
     */
    public void setFrom(int from) {
        this.from = from;
        if (nextButton != null) {
            if (from == -1) {
                nextButton.setText("发布");
            }
        }
    }
}
