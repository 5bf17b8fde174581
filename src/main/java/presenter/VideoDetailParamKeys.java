/*
 * Key names for the startVideoDetail action and its arguments; each value is the literal string
 * under which the matching argument is placed.
 */
package presenter;

public interface VideoDetailParamKeys {
    String START_VIDEO_DETAIL_ACTION = "startVideoDetail";
    /** 上下文 {@link android.content.Context} */
    String CONTEXT_KEY = "context";
    /** 来源id */
    String FROM_KEY = "from";
    /** 页面id */
    String PAGE_KEY = "page";
    /** 选中下标 */
    String SELECT_POS_KEY = "selectPos";
    /** 视频类型 */
    String VIDEO_TYPE_KEY = "videoType";
    /** 封面图片 */
    String COVER_IMAGE_KEY = "coverImage";

    /** 视频id */
    String VIDEO_IDS_KEY = "videoIds";
}
