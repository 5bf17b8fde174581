/*
 * Copies media fields saved in a draft JSON back onto the LocalMedia objects already held in a
 * list of TopicPhotoModel. The JSON is parsed into FixDraftData, and its entries are paired with
 * photoList by index. For each pair, the path, compression, duration, type and size values
 * overwrite the existing object in place, so no new list is built.
 */
package com.ralvadex.interaction.forum.utils;

import com.ralvadex.interaction.forum.model.FixDraftData;
import com.ralvadex.interaction.forum.model.FixLocalMedia;
import com.ralvadex.interaction.forum.model.FixTopicPhotoModel;
import com.ralvadex.interaction.forum.model.TopicPhotoModel;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

/**
 * 将草稿 JSON 中保存的媒体字段回填到已有列表的 LocalMedia 中
 */
@NBSInstrumented
public class DraftPhotoRestorer {

    public static void restoreLocalMedia(List<TopicPhotoModel> photoList,String json){
        Gson gson = new Gson();
        // The instanceof test is always true for a newly created Gson, so parsing always goes
        // through NBSGsonInstrumentation.fromJson.
        FixDraftData fixDraftData = !(gson instanceof Gson) ? gson.fromJson(json,FixDraftData.class) : NBSGsonInstrumentation.fromJson(gson,json,FixDraftData.class);

        List<FixTopicPhotoModel> fixPhotoList=fixDraftData.topicPhotoModelList;

        if(CollectionUtils.isEmpty(fixPhotoList))return;
        // Pairing by index only works when both lists have the same length. Any mismatch, or an
        // empty saved list, leaves every item untouched.
        if(fixPhotoList.size()!=photoList.size())return;
        for(int i=0;i<fixPhotoList.size();i++){

            LocalMedia oldLocalMedia=photoList.get(i).localMedia;
            FixLocalMedia newLocalMedia=fixPhotoList.get(i).localMedia;
            // A missing media object on either side skips only that index, and the loop moves on
            // to the next pair.
            if(oldLocalMedia==null||newLocalMedia==null)continue;

            oldLocalMedia.setPath(newLocalMedia.path);
            oldLocalMedia.setCompressPath(newLocalMedia.compressPath);
            oldLocalMedia.setCompressed(newLocalMedia.compressed);
            oldLocalMedia.setDuration(newLocalMedia.duration);
            oldLocalMedia.setMimeType(newLocalMedia.mimeType);
            oldLocalMedia.setPictureType(newLocalMedia.pictureType);
            oldLocalMedia.setWidth(newLocalMedia.width);
            oldLocalMedia.setHeight(newLocalMedia.height);
        }

    }
}
