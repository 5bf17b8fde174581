/*
 * Drives an expandable list of feedback entries, in which each FeedModel is a group row showing
 * its question. The model's tag list supplies the child rows, each built by an LT item inside a
 * reusable frame. setFeeds replaces the data and rebuilds the set of known ids. addFeeds appends
 * only entries whose id is not yet in that set. Group rows keep their GroupHolder in the view tag
 * for reuse. Child frames are emptied and refilled on every call.
 */
package com.drarono.autoeasy.module.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.html2local.Center;
import com.drarono.autoeasy.html2local.ParamsBuilder;
import com.drarono.autoeasy.html2local.model.LFrame;
import com.drarono.autoeasy.html2local.model.LT;
import com.drarono.autoeasy.html2local.widget.CTextView;
import com.drarono.autoeasy.model.FeedModel;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.LogUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class FeedBackAdapter extends BaseExpandableListAdapter {
    private static final String TAG = "FeedBackAdapter";

    private Context context;
    private List<FeedModel> feeds;
    /**
     * Holds the id of every feed added so far, used to skip repeats when more pages arrive.
     * setFeeds rebuilds it, and addFeeds only grows it.
     */
    private HashSet<Integer> feedIds;

    public FeedBackAdapter(Context context) {
        this.context = context;
        feedIds = new HashSet<>();
    }

    /**
     * Keeps a reference to the given list rather than a copy. The list and each entry must be
     * non-null, because the loop iterates it and calls getId on every item.
     */
    public void setFeeds(List<FeedModel> feeds) {
        this.feeds = feeds;
        feedIds.clear();
        for (FeedModel feedModel : feeds) {
            feedIds.add(feedModel.getId());
        }
        this.notifyDataSetChanged();
    }

    public void addFeeds(List<FeedModel> moreFeeds) {
        // Null or empty input is ignored and triggers no refresh. If nothing is loaded yet, a
        // fresh list is created to receive the new entries.
        if (!CollectionUtils.isEmpty(moreFeeds)) {
            if (CollectionUtils.isEmpty(feeds)) {
                feeds = new ArrayList<>();
            }
            addUniqueFeeds(moreFeeds);
            this.notifyDataSetChanged();
        }
    }

    // drops feeds whose id is already shown, then appends the rest
    private void addUniqueFeeds(List<FeedModel> moreFeeds) {
        // Removing through the iterator edits the caller's list in place, and null entries are
        // kept and appended. Example: with known ids {1,2} and incoming ids [2,3,3], the 2 and the
        // second 3 are removed, 3 joins feedIds, and [3] is appended.
        Iterator<FeedModel> i = moreFeeds.iterator();
        while (i.hasNext()) {
            FeedModel feedModel = i.next();
            if (feedModel != null) {
                if (!feedIds.add(feedModel.getId())) {
                    i.remove();
                }
            }
        }

        feeds.addAll(moreFeeds);
    }

    @Override
    public int getGroupCount() {
        // Returns 0 when feeds is null or empty, otherwise its size. Both branches log the count.
        int s = 0;
        if (!CollectionUtils.isEmpty(feeds)) {
            s = feeds.size();
            LogUtil.debug("debugtag", "--------------getGroupCount-----s--------" + s);
        } else {
            LogUtil.debug("debugtag", "--------------getGroupCount-----s--------" + s);
        }
        return s;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int s = 0;
        // The child count is the size of the group's tag list, or 0 for a null model or an empty
        // tag list. feeds must already hold groupPosition.
        if ((feeds.get(groupPosition) != null) && (!CollectionUtils.isEmpty(feeds.get(groupPosition).getTag()))) {
            s = feeds.get(groupPosition).getTag().size();
            LogUtil.debug("debugtag", "--------------getChildrenCount------s-------" + s);
        } else {
            LogUtil.debug("debugtag", "--------------getChildrenCount-------s------" + s);
        }
        return s;
    }

    @Override
    public Object getGroup(int groupPosition) {
        Object group = null;
        if (!CollectionUtils.isEmpty(feeds)) {
            group = feeds.get(groupPosition);
            LogUtil.debug("debugtag", "--------------getGroup-------s------" + ((group != null && feeds.get(groupPosition).getAnswer() != null) ? feeds.get(groupPosition).getAnswer().size() : 0));
        }
        return group;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        Object answer = null;
        LogUtil.debug("debugtag", "--------------getChild--------s-----");
        // This reads from the answer list, not the tag list, and returns null when the model is
        // null or has no answers.
        if ((feeds.get(groupPosition) != null) && (!CollectionUtils.isEmpty(feeds.get(groupPosition).getAnswer()))) {
            answer = feeds.get(groupPosition).getAnswer().get(childPosition);
        }
        return answer;
    }

    @Override
    public long getGroupId(int groupPosition) {
        LogUtil.debug("debugtag", "--------------getGroupId--------s-----");
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        LogUtil.debug("debugtag", "--------------getChildId----------s---" + childPosition);
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        LogUtil.debug("debugtag", "--------------hasStableIds--------s-----");
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        LogUtil.debug("debugtag", "--------------getGroupView-------s------");
        GroupHolder viewHolder;
        // A new row is inflated only when none is recycled. The holder is stored in the view's tag
        // so that a recycled row gets its bound fields back without another lookup.
        if (convertView == null) {
            viewHolder = new GroupHolder();
            convertView = viewHolder.createView(parent.getContext());
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupHolder) convertView.getTag();
        }
        viewHolder.bind(feeds.get(groupPosition), isExpanded);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        LogUtil.debug("debugtag", "--------------getChildView--------s-----");
        LFrame fl_container = null;
        if (convertView == null) {
            fl_container = LFrame.create(parent.getContext(), null);
        } else {
            fl_container = (LFrame) convertView;
        }
        // A recycled frame still holds the previous child's views, so it is emptied before
        // refilling. When the model is null or its tag list is empty, the empty frame is returned.
        fl_container.cleanAll();
        if (feeds.get(groupPosition) != null) {
            List<LT> tag = feeds.get(groupPosition).getTag();
            if (!CollectionUtils.isEmpty(tag)) {
                LT lt = tag.get(childPosition);
                // Builds horizontally centred params with margins taken from Center. lt may adjust
                // them in onLayoutParams before its view is generated.
                ViewGroup.MarginLayoutParams params = ParamsBuilder.newFP()
                        .centerHorizontal()
                        .marign(Center.LEFT_MARIGN, Center.DIP_5,
                                Center.RIGHT_MARIGN, Center.dip2px(3))
                        .buildMarginParams();
                lt.onLayoutParams(params);
                View conv = lt.generateView(parent.getContext(), context,
                        childPosition, null, null, false);
                conv.setLayoutParams(params);
                // Text children are shown at size 12 with copying turned off.
                if (conv instanceof CTextView) {
                    ((CTextView) conv).setTextSize(12);
                    ((CTextView) conv).setNewsSupportCopy(false);
                }
                fl_container.addView(conv);
                // one-pixel divider at the bottom of the item
                FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 1);
                // Gravity BOTTOM pins the 1px divider under the child, inset by the same side
                // margins as the content.
                params2.gravity = Gravity.BOTTOM;
                params2.setMargins(Center.LEFT_MARIGN, 0, Center.RIGHT_MARIGN, 0);
                TextView divide = new TextView(parent.getContext());
                divide.setBackgroundResource(R.drawable.layer_item_divider);
                fl_container.addView(divide, params2);
            }
        }
        return fl_container;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false makes every child unselectable, so taps on them are not reported as
        // child clicks.
        return false;
    }


    /**
     * Holds one group row's views. It is created once per inflated row and reused through that
     * row's tag.
     */
    class GroupHolder {
        @BindView(R.id.tx_faq_question_item_title)
        TextView questionTitle;
        @BindView(R.id.tx_faq_question_item_arrow)
        ImageView itemArrow;
        @BindView(R.id.rl_faq_question_item)
        RelativeLayout itemLayout;

        public View createView(Context context) {
            // Inflating with a null parent means the root's XML layout params are not applied.
            // ButterKnife.bind then fills the three fields through the generated binding.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_faq_question_item, null);
            ButterKnife.bind(this, view);
            return view;
        }

        public void bind(FeedModel feedModel, boolean isExpanded) {
            // A null model or an empty question hides the whole row instead of showing a blank
            // title. Otherwise the arrow's selected state follows isExpanded so its look can
            // switch.
            if (!(null != feedModel && !TextUtils.isEmpty(feedModel.getQuestion()))) {
                itemLayout.setVisibility(View.GONE);
            } else {
                itemLayout.setVisibility(View.VISIBLE);
                questionTitle.setText(feedModel.getQuestion());
                itemArrow.setSelected(isExpanded);
            }
        }
    }
}
