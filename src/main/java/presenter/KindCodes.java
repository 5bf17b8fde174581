package presenter;

/**
 * Values are listed out of numeric order; each code from 0 to 15 appears once.
 */
public interface KindCodes {
    int KIND_0 = 0;/**喜欢微信*/
    int KIND_1 = 1;/**转赞微信*/
    int KIND_3 = 3;/**喜欢朋友圈*/
    int KIND_2 = 2;/**转赞朋友圈*/
    int KIND_4 = 4;/**喜欢qq*/
    int KIND_5 = 5;/**转赞qq*/
    int KIND_6 = 6;/**喜欢微博*/
    int KIND_7 = 7;/**转赞微博*/
    int KIND_9 = 9;/**转赞复制*/
    int KIND_8 = 8;/**转赞生成长图*/
    int KIND_10 = 10;/**转赞保存图片*/
    int KIND_11 = 11;/**转赞更多*/
    int KIND_13 = 13;/**喜欢保存图片*/
    int KIND_12 = 12;/**发动态*/
    int KIND_14 = 14;/**保存封面*/
    int KIND_15 = 15;/**取消*/
}
