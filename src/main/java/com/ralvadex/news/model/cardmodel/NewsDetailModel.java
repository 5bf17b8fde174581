package com.ralvadex.news.model.cardmodel;

import com.ralvadex.news.model.Program;
import com.ralvadex.news.model.ShareData;
import com.ralvadex.news.model.UserInfo;
import com.ralvadex.news.newstruct.NewsTagBuilder;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The detail of a news article: its head fields and its body as structured blocks (content).
 * processData turns the blocks into the detail list items that getTag returns.
 */
public class NewsDetailModel {
    public String newsId;
    public String uniqueId;
    public int contentType;
    public String title;
    public String summary;
    public String remind;
    public String publishTime;
    public String url;
    public String schema;
    public List<String> cover;
    public String relateSerialId;
    public UserInfo user;
    public ShareData shareData;
    public Program program;
    public VendorModel vendor;
    public List<Card> content;
    /** True once the author's follow state was updated from the dynamic request. */
    public transient boolean isUpdate;

    private transient List<INewDetailData> tag;
    private final transient AtomicBoolean processed = new AtomicBoolean(false);

    /**
     * Parses the body blocks once; later calls do nothing.
     */
    public void processData() {
        if (content == null || content.isEmpty()) {
            return;
        }
        if (processed.compareAndSet(false, true)) {
            tag = NewsTagBuilder.buildTags(content, user);
        }
    }

    public List<INewDetailData> getTag() {
        return tag;
    }
}
