/*
 * Converts a card's vote data, together with the user's details, into TouPiaoData and shows it in
 * a full-width VoteView.
 */
package com.drarono.autoeasy.html2local.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.drarono.autoeasy.html2local.netmodel.Card;
import com.drarono.autoeasy.widget.vote.TouPiaoData;
import com.drarono.autoeasy.widget.vote.VoteView;
import com.drarono.ycbaselib.model.network.CallBacackAvailableListener;
import com.drarono.ycbaselib.model.user.UserMsg;

public class LVote implements LT {

    public TouPiaoData tpd;

    public static LVote from(Card card, UserMsg userMsg) {
        TouPiaoData touPiaoData = TouPiaoData.fromNews(card.voteData, userMsg);
        LVote lVote = new LVote();
        lVote.tpd = touPiaoData;
        return lVote;
    }

    @Override
    public View generateView(Context context, Object... params) {
        VoteView voteView = new VoteView(context);
        voteView.setData(this.tpd);
        // An optional first parameter must be a CallBacackAvailableListener, or the cast throws;
        // with no parameters, no listener is set.
        if (params.length > 0) {
            voteView.setCallBackAvaiableListener((CallBacackAvailableListener) params[0]);
        }
        return voteView;
    }

    @Override
    public void onLayoutParams(ViewGroup.MarginLayoutParams params) {
        // Makes the vote view span the parent's width.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public String getGroupName() {
        return "";
    }

    @Override
    public int getIndex() {
        return 0;
    }

    @Override
    public int getViewType() {
        return 2;
    }

    @Override
    public int compareTo(@NonNull LT another) {
        return getIndex() - another.getIndex();
    }
}
