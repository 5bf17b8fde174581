/*
 * Exposes the interaction module's Q&A, forum, car-evaluation and zone screens to other modules as
 * one route service, with each method and argument named for the routing layer by annotation keys
 * rather than Java names. The methods fall into three kinds: factories that build and return
 * fragments, dispatchers that test a fragment's runtime type and call a refresh or tab hook on it,
 * and launchers that start activities. Some launchers return the Observable<Intent> produced by
 * ActivityLauncher.startForResult. The only state is the last ForumIndexFragment built, held until
 * release() clears it. Two launchers copy caller data into the target screen's own model so the
 * page opens with content, and fall back to an id-only launch when the data is null or the copy
 * throws.
 */
package com.ralvadex.interaction;

import presenter.ZonePublisher;
import presenter.SummarizeData;
import presenter.QuestionData;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.ralvadex.interaction.forum.activity.ForumListActivity;
import com.ralvadex.interaction.forum.activity.MicroPostPublicActivity;
import com.ralvadex.interaction.forum.activity.PostDetailActivity;
import com.ralvadex.interaction.forum.activity.PublicPostActivity;
import com.ralvadex.interaction.forum.activity.PublicReplyPostActivity;
import com.ralvadex.interaction.forum.fragment.ForumCollectFragment;
import com.ralvadex.interaction.forum.fragment.ForumInCarIntroduceFragment;
import com.ralvadex.interaction.forum.fragment.ForumIndexFragment;
import com.ralvadex.interaction.forum.fragment.ForumPersonalFragment;
import com.ralvadex.interaction.forum.fragment.ForumPersonalHomeFragment;
import com.ralvadex.interaction_evaluation.activity.CarAppraiseDetailActivity;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.ConditionBeenComment;
import com.ralvadex.carmodel.bean.TopicInfo;
import com.ralvadex.interaction_evaluation.fragment.CarEvaluationFragment;
import com.ralvadex.interactionbase.model.PostDetail;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.libcommon.BPBaseFragment;
import com.ralvadex.libcommon.services.IModuleService;
import com.ralvadex.libcommon.tools.ActivityLauncher;
import com.ralvadex.libinteraction_qa.activity.QaAllListActivity;
import com.ralvadex.libinteraction_qa.activity.QuestionDetailActivity;
import com.ralvadex.libinteraction_qa.activity.RepleyQaDetailActivity;
import com.ralvadex.libinteraction_qa.activity.SaveQuestionActivity;
import com.ralvadex.libinteraction_qa.activity.TopicDetailActivity;
import com.ralvadex.libinteraction_qa.fragment.InteractionQaHomeFragment;
import com.ralvadex.libinteraction_qa.fragment.QaFragment;
import com.ralvadex.libinteraction_qa.fragment.QaPageInCarIntroduceFragment;
import com.ralvadex.libinteraction_qa.fragment.QaPersonHomeFragment;
import com.ralvadex.libinteraction_qa.model.Answer;
import com.ralvadex.libinteraction_qa.model.AnswerInfo;
import com.ralvadex.libinteraction_qa.model.InteractionRepleyDetailBean;
import com.ralvadex.libinteraction_qa.model.QaPhoto;
import com.ralvadex.libinteraction_qa.model.Question;
import com.ralvadex.libinteraction_qa.model.QuestionInfo;
import com.ralvadex.libinteraction_zone.ZoneRouter;
import com.ralvadex.libinteraction_zone.activity.ZoneDynamicListActvity;
import com.alvovik.route.annotation.ModuleService;
import com.alvovik.route.annotation.Parameter;
import com.alvovik.route.annotation.ServiceMethod;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * The URI is the address callers use to reach this service; changing it means callers resolving
 * the old value no longer find it.
 */
@ModuleService(value = "ralvadex://draronoApp/interaction.core")
public class InteractionCoreService implements IModuleService {
    /**
     * Holds the fragment most recently returned by getForumIndexFragment; no other method here
     * reads it, and release() drops it so the fragment is no longer held by this service.
     */
    private ForumIndexFragment forumIndexFragment;

    /**
     * No setup is done, so no call has to come before the other methods.
     */
    @Override
    public void init(Application app) {

    }

    /**
     * Clears the only field, so a released service keeps no fragment reachable.
     */
    @Override
    public void release() {
        forumIndexFragment = null;
    }

    /**
     * Availability does not depend on any state; the service reports itself usable at all times.
     */
    @Override
    public boolean isAvailiable() {
        return true;
    }

    /**
     * All five arguments go unchanged to the factory, with the "from" key bound to flag. The
     * result is the type that qaSelected, loadQaFragmentData and tabUnselected later recognise.
     */
    @ServiceMethod(value = "getQaPageInCarIntroduceFragment")
    public Fragment getQaPageInCarIntroduceFragment(@Parameter(value = "masterId") int masterId,
                             @Parameter(value = "serialId") int serialId,
                             @Parameter(value = "carId") int carId,
                             @Parameter(value = "cacheControl") boolean cacheControl,
                             @Parameter(value = "from") int flag) {
        return QaPageInCarIntroduceFragment.newInstance(masterId, serialId, carId, cacheControl, flag);
    }

    /**
     * Takes the same argument set as the in-car variant above but builds QaFragment; none of the
     * dispatch methods in this class test for QaFragment.
     */
    @ServiceMethod(value = "getQaFragment")
    public Fragment getQaFragment(@Parameter(value = "masterId") int masterId,
                             @Parameter(value = "serialId") int serialId,
                             @Parameter(value = "carId") int carId,
                             @Parameter(value = "cacheControl") boolean cacheControl,
                             @Parameter(value = "from") int flag) {
        return QaFragment.newInstance(masterId, serialId, carId, cacheControl, flag);
    }

    /**
     * The route key is spelled "getQustionFragment" and differs from the Java name, so callers
     * must use the key. Only userid and item reach the fragment; the "from" value is accepted but
     * not passed.
     */
    @ServiceMethod(value = "getQustionFragment")
    public Fragment getQuestionFragment(@Parameter(value = "userid") int userid,
                             @Parameter(value = "from") int flag,
                             @Parameter(value = "item") int item) {
        return QaPersonHomeFragment.newInstance(userid, item);
    }

    /**
     * Updates an existing personal Q&A fragment in place instead of building a new one. A null or
     * any other fragment type makes instanceof false, so nothing happens. The key "key-fragment"
     * uses a hyphen, unlike "key_fragment" elsewhere, and callers must match it exactly.
     */
    @ServiceMethod(value = "getQustionFragmentRefresh")
    public void refreshQuestionFragment(@Parameter(value = "key-fragment") Fragment fragment,
                         @Parameter(value = "userid") int userid,
                         @Parameter(value = "from") int from) {
        if (fragment != null && fragment instanceof QaPersonHomeFragment) {
            ((QaPersonHomeFragment) fragment).updateUserId(userid);
        }
    }

    /**
     * Builds the personal forum fragment from userid and item only; from is not forwarded.
     */
    @ServiceMethod(value = "getPersonalForumFragment")
    public Fragment getPersonalForumFragment(@Parameter(value = "userid") int userid,
                             @Parameter(value = "from") int from,
                             @Parameter(value = "item") int item) {
        return ForumPersonalFragment.newInstance(userid, item);
    }

    /**
     * The route key starts with a capital R, unlike most keys here. Otherwise it mirrors
     * refreshQuestionFragment: only a ForumPersonalFragment is updated, and anything else is
     * ignored.
     */
    @ServiceMethod(value = "RefreshPersonalForumFragment")
    public void refreshPersonalForumFragment(@Parameter(value = "key_fragment") Fragment fragment,
                         @Parameter(value = "userid") int userid,
                         @Parameter(value = "from") int from) {
        if (fragment != null && fragment instanceof ForumPersonalFragment) {
            ((ForumPersonalFragment) fragment).updateUserId(userid);
        }
    }


    /**
     * A null activity makes the call do nothing. The activity key is "key-activity" with a hyphen.
     * answerId, flag and pageFrom pass straight to the reply detail screen.
     */
    @ServiceMethod(value = "openRepleyDetailActivity")
    public void openReplyDetailActivity(@Parameter(value = "key-activity") Activity activity, @Parameter(value = "answerId") String answerId, @Parameter(value = "flag") int flag, @Parameter(value = "pagefrom") int pageFrom) {
        if (activity != null) {
            new InteractionRepleyDetailBean();
            RepleyQaDetailActivity.launch(activity, answerId, flag, pageFrom);
        }
    }

    /**
     * Like the other Q&A launchers, this one is guarded only against a null activity.
     */
    @ServiceMethod(value = "openQAListActivity")
    public void openQaListActivity(@Parameter(value = "key_activity") Activity activity) {
        if (activity != null) {
            QaAllListActivity.start(activity);
        }
    }

    /**
     * Opens the question editor keyed by an existing question id.
     */
    @ServiceMethod(value = "openSaveQuestionActivity")
    public void openSaveQuestionActivity(@Parameter(value = "key_activity") Activity activity, @Parameter(value = "questionId") String questionId) {
        if (activity != null) {
            SaveQuestionActivity.startByQuestion(activity, questionId);
        }
    }

    /**
     * The separate key "openSaveQuestionActivity2" opens the same editor seeded by serial id and
     * name instead of a question id.
     */
    @ServiceMethod(value = "openSaveQuestionActivity2")
    public void openSaveQuestionActivityBySerial(@Parameter(value = "key_activity") Activity activity, @Parameter(value = "key_serialId") String serialId, @Parameter(value = "key_serialName") String serialName) {
        if (activity != null) {
            SaveQuestionActivity.startBySerial(activity, serialId, serialName);
        }
    }

    /**
     * Opens question detail by id alone, so the detail screen has nothing to show until it loads
     * the question itself.
     */
    @ServiceMethod(value = "openQuestionDetailPage")
    public void openQuestionDetailPage(@Parameter(value = "key_activity") Activity activity, @Parameter(value = "key_questionId") String questionId, @Parameter(value = "key_from") int from) {
        if (activity != null) {
            QuestionDetailActivity.launchWithFrom(activity, questionId, from);
        }
    }

    /**
     * Turns the caller's QuestionData into a Question and an Answer so the detail screen can show
     * them at once. If questionData is null, or anything in the copy throws, the plain id-only
     * launch is used instead. The launch takes the questionId argument, while qi and answerInfo
     * take questionData.questionId; the two values are never compared.
     */
    @ServiceMethod(value = "openQuestionDetailPageWithData")
    public void openQuestionDetailPageWithData(@Parameter(value = "key_activity") Activity activity, @Parameter(value = "key_questionId") String questionId, @Parameter(value = "key_from") int from, @Parameter(value = "key_data") QuestionData questionData) {
        if (activity != null) {
            // The try also encloses launchWithQuestionAndAnswer, so an exception thrown by that
            // call also leads to the id-only launch in the catch.
            try {
                if (questionData != null) {
                    Question data=new Question();
                    QuestionInfo qi = new QuestionInfo();
                    qi.questionId = questionData.questionId;
                    qi.title = questionData.title;
                    qi.content = questionData.content;
                    qi.createTime = questionData.createTime;
                    qi.veryfyStatus = 1;
                    data.user=questionData.user;
                    data.info = qi;
                    // Photos are attached only for a non-null, non-empty list, otherwise
                    // data.photos is left unset. Each path becomes one QaPhoto in list order, so
                    // two paths give two photos in the same order.
                    List<String> photoPaths = questionData.photoPaths;
                    if (photoPaths != null && photoPaths.size() > 0) {
                        List<QaPhoto> photos=new ArrayList<>();
                        for (String path : photoPaths) {
                            QaPhoto photo=new QaPhoto();
                            photo.path=path;
                            photos.add(photo);
                        }
                        data.photos=photos;
                    }

                    // An Answer is built whenever questionData is non-null, with its answer fields
                    // copied as they stand, whatever their values.
                    Answer answer=new Answer();
                    AnswerInfo answerInfo = new AnswerInfo();
                    answerInfo.answerId = questionData.answerId;
                    answerInfo.questionId = questionData.questionId;
                    answerInfo.content = questionData.answerContent;
                    answerInfo.createTime = questionData.answerCreateTime;
                    answerInfo.ucomment = questionData.answerUcomment;
                    answerInfo.veryfyStatus = 100;

                    answer.user=questionData.answerUser;
                    answer.info=answerInfo;
                    QuestionDetailActivity.launchWithQuestionAndAnswer(activity, questionId, from, data, answer);
                } else {
                    QuestionDetailActivity.launchWithFrom(activity, questionId, from);
                }
            } catch (Exception e) {
                QuestionDetailActivity.launchWithFrom(activity, questionId, from);
            }
        }
    }

    /**
     * Forwards a tab-selected event by fragment type: the in-car Q&A tab gets onTabSelected and
     * the in-car forum tab gets setReady. Any other type, or null, matches neither branch and is
     * ignored.
     */
    @ServiceMethod(value = "qaSelected")
    public void qaSelected(@Parameter(value = "key_fragment") BPBaseFragment fragment) {
        if (fragment instanceof QaPageInCarIntroduceFragment) {
            QaPageInCarIntroduceFragment qaFragment = (QaPageInCarIntroduceFragment) fragment;
            qaFragment.onTabSelected();
        } else if (fragment instanceof ForumInCarIntroduceFragment) {
            ForumInCarIntroduceFragment forumFragment = (ForumInCarIntroduceFragment) fragment;
            forumFragment.setReady();
        }

    }

    /**
     * Each call returns a fresh Q&A home fragment; nothing is cached, unlike the forum index.
     */
    @ServiceMethod(value = "getQAHomeFragment")
    public Fragment getQaHomeFragment() {
        return InteractionQaHomeFragment.newInstance();
    }

    /**
     * Calls refresh only on a Q&A home fragment; other types and null do nothing.
     */
    @ServiceMethod(value = "refreshQAHome")
    public void refreshQaHome(@Parameter(value = "key_fragment") Fragment fragment) {
        if (fragment instanceof InteractionQaHomeFragment) {
            InteractionQaHomeFragment qaFragment = (InteractionQaHomeFragment) fragment;
            qaFragment.refresh();
        }
    }

    /**
     * Reloads the in-car Q&A tab's children; callers must pass the fragment obtained from
     * getQaPageInCarIntroduceFragment for this to have any effect.
     */
    @ServiceMethod(value = "loadQaFragmentData")
    public void loadQaFragmentData(@Parameter(value = "fragment") Fragment fragment) {
        if (fragment instanceof QaPageInCarIntroduceFragment) {
            QaPageInCarIntroduceFragment qaFragment = (QaPageInCarIntroduceFragment) fragment;
            qaFragment.refreshChildren();
        }
    }

    /**
     * Every argument is a String and goes to the factory as is, with cacheControl fixed to false.
     * getCacheControlEvaluationFragment is the variant that lets the caller choose it.
     */
    @ServiceMethod(value = "getEvaluationFragment")
    public BPBaseFragment getEvaluationFragment(@Parameter(value = "cityId") String cityId,
                                   @Parameter(value = "serialId") String serialId,
                                   @Parameter(value = "serialsName") String serialsName,
                                   @Parameter(value = "skipLazy") String skipLazy,
                                   @Parameter(value = "source") String source,
                                   @Parameter(value = "userId") String userId) {
        return CarEvaluationFragment.newInstance(cityId, serialId, serialsName, skipLazy, source, userId, false);
    }

    /**
     * Identical to getEvaluationFragment apart from forwarding the caller's cacheControl flag.
     */
    @ServiceMethod(value = "getCacheControlEvaluationFragment")
    public BPBaseFragment getCacheControlEvaluationFragment(@Parameter(value = "cityId") String cityId,
                                   @Parameter(value = "serialId") String serialId,
                                   @Parameter(value = "serialsName") String serialsName,
                                   @Parameter(value = "skipLazy") String skipLazy,
                                   @Parameter(value = "source") String source,
                                   @Parameter(value = "userId") String userId,
                                   @Parameter(value = "cacheControl") boolean cacheControl) {
        return CarEvaluationFragment.newInstance(cityId, serialId, serialsName, skipLazy, source, userId, cacheControl);
    }

    /**
     * Reloads the first page of a car-evaluation fragment; other types and null are ignored.
     */
    @ServiceMethod(value = "loadEvaluationFragmentData")
    public void loadEvaluationFragmentData(@Parameter(value = "fragment") Fragment fragment) {
        if (fragment != null && fragment instanceof CarEvaluationFragment) {
            ((CarEvaluationFragment) fragment).reloadFirstPage();
        }
    }

    /**
     * When the evaluation tab is selected, an exposure report is fired on the fragment.
     */
    @ServiceMethod(value = "evaluationSelected")
    public void evaluationSelected(@Parameter(value = "fragment") BPBaseFragment fragment) {
        if (fragment != null && fragment instanceof CarEvaluationFragment) {
            ((CarEvaluationFragment) fragment).reportExposure();
        }
    }

    /**
     * Unlike the Q&A launchers, the activity is not null-checked here; it is handed first to
     * newIntent and then to ActivityLauncher.startForResult, whose Observable is returned to the
     * caller.
     */
    @ServiceMethod(value = "openSummarizeKobeiDetail")
    public Observable<Intent> openSummarizeKobeiDetail(@Parameter(value = "key_activity") Activity activity,
                                       @Parameter(value = "isGoComment") boolean isGoComment,
                                       @Parameter(value = "key_topcid") @Nullable String topicId) {
        return ActivityLauncher.startForResult(activity, CarAppraiseDetailActivity.newIntent(activity, isGoComment, topicId));
    }

    /**
     * Despite the "key_data" name, this argument is a serial id string. newIntentWithSerial takes
     * serialId before topicId, the reverse of the parameter order here.
     */
    @ServiceMethod(value = "openSummarizeKobeiDetailWithData")
    public Observable<Intent> openSummarizeKobeiDetailWithData(@Parameter(value = "key_activity") Activity activity,
                                      @Parameter(value = "isGoComment") boolean isGoComment,
                                      @Parameter(value = "key_topcid") @Nullable String topicId,
                                      @Parameter(value = "key_data") @Nullable String serialId) {
        return ActivityLauncher.startForResult(activity,CarAppraiseDetailActivity.newIntentWithSerial(activity, isGoComment, serialId, topicId));
    }

    /**
     * With data present, the screen opens through plain startActivity with a prebuilt
     * ConditionBeenComment attached, so no result comes back. Without data, the from-aware
     * newIntent goes through ActivityLauncher.startForResult, but its Observable is discarded
     * because the method returns void.
     */
    @ServiceMethod(value = "openSummarizeKobeiDetailWithJsonData")
    public void openSummarizeKobeiDetailWithJsonData(@Parameter(value = "key_activity") Activity activity,
                                         @Parameter(value = "isGoComment") boolean isGoComment,
                                         @Parameter(value = "key_topcid") @Nullable String topicId,
                                         @Parameter(value = "key_data") @Nullable SummarizeData data,
                                         @Parameter(value = "key_from") int from) {
        // An exception anywhere in the copy or in startActivity ends in the same fallback launch
        // as the null-data branch.
        try {
            if(data!=null){
                Intent intent = CarAppraiseDetailActivity.newIntent(activity, isGoComment, topicId);
                ConditionBeenComment datail=new ConditionBeenComment();
                TopicInfo topicInfo=new TopicInfo();
                topicInfo.serialId=data.serialId;
                topicInfo.purchasePrice=data.purchasePrice;
                topicInfo.fuelValue=data.fuelValue;
                topicInfo.purchaseCityId=data.purchaseCityId;
                topicInfo.useTime=data.useTime;
                topicInfo.carType=data.carType;
                topicInfo.postCount=data.postCount;
                topicInfo.ding=data.ding;
                topicInfo.rating=data.rating;
                // A null or empty purchaseDate is replaced by a fixed default month string, so the
                // detail screen always receives a non-empty value.
                topicInfo.purchaseDate=TextUtils.isEmpty(data.purchaseDate) ? "2019-01" : data.purchaseDate;
                topicInfo.createTime=data.createTime;
                topicInfo.content=data.content;
                topicInfo.checkStatus=1;
                datail.topicInfo=topicInfo;
                datail.user=data.user;
                // A title that already contains the car name and a model marker is used as the car name itself
                if (data.title != null && data.carName != null && data.title.contains(data.carName) && data.title.contains("款")) {
                    // For example, carName "AB" with title "AB 豪华款" puts the whole title into
                    // carName and leaves datail.title unset. A title lacking either part, or a
                    // null title or carName, keeps title and carName separate.
                    topicInfo.carName=data.title;
                }else{
                    datail.title = data.title;
                    topicInfo.carName= data.carName;
                }
                // The putExtra overload chosen here means ConditionBeenComment is Serializable or
                // Parcelable. The receiving screen must read the same "prestrainData" and "from"
                // keys.
                intent.putExtra("prestrainData", datail);
                intent.putExtra("from", from);
                // Started directly rather than through ActivityLauncher, so no Observable exists
                // for this branch.
                activity.startActivity(intent);
            }else{
                // The null-data path still passes from, through the four-argument newIntent
                // overload.
                ActivityLauncher.startForResult(activity, CarAppraiseDetailActivity.newIntent(activity, isGoComment, topicId,from));
            }
        } catch (Exception e) {
            ActivityLauncher.startForResult(activity, CarAppraiseDetailActivity.newIntent(activity, isGoComment, topicId,from));
        }
    }

    /**
     * Forwards app-bar scroll events so the evaluation fragment can recount ad exposure; other
     * fragments are ignored.
     */
    @ServiceMethod(value = "onAppBarScroll")
    public void onAppBarScroll(@Parameter(value = "fragment") Fragment fragment) {
        if (fragment != null && fragment instanceof CarEvaluationFragment) {
            ((CarEvaluationFragment) fragment).refreshAdExposure();
        }
    }

    /**
     * Lets the host trigger the evaluation fragment's own publish flow.
     */
    @ServiceMethod(value = "onPublishEvaluation")
    public void onPublishEvaluation(@Parameter(value = "fragment") Fragment fragment) {
        if (fragment != null && fragment instanceof CarEvaluationFragment) {
            ((CarEvaluationFragment) fragment).openPublish();
        }
    }

    /**
     * No separate null check is needed because instanceof is false for null. The user id goes to
     * the fragment as a String.
     */
    @ServiceMethod(value = "refreshCarAppraiseFragment")
    public void refreshCarAppraiseFragment(@Parameter(value = "key_fragment") Fragment fragment, @Parameter(value = "key_userId") String userId) {
        if (fragment instanceof CarEvaluationFragment) {
            ((CarEvaluationFragment) fragment).reloadPersonalData(userId);
        }
    }

    @ServiceMethod(value = "newMessageArrive")
    public void newMessageArrive(@Parameter(value = "isHintNewMessageArrive") boolean isHintNewMessageArrive) {
    }

    /**
     * Returns a new empty Fragment; serialId, masterId and cacheControl are not read.
     */
    @ServiceMethod(value = "getCommunityListFragment")
    public Fragment getCommunityListFragment(@Parameter(value = "serialId") String serialId, @Parameter(value = "masterId") String masterId, @Parameter(value = "cacheControl") boolean cacheControl) {
        return new Fragment();
    }

    /**
     * Also returns a new empty Fragment, without using userId or from.
     */
    @ServiceMethod(value = "getInPersonCommunityFragment")
    public Fragment getInPersonCommunityFragment(@Parameter(value = "userId") int userId, @Parameter(value = "from") int from) {
        return new Fragment();
    }

    @ServiceMethod(value = "communitySelected")
    public void communitySelected(@Parameter(value = "key_fragment") BPBaseFragment fragment) {

    }

    @ServiceMethod(value = "loadCommunityFragmentData")
    public void loadCommunityFragmentData(@Parameter(value = "fragment") Fragment fragment) {

    }

    @ServiceMethod(value = "openCommunityDetailActivity")
    public void openCommunityDetailActivity(@Parameter(value = "key_activity") Activity activity, @Parameter(value = "postId") String postId, @Parameter(value = "flag") int flag, @Parameter(value = "pagefrom") int pageFrom) {

    }

    @ServiceMethod(value = "personCommunityFragmentRefresh")
    public void refreshPersonCommunityFragment(@Parameter(value = "fragment") Fragment fragment, @Parameter(value = "userId") int userId, @Parameter(value = "from") int from) {

    }


    /**
     * Only the activity is forwarded; serialId is not used, and a null activity is not guarded
     * against.
     */
    @ServiceMethod(value = "openPublicTopicActivity")
    public void openPublicTopicActivity(@Parameter(value = "context") Activity activity, @Parameter(value = "serialId") String serialId) {
        PublicPostActivity.startPublish(activity);
    }

    /**
     * forumId is the only caller value passed into startEditPost; every other argument is a
     * constant.
     */
    @ServiceMethod(value = "openPublicTopicWithForumIdActivity")
    public void openPublicTopicWithForumIdActivity(@Parameter(value = "activity") Activity activity, @Parameter(value = "forumId") int forumId) {
        PublicPostActivity.startEditPost(activity, null, "", forumId, "", "", 1);
    }

    /**
     * The route key "TopickDetailActivity" is spelled differently from the Java name, and callers
     * must use the key.
     */
    @ServiceMethod(value = "TopickDetailActivity")
    public void openTopicDetailActivity(@Parameter(value = "key_activity") Activity activity, @Parameter(value = "topicId") String topicId) {
        TopicDetailActivity.startTopic(activity, topicId);
    }

    /**
     * Builds a new instance on every call and overwrites the field, so only the latest one is
     * retained until release().
     */
    @ServiceMethod(value = "getForumIndexFragment")
    public ForumIndexFragment getForumIndexFragment() {
        forumIndexFragment = ForumIndexFragment.newInstance();
        return forumIndexFragment;
    }

    /**
     * Returns the in-car forum tab that qaSelected, publishVideoPost, tabUnselected and
     * initForumInCarIntroduceFragmentView dispatch to.
     */
    @ServiceMethod(value = "getForumInCarIntroduceFragment")
    public Fragment getForumInCarIntroduceFragment(@Parameter(value = "serialId") int serialId, @Parameter(value = "cacheControl") boolean cacheControl, @Parameter(value = "from") int from) {
        return ForumInCarIntroduceFragment.newInstance(serialId, cacheControl, from);
    }

    /**
     * Despite the key's "InitView" wording, this calls refresh on the forum in-car fragment; other
     * types are ignored.
     */
    @ServiceMethod(value = "ForumInCarIntroduceFragmentInitView")
    public void initForumInCarIntroduceFragmentView(@Parameter(value = "fragment") Fragment fragment) {
        if (fragment instanceof ForumInCarIntroduceFragment) {
            ForumInCarIntroduceFragment qaFragment = (ForumInCarIntroduceFragment) fragment;
            qaFragment.refresh();
        }
    }

    /**
     * forumId is turned into a String by concatenation before the launch, so 12 becomes "12".
     */
    @ServiceMethod(value = "openForumDetailPage")
    public void openForumDetailPage(@Parameter(value = "key_activity") Activity activity, @Parameter(value = "forumId") int forumId, @Parameter(value = "forumName") String forumName, @Parameter(value = "from") int from) {
        ForumListActivity.startForum(activity, forumId + "", forumName, from);
    }

    @ServiceMethod(value = "openPostDetailPage")
    public void openPostDetailPage(@Parameter(value = "key_activity") Activity activity, @Parameter(value = "forumId") int forumId, @Parameter(value = "postId") String postId, @Parameter(value = "postType") int postType, @Parameter(value = "isChoice") int isChoice, @Parameter(value = "isComment") boolean isComment, @Parameter(value = "from") int from) {
        PostDetailActivity.startPostDetail(activity, forumId, postId, postType, isChoice, isComment, from);
    }

    /**
     * Same as openPostDetailPage but also hands over a PostDetail the screen can show before
     * loading; the route key adds "Detail".
     */
    @ServiceMethod(value = "openPostDetailPageDetail")
    public void openPostDetailPageWithDetail(@Parameter(value = "key_activity") Activity activity,
                         @Parameter(value = "forumId") int forumId,
                         @Parameter(value = "postId") String postId,
                         @Parameter(value = "postType") int postType,
                         @Parameter(value = "isChoice") int isChoice,
                         @Parameter(value = "isComment") boolean isComment,
                         @Parameter(value = "from") int from,
                         @Parameter(value = "postDetail") PostDetail postDetail) {
        PostDetailActivity.startPostDetailWithDetail(activity, forumId, postId, postType, isChoice, isComment, from, postDetail);
    }

    /**
     * Reopens the full post editor from a saved draft, identified by its id and serialized content
     * string.
     */
    @ServiceMethod(value = "publicPostFromDraft")
    public void publicPostFromDraft(@Parameter(value = "key_activity") Activity activity, @Parameter(value = "draftId") long draftId, @Parameter(value = "draftData") String draftString) {
        PublicPostActivity.startFromDraft(activity, draftId, draftString);
    }

    /**
     * Same draft reopening as publicPostFromDraft, but into the micro-post editor.
     */
    @ServiceMethod(value = "publicMicroPostFromDraft")
    public void publicMicroPostFromDraft(@Parameter(value = "key_activity") Activity activity, @Parameter(value = "draftId") long draftId, @Parameter(value = "draftData") String draftString) {
        MicroPostPublicActivity.startFromDraft(activity, draftId, draftString);
    }

    @ServiceMethod(value = "openMicroPublicPostActivity")
    public void openMicroPublicPostActivity(@Parameter(value = "key_activity") Activity activity, @Parameter(value = "forumId") int forumId, @Parameter(value = "forumName") String forumName, @Parameter(value = "from") int from) {
        MicroPostPublicActivity.startFromForum(activity, forumId, forumName, from);
    }

    /**
     * User id comes from ModuleRouter.getUserId() when the method is called, not from the caller.
     * The trailing 0 is the same as in getPersonalScanForumFragment, so both keys build identical
     * fragments.
     */
    @ServiceMethod(value = "getPersonalCollectForumFragment")
    public Fragment getPersonalCollectForumFragment(@Parameter(value = "from") int from) {
        return ForumPersonalHomeFragment.newInstance(ModuleRouter.getUserId(), from, 0);
    }

    @ServiceMethod(value = "getPersonalScanForumFragment")
    public Fragment getPersonalScanForumFragment(@Parameter(value = "from") int from) {
        return ForumPersonalHomeFragment.newInstance(ModuleRouter.getUserId(), from, 0);
    }

    /**
     * Despite its key, this only reloads the forum data of an in-car forum fragment; other types
     * do nothing.
     */
    @ServiceMethod(value = "publishVideoPost")
    public void publishVideoPost(@Parameter(value = "fragment") Fragment fragment) {
        if (fragment instanceof ForumInCarIntroduceFragment) {
            ((ForumInCarIntroduceFragment) fragment).loadForumData();
        }
    }

    /**
     * from is not used; each call returns a fresh collect fragment.
     */
    @ServiceMethod(value = "getForumCollectCarFragment")
    public Fragment getForumCollectCarFragment(@Parameter(value = "from") int from) {
        return ForumCollectFragment.newInstance();
    }

    /**
     * Returns the startForResult Observable so the caller can receive the reply screen's result
     * Intent.
     */
    @ServiceMethod(value = "publishReplyPost")
    public Observable<Intent> publishReplyPost(@Parameter(value = "activity") Activity activity, @Parameter(value = "postId") String postId, @Parameter(value = "forumId") int forumId, @Parameter(value = "parentId") int parentId) {
        return ActivityLauncher.startForResult(activity, PublicReplyPostActivity.createPostIntent(activity, postId, forumId, parentId));
    }

    /**
     * Forwards a tab-unselected event by type: the Q&A tab unblocks its children, the forum tab
     * refreshes its current child, and the evaluation fragment runs emptyAction. Null and other
     * types do nothing.
     */
    @ServiceMethod(value = "tabUnselected")
    public void tabUnselected(@Parameter(value = "key_fragment") Fragment fragment) {
        if (fragment instanceof QaPageInCarIntroduceFragment) {
            QaPageInCarIntroduceFragment qaFragment = (QaPageInCarIntroduceFragment) fragment;
            qaFragment.unblockChildren();
        } else if (fragment instanceof ForumInCarIntroduceFragment) {
            ForumInCarIntroduceFragment forumFragment = (ForumInCarIntroduceFragment) fragment;
            forumFragment.refreshCurrentFragment();
        } else if (fragment instanceof CarEvaluationFragment) {
            ((CarEvaluationFragment) fragment).emptyAction();
        }
    }

    /**
     * Both zone fragment operations delegate to ZoneRouter, so this service holds no zone state
     * itself.
     */
    @ServiceMethod(value = "getPersonalZoneFragment")
    public BPBaseFragment getPersonalZoneFragment(@Parameter(value = "key_userId") String userId, @Parameter(value = "key_from") int flag) {
        return ZoneRouter.newPersonalZoneFragment(userId, flag);
    }

    /**
     * Unlike the other refresh methods, no type check is done here; the fragment and userId go to
     * ZoneRouter as they are.
     */
    @ServiceMethod(value = "refreshPersonalZoneFragment")
    public void refreshPersonalZoneFragment(@Parameter(value = "key_fragment") BPBaseFragment fragment, @Parameter(value = "key_userId") String userId) {
        ZoneRouter.updatePersonalZone(fragment, userId);
    }

    /**
     * Starts the dynamic list without a result; the ForResult variant below returns the Observable
     * instead.
     */
    @ServiceMethod(value = "openZoneDynamicListActvity")
    public void openZoneDynamicListActivity(@Parameter(value = "key_activity") Activity activity, @Parameter(value = "twitterId") String twitterId) {
        ZoneDynamicListActvity.startFromTwitter(activity, twitterId, "0");
    }

    /**
     * resultKey is passed into the intent, and the returned Observable carries the activity's
     * result Intent.
     */
    @ServiceMethod(value = "openZoneDynamicListActvityForResult")
    public Observable<Intent> openZoneDynamicListActivityForResult(@Parameter(value = "key_activity") Activity activity, @Parameter(value = "twitterId") String twitterId, @Parameter(value = "key_resultKey") String resultKey) {
        return ActivityLauncher.startForResult(activity, ZoneRouter.createZoneDynamicListIntent(activity, twitterId, resultKey));
    }

    /**
     * The fourth argument to createZoneDetailIntent is null; only twitterId, goComment and
     * resultKey come from the caller.
     */
    @ServiceMethod(value = "openZoneDetailActivity")
    public Observable<Intent> openZoneDetailActivity(@Parameter(value = "key_activity") Activity activity, @Parameter(value = "key_twitterId") String twitterId, @Parameter(value = "key_goComment") boolean goComment, @Parameter(value = "key_resultKey") String resultKey) {
        return ActivityLauncher.startForResult(activity, ZoneRouter.createZoneDetailIntent(activity, twitterId, goComment, null, resultKey));
    }

    /**
     * Takes no arguments and calls publish on the shared ZonePublisher singleton.
     */
    @ServiceMethod(value = "republicZone")
    public void republicZone() {
        ZonePublisher.getInstance().publish();
    }

}
