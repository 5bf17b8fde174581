/*
 * Holds two fully qualified method-name strings as constants; nothing in this class calls those
 * methods.
 */
package presenter;

public class StatMethodNames {
    public static final String summaryQuestionListMethod = "com.ralvadex.libinteraction_qa.fragment.qafragment_getSummaryQuestionList";

    public static final String csAppraiseListMethod = "com.ralvadex.interaction_evaluation.presenter.CarAppraiseModelSortPresenter.getCSAppraiseList";
}
