package com.drarono.ycbaselib.model.homepage;

/**
 * Values are strings compared as text. "01" and "1" differ, but both parse to the integer 1, so
 * never compare them numerically.
 */
public interface NewsType {
    /** 头条列表是 头条在上 推荐在下 ；根据这个字段做特殊处理   */
    public static final String HEADLINE_LIST = "0";
	/**
	 * 关注数据
	 */
	public static final String FOCUSLIST = "01";
	/**
	 * 资讯feed流（推荐混推后的数据）
	 */
	public static final String NEWSLIST = "02";

	/**
	 * 测评
	 */
	public static final String EVALUATION = "1";

	/**
	 * 导购
	 */
	public static final String SHOPPING_GUIDE = "2";

	/**
	 * 新车 侧边栏
	 */
	public static final String NEW_CAR = "3";

	/**
	 * 用车 侧边栏
	 */
	public static final String USECAR = "4";

	/**
	 * 驾驶 侧边栏
	 */
	public static final String  DRIVE = "12";

	/**
	 * 专栏
	 */
	public static final String WEMEDIA = "13";

	/**
	 * 图集
	 */
	public static final String ALBUM = "14";

	/**
	 * 视频
	 */
	public static final String VIDEO = "22";

	/**
	 * 新闻
	 */
	public static final String NEWS = "9";

	/**
	 * 收藏 汽车文化
	 */
	public static final String NEWS_FAVORITES = "25";

	/**
	 * 搜索
	 */
	public static final String NEWS_SEARCH = "23";

	/**
	 * 汽车科技
	 */
	public static final String NEWS_TECHNOLOGY = "24";

	/**
	 * 汽车科技文化
	 */
	public static final String NEWS_CULTURE = "25";


	/**
	 * Interface fields are implicitly public static final, like the explicitly declared ones
	 * above.
	 */
	String USERHOME = "29";

    /**
     * 车系下所有内容
     */
    String SERIAL_ALL = "8";

	/**
	 * 新能源频道
	 */
	String ELECTRIC = "24";

	/**
	 * 推荐的文章
	 */
	String RECOMMEND = "21";

    /**
     * 足迹
     */
    String FOOTPRINTS = "28";

    /**
     * 车系下事件（相关图文）
     */
    String SERIAL_RELATIVE_ARTICLES = "27";

    /**
     * 视频
     */
    String NEWS_VIDEO= "100";


	String NEWS_ORIGINAL = "31";

	String NEWS_AUTOSHOW = "30";
}
