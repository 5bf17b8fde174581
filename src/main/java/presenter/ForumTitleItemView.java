/*
 * Binds the title row of state type 614 by choosing its heading text from a
 * KobeiCarForumTitleBean's dataSource, where values 1 and 2 each select one of two fixed strings.
 */
package presenter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.interaction_evaluation.R;
import com.ralvadex.interaction_evaluation.bean.KobeiCarForumTitleBean;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IRecycleItemView;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.vh.RecycleViewHolder;

public class ForumTitleItemView implements IRecycleItemView {
    Context context;

    public ForumTitleItemView(Context mContext) {
        context = mContext;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.interaction_evaluation_item_forum_title_view;
    }

    @Override
    public boolean isForViewType(Object item, int pos) {
        return matchesType((IBaseBean) item, pos);
    }

    // 614: item type of the forum section title
    public boolean matchesType(IBaseBean item, int pos) {
        return item.getStateType() == 614;
    }

    @Override
    public void convert(RecycleViewHolder holder, Object item, int pos) {
        bindView(holder, (IBaseBean) item, pos);
    }

    public void bindView(RecycleViewHolder holder, IBaseBean item, int pos) {
        // Other IBaseBean types matched by state type 614 are ignored.
        if (item instanceof KobeiCarForumTitleBean) {
            KobeiCarForumTitleBean forumTitleBean = (KobeiCarForumTitleBean) item;
            TextView tv_forum_name = holder.getView(R.id.tv_forum_name);
            // Any dataSource other than 1 or 2 leaves tv_forum_name showing whatever text it
            // already had, including text from an earlier bind of the same holder.
            if (forumTitleBean.dataSource == 1) {
                tv_forum_name.setText("相关论坛");

            } else if (forumTitleBean.dataSource == 2) {
                tv_forum_name.setText("猜你喜欢的论坛");

            }
        }
    }

    @Override
    public View getItemView() {
        // The row is built from its layout id, so no view is returned.
        return null;
    }

}
