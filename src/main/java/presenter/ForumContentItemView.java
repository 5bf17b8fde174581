/*
 * Binds a list row that holds a horizontal nested RecyclerView of forums taken from a
 * KobeiCarForumListBean. Each bind builds a fresh LinearLayoutManager and ForumListAdapter for the
 * bean's list and tags the adapter with the bean id. A scroll listener captures those same
 * instances. When scrolling stops, it reads the visible position range and passes it to
 * trackExposure, which sends one content event per visible forum that has at least one post.
 */
package presenter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralvadex.data.Eventor;
import com.ralvadex.interaction_evaluation.R;
import com.ralvadex.interaction_evaluation.adapter.ForumListAdapter;
import com.ralvadex.interaction_evaluation.bean.KobeiCarForumContentITtemBean;
import com.ralvadex.interaction_evaluation.bean.KobeiCarForumListBean;
import com.ralvadex.interactionbase.model.PostDetail;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IRecycleItemView;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.vh.RecycleViewHolder;
import com.ralvadex.libcommon.tools.CollectionUtils;

import java.util.List;

public class ForumContentItemView implements IRecycleItemView {
    Context context;

    public ForumContentItemView(Context mContext) {
        context = mContext;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.interaction_evaluation_item_forum_content_view;
    }

    @Override
    public boolean isForViewType(Object item, int pos) {
        return matchesType((IBaseBean) item, pos);
    }

    // 615: item type of the forum list
    public boolean matchesType(IBaseBean item, int pos) {
        return item.getStateType() == 615;
    }

    @Override
    public void convert(RecycleViewHolder holder, Object item, int pos) {
        bindView(holder, (IBaseBean) item, pos);
    }

    public void bindView(RecycleViewHolder holder, IBaseBean item, int pos) {
        if (item instanceof KobeiCarForumListBean) {
            KobeiCarForumListBean forumListBean = (KobeiCarForumListBean) item;
            // An empty list clears the row's previous adapter and binds nothing.
            if (forumListBean == null || CollectionUtils.isEmpty(forumListBean.list)) {
                RecyclerView rl_empty = holder.getView(R.id.rl_forum_content);
                // Removing listeners and the adapter keeps a reused holder from showing or
                // reporting the previous row's forums.
                rl_empty.clearOnScrollListeners();
                rl_empty.setAdapter(null);
                return;
            }
            RecyclerView rl_forum_content = holder.getView(R.id.rl_forum_content);
            // New instances are made on every bind, so the scroll listener below always refers to
            // the data bound last.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            rl_forum_content.setLayoutManager(layoutManager);
            ForumListAdapter adapter = new ForumListAdapter(context, forumListBean.list);
            adapter.setSource(forumListBean.id);
            rl_forum_content.setAdapter(adapter);

            // Clearing first leaves exactly one listener per bind; otherwise each rebind of a
            // recycled holder would add another, and every scroll stop would send duplicate
            // events.
            rl_forum_content.clearOnScrollListeners();
            rl_forum_content.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Reporting only on the idle state sends events once per scroll stop instead
                    // of on every scroll step.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (layoutManager != null && adapter != null) {
                            int[] range = findVisiblePositions(layoutManager);
                            if (range == null) {
                                return;
                            }
                            List<KobeiCarForumContentITtemBean> ds = adapter.getData();
                            // Every idle reports the whole visible range again, so forums that
                            // stay on screen are reported on each stop.
                            trackExposure(ds, range[0], range[1], forumListBean.id);
                        }
                    }
                }
            });
        }
    }

    /**
     * Sends nothing unless the range lies inside data. LinearLayoutManager returns
     * RecyclerView.NO_POSITION (-1) when no item is visible, and start >= 0 rejects that. With
     * five forums and a visible range of 1 to 3, forums 1, 2 and 3 are reported at positions "2",
     * "3" and "4".
     */
    private void trackExposure(List<KobeiCarForumContentITtemBean> data, int start, int end, String id) {
        if (CollectionUtils.isEmpty(data))
            return;
        if (start >= 0 && data.size() > end) {
            for (int i = start; i <= end; i++) {
                KobeiCarForumContentITtemBean bean = data.get(i);
                if (!CollectionUtils.isEmpty(bean.postVoList)) {
                    // only the first post of each forum is reported
                    PostDetail postDetail = bean.postVoList.get(0);
                    // forumId becomes a string by concatenation, and the position is 1-based.
                    new EventTracker.EventBuilder().setContentId(postDetail.forumId + "").
                            setContentType("post").
                            setSection("xiangguanluntan").setPosition((i + 1) + "").setRelatedId(id).setPage("koubei").
                            setEventType(Eventor.Type.CONTENT).build().send();
                }
            }
        }
    }

    /**
     * Returns [first, last] as reported by the layout manager, which counts partly visible items;
     * it returns null only when no layout manager is given.
     */
    private int[] findVisiblePositions(LinearLayoutManager layoutManager) {
        if (layoutManager == null)
            return null;
        int[] range = new int[2];
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        range[0] = first;
        range[1] = last;
        return range;
    }

    @Override
    public View getItemView() {
        return null;
    }
}
