/*
 * Declares the contract for a question detail screen: the presenter loads the question and its
 * answers, pages through answers and acts on them by following, sharing, deleting, adopting,
 * reporting and voting, and the view renders the question, answer lists, counts, forum info and
 * the resulting states. Android View objects pass across for an answer-list header and a share
 * anchor.
 */
package presenter;

import android.view.View;

import com.ralvadex.libinteraction_qa.model.Answer;
import com.ralvadex.libinteraction_qa.model.ForumBaseBean;
import com.ralvadex.libinteraction_qa.model.IBaseQuestionDetailBean;
import com.ralvadex.libinteraction_qa.model.Question;
import com.drarono.viewmodel.user.model.User;

import java.util.List;

public interface QuestionDetailContract {

    interface QuestionDetailView extends BaseContract.BaseView<QuestionDetailPresenter> {
        void onVoteChanged(int voteState);

        void showQuestion(Question question, User user, int questionId,
                          boolean isOwnQuestion, int lockStatus, boolean isAnyone, boolean needRemind, String plName);

        void showAnswers(String tag, List<IBaseQuestionDetailBean> answers);

        void showAnswersWithHeader(String tag, List<IBaseQuestionDetailBean> answers, View headerView);

        void showAnswersPage(String tag,
                List<IBaseQuestionDetailBean> answers, String totalStr, boolean adopt);

        void showAnswerCount(int count);

        void showForumInfo(ForumBaseBean forumInfo);

        void setFollowState(int state);

        /**
         * showLikeState and the three update methods share the parameters tag, pos, count and
         * status, so a single list position's count and status can be refreshed by index.
         */
        void showLikeState(String tag, int pos, int count, int status);

        void showShareView(String tag, View view);

        void showNotice(String answerId);

        void showMessage(String message);

        void showLoadError(Throwable e, int what);

        void showEmptyState(int code);

        void hideLoading();

        void updateAnswerState(String tag, int pos, int count, int status);

        void updateFollowState(String tag, int pos, int count, int status);

        void updateVoteState(String tag, int pos, int count, int status);
    }

    interface QuestionDetailPresenter extends BaseContract.BasePresenter {
        void refreshQuestion();

        void loadQuestion(String tag);

        void loadAnswers(String tag);

        /**
         * Takes questionId and bestAnswerId explicitly, unlike loadAnswers, which takes only a
         * tag.
         */
        void loadAnswersPage(String tag, int questionId, int bestAnswerId, int page);

        void followQuestion(String tag, String path, int pos, int status);

        void shareQuestion(String tag, String path, int viewId, View anchorView);

        void deleteAnswer(String tag);

        void adoptAnswer(Question question, Answer answer);

        void reportAnswer(String tag, int answerId, String reason);

        void voteAnswer(String tag, int pos, int answerId, int status);
    }
}
