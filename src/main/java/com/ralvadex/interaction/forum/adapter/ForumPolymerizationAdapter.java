/*
 * Lists forum groups, one row per `PolymerizationBean`: the group name, a "more" link, and a
 * horizontal run of `PolymerizationItemView` children built from the group's forums. The "more"
 * link and each forum child report a click event and then start a screen, and both cast the stored
 * context to `Activity`, so the adapter must be created with an Activity context.
 */
package com.ralvadex.interaction.forum.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.activity.ForumListActivity;
import com.ralvadex.interaction.forum.activity.ForumPolymerizationActivity;
import com.ralvadex.interaction.forum.model.PolymerizationBean;
import com.ralvadex.interaction.forum.model.PolymerizationDetailBean;
import com.ralvadex.interaction.forum.views.PolymerizationItemView;
import com.ralvadex.interactionbase.adapter.CommonRecycleViewAdapter;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.google.gson.Gson;

import java.util.List;

public class ForumPolymerizationAdapter extends CommonRecycleViewAdapter<PolymerizationBean> {

    /**
     * Held for inflating item views and for starting screens; the casts in the click handlers need
     * it to be an Activity.
     */
    private Context activityContext;

    public ForumPolymerizationAdapter(Context context, List<PolymerizationBean> data) {
        super(context, data);
        this.activityContext = context;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.interaction_forum_footer_polymerization_item;
    }

    @Override
    public void bindData(CommonRecyclerViewHolder holder, int position, final PolymerizationBean bean) {
        if (bean == null) {
            return;
        }
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_name_type = holder.getView(R.id.tv_more);
        LinearLayout ll_item = holder.getView(R.id.ll_parent);

        tv_name.setText(bean.typeName);
        // Reports the "more" click, then opens the group screen for the bean's type, with 0 as the
        // last argument.
        tv_name_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new EventTracker.EventBuilder().setClickName("tuijianluntangengduo").
                        setPageName("tuijian").
                        build().report();
                ForumPolymerizationActivity.start((Activity) activityContext, bean.type, 0);
            }
        });
        bindForums(ll_item, bean);
    }

    /**
     * Rebuilds the forum children from scratch, because a recycled row would otherwise keep the
     * previous group's children.
     */
    private void bindForums(LinearLayout ll_item, final PolymerizationBean bean) {
        ll_item.removeAllViews();
        if (CollectionUtils.isEmpty(bean.forums)) {
            return;
        }

        for (int i = 0; i < bean.forums.size(); i++) {
            final PolymerizationDetailBean forum = bean.forums.get(i);
            // Null forums are skipped but still use up an index, so a click index is the forum's
            // 1-based place in the full list; for example, the third entry reports "3" even when
            // an earlier entry is null.
            if (forum != null) {
                PolymerizationItemView polymerizationItemView = new PolymerizationItemView(activityContext);
                ll_item.addView(polymerizationItemView);
                polymerizationItemView.setData(forum);
                final int tempI = i;
                polymerizationItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click event carries the forum id, the 1-based index and the forum's
                        // `rc_para` serialised to JSON with Gson, then the forum's list screen is
                        // opened.
                        new EventTracker.EventBuilder().setObjectId(forum.id).
                                setPageName("tuijian").
                                setClickIndex(tempI + 1 + "").
                                setContentType("fourm").
                                setRcPara(new Gson().toJson(forum.rc_para)).
                                build().report();
                        ForumListActivity.startForum((Activity) activityContext, forum.id, forum.name, 0);
                    }
                });
            }

        }
    }

    /**
     * Empties the list and redraws; does nothing when the backing list is null.
     */
    public void clearItems() {
        if (data != null) {
            data.clear();
            notifyDataSetChanged();
        }

    }

}
