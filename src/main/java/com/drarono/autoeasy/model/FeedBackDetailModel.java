/*
 * Holds one feedback conversation: a main entry plus a list of follow-up entries, each a
 * MainFeedBack. Each entry turns its raw fields into view models on demand. It pairs its time with
 * a comma-split image list, converts its content cards through Center into FeedBackStructModel
 * rows, and picks a reply name from a string resource by datatype.
 */
package com.drarono.autoeasy.model;

import android.text.TextUtils;

import com.drarono.autoeasy.html2local.Center;
import com.drarono.autoeasy.html2local.model.LT;
import com.drarono.autoeasy.html2local.netmodel.Card;
import com.drarono.autoeasy.module.user.model.FeedBackPicsTimeModel;
import com.drarono.autoeasy.module.user.model.FeedBackReplyNameModel;
import com.drarono.autoeasy.module.user.model.FeedBackStructModel;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class FeedBackDetailModel {
	public List<MainFeedBack> detaillist;
	public MainFeedBack mainfeedback;

	public static class MainFeedBack {
		/**
		 * 对话内容
		 */
		public List<Card> content;
		/**
		 * 对话时间
		 */
		public String createtime;
		/**
		 *  1为用户提交（询问），其他为客服回复（回答）
		 */
		public int datatype;
		/**
		 * 对话反馈ID
		 */
		public int id;
		/**
		 * 图片地址，格式为逗号分隔（,）
		 */
		public String images;
		/**
		 * Guards getStructModel so the content cards are converted at most once per entry; it
		 * becomes true on the first call whether or not there was content.
		 */
		private AtomicBoolean processed = new AtomicBoolean(false);

		public FeedBackPicsTimeModel getPicsTimeModel() {
			FeedBackPicsTimeModel result = new FeedBackPicsTimeModel();
			result.createTime = this.createtime;
			ArrayList<String> tmpList = new ArrayList<>();
			if (!TextUtils.isEmpty(images)) {
				String[] all = this.images.split(",");
				for (String tmp : all) {
					// Empty pieces are dropped, so "a.jpg,,b.jpg," yields two images.
					if (!TextUtils.isEmpty(tmp)) {
						tmpList.add(tmp);
					}
				}
			}
			result.images = tmpList;
			return result;
		}

		public List<FeedBackStructModel> getStructModel() {
			ArrayList<FeedBackStructModel> result = new ArrayList<>();
			// After the first call, processed is already true and every later call returns an
			// empty list, so callers must keep the first result.
			if (!CollectionUtils.isEmpty(content) && processed.compareAndSet(false, true)) {
				List<LT> listItems = Center.processDataOnBackGround(content, null, true);
				for (LT tmp :listItems){
					FeedBackStructModel item = new FeedBackStructModel();
					item.lt = tmp;
					result.add(item);
				}
			} else {
				processed.set(true);
			}
			return result;
		}

		public FeedBackReplyNameModel getReplyNameModel() {
			FeedBackReplyNameModel result = new FeedBackReplyNameModel();
			if (this.datatype == 1) {
				result.replyName = ResourceUtils.getString(2131362522);
			} else {
				result.replyName = ResourceUtils.getString(2131362523);
			}
			return result;
		}
	}
}
