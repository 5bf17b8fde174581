/*
 * Contract for a review's comment thread: loading and posting comments with results delivered to
 * callbacks, plus local storage of an unsent comment as a ReputationCommentDraft.
 */
package com.drarono.autoeasy.module.cartype.data.source;

import android.support.annotation.NonNull;

import com.drarono.autoeasy.module.cartype.data.PostCommentResult;
import com.drarono.autoeasy.module.cartype.data.ReputationComments;
import com.drarono.ycbaselib.datebase.model.ReputationCommentDraft;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.callback.NetCallback2;

public interface ReputationCommentsDataSource {
    /**
     * minId is passed to the server with the topic id to select which page of comments comes back
     * on netCallback.
     */
    void getReputationComments(final String topicId , final String minId , @NonNull final NetCallback<ReputationComments> netCallback);

    void postReputationComment(String topicId, String mCommentContent,
                               @NonNull NetCallback2<PostCommentResult> resultCallback);

    void deleteCommentDraft(ReputationCommentDraft model);

    String queryCommentDraftContent(ReputationCommentDraft reputationCommentDraft);

    void saveCommentDraft(ReputationCommentDraft reputationCommentDraft);


}
