/*
 * Draws a forum list row that adds a two-option vote under the topic content that ForumItemBaseMVP
 * fills. inflateLayout supplies the vote layout. findViews lets the parent bind its views before
 * it looks up the vote widgets. showTopic lets the parent fill the shared fields before it draws
 * the vote. Vote details appear only when there are at least two options. Rates and bars show once
 * the vote has ended; before that the bars are zeroed and the percentages hidden.
 */
package com.drarono.autoeasy.widget.item;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.TouPiaoDetail;
import com.drarono.autoeasy.module.cheyou.cheyoutab.ForumItemData;
import com.drarono.autoeasy.widget.VoteSolidView;
import com.drarono.ycbaselib.model.network.CallBacackAvailableListener;
import com.drarono.ycbaselib.model.user.UserMsg;

public class ForumItemBaseWithVote extends ForumItemBaseMVP
{
    private TextView textVote1;
    private TextView textVote2;
    private TextView textVoteRate1;
    private TextView textVoteRate2;
    private VoteSolidView mSolidView1;
    private VoteSolidView mSolidView2;
    private TextView textShowMore;
    private TextView mTextVoteNum;

    public ForumItemBaseWithVote(Context context, CallBacackAvailableListener callBacackAvailableListener, @NonNull ForumItemEventStatistics forumItemEventStatistics)
    {
        super(context, callBacackAvailableListener, forumItemEventStatistics);
    }

    public ForumItemBaseWithVote(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void inflateLayout()
    {
        // Attaches the vote layout directly to this view, so findViews can look its children up on
        // this.
        LayoutInflater.from(getContext()).inflate(R.layout.forum_item_shequ_vote, this, true);
    }

    @Override
    protected void findViews()
    {
        // The parent's views are bound first; the lookups below only add the vote-specific
        // widgets.
        super.findViews();
        textVote1 = (TextView) findViewById(R.id.tv_vote_1);
        textVote2 = (TextView) findViewById(R.id.tv_vote_2);
        textVoteRate1 = (TextView) findViewById(R.id.tv_vote_rate_1);
        textVoteRate2 = (TextView) findViewById(R.id.tv_vote_rate_2);
        mSolidView1 = (VoteSolidView) findViewById(R.id.tvs_first);
        mSolidView2 = (VoteSolidView) findViewById(R.id.tvs_second);
        textShowMore = (TextView ) findViewById(R.id.tv_show_more);
        mTextVoteNum = (TextView) findViewById(R.id.textVoteNum);
    }

    @Override
    public void showTopic(ForumItemData data)
    {
        super.showTopic(data);
        // With no vote, no option list or fewer than two options, the vote widgets are left as
        // they were, since options 0 and 1 are read unconditionally below.
        if (data.vote != null && data.vote.voteOptions != null && data.vote.voteOptions.size() >= 2)
        {
            TouPiaoDetail touPiaoDetail = data.vote;
            int id = UserMsg.getUserID(data.user);
            // refresh runs with the poster's user id before allCount and the option rates are read
            // below.
            touPiaoDetail.refresh(id);
            mTextVoteNum.setText("" + touPiaoDetail.allCount);
            // Only the first two options fit in the row; a third option or more shows a link whose
            // label depends on whether the vote has ended.
            if (touPiaoDetail.voteOptions.size() > 2)
            {
                textShowMore.setVisibility(View.VISIBLE);
                textShowMore.setText(touPiaoDetail.isEnd() ? "查看更多结果" : "查看更多选项");
            }
            else
            {
                textShowMore.setVisibility(View.GONE);
            }
            textVote1.setText(touPiaoDetail.voteOptions.get(0).text);
            textVote2.setText(touPiaoDetail.voteOptions.get(1).text);
            if (touPiaoDetail.isEnd())
            {
                textVoteRate1.setVisibility(View.VISIBLE);
                textVoteRate2.setVisibility(View.VISIBLE);
                mSolidView1.show(touPiaoDetail.voteOptions.get(0).rate);
                mSolidView2.show(touPiaoDetail.voteOptions.get(1).rate);
                textVoteRate1.setText(getRateText(touPiaoDetail.voteOptions.get(0).rate));
                textVoteRate2.setText(getRateText(touPiaoDetail.voteOptions.get(1).rate));
            }
            else
            {
                textVoteRate1.setVisibility(View.GONE);
                textVoteRate2.setVisibility(View.GONE);
                mSolidView1.show(0f, 0);
                mSolidView2.show(0f, 0);
            }
        }
    }

    /**
     * Turns a 0–1 fraction into a whole percent by adding half a percent and truncating, e.g.
     * 0.456 gives (0.461 * 100) = 46.1, cast to 46, giving "46%".
     */
    public String getRateText(float rate)
    {
        int r =(int) ((rate + 0.005) * 100.0);
        return r + "%";
    }

    @Override
    public void setNoBG()
    {
        // Color 0 is fully transparent, which clears the row background; the layout must contain
        // root_cl.
        findViewById(R.id.root_cl).setBackgroundColor(0);
    }
}
