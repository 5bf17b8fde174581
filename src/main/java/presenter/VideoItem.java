/*
 * Renders rows whose bean reports state type 606 as one video cover. The constructor fixes the
 * cover width from the screen width. bindView then sizes the image from that width, loads the
 * cover URL with rounded corners, and makes the whole row open the video detail screen when
 * clicked. Null items and items that are not KobeiVideoBean are left unbound.
 */
package presenter;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralvadex.interaction_evaluation.R;
import com.ralvadex.interaction_evaluation.bean.KobeiVideoBean;
import com.ralvadex.interactionbase.utils.CommonUtils;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IRecycleItemView;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.vh.RecycleViewHolder;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.glide.CornerType;
import com.drarono.root.image.ImageLoader;

public class VideoItem implements IRecycleItemView {
    /**
     * Corner radius in pixels, converted once from 8dp when the item object is created.
     */
    private int cornerRadius = DensityUtils2.dp2px(8.0f);
    /**
     * Cover width in pixels, computed once in the constructor; bindView derives the cover height
     * from it.
     */
    private int imageWidth;
    Activity activity;

    public VideoItem(Activity activity) {
        this.activity = activity;
        //图片宽度为屏幕宽度减去40dp边距
        imageWidth = ScreenUtils.getScreenWidth(activity) - DensityUtils2.dp2px(40.0f);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.interaction_evaluation_kobei_video_item;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return isVideoType((IBaseBean) item, position);
    }

    public boolean isVideoType(IBaseBean item, int position) {
        return item.getStateType() == 606;
    }


    @Override
    public void convert(RecycleViewHolder holder, Object item, int position) {
        bindView(holder, (IBaseBean) item, position);
    }

    public void bindView(RecycleViewHolder holder, IBaseBean item, int position) {
        // The guard keeps the cast below from throwing; instanceof alone would already reject
        // null.
        if (item == null || !(item instanceof KobeiVideoBean)) {
            return;
        }
        final KobeiVideoBean videoBean = (KobeiVideoBean) item;
        String url = videoBean.videoImage;
        ImageView ivPic = ((ImageView) holder.getView(R.id.interaction_evaluation_iv_pic));
        ImageView ivPlay = ((ImageView) holder.getView(R.id.interaction_evaluation_round_image_play));

        // The cast requires the image's parent in the item layout to be a FrameLayout; any other
        // parent gives ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivPic.getLayoutParams();
        layoutParams.width = imageWidth;
        // Height keeps a 4:3 ratio. For a 1000px width it is 1000 * 3 / 4 = 750px, and integer
        // division drops any fraction, so 1001 also gives 750.
        layoutParams.height = imageWidth * 3 / 4;
        ivPic.setLayoutParams(layoutParams);
        ImageLoader.load(url)
                .setCorners(cornerRadius, CornerType.ALL)
                .into(ivPic);

        // A new listener is set on every bind and replaces the one from the row's previous item,
        // so a click always uses this videoBean.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter and exit instrumentation calls bracket the click body, and the exit
                // call runs even when navigation is skipped.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                //跳转播放器
                long videoId = CommonUtils.parseLongSafe(videoBean.videoId);
                String imgUrl = videoBean.firstFrame;
                // Navigation happens only for a positive parsed id; zero or negative results make
                // the click do nothing.
                if (videoId > 0) {
                    long[] videoIds = {videoId};
                    // The detail screen gets a one-element id array and the first-frame image, not
                    // the cover URL loaded above, with the other arguments fixed at -1 and "-1".
                    ModuleRouter.startVideoDetail(activity, -1, "-1", -1, videoIds, imgUrl);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public View getItemView() {
        return null;
    }
}
