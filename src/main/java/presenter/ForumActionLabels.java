/*
 * Defines numeric forum action codes and a static SparseArray from code to display label, filled
 * once by the static block when the class loads. Codes 7, 12, 13, 17, 24, 25 and 40 have no label,
 * so actionLabels.get returns null for them. Codes 9, 10 and 11 share one label. SparseArray keeps
 * its keys sorted, so the order of the put calls doesn't matter; iterating by index runs from -200
 * upward.
 */
package presenter;

import android.util.SparseArray;

public class ForumActionLabels {
    public final static int ACTION_CODE_1 = 1;// 推荐给编辑
    public final static int ACTION_CODE_2 = 2;// 设置精华
    public final static int ACTION_CODE_3 = 3;//取消精华
    public final static int ACTION_CODE_4 = 4;//置顶主帖
    public final static int ACTION_CODE_5 = 5;//取消置顶
    public final static int ACTION_CODE_6 = 6;//删除主帖
    /**
     * No label is registered for this code, so a lookup for it finds nothing.
     */
    public final static int ACTION_CODE_7 = 7;
    public final static int ACTION_CODE_8 = 8;//修改主帖
    public final static int ACTION_CODE_9 = 9;//修改帖子
    public final static int ACTION_CODE_10 = 10;//修改帖子
    public final static int ACTION_CODE_11 = 11;//修改帖子
    public final static int ACTION_CODE_12 = 12;
    public final static int ACTION_CODE_13 = 13;
    public final static int ACTION_CODE_14 = 14;//禁止回帖
    public final static int ACTION_CODE_15 = 15;//打开回帖
    public final static int ACTION_CODE_16 = 16;//删除回帖
    public final static int ACTION_CODE_17 = 17;
    public final static int ACTION_CODE_18 = 18;//封禁用户
    public final static int ACTION_CODE_19 = 19;//解封用户
    public final static int ACTION_CODE_20 = 20;//主帖提升
    public final static int ACTION_CODE_21 = 21;//取消提升
    public final static int ACTION_CODE_22 = 22;//主帖下沉
    public final static int ACTION_CODE_23 = 23;//取消下沉
    public final static int ACTION_CODE_24 = 24;
    public final static int ACTION_CODE_25 = 25;
    public final static int ACTION_CODE_26 = 26;//转移论坛
    public final static int ACTION_CODE_29 = 29;//认证车主
    public final static int ACTION_CODE_39 = 39;//版主积分
    public final static int ACTION_CODE_40 = 40;
    /**
     * A negative key works in SparseArray as well; because keys are sorted, this entry sits at
     * index 0.
     */
    public final static int ACTION_CODE_MINUS_200 = -200;//分享

    /**
     * Public, static and not final; every caller shares this single map.
     */
    public static SparseArray<String> actionLabels= new SparseArray<>();
    static {
        // Twenty-three codes receive labels in this block; a code missing here has no entry at
        // all, not an empty string.
        actionLabels.put(ACTION_CODE_2, "设置精华");
        actionLabels.put(ACTION_CODE_3, "取消精华");
        actionLabels.put(ACTION_CODE_4, "置顶主帖");
        actionLabels.put(ACTION_CODE_5, "取消置顶");
        actionLabels.put(ACTION_CODE_6, "删除主帖");
        actionLabels.put(ACTION_CODE_14, "禁止回帖");
        actionLabels.put(ACTION_CODE_15, "打开回帖");
        actionLabels.put(ACTION_CODE_20, "主帖提升");
        actionLabels.put(ACTION_CODE_21, "取消提升");
        actionLabels.put(ACTION_CODE_22, "主帖下沉");
        actionLabels.put(ACTION_CODE_23, "取消下沉");
        actionLabels.put(ACTION_CODE_26, "转移论坛");
        actionLabels.put(ACTION_CODE_19, "解封用户");
        actionLabels.put(ACTION_CODE_18, "封禁用户");
        actionLabels.put(ACTION_CODE_1, "推荐给编辑");
        actionLabels.put(ACTION_CODE_16, "删除回帖");
        actionLabels.put(ACTION_CODE_8, "修改主帖");
        actionLabels.put(ACTION_CODE_9, "修改帖子");
        actionLabels.put(ACTION_CODE_10, "修改帖子");
        actionLabels.put(ACTION_CODE_11, "修改帖子");
        actionLabels.put(ACTION_CODE_29, "认证车主");
        actionLabels.put(ACTION_CODE_39, "版主积分");
        actionLabels.put(ACTION_CODE_MINUS_200, "分享");
    }
}
