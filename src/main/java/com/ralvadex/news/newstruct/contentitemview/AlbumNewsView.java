/*
 * Shows an album cover image and the album's total image count, and on a tap opens a route keyed
 * by the album's model id. The layout is inflated and bound once at construction. setDataToView
 * copies the ids, fills the views and only then registers the click listener, so a view that never
 * got valid data does not react to taps.
 */
package com.ralvadex.news.newstruct.contentitemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.drarono.autoeasy.module.cartype.ShowAllPictureActivity;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.conetentmodel.AlbumData;
import com.ralvadex.news.untils.NewsRouter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class AlbumNewsView extends LinearLayout implements View.OnClickListener {
    /**
     * Kept from construction and handed to the router when the view is tapped.
     */
    private Context context;
    @BindView(R2.id.album_cover_iv)
    ImageView mAlbumCoverIv;
    @BindView(R2.id.album_image_count)
    TextView mImageCountTv;
    private String modelName;
    private int modelId;
    private int styleId;

    public AlbumNewsView(Context context) {
        super(context);
        initView(context);
    }

    public AlbumNewsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Binding must follow inflation, because the bound ids exist only in the inflated layout.
        DensityUtils2.inflate(context, R.layout.news_album, this, true);
        ButterKnife.bind(this);
    }

    public void setDataToView(AlbumData albumDate) {
        // A null album or null inner data returns early, leaving earlier content and click state
        // as they were.
        if (null == albumDate || null == albumDate.data) {
            return;
        }
        modelId = albumDate.data.modelId;
        modelName = albumDate.data.modelName;
        styleId = albumDate.data.styleId;
        ImageLoader.loadCoverImage(albumDate.data.photoUrl, 0, mAlbumCoverIv);
        // The total is shown as a plain number, e.g. 12 becomes "12".
        mImageCountTv.setText(String.valueOf(albumDate.total));
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The int id is turned into a string by concatenation, e.g. 305 becomes "305".
        NewsRouter.openImageVrVideo(context, modelId + "");
        NBSActionInstrumentation.onClickEventExit();
    }

}
