/*
 * Registers six question-and-answer routes under text labels and removes them again by the same
 * labels. handle builds each RouteInfo from the activity class, its name string, a URI and the
 * label. put replaces any value another table stored under an equal key. remove does not look at
 * values, so calling it after another table reused one of these labels deletes that table's entry.
 */
package com.drarono.router;

import com.ralvadex.libinteraction_qa.activity.QaAllListActivity;
import com.ralvadex.libinteraction_qa.activity.QuestionDetailActivity;
import com.ralvadex.libinteraction_qa.activity.RepleyQaDetailActivity;
import com.ralvadex.libinteraction_qa.activity.SaveAnswerActivity;
import com.ralvadex.libinteraction_qa.activity.SaveQuestionActivity;
import com.ralvadex.libinteraction_qa.activity.TopicDetailActivity;
import com.alvovik.route.annotation.model.RouteInfo;

import java.util.Map;

public class Interaction_qaRouteInfoTable implements RouteInfoTable{
    @Override
    public void handle(Map<String, RouteInfo> target) {
        // Class-name strings are written out beside the class literals, so renaming an activity
        // means editing both. All these URIs share the "draronoApp/interaction/" prefix.
        target.put("问题发布", RouteInfo.build(SaveQuestionActivity.class, "com.ralvadex.libinteraction_qa.activity.SaveQuestionActivity", "ralvadex.yicheapp://draronoApp/interaction/questionPublish", "问题发布"));
        target.put("回答详情页", RouteInfo.build(RepleyQaDetailActivity.class, "com.ralvadex.libinteraction_qa.activity.RepleyQaDetailActivity", "ralvadex.yicheapp://draronoApp/interaction/answerDetail", "回答详情页"));
        target.put("提交答案", RouteInfo.build(SaveAnswerActivity.class, "com.ralvadex.libinteraction_qa.activity.SaveAnswerActivity", "ralvadex.yicheapp://draronoApp/interaction/answerPublish", "提交答案"));
        target.put("问答列表页", RouteInfo.build(QaAllListActivity.class, "com.ralvadex.libinteraction_qa.activity.QaAllListActivity", "ralvadex.yicheapp://draronoApp/interaction/questionAnwserList", "问答列表页"));
        // The route is bound to the class literal, TopicDetailActivity, whatever the key and URI
        // call the page.
        target.put("话题列表页", RouteInfo.build(TopicDetailActivity.class, "com.ralvadex.libinteraction_qa.activity.TopicDetailActivity", "ralvadex.yicheapp://draronoApp/interaction/questionTopic", "话题列表页"));
        target.put("问答问题详情", RouteInfo.build(QuestionDetailActivity.class, "com.ralvadex.libinteraction_qa.activity.QuestionDetailActivity", "ralvadex.yicheapp://draronoApp/interaction/questionDetail", "问答问题详情"));
    }

    /**
     * Each key removed here pairs with one put above. On a map holding only these six entries,
     * remove leaves it empty.
     */
    @Override
    public void remove(Map<String, RouteInfo> target) {
        target.remove("问题发布");
        target.remove("回答详情页");
        target.remove("提交答案");
        target.remove("问答列表页");
        target.remove("话题列表页");
        target.remove("问答问题详情");
    }
}
