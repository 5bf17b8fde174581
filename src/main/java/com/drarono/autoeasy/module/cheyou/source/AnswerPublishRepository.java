package com.drarono.autoeasy.module.cheyou.source;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drarono.autoeasy.asyncontroller.CheyouPublishController;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.ycbaselib.datebase.dao.AnswerPublishDao;
import com.drarono.ycbaselib.datebase.model.AnswerPublishModel;
import com.drarono.ycbaselib.model.network.NetworkResponse;
import com.drarono.ycbaselib.model.publish.PublishAnswerContent;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.ResponseParser;
import com.drarono.ycbaselib.net.netwrok.NetParams;
import com.drarono.ycbaselib.tools.StringUtils;

import java.util.ArrayList;

/**
 * Sending an answer to a question, called from the publishing service off the main thread:
 * pictures are uploaded one by one, then the answer is posted; the draft row follows each step.
 */
public class AnswerPublishRepository {

    private static final String URL_UPLOAD_IMAGE = "http://upload-api.example/Upload/UploadImage";
    private static final String URL_POST_ANSWER = "http://forum-api.example/appforum/PostReplyForAskV84";

    private static AnswerPublishRepository instance;

    private final AnswerPublishDao publishDao = AnswerPublishDao.getInstance();

    public static synchronized AnswerPublishRepository getInstance() {
        if (instance == null) {
            instance = new AnswerPublishRepository();
        }
        return instance;
    }

    public long saveDraft(AnswerPublishModel model) {
        return publishDao.insert(model);
    }

    public void updateDraft(AnswerPublishModel model) {
        publishDao.update(model);
    }

    /** The uploaded picture's url, or null when the upload failed. */
    public String uploadImage(String filePath) {
        try {
            String result = CheyouPublishController.doUploadImage(filePath, URL_UPLOAD_IMAGE);
            if (StringUtils.isEmpty(result)) {
                return null;
            }
            JSONObject body = JSONObject.parseObject(result);
            JSONObject data = body.getJSONObject("data");
            if (body.getIntValue("status") == 1 && data != null && data.containsKey("url")) {
                return data.getString("url");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Posts the answer (its text and uploaded pictures, in order). On success model.ReplyId is the
     * new answer's id; it stays 0 when posting failed.
     */
    public void prepareModel(AnswerPublishModel model) {
        NetParams params = new NetParams();
        params.put("topicid", model.topicId);
        ArrayList<CheyouPublishRepository.RichContent> rich = new ArrayList<>();
        if (!CollectionUtils.isEmpty(model.contentList)) {
            for (PublishAnswerContent content : model.contentList) {
                rich.add(new CheyouPublishRepository.RichContent(content.type, content.content));
            }
        }
        params.put("richcontent", JSON.toJSONString(rich));
        RequestBuilder request = RequestBuilder.post().params(params).url(URL_POST_ANSWER);
        try {
            NetworkResponse response = HttpClient.execute(request);
            if (response != null && response.data != null) {
                String result = ResponseParser.parse(response);
                if (!StringUtils.isEmpty(result)) {
                    JSONObject body = JSONObject.parseObject(result);
                    JSONObject data = body.getJSONObject("data");
                    if (body.getIntValue("status") == 1 && data != null) {
                        model.ReplyId = data.getIntValue("replyId");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
