/*
 * Renders rows whose bean reports state type 610 as a video title, showing the bean's serialName
 * in the tv_video_name text view. isForViewType selects these rows, and convert casts each item
 * and delegates to bindView. bindView ignores anything that is not a KoubeiVideoTitleBean.
 */
package presenter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.interaction_evaluation.R;
import com.ralvadex.interaction_evaluation.bean.KoubeiVideoTitleBean;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IRecycleItemView;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.vh.RecycleViewHolder;

public class VideoTitleItem implements IRecycleItemView {

    Activity activity;

    public VideoTitleItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.interaction_evaluation_item_common_video_title;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        // Every item handed in must be an IBaseBean. A null item passes the cast but throws
        // NullPointerException when its state type is read.
        return isVideoTitleType((IBaseBean) item, position);
    }

    public boolean isVideoTitleType(IBaseBean item, int position) {
        return item.getStateType() == 610;
    }

    @Override
    public void convert(RecycleViewHolder holder, Object item, int position) {
        bindView(holder, (IBaseBean) item, position);
    }

    public void bindView(RecycleViewHolder holder, IBaseBean item, int position) {
        // Items of any other type leave the text view showing whatever it held before.
        if (item instanceof KoubeiVideoTitleBean) {
            KoubeiVideoTitleBean bean = (KoubeiVideoTitleBean) item;
            TextView tvTitle = holder.getView(R.id.tv_video_name);
            tvTitle.setText(bean.serialName);
        }

    }

    @Override
    public View getItemView() {
        return null;
    }
}
