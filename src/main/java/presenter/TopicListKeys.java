/*
 * Declares one string constant whose value is a dotted class-and-method path.
 */
package presenter;

public interface TopicListKeys {

    String topicListKey = "com.ralvadex.libinteraction_zone.presenter.TopicListListPresenter.getTopicList.key";
}
