package com.ralvadex.libinteraction_qa.model;

import java.io.Serializable;

/**
 * A question or answer photo in its list, detail and big sizes.
 */
public class QaPhoto implements Serializable {
    public int id;
    public String path;
    public String listPath;
    public String bigPath;
    public String detailPath;
    public int width;
    public int height;

    public QaPhoto() {
    }

    public QaPhoto(int id, String path, int width, int height) {
        this.id = id;
        this.path = path;
        this.width = width;
        this.height = height;
    }
}
