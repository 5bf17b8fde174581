/*
 * Builds, stores and sends forum posts. Drafts are inserted or updated through the shared
 * DatabaseManager, and buildContentList turns a model's plain text and image JSON into ordered
 * content items. fillPublishParams copies the logged-in user's details, the rich content as JSON
 * and any vote options into the model. publishPost then sends the model to an endpoint picked by
 * topicMode and writes the new topic id or the server's message back into the same model.
 * uploadImage posts a file and returns the URL from the reply, or null.
 */
package com.drarono.autoeasy.module.cheyou.source;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.drarono.autoeasy.asyncontroller.CheyouPublishController;
import com.drarono.autoeasy.model.CheyouPublishModel;
import com.drarono.autoeasy.model.CheyouPublishVoteModel;
import com.drarono.autoeasy.module.login.data.account.LoginUserInfo;
import com.drarono.autoeasy.inteface.EventNotifier;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.utils.accounts.UserInfo2;
import com.drarono.ycbaselib.datebase.dao.DatabaseManager;
import com.drarono.ycbaselib.datebase.model.PublishReputationModel;
import com.drarono.ycbaselib.model.network.NetResult;
import com.drarono.ycbaselib.model.network.NetworkResponse;
import com.drarono.ycbaselib.model.publish.CheyouPublishContent;
import com.drarono.ycbaselib.model.publish.ImageBean;
import com.drarono.ycbaselib.model.user.Identity;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.ResponseParser;
import com.drarono.ycbaselib.net.netwrok.NetParams;
import com.drarono.ycbaselib.net.netwrok.ParsedResult;
import com.drarono.ycbaselib.tools.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONException;

public class CheyouPublishRepository {
    private final DatabaseManager publishDao = DatabaseManager.getInstance();

    public long saveDraft(CheyouPublishModel cheyouPublishModel) {
        return publishDao.insert(cheyouPublishModel);
    }

    public void updateDraft(CheyouPublishModel cheyouPublishModel) {
        publishDao.update(cheyouPublishModel);
    }

    /**
     * Example: content "hi" and two images give [text "hi", image 1, type-1 item built without
     * text, image 2, type-1 item built without text]; with images but no text the list starts with
     * one type-1 item built without text. When both are empty, contentList is left as it was.
     */
    public CheyouPublishModel buildContentList(CheyouPublishModel publishModel) {
        if (!StringUtils.isEmpty(publishModel.content)) {
            // Non-empty text replaces any existing contentList.
            publishModel.contentList = new ArrayList<>();
            publishModel.contentList.add(new CheyouPublishContent(1, publishModel.content));
        }
        if (!StringUtils.isEmpty(publishModel.imageList)) {
            if (CollectionUtils.isEmpty(publishModel.contentList)) {
                publishModel.contentList = new ArrayList<>();
                publishModel.contentList.add(new CheyouPublishContent(1));
            }
            List<ImageBean> image = CheyouPublishModel.json2Beans(publishModel.imageList);
            if (!CollectionUtils.isEmpty(image)) {
                for (ImageBean imageBean : image) {
                    publishModel.contentList.add(new CheyouPublishContent(imageBean.imageUri, imageBean.width, imageBean.height));
                    // Each image is followed by a type-1 item built with no text argument.
                    publishModel.contentList.add(new CheyouPublishContent(1));
                }
            }
        }
        return publishModel;
    }

    public CheyouPublishModel fillPublishParams(CheyouPublishModel publishModel, ArrayList<CheyouPublishContent> contentList, boolean enableVote, int voteType, boolean multiple, ArrayList<CheyouPublishVoteModel> voteModelArrayList) {
        try {
            // An empty id becomes 0; a non-numeric id throws, is caught, and leaves userId
            // unchanged.
            publishModel.setUserId(TextUtils.isEmpty(UserInfo2.getUserId()) ? 0 : Integer.parseInt(UserInfo2.getUserId()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        publishModel.setUserName(UserInfo2.getUserName());
        publishModel.setNickName(LoginUserInfo.getNickName());
        publishModel.setUserAvatar(UserInfo2.getAvatar());
        Identity identity = UserInfo2.getIdentity();//获取用户身份信息
        // Identity fields are only set when the user has an identity.
        if (null != identity) {
            publishModel.setIdentity_type(identity.type);
            publishModel.setIdentity_description(identity.description);
            publishModel.setIdentity_status(identity.status);
        }
        //车型
        String serialId = UserInfo2.getCarSerialId();
        if (!TextUtils.isEmpty(serialId)) {
            try {
                // A bad serial id leaves serialId unchanged, yet the serial name is still set; the
                // master id below works the same way.
                publishModel.setSerialId(Integer.parseInt(serialId));
            } catch (Exception e) {
                e.printStackTrace();
            }
            publishModel.setSerialName(UserInfo2.getCarSerialName());
        }
        //车主
        String masterId = UserInfo2.getMasterId();
        if (!TextUtils.isEmpty(masterId)) {
            try {
                publishModel.setMasterId(Integer.parseInt(masterId));
            } catch (Exception e) {
                e.printStackTrace();
            }
            publishModel.setMasterName(UserInfo2.getMasterName());
        }
        //转发新闻时，没有内容则添加默认内容
        if (publishModel.topicMode == 3) {
            // For a shared news post (topicMode 3) contentList must hold at least one item; an
            // empty first text gets a default.
            if (StringUtils.isEmpty(contentList.get(0).content)) {
                contentList.get(0).content = "转发新闻";
            }
        }
        //内容
        publishModel.richContent = JSON.toJSONString(contentList);
        //投票
        if (enableVote) {
            publishModel.votetype = voteType;
            // With multiple choice the limit is the option count, e.g. 3 options give 3; otherwise
            // it is 1. publishPost sends it as voteCheckMaxCount.
            publishModel.multipleVote = multiple ? voteModelArrayList.size() : 1;
            ArrayList<String> voteStringList = new ArrayList<>();
            for (CheyouPublishVoteModel voteModel : voteModelArrayList) {
                voteStringList.add(voteModel.name);
            }
            // Option names are joined by commas, e.g. A, B, C give "A,B,C".
            publishModel.voteItems = StringUtils.join(",", voteStringList);
            // Vote type 1 also sends the option ids, joined the same way.
            if (voteType == 1) {
                ArrayList<String> idStringList = new ArrayList<>();
                for (CheyouPublishVoteModel voteModel : voteModelArrayList) {
                    idStringList.add(voteModel.id);
                }
                publishModel.voteSerialids = StringUtils.join(",", idStringList);
            }
            //投票帖的 topicMode 为 4
            publishModel.topicMode = 4;
        }
        return publishModel;
    }

    public String uploadImage(String filePath) {
        // Stays null on an empty reply, a failed or non-1 status, a missing url key or any
        // exception.
        String returnUrl = null;
        try {
            String result = CheyouPublishController
                    .doUploadImage(filePath, "http://upload-api.example/Upload/UploadImage");
            if (!StringUtils.isEmpty(result)) {
                NetResult<JSONObject> netResult = parseJsonResult(result);
                if (netResult.isSuccess() && netResult.status == 1) {
                    // The raw reply is parsed again to read data.url.
                    JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
                    if (data.containsKey("url")) {
                        returnUrl = data.getString("url");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnUrl;
    }

    public CheyouPublishModel publishPost(CheyouPublishModel publishModel) {
        NetParams netParams = new NetParams();
        netParams.put("forumid", publishModel.forumid_1);
        netParams.put("title", publishModel.title);
        netParams.put("appid", "16");
        ArrayList<RichContent> richContentArrayList = new ArrayList<>();
        // richcontent is sent only when contentList has items; each item becomes a RichContent
        // with its type as a string.
        if (!CollectionUtils.isEmpty((Collection<?>) publishModel.contentList)) {
            int len = publishModel.contentList.size();
            for (int i = 0; i < len; i++) {
                CheyouPublishContent publishContent = publishModel.contentList.get(i);
                richContentArrayList.add(new RichContent(publishContent.type, publishContent.content));
            }
            netParams.put("richcontent", JSON.toJSONString(richContentArrayList));
        }
        // Vote and news fields are sent only for their own topicMode.
        if (publishModel.topicMode == 4) {
            netParams.put("votetype", publishModel.votetype);
            netParams.put("voteItems", publishModel.voteItems);
            netParams.put("voteSerialids", publishModel.voteSerialids);
            netParams.put("voteCheckMaxCount", publishModel.multipleVote);
        }
        if(publishModel.topicMode==3){
            netParams.put("newsid",publishModel.getNewsId());
            netParams.put("newsimg",publishModel.getNewsImg());
            netParams.put("newstitle",publishModel.getNewsTitle());
            netParams.put("newslink",publishModel.getNewsLink());
            netParams.put("newstype",publishModel.getNewsType());
            netParams.put("picsimgslist",publishModel.getPicsImgsList());
            netParams.put("videotype",publishModel.getVideoType());
            netParams.put("videourldata",publishModel.getVideoUrlData());
        }
        String requestUrl = null;
        // Mode 2 goes to the ask endpoint, 3 to the shared one, 4 to the vote one, and any other
        // value to the default one.
        switch (publishModel.topicMode) {
            default:
                requestUrl = "http://forum-api.example/appforum/PostTopicForDefaultV84";
                break;
            case 2:
                requestUrl = "http://forum-api.example/appforum/PostTopicForAskV84";
                break;
            case 4://投票
                requestUrl = "http://forum-api.example/appforum/PostTopicForVoteV84";
                break;
            case 3:
                requestUrl = "http://forum-api.example/appforum/PostTopicForSharedV84";
                break;
        }
        RequestBuilder requestBuilder = RequestBuilder.post().params(netParams).url(requestUrl);
        try {
            // This call returns the response itself, so publishPost waits for the reply before
            // filling the model.
            NetworkResponse networkResponse = HttpClient.execute(requestBuilder);
            if (null != networkResponse && null != networkResponse.data) {
                String result = ResponseParser.parse(networkResponse);
                if (!StringUtils.isEmpty(result)) {
                    ParsedResult<PublishReputationModel.PublishModel> parsedResult = ParsedResult.parse(result, new TypeReference<PublishReputationModel.PublishModel>() {
                    });
                    // The published event fires only when parsing succeeded and the result reports
                    // success.
                    if (parsedResult.success && parsedResult.result.isSuccess()) {
                        EventNotifier.notifyPublished(parsedResult.result);
                    }
                    // Status 1 stores the new topic id; any other status copies the server message
                    // into the model for the caller.
                    if (parsedResult.result.status != 1) {
                        publishModel.message = parsedResult.result.message;
                    } else {
                        publishModel.topicId = parsedResult.result.data.topicId;
                    }
                }
            }
        } catch (Exception e) {
            // Failures are only printed; the model comes back without a new topicId or message.
            e.printStackTrace();
        }
        return publishModel;
    }

    /**
     * Parses the reply envelope with its data kept as a raw JSONObject.
     */
    private NetResult<JSONObject> parseJsonResult(String result) throws JSONException {
        NetResult<JSONObject> netResult = ResponseParser.parse(result, new TypeReference<JSONObject>() {
        });
        return netResult;
    }

    @Keep
    public static class RichContent {
        public String content;
        public String type;

        public RichContent() {

        }

        /**
         * The int type is stored as a string, e.g. 1 becomes "1", and both fields go into the
         * richcontent JSON.
         */
        public RichContent(int type, String content) {
            this.type = String.valueOf(type);
            this.content = content;
        }
    }
}
