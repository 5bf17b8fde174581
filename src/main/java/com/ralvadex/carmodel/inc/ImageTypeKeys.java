/*
 * String constants naming image, video and VR categories plus three TYPE_ kinds. Each value equals
 * its constant name except IMAGE_WALL_PAPER, whose value "IMAGE_WALL_PAGER" is shared with
 * ImageKeys.IMAGE_WALL_PAPER_KEY.
 */
package com.ralvadex.carmodel.inc;

public interface ImageTypeKeys {
    String IMAGE_OUTWARD = "IMAGE_OUTWARD";
    String IMAGE_INNER_FRONT = "IMAGE_INNER_FRONT";
    String IMAGE_GRAPHIC = "IMAGE_GRAPHIC";
    String IMAGE_INNER_BEHIND = "IMAGE_INNER_BEHIND";
    String IMAGE_OFFICIAL = "IMAGE_OFFICIAL";
    String IMAGE_CHE_ZHAN = "IMAGE_CHE_ZHAN";
    String TYPE_VIDEO = "TYPE_VIDEO";
    String IMAGE_WALL_PAPER = "IMAGE_WALL_PAGER";
    String VIDEO_INNER_FRONT = "VIDEO_INNER_FRONT";
    String VIDEO_OUTWARD = "VIDEO_OUTWARD";
    String VIDEO_INNER_BEHIND = "VIDEO_INNER_BEHIND";
    String VR_OUTWARD = "VR_OUTWARD";
    String TYPE_IMAGE = "TYPE_IMAGE";
    String VR_INNER = "VR_INNER";
    String TYPE_VR = "TYPE_VR";
}
