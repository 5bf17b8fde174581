/*
 * Holds the display state of one forum post entry in public fields: text, images, author, flags
 * such as hot, pinned, essence, top, locked and followed, counts, vote, share and car data. Most
 * fields default to zero, false or null; enabled starts true, lastIndex starts at -1, and
 * imageWords starts as an empty list.
 */
package com.drarono.autoeasy.module.cheyou.cheyoutab;

import com.drarono.autoeasy.html2local.netmodel.Card;
import com.drarono.autoeasy.model.Forum;
import com.drarono.autoeasy.model.ImageListAndWordModel;
import com.drarono.autoeasy.model.RobotComment;
import com.drarono.autoeasy.model.ShareInfo;
import com.drarono.autoeasy.model.TouPiaoDetail;
import com.drarono.ycbaselib.model.choosecar.CarModelInfo;
import com.drarono.ycbaselib.model.user.UserMsg;

import java.util.ArrayList;
import java.util.List;

public class ForumItemData {
    public String title;
    public CharSequence summary;
    public String imageUrl;
    public String author;
    public Forum forum;
    public boolean isHot;
    public boolean isPinned;
    public boolean isEssence;
    public boolean isTop;
    public int ranking;
    public boolean isLocked;
    public boolean isFollowed;

    public boolean enabled = true;

    public int replyCount;
    public int viewCount;

    public int lastIndex = -1;
    public int commentCount;
    public int likeCount;
    public float score;

    public TouPiaoDetail vote;

    public UserMsg user;

    public int tagCount;

    public ArrayList<String> imageUrls;

    public int shareCount;
    public ShareInfo shareInfo;

    public CarModelInfo carModelInfo;
    public int lastReplyTime;
    public String content;
    public List<ImageListAndWordModel> imageWords = new ArrayList<>();
    public int selectedIndex;
    /**
     * transient keeps cards and robotComment out of Java serialization of this object.
     */
    public transient List<Card> cards;
    public transient RobotComment robotComment;

    /**
     * -1 marks that nothing is selected, so code that uses selectedIndex as a list index must
     * check for it first.
     */
    public void clearSelection() {
        selectedIndex = -1;
    }

    public int pageIndex;
}
