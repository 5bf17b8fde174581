package com.ralvadex.personalcenter.model;

import java.io.Serializable;
import java.util.Date;

/**
 * A post kept in the draft box (table DRAFT_BOX_INFO, see DraftBoxInfoDao) until it is published:
 * its kind, title, first image, text, image count, time and the publishing screen's own JSON.
 */
public class DraftBoxInfo implements Serializable {
    private Long id;
    private String type;
    private String title;
    private String imageUrl;
    private String content;
    private int amount;
    private Date date;
    private String jsonStringData;
    private String typeId;

    public DraftBoxInfo() {
    }

    public DraftBoxInfo(Long id, String type, String title, String imageUrl, String content, int amount,
                        Date date, String jsonStringData, String typeId) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.imageUrl = imageUrl;
        this.content = content;
        this.amount = amount;
        this.date = date;
        this.jsonStringData = jsonStringData;
        this.typeId = typeId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getJsonStringData() {
        return jsonStringData;
    }

    public void setJsonStringData(String jsonStringData) {
        this.jsonStringData = jsonStringData;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
