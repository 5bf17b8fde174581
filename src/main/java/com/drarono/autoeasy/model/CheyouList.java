/*
 * Holds one forum post as a serializable, table-mapped model and builds the styled text shown for
 * it. processContent turns the raw content into HTML, parses it, re-wraps links, marks topic
 * ranges as clickable and adds badge and "view more" icons. It caches the result in
 * processedContent. processData and getTag convert the structured cards once, guarded by an
 * AtomicBoolean that readObject resets after deserialization. Static factories build a post from a
 * publish model, and compareTo puts top posts first and then newer posts first.
 */
package com.drarono.autoeasy.model;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.event.AnalyticsLogger;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.html2local.Center;
import com.drarono.autoeasy.html2local.model.LT;
import com.drarono.autoeasy.html2local.model.LText;
import com.drarono.autoeasy.html2local.netmodel.Card;
import com.drarono.autoeasy.html2local.netmodel.CardStyle;
import com.drarono.autoeasy.module.cheyou.TopicListActivity;
import com.drarono.autoeasy.module.cheyou.cheyoutab.helper.CheyouContentProcessor;
import com.drarono.autoeasy.tool.TimeFormatter;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.utils.accounts.UserInfo2;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.annotation.Table;
import com.drarono.ycbaselib.datebase.model.AllForumItem;
import com.drarono.ycbaselib.model.choosecar.CarModelInfo;
import com.drarono.ycbaselib.model.publish.CheyouPublishContent;
import com.drarono.ycbaselib.model.user.Identity;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 车友汇的model
 */
@Table(name = CheyouList.TABLE_NAME)
public class CheyouList implements Serializable, Comparable<CheyouList> {

	public static final int DATA_TYPE_RECOMMEND = 1;
	public static final int DATA_TYPE_BIGDATA_RECOMMEND_FORUM = 2;
	private static final long serialVersionUID = 4461527604315398921L;
	public static final String TABLE_NAME = "cheyoulist";
	public static final int TOPIC_MODE_HUODONG = 1;
	public static final int TOPIC_MODE_WENDA = 2;
	public List<AllForumItem> bitDataReconmondForums;
	/*
	 * CarModelInfo 车型车系信息
	 */
	public CarModelInfo carModelInfo;
	/**
	 * 微信二维码分享
	 */
	public ShareData shareData;
	public Organization orgMedia;// 大V机构
	public int dataType = 0;
	public int isWenDa = 0;
	/**
	 * When a post is marked good, processContent and processFirstContent use this flag to choose
	 * the badge: 0 picks friends_good_wd and any other value picks friends_good_sy.
	 */
	public int isShouYe = 0;
	public int isZuiXin = 0;
	public int isCheXin = 0;
	public boolean tempShowShequGuanZhu = false;// 设置当前行是否显示"关注{圈名}"

	public ShareInfo shareInfo;//分享信息

	/*
	 * 有奖活动标志
	 */
	public boolean isHavePrize = false;

	public Koubei koubei;//口碑相关参数

	/*
	 * TPiaoDetail 投票信息
	 */
	public TouPiaoDetail vote;
	public List<ImageListAndWordModel> imageListAndWords = new ArrayList<ImageListAndWordModel>();
	public JoinActivityModel play;//参与活动的信息
	public UserMsg user;//该帖子的发帖用户的信息
	public int topicId;//帖子ID
	public String id;//String类型的topicId 新版的唯一标志
	public String title;//帖子标题
	/**
	 * processContent also gives mode 6 special handling: no badges, only the view-more icon.
	 */
	public int topicMode;//帖子的类型 1:活动 2:问答 3:大家谈 4.投票
	public String publishTime;//发帖时间
	public int forumId;//帖子所在论坛的ID
	public List<Card> structcontent;//新版帖子的内容体
	public boolean viewMore;//是否显示查看更多
	public String forumName;//帖子所在论坛的名字
	public Forum forum;
	public String content;
	public ArrayList<String> imageList;// 图片列表
	public ArrayList<CheyouAgree> agreeList = new ArrayList<CheyouAgree>();//赞和关注的用户信息列表
	public ArrayList<CheyouComment> commentList = new ArrayList<>();
	public ArrayList<CheyouComment> hotcommentlist = new ArrayList<>();
	public int agreeCount;// 点赞数
	public int commentCount;// 评论数
	public boolean agreed;// 是否已经点赞
	public int isGood; // 1:精品 ，0：无精品标签
	public int isTop; // 1:置顶 ，0：无置顶标签
	public int followType; // 0：未关注，1：关注
	public int followCount;
	public int state;// 0：待审核 1：未通过 2：忽略 3：删除 4：通过
	public int appId; //当前帖子所对应的应用Id
	public int answerCount;//回答数
	public int viewCount;//浏览量 活动表示参加人数
	public int isHot;//1:首页推荐 ，0：无首页推荐标签
	public int orderId;//用于删除问答的回答
	public String location;//发布贴子时的定位地址
	public float uploadPercent;
	public int isFollowed; //是否关注该用户
	public int imageCount;//图片数量
	public String dataVersion;//数据版本号
	/**
	 * Rebuilt by processContent or model2CheyouList and not serialized, so it is null after
	 * deserialization until rebuilt.
	 */
	public transient CharSequence processedContent;
	public transient RobotComment robotComment;
	/**
	 * Filled lazily by processData or getTag; not serialized, and readObject resets the guard flag
	 * so it is converted again.
	 */
	private transient List<LT> tag;//内容体 用于帖子的详情页

	/**
	 * Uses nickName unless ResourceUtils reports it empty, then falls back to userName, which may
	 * itself be null; a fixed placeholder is returned only when there is no user.
	 */
	public String getNickName() {
		if (user == null) {
			return "示例用户X";
		}
		String nickName = "";
		if (!ResourceUtils.isEmpty(user.nickName)) {
			nickName = user.nickName;
		} else {
			nickName = user.userName;
		}
		return nickName;
	}

	/**
	 * Pixel height given to every badge icon; the icon keeps its own intrinsic width.
	 */
	private static final int DRAWABLE_HEIGHT = ResourceUtils.dp2px(18.0F);
	/**
	 * A single shared placeholder returned by MyImageGetter for unknown image sources; because it
	 * is static, setBounds on it changes it for every caller.
	 */
	private static final Drawable empty = new ColorDrawable(Color.BLUE);// dummy drawable to be replaced

	/**
	 * Resolves img sources while Html.fromHtml parses content; it is Serializable so the post
	 * stays serializable.
	 */
	private MyImageGetter imageGetter = new MyImageGetter();


	/**
	 * Rebuilds processedContent from content, topicMode and the badge flags; it also rewrites
	 * content itself by trimming it and dropping a trailing replacement character.
	 */
	@SuppressWarnings("deprecation")
	@Deprecated
	public void processContent() {
		// A mode-1 post with no text still gets its badges through processFirstContent; other
		// modes with empty text get an empty spannable.
		if (topicMode == TOPIC_MODE_HUODONG && TextUtils.isEmpty(content)) {
			processedContent = processFirstContent();
			return;
		}
		if (TextUtils.isEmpty(content)) {
			processedContent = new SpannableString("");
			return;
		}
		// The trim is stored back into the field, so content stays trimmed after this call.
		content = content.trim();
		if (TextUtils.isEmpty(content)) {
			processedContent = new SpannableString("");
			return;
		}
		// Drops exactly one trailing U+FFFD character, if present.
		if (content.charAt(content.length() - 1) == '\uFFFD') {
			content = content.substring(0, content.length() - 1);
		}
		// Renames the custom tags to a and img so Html.fromHtml can handle them; newlines become
		// br because HTML parsing would otherwise collapse them.
		String content1 = content.replace("<yicheapplink", "<a").replace("</yicheapplink>", "</a>")
								 .replace("<yicheimg", "<img").replace("\n", "<br>");
		CharSequence c = content1;
		// If fromHtml throws, c keeps the tag-rewritten markup as plain text and no link spans are
		// replaced.
		try {
			c = Html.fromHtml(content1, imageGetter, null);
			stripUnderlines((Spannable) c);
		} catch (Throwable e) {
			e.printStackTrace();
		}

		boolean isQuestion = topicMode == TOPIC_MODE_WENDA;

		// Topic spans are added before the badges are prepended; each prefix copies the text with
		// its spans shifted by two characters, so the topic ranges stay aligned.
		SpannableString spannable = addHuaTiSpan(c);

		if (topicMode == 6) {
			//添加那个三个点
			if (viewMore) {
				// Appends " sss" and puts the icon over the three s characters, leaving the space
				// as a gap; e.g. text of length 10 becomes length 14 with the icon on 11..14.
				SpannableStringBuilder builder = new SpannableStringBuilder(spannable);
				builder.append(" sss");
				spannable = addDrawableInText(builder.length() - 3, builder.length(), R.drawable.redianhuati, builder);
			}
			processedContent = spannable;
			return;
		}

		if (isQuestion) {
			// Each prepend puts its icon in front, so a good question ends up as good badge,
			// question badge, text; the question badge depends only on whether bestAnswer is set.
			spannable = addDrawableBeforeText(bestAnswer == null ? R.drawable.wen_type_not : R.drawable.wen_type, spannable);
			if (isGood == 1) {
				if (isShouYe == 0) {
					spannable = addDrawableBeforeText(R.drawable.friends_good_wd, spannable);
				} else {
					spannable = addDrawableBeforeText(R.drawable.friends_good_sy, spannable);
				}
			}
			if (viewMore) {
				SpannableStringBuilder builder = new SpannableStringBuilder(spannable);
				builder.append(" sss");
				spannable = addDrawableInText(builder.length() - 3, builder.length(), R.drawable.redianhuati, builder);
			}
			processedContent = spannable;
			return;
		}
		// The good badge is prepended first and the top icon second, so the top icon is shown
		// leftmost.
		if (isGood == 1 && isTop == 1) {
			if (isShouYe == 0) {
				spannable = addDrawableBeforeText(R.drawable.friends_good_wd, spannable);
			} else {
				spannable = addDrawableBeforeText(R.drawable.friends_good_sy, spannable);
			}
			spannable = addDrawableBeforeText(R.drawable.friends_top_icon, spannable);
		} else {
			if (isTop == 1) {
				spannable = addDrawableBeforeText(R.drawable.friends_top_icon, spannable);
			} else if (isGood == 1) {
				if (isShouYe == 0) {
					spannable = addDrawableBeforeText(R.drawable.friends_good_wd, spannable);
				} else {
					spannable = addDrawableBeforeText(R.drawable.friends_good_sy, spannable);
				}
			}
		}
		if (viewMore) {
			SpannableStringBuilder builder = new SpannableStringBuilder(spannable);
			builder.append(" sss");
			spannable = addDrawableInText(builder.length() - 3, builder.length(), R.drawable.redianhuati, builder);
		}
		processedContent = spannable;

	}

	/**
	 * Applies the same top and good badge rules as the non-question path to empty text, giving
	 * e.g. "s s " with two icons when both flags are 1.
	 */
	public CharSequence processFirstContent() {
		SpannableString spannable = new SpannableString("");
		if (isGood == 1 && isTop == 1) {
			if (isShouYe == 0) {
				spannable = addDrawableBeforeText(R.drawable.friends_good_wd, spannable);
			} else {
				spannable = addDrawableBeforeText(R.drawable.friends_good_sy, spannable);
			}
			spannable = addDrawableBeforeText(R.drawable.friends_top_icon, spannable);
		} else {
			if (isTop == 1) {
				spannable = addDrawableBeforeText(R.drawable.friends_top_icon, spannable);
			} else if (isGood == 1) {
				if (isShouYe == 0) {
					spannable = addDrawableBeforeText(R.drawable.friends_good_wd, spannable);
				} else {
					spannable = addDrawableBeforeText(R.drawable.friends_good_sy, spannable);
				}
			}
		}
		return spannable;
	}

	/**
	 * Swaps each URLSpan for a ForumContentSpan over the same range with the same URL, changing
	 * the spannable in place.
	 */
	private Spannable stripUnderlines(final Spannable content) {
		URLSpan[] spans = content.getSpans(0, content.length(), URLSpan.class);
		for (URLSpan span : spans) {
			int start = content.getSpanStart(span);
			int end = content.getSpanEnd(span);
			content.removeSpan(span);
			content.setSpan(new ForumContentSpan(span.getURL()), start, end, 0);
		}
		return content;
	}

	/**
	 * Copies c, keeping its existing spans, then lets ContentTopicDesc.findTopic locate topic
	 * ranges in the plain text; each range gets a TopicsBlueSpan that carries this post's topicId.
	 */
	private SpannableString addHuaTiSpan(CharSequence c) {
		SpannableString spannable = new SpannableString(c);
		List<ContentTopicDesc> topics = ContentTopicDesc.findTopic(spannable.toString());
		if (!CollectionUtils.isEmpty(topics)) {
			for (int i = 0, len = topics.size(); i < len; i++) {
				spannable.setSpan(new TopicsBlueSpan(topics.get(i).name, topicId), topics.get(i).start, topics.get(i).end,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return spannable;
	}

	private SpannableString addDrawableBeforeText(int drawable, CharSequence content) {
		// The leading "s" is the character that the icon span covers, and the space separates the
		// icon from the content.
		SpannableStringBuilder b = new SpannableStringBuilder("s ");
		b.append(content);
		return addDrawableInText(0, 1, drawable, b);
	}

	/**
	 * Loads the drawable through SkinManager, so it follows the current skin; on any exception the
	 * text is returned without an icon, and the span covers textStart up to but not including
	 * textEnd.
	 */
	protected SpannableString addDrawableInText(int textStart, int textEnd, int drawable, CharSequence text) {
		SpannableString spannableString = new SpannableString(text);
		try {
			Drawable drawable0 = SkinManager.getInstance().getDrawable(drawable);
			drawable0.setBounds(0, 0, drawable0.getIntrinsicWidth(), DRAWABLE_HEIGHT);
			MyImageSpan topicSpan = new MyImageSpan(drawable0);
			spannableString.setSpan(topicSpan, textStart, textEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return spannableString;
	}

	public void processData() {
		// Returns without setting the flag, so a later call can still convert once structcontent
		// is filled.
		if (structcontent == null || structcontent.isEmpty()) {
			return;
		}
		// Only the caller that flips the flag converts, and the flag stays set even if the result
		// is empty; a concurrent caller returns at once without waiting.
		if (processed.compareAndSet(false, true)) {
			tag = Center.processDataOnBackGround(structcontent, user);
			if (CollectionUtils.isEmpty(tag)) {
				return;
			}
			// Only LText items get topic spans; other item types are left as produced.
			for (LT item : tag) {
				if (item instanceof LText) {
					SpannableString content = ((LText) item).text;
					((LText) item).text = addHuaTiSpan(content);
				}
			}
		}
	}

	/**
	 * Guards the single conversion of structcontent; readObject replaces it because it is not
	 * transient.
	 */
	private AtomicBoolean processed = new AtomicBoolean(false);

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		// defaultReadObject restores the serialized flag, which may be true while tag is null;
		// resetting it lets the next processData or getTag rebuild tag.
		processed = new AtomicBoolean(false);
	}

	/**
	 * Converts without adding topic spans, so whichever of getTag and processData runs first
	 * decides whether text items get them; a concurrent caller may see the tag before it is
	 * assigned.
	 */
	public List<LT> getTag() {
		if (processed.compareAndSet(false, true)) {
			tag = Center.processDataOnBackGround(structcontent, user);
		}
		return tag;
	}

	/**
	 * Returns null for a null model; a failure in CheyouContentProcessor is printed and leaves
	 * processedContent null.
	 */
	public static CheyouList model2CheyouList(CheyouPublishModel model) {
		if (model == null) {
			return null;
		}
		CheyouList forum = getCheyouList(model);
		try {
			forum.processedContent = CheyouContentProcessor.getTextSpanned(forum, -1);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return forum;
	}

	private static CheyouList getCheyouList(CheyouPublishModel model) {
		CheyouList forum = new CheyouList();
		forum.setTopicId(model.getTopicId());
		forum.setId(model.getId());
		// The user is rebuilt from the model's flat fields, but the identification value comes
		// from UserInfo2 rather than from the model.
		forum.user = new UserMsg()
				.setUserId(model.getUserId()).setUserName(model.getUserName()).setUserAvatar(model.getUserAvatar())
				.setBindCar(model.getSerialId(), null, model.getMasterId(), null)
				.setIdentity(new Identity(model.getIdentity_type(), model.getIdentity_description(), model.getIdentity_status()))
				.setNickName(model.nickName)
				.setIdentification(UserInfo2.getIdentification());
		// In mode 4, voteItems is split on commas with one option per piece, e.g. "A,B" gives two
		// options, and the vote starts with zero counts.
		if (model.topicMode == 4) {
			TouPiaoDetail detail = new TouPiaoDetail();
			detail.checkOptionOrder = 0;
			detail.status = 1;
			detail.allCount = 0;
			List<TouPiaoItem> voteOptions = new ArrayList<>();
			String itmes = model.voteItems;
			String[] items = itmes.split(",");
			for (String item : items) {
				TouPiaoItem item1 = new TouPiaoItem(item);
				voteOptions.add(item1);
			}
			detail.voteOptions = voteOptions;
			forum.vote = detail;
		}
		forum.setPublishTime(TimeFormatter.format(model.getPublishTime()));
		// Mode 3 carries shared news; news types 2, 3 and 23 also get an Extra whose image list is
		// picsImgsList split on ';', and if that split throws, the image list stays unset.
		if (model.topicMode == 3) {
			ShareInfo info = new ShareInfo(model.newsId, model.newsImg, model.newsTitle, model.newsLink, model.newsType, model.ts);
			if (model.newsType == 2 || model.newsType == 3 || model.newsType == 23) {
				ShareInfo.Extra extra = new ShareInfo.Extra();
				extra.videoType = model.videoType;
				extra.videoUrlData = model.videoUrlData;
				try {
					ArrayList<String> list = new ArrayList<>(Arrays.asList(model.picsImgsList.split(";")));
					extra.imageList = list;
				} catch (Exception e) {
					e.printStackTrace();
				}
				info.extra = extra;
			}
			forum.shareInfo = info;

		}
		// A forum is attached only when forumid_1 parses to a positive int; a non-numeric value is
		// printed and skipped.
		if (!TextUtils.isEmpty(model.getForumid_1())) {
			try {
				int forumId = Integer.parseInt(model.getForumid_1());
				if (forumId > 0) {
					Forum f = new Forum();
					f.forumId = forumId;
					f.forumName = model.getForumname_1();
					f.forumType = model.forumType;
					forum.forum = f;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		forum.topicMode = model.topicMode;
		String content;
		// Only the first non-empty type-1 entry becomes the text; later text entries are ignored.
		if (CollectionUtils.isEmpty(model.contentList)) {
			content = "";
		} else {
			content = "";
			for (CheyouPublishContent c : model.contentList) {
				if (c.type == 1 && !TextUtils.isEmpty(c.content)) {
					content = c.content;
					break;
				}
			}
		}
		// Text over 140 chars is cut to its first 140 and flagged for "view more", e.g. 200 chars
		// become 140.
		if (!TextUtils.isEmpty(content) && content.length() > 140) {
			// 超长时截断，并显示查看更多
			content = content.substring(0, 140);
			forum.viewMore = true;
		}

		forum.setContent(content);

		ArrayList<String> imgs;
		// Collects every non-empty type-2 entry as an image URL, in the order given.
		if (CollectionUtils.isEmpty(model.contentList)) {
			imgs = new ArrayList<String>();
		} else {
			imgs = new ArrayList<String>();
			for (CheyouPublishContent c : model.contentList) {
				if (c.type == 2 && !TextUtils.isEmpty(c.content)) {
					imgs.add(c.content);
				}
			}
		}
		forum.setImageList(imgs);
		forum.state = model.getState();
		forum.title = model.title;
		// structcontent keeps every entry, including empty ones; type-2 entries also carry their
		// width and height as a single CardStyle.
		forum.structcontent = new ArrayList<>();
		if (!CollectionUtils.isEmpty(model.contentList)) {
			for (CheyouPublishContent c : model.contentList) {
				Card card = new Card();
				card.type = c.type;
				card.content = c.content;
				if (c.type == 2) {
					card.style = new ArrayList<>();
					CardStyle style = new CardStyle();
					style.width = c.width;
					style.height = c.height;
					card.style.add(style);
				}
				forum.structcontent.add(card);
			}
		}
		forum.setId(model.getId());
		return forum;
	}

	/**
	 * Returns null for a null list; a null element becomes a null entry, because model2CheyouList
	 * returns null for it.
	 */
	public static ArrayList<CheyouList> modelList2CheyouListList(List<CheyouPublishModel> modelList) {
		if (modelList == null) {
			return null;
		}
		ArrayList<CheyouList> forums = new ArrayList<CheyouList>();
		for (CheyouPublishModel model : modelList) {
			forums.add(model2CheyouList(model));
		}
		return forums;
	}


	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public Forum getForum() {
		return forum;
	}

	public void setForum(Forum forum) {
		this.forum = forum;
	}

	/**
	 * Getter for property 'serialVersionUID'.
	 *
	 * @return Value for property 'serialVersionUID'.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	/**
	 * Getter for property 'tableName'.
	 *
	 * @return Value for property 'tableName'.
	 */
	public static String getTableName() {
		return TABLE_NAME;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getTopicId() {
		return topicId;
	}

	public void setTopicId(int topicId) {
		this.topicId = topicId;
	}

	public int getUserId() {
		// Returns -1 when there is no user.
		int u = -1;
		if (user != null) {
			u = user.userId;
		}
		return u;
	}

	/**
	 * Does nothing without a user; null arguments leave the matching fields unchanged.
	 */
	public void setUserMsg(String userName, String nickName, String userAvatar) {
		if (user == null) {
			return;
		}
		if (userName != null) {
			user.userName = userName;
		}
		if (nickName != null) {
			user.nickName = nickName;
		}
		if (userAvatar != null) {
			user.userAvatar = userAvatar;
		}
	}

	public UserMsg getUser() {
		return user;
	}

	public void setUser(UserMsg user) {
		this.user = user;
	}

	public String getPublishTime() {
		return publishTime;
	}

	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}

	public int getForumId() {
		return forumId;

	}

	public void setForumId(int forumId) {
		this.forumId = forumId;
	}

	public String getForumName() {
		return forumName;
	}

	public void setForumName(String forumName) {
		this.forumName = forumName;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public int getAgreeCount() {
		return agreeCount;
	}

	public void setAgreeCount(int agreeCount) {
		this.agreeCount = agreeCount;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public boolean isAgreed() {
		return agreed;
	}

	public void setAgreed(boolean agreed) {
		this.agreed = agreed;
	}

	public int getFollowType() {
		return followType;
	}

	public void setFollowType(int followType) {
		this.followType = followType;
	}

	public boolean isViewMore() {
		return viewMore;
	}

	public void setViewMore(boolean viewMore) {
		this.viewMore = viewMore;
	}

	public ArrayList<String> getImageList() {
		return imageList;
	}

	public void setImageList(ArrayList<String> imageList) {
		this.imageList = imageList;
	}

	public ArrayList<CheyouAgree> getAgreeList() {
		return agreeList;
	}

	public void setAgree(ArrayList<CheyouAgree> t) {
		this.agreeList = t;
	}

	public ArrayList<CheyouComment> getCommentList() {
		return commentList;
	}

	public void setCommentList(ArrayList<CheyouComment> list) {
		this.commentList = list;
	}

	public int getTopicMode() {
		return topicMode;
	}

	public void setTopicMode(int topicMode) {
		this.topicMode = topicMode;
	}

	public int getIsGood() {
		return isGood;
	}

	public void setIsGood(int isGood) {
		this.isGood = isGood;
	}

	public int getIsTop() {
		return isTop;
	}

	public void setIsTop(int isTop) {
		this.isTop = isTop;
	}

	/**
	 * Whether this is null decides which question badge processContent shows.
	 */
	public BestAnswer bestAnswer;

	public BestAnswer getBestAnswer() {
		return bestAnswer;
	}

	public void setBestAnswer(BestAnswer bestAnswer) {
		this.bestAnswer = bestAnswer;
	}

	/**
	 * 获取当前行是否显示"关注{圈名}"
	 */
	public boolean isTempShowShequGuanZhu() {
		return tempShowShequGuanZhu;
	}

	/**
	 * 设置当前行是否显示"关注{圈名}"
	 */
	public void setTempShowShequGuanZhu(boolean tempShowShequGuanZhu) {
		this.tempShowShequGuanZhu = tempShowShequGuanZhu;
	}

	/**
	 * 置顶帖子排在前面，其余按发帖时间倒序排列
	 */
	@Override
	public int compareTo(CheyouList another) {
		// The isTop flag decides first: a top post sorts before a non-top one.
		if (another.getIsTop() == 1 && getIsTop() != 1) {
			return 1;
		} else if (getIsTop() == 1 && another.getIsTop() != 1) {
			return -1;
		} else {
			long currInMill = TimeFormatter.toMillis(this.publishTime);
			long anInMill = TimeFormatter.toMillis(another.publishTime);
			// Otherwise the newer post sorts first; e.g. if this post's parsed time is later than
			// the other's, the difference is positive and -1 is returned.
			return (currInMill - anInMill) > 0 ? -1 : ((currInMill - anInMill) == 0 ? 0 : 1);
		}
	}

	public static final int TOPIC_MODE_PICK_CAR = 5; //选车确认页


	/**
	 * Draws a topic in the topic color without underline; a click strips every '#' (e.g. "#car#"
	 * becomes "car"), opens the topic list and logs the click, and does nothing if nothing is
	 * left.
	 */
	@NBSInstrumented
	private final static class TopicsBlueSpan extends ClickableSpan implements Serializable {
		private String content;
		private int topicId;

		public TopicsBlueSpan(String content, int topicId) {
			this.content = content;
			this.topicId = topicId;
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setColor(ResourceUtils.getColor(R.color.topics_text_color));
			ds.setUnderlineText(false);
		}

		@Override
		public void onClick(View v) {
			// The trace enter and exit calls bracket the click work.
			NBSEventTraceEngine.onClickEventEnter(v, this);
			String topic = content.replace("#", "");
			if (!TextUtils.isEmpty(topic)) {
				TopicListActivity.open(v.getContext(), null, topic);
				AnalyticsLogger.topicList.onTopicClick(topic, topicId);
			}
			NBSEventTraceEngine.onClickEventExit();
		}
	}

	private final static class MyImageGetter implements Html.ImageGetter, Serializable {
		@Override
		public Drawable getDrawable(String source) {
			if (TextUtils.isEmpty(source)) {
				return null;
			}
			Drawable d = empty;
			if ("neilian".equals(source)) {
				d = ResourceUtils.getDrawable(R.drawable.neilian);
			}
			d.setBounds(0, 0, DRAWABLE_HEIGHT - 5, DRAWABLE_HEIGHT - 5);
			return d;
		}

	}


	/**
	 * 微信二维码分享
	 */
	public static class ShareData implements Serializable {
		public String title;
		public String content;
		public String link;
		public String img;
	}


	/**
	 * 口碑相关参数
	 */
	public static class Koubei implements Serializable {

		public float score;
		public int kbid;//车型口碑ID
		public int type;
		public Car car;

		/**
		 * 口碑车信息
		 */
		public static class Car extends Object implements Serializable {

			public int carId;
			public String carName;
			public boolean identified;
			public int masterId;
			public String masterName;
			public int serialId;
			public String serialName;


		}

	}

}
