/*
 * Shows subscribed programs in a RecyclerView: each holder is bound with ButterKnife and shows an
 * optional issue count, a rounded cover, the title and a new-content tag, and stores its model and
 * position as keyed view tags. A holder click reads those tags, opens the program detail screen by
 * id, and for programs with new content posts an UpdateProgramState event carrying the position
 * and hides the tag locally.
 */
package com.ralvadex.news.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.activity.ProgramDetailActivity;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.NewsModel;
import com.ralvadex.news.model.event.NewsEvent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class NewsProgramItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private List<NewsModel.SubscribePrograms> programs = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout root's layout_ attributes are not applied
        // to the item.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_program_item, null);
        ViewHolder holder = new ViewHolder(itemView);
        // This adapter listener is replaced by the holder's own listener once bind runs on the
        // same itemView.
        holder.itemView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder programHolder = (ViewHolder) holder;
        programHolder.bind(programs.get(position), position);
        // The untagged setTag slot is separate from the keyed tags that bind sets, so both values
        // coexist on the view.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(programs) ? 0 : programs.size();
    }

    /**
     * No notify call follows; the RecyclerView updates only when the caller notifies the adapter.
     */
    public void setPrograms(List<NewsModel.SubscribePrograms> programs) {
        this.programs = programs;
    }

    public List<NewsModel.SubscribePrograms> getPrograms() {
        return programs;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }


    @NBSInstrumented
    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private static final int VIEW_TYPE_ITEM = 1;
        private static final int VIEW_TYPE_FOOTER = 2;
        @BindView(R.id.iv_video_bg)
        ImageView mIvVideoBg;
        @BindView(R.id.tv_program_count)
        TextView mTvProgrmaCount;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.txt_new)
        TextView mNewTag;

        private int position;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(NewsModel.SubscribePrograms model, int position) {
            // A count of 0 or less hides the label; for example itemCount 12 shows 共12期.
            if (model.itemCount > 0) {
                mTvProgrmaCount.setVisibility(View.VISIBLE);
                mTvProgrmaCount.setText("共" + model.itemCount + "期");
            } else {
                mTvProgrmaCount.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(model.cover)) {
                ImageLoader.loadRounded(model.cover, 0, mIvVideoBg);
            } else {
                // A missing cover still calls loadRounded, with an empty string, so every bind
                // issues a load for this view.
                ImageLoader.loadRounded("", 0, mIvVideoBg);
            }
            mTvTitle.setText(model.name);

            // updateStatus 1 marks a program with new content
            mNewTag.setVisibility(model.updateStatus == 1 ?
                    View.VISIBLE : View.GONE);

            itemView.setOnClickListener(this);
            itemView.setTag(R.id.news_tag_model, model);
            itemView.setTag(R.id.news_tag_position, position);
        }

        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view, this);
            // The position comes from the keyed tag set in bind, not from the adapter's untagged
            // position tag.
            int position = (int) view.getTag(R.id.news_tag_position);
            NewsModel.SubscribePrograms model = (NewsModel.SubscribePrograms) view.getTag
                    (R.id.news_tag_model);
            if(model == null){
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // The id is converted to its string form before being passed to the detail screen.
            ProgramDetailActivity.start(view.getContext(), model.id+"");

            // Only programs flagged new post the event and hide the tag immediately on this
            // holder.
            if(model.updateStatus == 1){
                EventBus.getDefault().post(new NewsEvent.UpdateProgramState(position));
                mNewTag.setVisibility(View.GONE);
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }

}
