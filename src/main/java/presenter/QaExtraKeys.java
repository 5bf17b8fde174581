/*
 * Collects shared string keys for extras and parameters in the QA module. Fields declared in an
 * interface are implicitly public static final, so any class can read them as
 * QaExtraKeys.questionIdKey.
 */
package presenter;

public interface QaExtraKeys {
    String questionIdKey = "questionId";
    String questionTitleKey = "questionTitle";
    String masterIdKey = "masterId";
    String answerIdKey = "answerId";
    String serialIdKey = "serialId";
    String serialNameKey = "serialName";
    String carIdKey = "carId";
    String questionAddAnswerKey = "questionAddAnswer";
    String questionEditKey = "questionEdit";
    String questionDelKey = "questionDel";
    String replyFlagKey = "keyrepleyflag";
    String replyActivityKey = "keyformpagerepleactivity";
    String replyDetailBeanKey = "keyrepleydetailbean";
    String replyAnswerNumKey = "replyAnswerNum";
    String finishReplyActivityKey = "keyfinishrepleyactivity";
    String answerZanKey = "answerZan";
    String questionFromKey = "questionFrom";
    String pageFromAnswerKey = "keyPageFromQuestionDetailAnswer";
    String pageFromQuestionKey = "keyPageFromQuestionDetailQuestion";
    String topicIdKey = "topicId";
    String topicNameKey = "topicName";
    /**
     * This value differs from masterIdKey, so the two keys are not interchangeable.
     */
    String masterIdExtraKey = "key_master_id";
    String fromKey = "from";
    /**
     * This value differs from serialIdKey, and carIdExtraKey likewise differs from carIdKey.
     */
    String serialIdExtraKey = "key_serialId";
    String carIdExtraKey = "key_car_Id";
    String reportIdKey = "reportId";
    String symptomIdKey = "symptomId";
    /**
     * The name and the value are spelled with different casing.
     */
    String cacheControlKey = "key_CACHE_CONTROL";
    String carReportKey = "carReport";
}
