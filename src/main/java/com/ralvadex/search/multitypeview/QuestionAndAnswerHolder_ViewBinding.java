package com.ralvadex.search.multitypeview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ralvadex.search.R;

public class QuestionAndAnswerHolder_ViewBinding<T extends QuestionAndAnswerHolder> implements Unbinder {
  protected T target;

  @UiThread
  public QuestionAndAnswerHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.qaTvAsk = Utils.findRequiredViewAsType(source, R.id.qa_tv_ask, "field 'qaTvAsk'", TextView.class);
    target.qaTvAnswer = Utils.findRequiredViewAsType(source, R.id.qa_tv_answer, "field 'qaTvAnswer'", TextView.class);
    target.qaTvCount = Utils.findRequiredViewAsType(source, R.id.qa_tv_count, "field 'qaTvCount'", TextView.class);
    target.qaTvDate = Utils.findRequiredViewAsType(source, R.id.qa_tv_date, "field 'qaTvDate'", TextView.class);
    target.qaTvCarName = Utils.findRequiredViewAsType(source, R.id.qa_tv_car_name, "field 'qaTvCarName'", TextView.class);
    target.qaTvResolved = Utils.findRequiredViewAsType(source, R.id.qa_tv_resolved, "field 'qaTvResolved'", TextView.class);
    target.viewAnswer = Utils.findRequiredView(source, R.id.qa_view_answer, "field 'viewAnswer'");
    target.viewBottom = Utils.findRequiredView(source, R.id.qa_view_bottom, "field 'viewBottom'");
    target.qaImageOne = Utils.findRequiredViewAsType(source, R.id.qa_image_one, "field 'qaImageOne'", ImageView.class);
    target.qaImageTwo = Utils.findRequiredViewAsType(source, R.id.qa_image_two, "field 'qaImageTwo'", ImageView.class);
    target.qaImageThree = Utils.findRequiredViewAsType(source, R.id.qa_image_three, "field 'qaImageThree'", ImageView.class);
    target.qaTvImageCount = Utils.findRequiredViewAsType(source, R.id.qa_tv_image_count, "field 'qaTvImageCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.qaTvAsk = null;
    target.qaTvAnswer = null;
    target.qaTvCount = null;
    target.qaTvDate = null;
    target.qaTvCarName = null;
    target.qaTvResolved = null;
    target.viewAnswer = null;
    target.viewBottom = null;
    target.qaImageOne = null;
    target.qaImageTwo = null;
    target.qaImageThree = null;
    target.qaTvImageCount = null;

    this.target = null;
  }
}
