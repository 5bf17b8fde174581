/*
 * Feeds a list view of feedback detail rows and picks each row's layout from the ListItem's list
 * type. Type 1 rows are built into a reused LFrame by the item's layout template. Type 2 rows show
 * a creation time with an image grid, and type 3 rows show a reply name. Rows of types 2 and 3
 * keep a view holder in the view tag: createItemView makes and tags one, and bindItemView reads it
 * back when the view is recycled. The frame selector set through setFrameSelector is handed to
 * every generated type 1 view.
 */
package com.drarono.autoeasy.module.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.adapter.BaseAnswerAdapter;
import com.drarono.autoeasy.html2local.Center;
import com.drarono.autoeasy.html2local.ParamsBuilder;
import com.drarono.autoeasy.html2local.model.LFrame;
import com.drarono.autoeasy.html2local.popup.FrameSelector;
import com.drarono.autoeasy.html2local.widget.CTextView;
import com.drarono.autoeasy.module.news.BigPicActivity;
import com.drarono.autoeasy.module.user.model.FeedBackPicsTimeModel;
import com.drarono.autoeasy.module.user.model.FeedBackReplyNameModel;
import com.drarono.autoeasy.module.user.model.FeedBackStructModel;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.ListItem;
import com.drarono.autoeasy.widget.CustomGridView;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class FeedBackDetailAdapter extends BaseAnswerAdapter {

    /**
     * Android requires every getItemViewType result to lie in 0..count-1; the types handled here
     * are 1, 2 and 3, which fit under 4.
     */
    private static final int VIEW_TYPE_COUNT = 4;

    private static final int TYPE_FRAME = 1;

    /**
     * setItems replaces this reference rather than copying the list, so later changes to the
     * caller's list show up here.
     */
    protected List<ListItem> items = new ArrayList<ListItem>();

    private static final int FIRST_TEXT_SIZE = 16;
    private static final int SECOND_TEXT_SIZE = 12;

    private static final int DIP_3 = 3;

    private static final int FIRST_POSITION = 0;

    public void setItems(List<com.drarono.autoeasy.tool.ListItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    private FrameSelector frameSelector;

    public void setFrameSelector(FrameSelector frameSelector) {
        this.frameSelector = frameSelector;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }


    @Override
    public int getItemViewType(int position) {
        // The list type doubles as the view type, so a recycled view only comes back to a row of
        // the same kind.
        return items.get(position).getListType();
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they do not stay stable across setItems.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ListItem item = items.get(position);
        int vt = item.getListType();

        // Frame rows are rebuilt on each call; a recycled LFrame is reused only as a container.
        if (vt == TYPE_FRAME) {
            LFrame frame;

            if (convertView == null) {
                frame = LFrame.create(parent.getContext(), null);
            } else {
                frame = (LFrame) convertView;
            }
            // Removes the views added on an earlier use, so the recycled frame holds only this
            // row's view.
            frame.cleanAll();
            frame.setBackgroundColor(SkinManager.getInstance().getColor(R.color.O27));
            FeedBackStructModel pItem = (FeedBackStructModel) items.get(position);
            ParamsBuilder paramsBuilder = ParamsBuilder.newFP().centerHorizontal().setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // The first row gets Center.DIP_15 as top margin and no bottom margin; later rows get
            // 3 dp above and below, converted to pixels by Center.dip2px.
            if (position == FIRST_POSITION) {
                paramsBuilder.marign(Center.LEFT_MARIGN, Center.DIP_15, Center.RIGHT_MARIGN, 0);
            } else {
                paramsBuilder.marign(Center.LEFT_MARIGN, Center.dip2px(DIP_3), Center.RIGHT_MARIGN, Center.dip2px(DIP_3));
            }
            ViewGroup.MarginLayoutParams mlParams = paramsBuilder.buildMarginParams();
            // The template receives the margins before it generates the view, and the same params
            // are set on the view further down.
            pItem.lt.onLayoutParams(mlParams);

            View view = pItem.lt.generateView(parent.getContext(), parent.getContext(), position, frameSelector, pItem, true);
            // For text views, turns off the news copy option and turns on the Shequ copy option.
            if (view instanceof CTextView) {
                ((CTextView) view).setNewsSupportCopy(false);
                ((CTextView) view).setSupportShequCopy(true);
            }

            if (view instanceof CTextView) {
                // The first row's text uses size 16 in color O6; every later text row uses size 12
                // in O17.
                if (position == FIRST_POSITION) {
                    ((CTextView) view).setTextSize(FIRST_TEXT_SIZE);
                    ((CTextView) view).setTextColor(SkinManager.getInstance().getColor(R.color.O6));
                } else {
                    ((CTextView) view).setTextSize(SECOND_TEXT_SIZE);
                    ((CTextView) view).setTextColor(SkinManager.getInstance().getColor(R.color.O17));
                }
            }

            view.setLayoutParams(mlParams);

            frame.addView(view);

            // Passing the frame on as convertView sends getItemView down its bind path, which
            // returns a type 1 frame unchanged.
            convertView = frame;
        }

        // For types 2 and 3 this creates or rebinds the holder view; a type 1 frame passes
        // straight through.
        convertView = getItemView(vt, item, convertView, parent, position);

        return convertView;
    }

    /**
     * Builds a new holder view when nothing is recycled, and otherwise rebinds the holder stored
     * in the recycled view's tag.
     */
    private View getItemView(int vt, com.drarono.autoeasy.tool.ListItem item, View convertView, ViewGroup parent, int position) {
        View view = null;
        if (convertView == null) {
            view = createItemView(vt, item, parent.getContext(), position);
        } else {
            view = bindItemView(convertView, vt, item, position);
        }
        return view;
    }

    // 2: 图片和时间, 3: 回复人名字
    private View bindItemView(View convertView, int vt, com.drarono.autoeasy.tool.ListItem item, int position) {
        // The recycled view's tag must hold the holder class that matches vt, which the shared
        // view type ensures.
        if (vt == 2) {
            FeedBackPicsTimeModel picsTimeModel = (FeedBackPicsTimeModel) item;
            PicsTimeViewHolder holder = (PicsTimeViewHolder) convertView.getTag();
            holder.bind(picsTimeModel, position);
        } else if (vt == 3) {
            FeedBackReplyNameModel modelReply = (FeedBackReplyNameModel) item;
            ReplyNameViewHolder holderReply = (ReplyNameViewHolder) convertView.getTag();
            holderReply.bind(modelReply);
        }
        return convertView;
    }

    private View createItemView(int vt, com.drarono.autoeasy.tool.ListItem item, Context context, int position) {
        View view = null;

        if (vt == 2) {
            FeedBackPicsTimeModel picsTimeModel = (FeedBackPicsTimeModel) item;
            PicsTimeViewHolder holder = new PicsTimeViewHolder();
            view = holder.inflateView(context);
            // Storing the holder as the tag lets bindItemView find it when this view is recycled.
            view.setTag(holder);
            holder.bind(picsTimeModel, position);
        } else if (vt == 3) {
            FeedBackReplyNameModel modelReply = (FeedBackReplyNameModel) item;
            ReplyNameViewHolder holderReply = new ReplyNameViewHolder();
            view = holderReply.inflateView(context);
            view.setTag(holderReply);
            holderReply.bind(modelReply);
        }
        return view;
    }

    //发布时间ViewHolder
    @NBSInstrumented
    static class PicsTimeViewHolder implements AdapterView.OnItemClickListener {
        @BindView(R.id.tv_item_feedbackdetail_time)
        TextView mTimeView;
        @BindView(R.id.view_item_driver_title_line)
        View mTitleLine;
        @BindView(R.id.gridview_item_feedbackdetail_image)
        CustomGridView mCustomGridView;

        /**
         * Kept from inflateView so that onItemClick can open the big picture screen.
         */
        private Context context;

        /**
         * Replaced on every bind, so onItemClick reads the images of the item last bound to this
         * row.
         */
        private FeedBackPicAdapter imageAdapter;

        public View inflateView(Context context) {
            this.context = context;
            View view = ResourceUtils.inflate(context, R.layout.item_feedback_pic, null, false);
            ButterKnife.bind(this, view);
            // The holder itself handles grid taps, registered once per inflated view rather than
            // once per bind.
            mCustomGridView.setOnItemClickListener(this);
            return view;
        }

        /**
         * position is the row's position in the outer list and is used only to decide whether the
         * divider shows, which happens only at position 1.
         */
        public void bind(FeedBackPicsTimeModel picsTimeModel, int position) {
            //设置发布时间
            mTimeView.setText(picsTimeModel.createTime);
            //取出图片list
            ArrayList<String> list = picsTimeModel.images;
            //设置图片
            if (!CollectionUtils.isEmpty(list)) {
                // A non-empty image list gets a fresh adapter, while an empty one hides the grid
                // so a recycled row keeps no stale images.
                this.mCustomGridView.setVisibility(View.VISIBLE);
                imageAdapter = new FeedBackPicAdapter();
                this.mCustomGridView.setAdapter(imageAdapter);
                imageAdapter.setList(list);
            } else {
                this.mCustomGridView.setVisibility(View.GONE);
            }

            //设置分割线
            mTitleLine.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The enter and exit calls bracket the click handling for the tracing engine.
            NBSEventTraceEngine.onItemClickEnter( view, position, this );
            ArrayList<String> urlList = (ArrayList<String>) imageAdapter.getList();
            // The tapped grid position becomes the starting index into the full list of image
            // urls.
            BigPicActivity.startBigPic(context, urlList, position, "");
            NBSEventTraceEngine.onItemClickExit();
        }
    }

    //回复人名字ViewHolder
    static class ReplyNameViewHolder {
        @BindView(R.id.tv_item_feedback_replyname)
        TextView mTimeView;

        public View inflateView(Context context) {
            View view = ResourceUtils.inflate(context, R.layout.item_feedback_name, null, false);
            ButterKnife.bind(this, view);
            return view;
        }

        public void bind(FeedBackReplyNameModel model) {
            // In this holder, the field named mTimeView shows the reply name.
            mTimeView.setText(model.replyName);
        }
    }
}
