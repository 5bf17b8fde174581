/*
 * Shows a forum topic that carries a vote, inside a constraint layout. init inflates the item
 * layout into this view, sets side padding and caches the child views. Each setData or showTopic
 * call then fills those views from a GeneralModel. It shows or hides the image box and the
 * formatted content, labels the first two options, and, once the vote has ended, shows their
 * percentages and bars. Only the constructor taking a ForumItemLinkedMethod sets the link movement
 * method, storing it before init so that init can pass it to the content text.
 */
package com.drarono.autoeasy.module.news.view.ycmediaitemview.initem;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.widget.TextView;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.GeneralModel;
import com.drarono.autoeasy.model.TouPiaoDetail;
import com.drarono.autoeasy.module.cheyou.cheyoutab.datasource.model.ForumItemLinkedMethod;
import com.drarono.autoeasy.module.cheyou.domain.ForumContentFormatter;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.widget.ImageBoxViewMVP;
import com.drarono.autoeasy.widget.VoteSolidView;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.tools.StringUtils;
import com.drarono.ycbaselib.tools.ResourceUtils;

public class YCMediaInVoteItemView extends ConstraintLayout {
    private EmojiconTextView  mContent;
    private TextView          textVote1;
    private TextView          textVote2;
    private TextView          textVoteRate1;
    private TextView          textVoteRate2;
    private VoteSolidView     mSolidView1;
    private VoteSolidView     mSolidView2;
    private ImageBoxViewMVP   mImgeBox;
    private TextView          textShowMore;
    /**
     * Applied to the content text in init; the two constructors taking attributes never assign it,
     * so there it stays null.
     */
    private ForumItemLinkedMethod    mLinkMethod;

    public YCMediaInVoteItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public YCMediaInVoteItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public YCMediaInVoteItemView(Context context, ForumItemLinkedMethod linkedMethodArg) {
        super(context);

        this.mLinkMethod = linkedMethodArg;

        init();
    }


    private void init() {
        ResourceUtils.inflate(getContext(), R.layout.yc_layout_in_vote_item, this, true);
        int sidePadding = ResourceUtils.dp2px(15);
        setPadding(sidePadding, 0, sidePadding, 0);
        mContent = (EmojiconTextView) findViewById(R.id.tv_media_content);

        mContent.setMovementMethod(mLinkMethod);

        textVote1 = (TextView) findViewById(R.id.tv_vote_detail_option1);
        textVote2 = (TextView) findViewById(R.id.tv_vote_detail_option2);
        textVoteRate1 = (TextView) findViewById(R.id.tv_vote_detail_rate1);
        textVoteRate2 = (TextView) findViewById(R.id.tv_vote_detail_rate2);
        mSolidView1 = (VoteSolidView) findViewById(R.id.vote_solid_view1);
        mSolidView2 = (VoteSolidView) findViewById(R.id.vote_solid_view2);
        textShowMore = (TextView) findViewById(R.id.tv_vote_detail_show_more);
        mImgeBox = (ImageBoxViewMVP) findViewById(R.id.layout_imgbox);
    }

    public void showTopic(GeneralModel model) {

        // Returns without touching any view when a needed part is missing or there are fewer than
        // two options, so the views keep what an earlier call showed. The size check is needed
        // because options 0 and 1 are read below.
        if (model == null || model.topic == null || model.topic.vote == null || model.user == null
                || CollectionUtils.isEmpty(model.topic.vote.voteOptions)
                || model.topic.vote.voteOptions.size() < 2) {
            return;
        }
        TouPiaoDetail detail = model.topic.vote;
        // Refreshes the vote with the id of model.user before isEnd and the option rates are read
        // below.
        detail.refresh(UserMsg.getUserID(model.user));
        if (CollectionUtils.isEmpty(model.topic.imageList)) {
            mImgeBox.setVisibility(GONE);
        } else {
            mImgeBox.setVisibility(VISIBLE);
            mImgeBox.setImages(model.topic.imageList, model.topic.imageCount, 0);
        }

        // A failure while formatting the content is only printed. The method goes on to the vote
        // part, and the content view keeps its previous visibility.
        try {
            //处理文字
            if (!StringUtils.isEmpty(model.topic.content)) {
                mContent.setVisibility(VISIBLE);
                mContent.setText(ForumContentFormatter.format(model.topic.content));
            } else {
                mContent.setVisibility(GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //处理投票组件
        if (detail.voteOptions.size() > 2) {
            textShowMore.setVisibility(VISIBLE);
            textShowMore.setText(detail.isEnd() ? "查看更多结果" : "查看更多选项");
        } else {
            textShowMore.setVisibility(GONE);
        }
        textVote1.setText(detail.voteOptions.get(0).text);
        textVote2.setText(detail.voteOptions.get(1).text);

        // Before the end, the rates are hidden and both bars are drawn empty. Afterwards, each
        // rate is shown as a rounded percentage and drives its own bar.
        if (!detail.isEnd()) {//投票未结束
            textVoteRate1.setVisibility(GONE);
            textVoteRate2.setVisibility(GONE);
            mSolidView1.show(0f, 0);
            mSolidView2.show(0f, 0);
        } else {//投票已结束,展示投票信息,设置投票比例
            textVoteRate1.setVisibility(VISIBLE);
            textVoteRate2.setVisibility(VISIBLE);
            textVoteRate1.setText(getRateText(detail.voteOptions.get(0).rate));
            textVoteRate2.setText(getRateText(detail.voteOptions.get(1).rate));
            mSolidView1.show(detail.voteOptions.get(0).rate);
            mSolidView2.show(detail.voteOptions.get(1).rate);

        }
    }

    /**
     * Rounds a fraction to the nearest whole percent by adding half a percent and truncating:
     * 0.456 gives (int) 46.1, so 46%, and 0.454 gives (int) 45.9, so 45%.
     */
    public String getRateText(float v) {
        return (int) (100 * (v + 0.005)) + "%";
    }

    public void setData(GeneralModel data) {
        showTopic(data);
    }
}
