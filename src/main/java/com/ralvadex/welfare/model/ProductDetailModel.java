package com.ralvadex.welfare.model;

import java.util.List;

/**
 * A mall product's detail: prices, sale and pre-sale state, images, attributes, SKUs and related
 * products. payType as in ProductInfoItemModel.
 */
public class ProductDetailModel {

    public String id;
    public String name;
    public String cover;
    public String description;
    public int productType;
    public int payType;
    public int coins;
    public String price;
    public String rmbPrice;
    public String cashPrice;
    public int stockNumber;
    public String saleStatus;
    public String arrivalNoticeStatus;
    public String arrivalNoticeTitle;
    public String exchangeTitle;
    public int exchangeCodeCount;
    /** 1 for a pre-sale product. */
    public int preSell;
    /** 0 while the pre-sale is open. */
    public int preSellStatus;
    public String preSellRemindContent;
    /** 1 for a product bought with exchange codes. */
    public int specialDemand;
    public String deliveryTimeStr;
    public String serviceLink;
    public List<String> services;
    public List<ProductDetailLabelItem> labels;
    public List<ProductDetailImage> slideImages;
    public List<ProductDetailImage> detailImages;
    public List<AttributesModel> attributes;
    public List<ProductSkuItem> skus;
    public List<ProductItem> relatedProducts;
    public ShareModel shareData;
    public LinkConfigBean linkConfig;

    public String getRmbPrice() {
        return rmbPrice;
    }

    public boolean isPreProduct() {
        return preSell == 1;
    }

    public boolean isSpecialDemandProduct() {
        return specialDemand == 1;
    }

    public boolean onlyRmbPay() {
        return payType == ProductInfoItemModel.PAY_RMB;
    }

    /**
     * The link row under the product info: its text and the address it opens.
     */
    public static class LinkConfigBean {

        private String text;
        private String url;

        public String getText() {
            return text;
        }

        public String getUrl() {
            return url;
        }
    }
}
