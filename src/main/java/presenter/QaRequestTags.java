/*
 * Fixed tag strings. Each one is built from a package-style path and a method name, except
 * forumCollectDataTag, which is a single lowercase word.
 */
package presenter;

public class QaRequestTags {
    public static final String summaryQuestionListFragmentTag = "com.ralvadex.libinteraction_qa.fragment.qafragment_getSummaryQuestionList";
    public static final String summaryQuestionListActivityTag = "com.ralvadex.libinteraction_qa.activity.QaAllListActivity_getSummaryQuestionList";
    public static final String myFooterQaTag = "com.ralvadex.libinteraction_qa.presenter.QAListPresenterImpl.initMyFooterQa";
    public static final String summaryQuestionListTagTag = "com.ralvadex.libinteraction_qa.fragment.qafragment_tag_getSummaryQuestionList";
    public static final String highQualityDataTag = "com.ralvadex.libinteraction_qa.presenter.QaHomePresenter.getHighQualityData";
    public static final String topSortDataTag = "com.ralvadex.libinteraction_qa.presenter.QaHomePresenter.getTopSortData";
    public static final String forumCollectDataTag = "qafroumgetcollectdata";
}
