package presenter;

import com.drarono.viewmodel.user.model.User;

import java.io.Serializable;
import java.util.List;

/**
 * A question with its shown answer as a news list holds it, handed to the interaction module so
 * the question page can show it before it loads anything itself.
 */
public class QuestionData implements Serializable {
    public String id;
    public String questionId;
    public String title;
    public String questionContent;
    public String content;
    public String createTime;
    public int commentCount;
    public List<String> photoPaths;
    public User user;
    public String answerId;
    public String answerContent;
    public String answerCreateTime;
    public int answerUcomment;
    public User answerUser;
}
