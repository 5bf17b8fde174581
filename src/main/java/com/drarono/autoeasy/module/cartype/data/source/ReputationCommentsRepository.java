/*
 * Implements the comment contract with network requests for comments and the
 * ReputationCommentDraftDao singleton for drafts. Both network methods pass the callback to
 * PresenterBinder.checkNotNull, set its parse type, then hand it to HttpClient.execute, so results
 * arrive later on that callback. Draft methods delegate straight to the DAO with no extra logic.
 */
package com.drarono.autoeasy.module.cartype.data.source;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.TypeReference;
import com.drarono.autoeasy.module.cartype.data.PostCommentResult;
import com.drarono.autoeasy.module.cartype.data.ReputationComments;
import com.drarono.autoeasy.tool.PresenterBinder;
import com.drarono.ycbaselib.datebase.dao.ReputationCommentDraftDao;
import com.drarono.ycbaselib.datebase.model.ReputationCommentDraft;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.callback.NetCallback2;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.netwrok.NetParams;

public class ReputationCommentsRepository implements ReputationCommentsDataSource{


    public ReputationCommentsRepository() {

    }

    @Override
    public void getReputationComments(String topicId, String minId, @NonNull NetCallback<ReputationComments> netCallback) {
        PresenterBinder.checkNotNull(netCallback);
        NetParams netParams = new NetParams();
        netParams.put("topicid", topicId);
        netParams.put("minid", minId);
        // The page size is fixed here, so callers choose only topicId and minId.
        netParams.put("pageSize", 20);//每页条数
        RequestBuilder builder = RequestBuilder.get()
                .url("http://cars.example/koubei/GetPostListByTopicid")
                .params(netParams);
        netCallback.setType(new TypeReference<ReputationComments>(){});
        HttpClient.execute(builder, netCallback);

    }

    @Override
    public void postReputationComment(String topicId, String mCommentContent, @NonNull NetCallback2<PostCommentResult> resultCallback) {
        PresenterBinder.checkNotNull(resultCallback);
        NetParams param = new NetParams();
        param.put("topicid", topicId);
        param.put("content", mCommentContent);
        RequestBuilder builder = RequestBuilder.get()
                .url("http://cars.example/koubei/CreatePost")
                .params(param);
        resultCallback.setType(new TypeReference<PostCommentResult>(){});
        HttpClient.execute(builder,resultCallback);
    }

    @Override
    public void deleteCommentDraft(ReputationCommentDraft reputationCommentDraft) {
        // Removes whatever stored draft the DAO matches for this model.
        ReputationCommentDraftDao.getInstance().delete(reputationCommentDraft);
    }

    @Override
    public String queryCommentDraftContent(ReputationCommentDraft reputationCommentDraft) {

        // Returns the stored draft text exactly as the DAO gives it.
        return  ReputationCommentDraftDao.getInstance().queryContent(reputationCommentDraft);
    }

    @Override
    public void saveCommentDraft(ReputationCommentDraft reputationCommentDraft) {
        // Stores the draft through the DAO; what identifies a draft is up to the DAO.
        ReputationCommentDraftDao.getInstance().save(reputationCommentDraft);
    }
}
