/*
 * Declares a list row type for items whose state type is 610 and inflates the head pictures layout
 * for them. bindView only tests for a KoubeiMoreBean and writes nothing, so the row shows its
 * layout as inflated.
 */
package presenter;

import android.app.Activity;
import android.view.View;

import com.ralvadex.interaction_evaluation.R;
import com.ralvadex.interaction_evaluation.bean.KoubeiMoreBean;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IRecycleItemView;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.vh.RecycleViewHolder;

public class HeadPicsItemView implements IRecycleItemView {
    Activity activity;

    public HeadPicsItemView(Activity mContext) {
        activity = mContext;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.interaction_evaluation_koubei_head_pics_item;
    }

    @Override
    public boolean isForViewType(Object item, int pos) {
        // Items that are not IBaseBean fail the cast here instead of returning false.
        return matchesType((IBaseBean) item, pos);
    }

    // 610: item type of the header pictures
    public boolean matchesType(IBaseBean item, int pos) {
        return item.getStateType() == 610;
    }

    @Override
    public void convert(RecycleViewHolder holder, Object item, int pos) {
        bindView(holder, (IBaseBean) item, pos);
    }

    public void bindView(RecycleViewHolder holder, IBaseBean item, int pos) {
        if (item instanceof KoubeiMoreBean) {
        }
    }

    @Override
    public View getItemView() {
        // Returning null leaves the layout id as the only description of the row.
        return null;
    }
}
