package presenter;

/**
 * 带时间戳的事件
 */
public interface TimestampedEvent {
    /**
     * 评论 ID
     * @return id
     */
    long getId();

    /**
     * 用户 ID
     * @return 用户 ID
     */
    int getUserId();

    /**
     * 评论内容
     * @return content
     */
    String getContent();

    /**
     * 时间戳
     * @return 出现时间
     */
    int getTimeStamp();

    /**
     * 字体尺寸
     * @return 字体尺寸
     */
    int getTextSize();

    /**
     * 弹幕类型
     * @return 弹幕类型
     */
    int getType();

    /**
     * 颜色
     * @return 颜色
     */
    int getColor();
}
