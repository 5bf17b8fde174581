/*
 * Builds the QA endpoint addresses once, when the class initialises, by joining the scheme with a
 * host path. Most of them hang off questionBaseUrl. The two attention URLs use the news path, and
 * the recommend URL uses its own forum path.
 */
package presenter;

import com.drarono.router.Router;

public class QaUrls {
    /**
     * This field is public and not final, but every URL below is computed from it once at class
     * initialisation. Assigning scheme later leaves them unchanged.
     */
    public static String scheme = "https://";
    private static final String questionApiPath = "api.carqa.example/app_question/api/v1/question";
    private static final String newsApiPath = "api.carqa.example/app_news";

    /**
     * This must stay below scheme, because static fields initialise in text order; placed earlier,
     * it would read scheme as null. The URL fields below likewise rely on it being set first.
     */
    private static String questionBaseUrl = scheme + questionApiPath;

    /**
     * For example, saveQuestionUrl is the scheme, then the question path, then /save_question.
     */
    public static String saveQuestionUrl = questionBaseUrl + "/save_question";
    public static String uploadImageUrl = questionBaseUrl + "/upload_image";
    public static String questionDetailUrl = questionBaseUrl + "/question_detail";
    public static String answerListUrl = questionBaseUrl + "/answer_list";
    public static String userQuestionListUrl = questionBaseUrl + "/user_question_list";
    public static String userAnswerListUrl = questionBaseUrl + "/user_answer_list";
    public static String saveAnswerUrl = questionBaseUrl + "/save_answer";
    public static String summaryQuestionListUrl = questionBaseUrl + "/summary_question_list";
    public static String summaryHeadUrl = questionBaseUrl + "/summary_head";
    public static String answerDetailUrl = questionBaseUrl + "/answer_detail";
    public static String setBestAnswerUrl = questionBaseUrl + "/set_best_answer";
    public static String praiseUrl = questionBaseUrl + "/praise";
    public static String deleteQuestionUrl = questionBaseUrl + "/delete_question";
    /**
     * This and cancelAttentionUrl use the news path, not questionBaseUrl.
     */
    public static String addAttentionUrl = scheme + newsApiPath + "/api/v1/switch/add_attention";
    public static String cancelAttentionUrl = scheme + newsApiPath + "/api/v1/switch/cancel_attention";
    public static String deleteAnswerUrl = questionBaseUrl + "/delete_answer";
    public static String showSimilarUrl = questionBaseUrl + "/show_similar";
    public static String footprintQuestionListUrl = questionBaseUrl + "/footprint_question_list";
    public static String topicQuestionUrl = questionBaseUrl + "/topic_question";
    public static String isAnsweredUrl = questionBaseUrl + "/is_answered";
    public static String askIndexHeadUrl = questionBaseUrl + "/ask_index_head";
    public static String askIndexListUrl = questionBaseUrl + "/ask_index_list";
    public static String brandExpertsUrl = questionBaseUrl + "/get_brand_experts";
    public static String rewardTopicQuestionUrl = questionBaseUrl + "/reward_topic_question";
    /**
     * Uses its own forum path rather than questionBaseUrl.
     */
    public static String recommendModuleUrl = scheme + "api.carqa.example/app_forum/api/app/getRecommendModuleByBusinessLine";
    public static String carReportSummaryHeaderUrl = questionBaseUrl + "/car_report_summary_header";
    public static String carReportSummaryListUrl = questionBaseUrl + "/car_report_summary_list";
    public static String reportQuestionDetailUrl = questionBaseUrl + "/report_question_detail";
    public static String reportSimilarQuestionUrl = questionBaseUrl + "/report_similar_question";

    /**
     * Adds the interaction_qa module to Router.
     */
    public static void registerModule(boolean isDebug) {
        Router.addModules("interaction_qa");
    }
}
