package com.ralvadex.welfare.model;

import java.util.List;

/**
 * A subject (special) page: its text and image blocks, its products and what it shares.
 */
public class SubjectDetail {

    public String id;
    public List<SubjectDesc> detail;
    public List<ProductItem> products;
    public ShareModel shareData;
}
