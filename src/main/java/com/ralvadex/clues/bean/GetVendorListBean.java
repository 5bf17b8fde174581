package com.ralvadex.clues.bean;

/**
 * A dealer of an inquiry's dealer list. isTip marks the tip row among the dealers, isSelect and
 * selected (1) whether the user picked the dealer; typeItem is the row type of the dialog list.
 */
public class GetVendorListBean {

    private String id;
    private String cid;
    private String name;
    private String venderName;
    private String addr;
    private String tel;
    private String tel400;
    private int price;
    private String downPrice;
    private String present;
    private String image;
    private String showText;
    public String serialId;
    public String testDriveText;
    public String testDriveTextv10_27;
    public boolean isTip;
    public boolean isSelect;
    public int selected;
    public int typeItem;
    /** 0 for a dealer in the user's own city. */
    public int local;

    public String getId() {
        return id;
    }

    public String getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }

    public String getVenderName() {
        return venderName;
    }

    public String getAddr() {
        return addr;
    }

    public String getTel() {
        return tel;
    }

    public String getTel400() {
        return tel400;
    }

    public int getPrice() {
        return price;
    }

    public String getDownPrice() {
        return downPrice;
    }

    public String getPresent() {
        return present;
    }

    public String getImage() {
        return image;
    }

    public String getShowText() {
        return showText;
    }
}
