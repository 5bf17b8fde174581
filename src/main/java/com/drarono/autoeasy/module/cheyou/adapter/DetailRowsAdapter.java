package com.drarono.autoeasy.module.cheyou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.drarono.autoeasy.base.NewBaseFragment;
import com.drarono.autoeasy.html2local.Center;
import com.drarono.autoeasy.html2local.ParamsBuilder;
import com.drarono.autoeasy.html2local.model.LFrame;
import com.drarono.autoeasy.html2local.popup.FrameSelector;
import com.drarono.autoeasy.html2local.widget.CTextView;
import com.drarono.autoeasy.model.AdModel;
import com.drarono.autoeasy.model.AllReplyModel;
import com.drarono.autoeasy.model.CheyouActivityStructModel;
import com.drarono.autoeasy.model.CheyouComment;
import com.drarono.autoeasy.model.CheyouHotComment;
import com.drarono.autoeasy.model.CheyouPickCarZanAndOthersModel;
import com.drarono.autoeasy.model.HotCommentModel;
import com.drarono.autoeasy.model.HotReplyModel;
import com.drarono.autoeasy.model.JoinActivityModel;
import com.drarono.autoeasy.model.PickCarLoadingModel;
import com.drarono.autoeasy.model.PickCarNoCommentModel;
import com.drarono.autoeasy.model.PickCarRetryModel;
import com.drarono.autoeasy.model.ShareInfo;
import com.drarono.autoeasy.model.TouPiaoDetail;
import com.drarono.autoeasy.module.cheyou.view.CheyouDetailNewsShareView;
import com.drarono.autoeasy.tool.ListItem;
import com.drarono.autoeasy.widget.AllReplyView;
import com.drarono.autoeasy.widget.BaseItemView;
import com.drarono.autoeasy.widget.CheyouDetailZanAndShareView;
import com.drarono.autoeasy.widget.HotCommentView;
import com.drarono.autoeasy.widget.HotReplyHead;
import com.drarono.autoeasy.widget.VoteView;
import com.drarono.autoeasy.widget.item.CheyouDetailComment;
import com.drarono.autoeasy.widget.item.CheyouDetailJoinActiityView;
import com.drarono.autoeasy.widget.item.CheyouDetailPickCarLoadingView;
import com.drarono.autoeasy.widget.item.CheyouDetailPickCarNoCommentView;
import com.drarono.autoeasy.widget.item.CheyouDetailPickCarRetryView;
import com.drarono.autoeasy.widget.item.CheyouDetailPickCarYinXinView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a post's detail page, one view class per kind of row: the post body (one row per
 * parsed block), the like/share bar, the vote, the shared news, the activity, the hot and all
 * comment headers, the comments and the loading / retry / no-comment rows. The detail adapters
 * add the page (fragment) the rows report to, and rows of their own.
 */
public abstract class DetailRowsAdapter extends BaseAdapter {

    protected static final int KIND_OTHER = 0;
    protected static final int KIND_STRUCT = 1;
    protected static final int KIND_ZAN = 2;
    protected static final int KIND_VOTE = 3;
    protected static final int KIND_SHARE = 4;
    protected static final int KIND_JOIN = 5;
    protected static final int KIND_HOT_REPLY = 6;
    protected static final int KIND_HOT_COMMENTS = 7;
    protected static final int KIND_ALL_REPLY = 8;
    protected static final int KIND_COMMENT = 9;
    protected static final int KIND_HOT_COMMENT = 10;
    protected static final int KIND_LOADING = 11;
    protected static final int KIND_RETRY = 12;
    protected static final int KIND_NO_COMMENT = 13;
    protected static final int KIND_AD = 14;
    /** First kind number free for the rows of a subclass. */
    protected static final int KIND_FIRST_OWN = 15;
    private static final int KIND_COUNT = 20;

    protected final Context context;
    protected List<ListItem> items = new ArrayList<>();
    protected FrameSelector frameSelector;
    protected NewBaseFragment fragment;

    protected DetailRowsAdapter(Context context) {
        this.context = context;
    }

    /** Keeps the caller's list itself and redraws. */
    public void setData(List<ListItem> items) {
        this.items = items == null ? new ArrayList<ListItem>() : items;
        notifyDataSetChanged();
    }

    public void setFrameSelector(FrameSelector frameSelector) {
        this.frameSelector = frameSelector;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return KIND_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        return kindOf(items.get(position));
    }

    protected int kindOf(ListItem item) {
        if (item instanceof CheyouActivityStructModel) return KIND_STRUCT;
        if (item instanceof CheyouPickCarZanAndOthersModel) return KIND_ZAN;
        if (item instanceof TouPiaoDetail) return KIND_VOTE;
        if (item instanceof ShareInfo) return KIND_SHARE;
        if (item instanceof JoinActivityModel) return KIND_JOIN;
        if (item instanceof HotReplyModel) return KIND_HOT_REPLY;
        if (item instanceof HotCommentModel) return KIND_HOT_COMMENTS;
        if (item instanceof AllReplyModel) return KIND_ALL_REPLY;
        if (item instanceof CheyouComment) return KIND_COMMENT;
        if (item instanceof CheyouHotComment) return KIND_HOT_COMMENT;
        if (item instanceof PickCarLoadingModel) return KIND_LOADING;
        if (item instanceof PickCarRetryModel) return KIND_RETRY;
        if (item instanceof PickCarNoCommentModel) return KIND_NO_COMMENT;
        if (item instanceof AdModel) return KIND_AD;
        return KIND_OTHER;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItem item = items.get(position);
        int kind = kindOf(item);
        if (kind == KIND_STRUCT) {
            return structView((CheyouActivityStructModel) item, position, convertView, parent);
        }
        if (kind == KIND_ZAN) {
            CheyouDetailZanAndShareView zanView = convertView instanceof CheyouDetailZanAndShareView
                    ? (CheyouDetailZanAndShareView) convertView
                    : new CheyouDetailZanAndShareView(context, new CheyouDetailZanAndShareView.CheyouZanAndShareListener() {
                @Override
                public void doShare() {
                    if (fragment != null) fragment.doShare();
                }

                @Override
                public boolean isAvailable() {
                    return fragment != null && fragment.isAvailable();
                }
            });
            zanView.setData((CheyouPickCarZanAndOthersModel) item, position);
            return zanView;
        }
        if (kind == KIND_VOTE) {
            VoteView voteView = convertView instanceof VoteView ? (VoteView) convertView : new VoteView(context);
            TouPiaoDetail vote = (TouPiaoDetail) item;
            voteView.setData(vote, vote.extraUserID, vote.extraTopicID);
            return voteView;
        }
        if (kind == KIND_HOT_COMMENT) {
            CheyouDetailComment commentView = convertView instanceof CheyouDetailComment
                    ? (CheyouDetailComment) convertView : new CheyouDetailComment(context);
            commentView.setHotComment((CheyouHotComment) item, 0);
            return commentView;
        }
        BaseItemView<ListItem> itemView = itemView(kind, convertView);
        if (itemView == null) {
            return convertView != null ? convertView : new View(context);
        }
        itemView.bindData(item, position);
        return itemView;
    }

    /** The recycled row when it is of the class this kind uses, else a new one. */
    @SuppressWarnings("unchecked")
    private BaseItemView<ListItem> itemView(int kind, View convertView) {
        BaseItemView<?> view = newItemView(kind);
        if (view == null) {
            return null;
        }
        if (convertView != null && convertView.getClass() == view.getClass()) {
            return (BaseItemView<ListItem>) convertView;
        }
        return (BaseItemView<ListItem>) view;
    }

    /** A new row view for a kind; subclasses add theirs and may replace these. */
    protected BaseItemView<?> newItemView(int kind) {
        switch (kind) {
            case KIND_SHARE:
                return new CheyouDetailNewsShareView(context);
            case KIND_JOIN:
                return new CheyouDetailJoinActiityView(context);
            case KIND_HOT_REPLY:
                return new HotReplyHead(context);
            case KIND_HOT_COMMENTS:
                return fragment instanceof HotCommentView.CommentOrder
                        ? new HotCommentView(context, (HotCommentView.CommentOrder) fragment)
                        : new HotCommentView(context);
            case KIND_ALL_REPLY:
                return fragment instanceof AllReplyView.CommentOrder
                        ? new AllReplyView(context, (AllReplyView.CommentOrder) fragment)
                        : new AllReplyView(context);
            case KIND_COMMENT:
                return new CheyouDetailComment(context);
            case KIND_LOADING:
                return new CheyouDetailPickCarLoadingView(context);
            case KIND_RETRY:
                CheyouDetailPickCarRetryView retryView = new CheyouDetailPickCarRetryView(context);
                if (fragment instanceof CheyouDetailPickCarRetryView.FailAndRetry) {
                    retryView.setFailAndRetry((CheyouDetailPickCarRetryView.FailAndRetry) fragment);
                }
                return retryView;
            case KIND_NO_COMMENT:
                return new CheyouDetailPickCarNoCommentView(context);
            case KIND_AD:
                return new CheyouDetailPickCarYinXinView(context);
            default:
                return null;
        }
    }

    /** A block of the post body, drawn as the news pages draw theirs. */
    private View structView(CheyouActivityStructModel item, int position, View convertView, ViewGroup parent) {
        LFrame frame = convertView instanceof LFrame ? (LFrame) convertView : LFrame.create(parent.getContext(), null);
        frame.cleanAll();
        if (item.lt == null) {
            return frame;
        }
        ViewGroup.MarginLayoutParams params = ParamsBuilder.newFP().centerHorizontal()
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .marign(Center.LEFT_MARIGN, Center.dip2px(3), Center.RIGHT_MARIGN, Center.dip2px(3))
                .buildMarginParams();
        item.lt.onLayoutParams(params);
        View view = item.lt.generateView(parent.getContext(), parent.getContext(), position, frameSelector, item, true);
        if (view instanceof CTextView) {
            ((CTextView) view).setNewsSupportCopy(false);
            ((CTextView) view).setSupportShequCopy(true);
        }
        view.setLayoutParams(params);
        frame.addView(view);
        return frame;
    }
}
