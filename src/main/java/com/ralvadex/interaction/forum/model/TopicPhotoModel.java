package com.ralvadex.interaction.forum.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.luck.picture.lib.entity.LocalMedia;
import com.ralvadex.interaction.forum.views.PostTopicEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * One block of a post being written: a text paragraph (type 1), a picture (type 2), an emoji
 * picture (type 5) and the like. A text block keeps the topics typed into it (topicDataMap, keyed
 * by "#topicId#") and their character ranges; a picture keeps its local media, its uploaded path
 * and size, and its note.
 */
public class TopicPhotoModel implements Parcelable {
    public String content;
    public int type;
    public String hint;
    public LocalMedia localMedia;
    public String note;
    public String path;
    public String localPath;
    public String fullPath;
    public int width;
    public int height;
    public int order;
    public String link;
    public String schema;
    public ArrayList<PostTopicEditText.Range> rangeArrayList = new ArrayList<>();
    public HashMap<String, PostTopicEditText.TopicData> topicDataMap = new HashMap<>();

    public TopicPhotoModel() {
    }

    public TopicPhotoModel(String content, int type, LocalMedia localMedia) {
        this.content = content;
        this.type = type;
        this.localMedia = localMedia;
    }

    public TopicPhotoModel(String content, int type, String hint, LocalMedia localMedia) {
        this(content, type, localMedia);
        this.hint = hint;
    }

    public TopicPhotoModel(int type, String content, String link) {
        this.type = type;
        this.content = content;
        this.link = link;
    }

    protected TopicPhotoModel(Parcel in) {
        content = in.readString();
        type = in.readInt();
        hint = in.readString();
        localMedia = in.readParcelable(LocalMedia.class.getClassLoader());
        note = in.readString();
        path = in.readString();
        localPath = in.readString();
        fullPath = in.readString();
        width = in.readInt();
        height = in.readInt();
        order = in.readInt();
        link = in.readString();
        schema = in.readString();
        rangeArrayList = in.createTypedArrayList(PostTopicEditText.Range.CREATOR);
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            topicDataMap.put(key, (PostTopicEditText.TopicData) in.readParcelable(PostTopicEditText.TopicData.class.getClassLoader()));
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeInt(type);
        dest.writeString(hint);
        dest.writeParcelable(localMedia, flags);
        dest.writeString(note);
        dest.writeString(path);
        dest.writeString(localPath);
        dest.writeString(fullPath);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(order);
        dest.writeString(link);
        dest.writeString(schema);
        dest.writeTypedList(rangeArrayList);
        dest.writeInt(topicDataMap.size());
        for (Map.Entry<String, PostTopicEditText.TopicData> entry : topicDataMap.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeParcelable(entry.getValue(), flags);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TopicPhotoModel> CREATOR = new Creator<TopicPhotoModel>() {
        @Override
        public TopicPhotoModel createFromParcel(Parcel in) {
            return new TopicPhotoModel(in);
        }

        @Override
        public TopicPhotoModel[] newArray(int size) {
            return new TopicPhotoModel[size];
        }
    };
}
