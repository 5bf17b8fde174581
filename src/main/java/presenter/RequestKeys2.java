/*
 * Holds the string keys shared across the presenter package as constants in one interface, so code
 * that puts a value under a key and code that reads it back use the same literal. Each field is
 * implicitly public, static and final, and most values equal their field names. Because they are
 * compile-time constants, the values are copied into the classes that use them, so changing one
 * also means recompiling those classes.
 */
package presenter;

/**
 * Declares no methods, so code reads the keys as RequestKeys2.name or by implementing the
 * interface.
 */
public interface RequestKeys2 {
    String questionId="questionId";
    String userId="userId";
    String masterId="masterId";
    String serialId="serialId";
    String carName="carName";
    /**
     * This is one of the few keys whose value differs from its field name. The stored text uses
     * underscores, so a lookup spelled like the field name would not find it.
     */
    String isFromCarModel="is_from_car_model";
    String from="from";
    /**
     * This is not the same key as replyNum below: the two strings differ, so a value written under
     * one cannot be read under the other.
     */
    String repliesNum="repliesNum";
    String liked="liked";
    String likeNum="likeNum";
    String topicId="topicId";
    String postId="postId";
    String initControl="initControl";
    String isClickComment="isClickComment";
    String picSortList="picSortList";
    String postDetailFromPageData="postDetailFromPageData";
    String cacheControl="cacheControl";
    String postType="postType";
    String tagId="tagId";
    String isChoice="isChoice";
    String postDetail="postDetail";
    String forumName="forumName";
    String forumId="forumId";
    String publishPost="publishPost";
    String publishPostTitle="publishPostTitle";
    String forumusername="forumusername";
    String actionPost="actionPost";
    String forumtagid="forumtagid";
    String replyNum="replyNum";
    String replyPos="replyPos";
    String postPraise="postPraise";
    String forumRefreshorder="forumRefreshorder";
    String forumIsCache="forumIsCache";
    String forumtoplist="forumtoplist";
    String forumlableid="forumlableid";
    String forumverifyStatus="forumverifyStatus";
    String draftId="draftId";
    String forummannare="forummannare";
    String draftData="draftData";
    String needShowDraft="needShowDraft";
    String floor="floor";
    String enterCount="enterCount";
    String moveForumId="moveForumId";
    String forumTagName="forumTagName";
    String rotationWidth="rotationWidth";
    String rotationSrcPath="rotationSrcPath";
    String rotationHeight="rotationHeight";
    String rotationPicModel="rotationPicModel";
    String personaltagtype="personaltagtype";
    String address="address";
    String videoPath="videoPath";
    String videoCovertPath="videoCovertPath";
    String keyiscollect="keyiscollect";
    String activeorigincount="activeorigincount";
    String videoSeekTo="videoSeekTo";
    String videoDownloadPath="videoDownloadPath";
    String emojiPos="emojiPos";
    String activedetailbean="activedetailbean";
    String userSortHint="userSortHint";
    String canmodifyuser="canmodifyuser";
    String modifyqq="modifyqq";
    String modifytelephone="modifytelephone";
    String modifyrealname="modifyrealname";
    String modifymessage="modifymessage";
    String parentId="parentId";
    String digestTop="digestTop";
    String postModelList="postModelList";
    String publicActivityFirstStep="publicActivityFirstStep";
    String haveData="haveData";
    String draftPath="draftPath";
    String digestTagName="digestTagName";
    String digestTagId="digestTagId";
    String keytoptype="keytoptype";
    /**
     * Its value differs from keytoptypecancel further down, so the two name separate keys despite
     * the similar spelling.
     */
    String keytypecancel="keytypecancel";
    String keyalltoptype="keyalltoptype";
    String keytoptypecancel="keytoptypecancel";
    String replyId="replyId";
    String keypolymerizationtype="keypolymerizationtype";

    /**
     * Starts the group whose values carry the key_sp_ prefix in the string itself; each value
     * still equals its field name.
     */
    String key_sp_forum_publish_num="key_sp_forum_publish_num";
    String content="content";
    String imageList="imageList";
    String type="type";
    String key_sp_moderator_recruit_has_show="key_sp_moderator_recruit_has_show";
    String key_sp_forum_reply_num="key_sp_forum_reply_num";
    String topicListData="topicListData";
    String canCreateTopic="canCreateTopic";//是否可创建话题
    String rotationPath="rotationPath";
    String delPost="delPost";
    String forumalltab="forumalltab";
    String forumsetstate="forumsetstate";
}
