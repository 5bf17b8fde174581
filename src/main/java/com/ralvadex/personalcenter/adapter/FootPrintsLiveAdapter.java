/*
 * Binds live-broadcast rows: title, a cover with 16 dp rounded corners and a light default image,
 * a status label chosen from the item's status code, and the shared user view. convert hands the
 * label to setStateLabel and skips all binding when the item is null.
 */
package com.ralvadex.personalcenter.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.model.FootPrintsLiveInfo;
import com.ralvadex.personalcenter.tools.UserTagUtils;
import com.ralvadex.personalcenter.view.FootPrintUserView;
import com.ralvadex.personalcenter.widgets.supperadapter.SuperAdapter;
import com.ralvadex.personalcenter.widgets.supperadapter.SuperViewHolder;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;

public class FootPrintsLiveAdapter extends SuperAdapter<FootPrintsLiveInfo.ListBean> {

    /**
     * Status codes compared against item.status in setStateLabel.
     */
    private static final int STATE_PREVIEW = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_REPLAY = 4;

    public FootPrintsLiveAdapter(Context context) {
        super(context, R.layout.personcenter_adapter_live);
    }

    @Override
    public void convert(SuperViewHolder holder, int viewType, int layoutPosition, FootPrintsLiveInfo.ListBean item) {
        // A null item leaves every view in the row as it was.
        if (item != null) {
            holder.setText(R.id.tv_title, item.title);
            ImageLoader.load(item.coverimg)
                    .setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_BIG)
                    .setCornerRadius(DensityUtils.dp2px(16.0f))
                    .into((ImageView) holder.findView(R.id.iv_cover));

            TextView tvState = (TextView) holder.findView(R.id.tv_state);
            int state = item.status;
            setStateLabel(tvState, state);

            String name = item.user == null ? "" : item.user.showname;
            // uid falls back to 0 when the user is missing, alongside the empty name.
            int uid = item.user == null ? 0 : item.user.uid;

            FootPrintUserView userView = (FootPrintUserView) holder.findView(R.id.user_view);
            userView.bind().setName(name)
                    .setCommentCount(item.commentCount)
                    .setUserTag(UserTagUtils.getUserTag(item.user))
                    .setUid(uid)
                    .show();
        }
    }

    /**
     * Maps a status code to label text and background: 1 gives the preview label, 2 gives the
     * playing label with its own shape, and every other code, including 4, gives the replay label.
     * Code 1 and the default case share the replay shape.
     */
    private void setStateLabel(TextView tvState, int state) {
        String stateStr = "";
        Drawable drawable;
        switch (state) {
            case STATE_PREVIEW:
                drawable = DensityUtils.getDrawable(R.drawable.personcenter_shape_state_replay);
                stateStr = "预告";
                break;
            case STATE_PLAYING:
                stateStr = "直播中";
                drawable = DensityUtils.getDrawable(R.drawable.personcenter_shape_state_playing);
                break;
            default:
                stateStr = "回看";
                drawable = DensityUtils.getDrawable(R.drawable.personcenter_shape_state_replay);
                break;
        }

        tvState.setText(stateStr);
        // setBackgroundDrawable is the older, deprecated form of View.setBackground.
        tvState.setBackgroundDrawable(drawable);
    }
}
