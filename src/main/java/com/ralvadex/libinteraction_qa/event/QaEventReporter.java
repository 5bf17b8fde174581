/*
 * Builds content-exposure events for question, answer and forum lists and sends each one through
 * Eventor.track as a map of ctid, ctrgn, dtype, ctpos, refid and reftype. Each static method takes
 * a list and an index range, skips entries that lack the data it needs, and reports ctpos as the
 * 1-based list index. The summary and forum methods treat end as inclusive, while the question and
 * answer methods treat it as exclusive. Every method swallows exceptions, so a failing entry ends
 * the rest of that batch without reaching the caller.
 */
package com.ralvadex.libinteraction_qa.event;

import com.ralvadex.data.Eventor;
import com.ralvadex.interactionbase.model.PostDetail;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libinteraction_qa.model.ForumContentItemBean;
import com.ralvadex.libinteraction_qa.model.IQaSummaryItem;
import com.ralvadex.libinteraction_qa.model.InteractionRepleyDetailBean;
import com.ralvadex.libinteraction_qa.model.Question;
import com.ralvadex.libinteraction_qa.model.SummaryQA;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 管理QA相关的埋点
 *
 */
public class QaEventReporter {
    /**
     * Reports summary items from start to end inclusive. regionType 1 switches ctrgn, refid and
     * reftype to the user-based set, with refid taken from ModuleRouter.getUserId(). Any other
     * value keys the event to serialId.
     */
    public static void reportSummaryQaExposure(List<IQaSummaryItem> modelList, int start, int end, String serialId, int regionType) {
        try {
            if (CollectionUtils.isEmpty(modelList)) {
                return;
            }

            // Because end is inclusive, the list must hold end+1 items: start 2 and end 4 need
            // size 5 and report positions 3, 4 and 5. A range that does not fit is dropped
            // entirely, not clipped, and start greater than end reports nothing.
            if (start >= 0 && modelList.size() > end) {
                for (int i = start; i <= end; i++) {
                    IQaSummaryItem model = modelList.get(i);
                    // Only type-1 items that are SummaryQA carry a question to report. Other items
                    // in the range are passed over but still keep their index, so ctpos stays the
                    // list position.
                    if (model.typeInQaItem() != 1) {
                        continue;
                    }

                    if (!(model instanceof SummaryQA)) {
                        continue;
                    }

                    SummaryQA summaryQuestion = (SummaryQA) model;
                    Map<String, Object> params = new HashMap<>();
                    // A SummaryQA without question or info throws here, and the catch below ends
                    // the rest of the batch.
                    params.put("ctid", summaryQuestion.question.info.questionId);
                    params.put("ctrgn", regionType == 1 ? "zuji" : "chexingwenda");
                    params.put("dtype", "answer");
                    params.put("ctpos", i + 1);
                    params.put("refid", regionType == 1 ? Integer.valueOf(ModuleRouter.getUserId()) : serialId);
                    params.put("reftype", regionType == 1 ? "yichehao" : "car_model");
                    Eventor.track(Eventor.Type.CONTENT, params);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 曝光用戶个人首页我的问答
     *
     * @param end       不包含end对应的item
     */
    public static void reportQuestionExposure(List<Question> modelList, int start, int end, String userId) {

        try {
            if (CollectionUtils.isEmpty(modelList)) {
                return;
            }
            // end is exclusive here, so the size may equal end: start 0 and end 3 on a 3-item list
            // report positions 1 to 3.
            if (start >= 0 && modelList.size() >= end) {
                for (int i = start; i < end; i++) {


                    Question model = modelList.get(i);
                    // Null entries and questions without an id are skipped instead of aborting the
                    // batch.
                    if (model == null || model.info == null || StringUtils.isEmpty(model.info.questionId)) {
                        continue;
                    }

                    Map<String, Object> params = new HashMap<>();
                    params.put("ctid", model.info.questionId);
                    params.put("ctrgn", "gerenwenda");
                    params.put("dtype", "answer");
                    params.put("ctpos", i + 1);
                    params.put("refid", userId);
                    params.put("reftype", "yichehao");
                    Eventor.track(Eventor.Type.CONTENT, params);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * 曝光用戶个人首页我的回答
     *
     * @param end       不包含end对应的item
     */
    public static void reportAnswerExposure(List<InteractionRepleyDetailBean> modelList, int start, int end, String userId) {

        try {
            if (CollectionUtils.isEmpty(modelList)) {
                return;
            }
            if (start >= 0 && modelList.size() >= end) {
                for (int i = start; i < end; i++) {


                    InteractionRepleyDetailBean model = modelList.get(i);
                    // An entry is reported only if its answer carries info with a non-empty
                    // question id, while the event itself is keyed by the answer id.
                    if (model == null || model.answer == null || model.answer.info == null || StringUtils.isEmpty(model.answer.info.questionId)) {
                        continue;
                    }

                    Map<String, Object> params = new HashMap<>();
                    params.put("ctid", model.answer.info.answerId);
                    params.put("ctrgn", "gerenwenda");
                    params.put("dtype", "answer");
                    params.put("ctpos", i + 1);
                    params.put("refid", userId);
                    params.put("reftype", "yichehao");
                    Eventor.track(Eventor.Type.CONTENT, params);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Reports related-forum items from start to end inclusive, referring each event to answerId
     * with reftype answer, under the same size rule as the summary method.
     */
    public static void reportForumPostExposure(List<ForumContentItemBean> modelList, int start, int end, String answerId) {
        try {
            if (CollectionUtils.isEmpty(modelList)) {
                return;
            }
            if (start >= 0 && modelList.size() > end) {
                for (int i = start; i <= end; i++) {
                    ForumContentItemBean model = modelList.get(i);
                    // Only the first post of an item is reported, and its ctid is that post's
                    // forum id. Items with no posts are skipped, but a null item throws and ends
                    // the batch.
                    if (!CollectionUtils.isEmpty(model.postVoList)) {
                        PostDetail postDetail = model.postVoList.get(0);

                        Map<String, Object> params = new HashMap<>();
                        params.put("ctid", postDetail.forumId);
                        params.put("dtype", "post");
                        params.put("ctrgn", "xiangguanluntan");
                        params.put("ctpos", i + 1);
                        params.put("refid", answerId);
                        params.put("reftype", "answer");
                        Eventor.track(Eventor.Type.CONTENT, params);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
