/*
 * String keys for image categories. IMAGE_WALL_PAPER_KEY holds the same text as
 * ImageTypeKeys.IMAGE_WALL_PAPER, so the two compare equal.
 */
package com.ralvadex.carmodel.inc;

public interface ImageKeys {
    String IMAGE_SHIPAI = "img_shipai";
    String IMAGE_GUANFANG = "img_guanfang";
    String IMAGE_CHEZHAN = "img_chezhan";
    String IMAGE_TUJIE = "img_tujie";
    String IMAGE_SHIPAI_WAIGUAN = "img_shipaiwaiguan";
    String IMAGE_SHIPAI_QIANPAI = "img_shipaiqianpai";
    String IMAGE_SHIPAI_HOUPAI = "img_shipaihoupai";
    String IMAGE_WALL_PAPER_KEY = "IMAGE_WALL_PAGER";
}
