package com.drarono.autoeasy.module.answer.presenter;

import android.util.Log;
import android.util.SparseIntArray;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.answer.contract.AnswerContract;
import com.drarono.autoeasy.module.answer.model.Answer;
import com.drarono.autoeasy.module.answer.model.InvitedCodeInfo;
import com.drarono.autoeasy.module.answer.model.Question;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.ycbaselib.tools.ResourceUtils;

/**
 * Drives one live quiz round. Questions and answers come as the stream's messages (JSON): a
 * question carries questionId, index, title and options; an answer carries questionId and
 * correctOptionIds with each option's selectedCount; an OBS question carries question and
 * answer_1..3 and is answered in the input popup. The chosen options are kept here by question
 * id; a wrong or missing choice puts the player out for the rest of the round, as does joining
 * after the first question.
 */
public class AnswerPresenter implements AnswerContract.Presenter {

    private static final String TAG = "YZCM";

    private final AnswerContract.View2 view;
    private InvitedCodeInfo info;
    private final AnswerRoundStatus roundStatus = new AnswerRoundStatus();
    private final SparseIntArray answers = new SparseIntArray();
    private boolean questionSeen;

    public AnswerPresenter(AnswerContract.View2 view, InvitedCodeInfo info) {
        this.view = view;
        this.info = info;
    }

    @Override
    public void start() {
        view.setupViews();
        view.startPlayer();
    }

    @Override
    public void onPlayReady() {
        Log.d(TAG, "play ready");
    }

    @Override
    public void onConnected() {
        Log.d(TAG, "connected");
    }

    @Override
    public void onPlaying() {
        Log.d(TAG, "playing");
    }

    @Override
    public void onLoading() {
        Log.d(TAG, "loading");
    }

    @Override
    public void onPlayError() {
        if (view.isActive()) {
            ToastUtil.show(R.string.answer_live_play_error);
        }
    }

    @Override
    public void onMessage(String msg) {
        if (!view.isActive() || ResourceUtils.isEmpty(msg)) {
            return;
        }
        JSONObject json;
        try {
            json = JSON.parseObject(msg);
        } catch (Exception e) {
            Log.d(TAG, "not a quiz message: " + msg);
            return;
        }
        if (json == null) {
            return;
        }
        if (json.containsKey("correctOptionIds")) {
            onAnswer(json.toJavaObject(Answer.class));
        } else if (json.containsKey("questionId")) {
            onQuestion(json.toJavaObject(Question.class));
        } else if (json.containsKey("answer_1") && ResourceUtils.isLogin()) {
            view.showFirstPopup();
        }
    }

    private void onQuestion(Question question) {
        // A player whose first question is not the round's first came in late.
        if (!questionSeen && question.index > 1) {
            roundStatus.late = true;
            roundStatus.lateIndex = question.index;
        }
        questionSeen = true;
        view.showQuestion(question, roundStatus);
    }

    private void onAnswer(Answer answer) {
        answer.caculate();
        if (!roundStatus.isOut()) {
            int chosen = getAnswerIndex(answer.questionId);
            if (answer.correctOptionIds == null || !answer.correctOptionIds.contains(chosen)) {
                roundStatus.eliminated = true;
            }
        }
        view.showAnswerResult(answer, false);
    }

    @Override
    public void onRevive() {
        refreshRevive();
    }

    @Override
    public void refreshRevive() {
        view.notifyListener(info != null ? info.reviveCardCount : 0);
    }

    @Override
    public void onInviteInfo(InvitedCodeInfo info) {
        this.info = info;
    }

    @Override
    public void submitAnswer(int reviveCount, int questionId, int answerId) {
        if (roundStatus.isOut()) {
            return;
        }
        answers.put(questionId, answerId);
    }

    @Override
    public int getAnswerIndex(int questionId) {
        return answers.get(questionId, -1);
    }

    @Override
    public void sendAnswer(String answer) {
        if (ResourceUtils.isEmpty(answer)) {
            return;
        }
        view.sendMessage(answer);
        view.showSecondPopup();
    }

    /**
     * Whether the player may still answer in this round.
     */
    public static class AnswerRoundStatus {
        boolean eliminated;
        boolean late;
        public int lateIndex;

        public boolean isOut() {
            return eliminated || late || !ResourceUtils.isLogin();
        }

        public boolean isEliminated() {
            return eliminated;
        }

        public boolean isLate() {
            return late;
        }
    }
}
