/*
 * Renders a poll of up to nine options, where each row is either a selectable check box or a
 * result bar with a rate text, plus one vote button. setData stores the poll, its user and its
 * topic, then initState lays out the rows and the button. The check-box listener collects chosen
 * option ids in mVoteIDs. The vote-button listener raises the counts in place, animates the
 * results and sends the ids through doTouPiao. If that request fails, reverseTouPiao undoes the
 * counts after a delay and makes the rows selectable again.
 */
package com.drarono.autoeasy.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.event.CheyouEvent;
import com.drarono.autoeasy.model.TouPiaoDetail;
import com.drarono.autoeasy.model.TouPiaoItem;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.tool.LoginUtils;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.changeskin.SkinManager;
import com.drarono.library.ylog.YLog;
import com.drarono.ycbaselib.net.callback.JsonCallback;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class VoteView extends LinearLayout
{
    private Button btnVote;

    /**
     * Each of the four row arrays has nine slots, filled by findViews in the same order, so index
     * i in every array belongs to the same row. Options past the ninth are never shown.
     */
    private CheckBox[] mCheckBoxs = new CheckBox[9];
    private VoteSolidView[] mSolidViews = new VoteSolidView[9];
    private TextView[] mRates = new TextView[9];
    private RelativeLayout[] mContainers = new RelativeLayout[9];
    /**
     * A fully transparent drawable, set as the button drawable to hide the check mark while
     * results are shown.
     */
    private ColorDrawable mNullDrawable = new ColorDrawable(0);
    private TextView textVoteDesc;

    private TouPiaoDetail mVoteData;
    /**
     * True when the poll's user id is the current user; setVoteBtnState then hides the vote button
     * entirely.
     */
    private boolean isMy;

    /**
     * Maps each chosen option id to its row position. The keys become the comma-joined ids sent by
     * doTouPiao, and the values index voteOptions when counts change. While it is empty the vote
     * button stays disabled.
     */
    private SparseIntArray mVoteIDs = new SparseIntArray();

    private int userID;
    public int topicID;

    public VoteView(@NonNull Context context)
    {
        super(context);
        init(context);
    }

    public VoteView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    private void init(Context context)
    {
        setOrientation(VERTICAL);
        // With attachToRoot true, the layout's views become children of this view; findViews must
        // run after this because it looks them up.
        LayoutInflater.from(context).inflate(R.layout.item_vote_layout, this, true);
        findViews();
    }

    public void setData(TouPiaoDetail data, int userid, int topicid)
    {
        // The map is cleared before the null check, so a null or empty poll still drops earlier
        // selections, but the early return leaves the rows as they were.
        mVoteIDs.clear();
        if (data == null || CollectionUtils.isEmpty(data.voteOptions))
        {
            return;
        }

        isMy = ResourceUtils.isCurrentUser(userid);
        mVoteData = data;
        topicID = topicid;
        userID = userid;
        // Runs before initState, which reads isShowResult, isSingleChoose and getFlag from this
        // same object.
        data.refresh(userid);

        initState(data);
    }

    private void initState(TouPiaoDetail data)
    {
        final boolean isShowResult = data.isShowResult();
        // The value is -1 in result mode, but it is only used in the selectable branch, so -1 is
        // never resolved; single choice gets a circle and multiple choice a square.
        final int drawable_id = isShowResult ? -1 : data.isSingleChoose() ? R.drawable.circle_gray : R.drawable.square_gray;

        textVoteDesc.setText(data.isSingleChoose() ? "投票(单选)" : "投票(多选)");
        // mVoteIDs was just cleared in setData, so the -4 case always starts disabled with the
        // gray background.
        setVoteBtnState(data.getFlag());

        // Walks all nine rows; for example, with five options, rows 0 to 4 are filled and rows 5
        // to 8 are set to GONE.
        for (int i = 0; i < 9; i++)
        {
            if (i < data.voteOptions.size())
            {
                final TouPiaoItem vo = data.voteOptions.get(i);
                final CheckBox cb = mCheckBoxs[i];

                mContainers[i].setVisibility(View.VISIBLE);

                if (isShowResult)
                {
                    mCheckBoxs[i].setButtonDrawable(mNullDrawable);
                    cb.setText(vo.text);

                    mSolidViews[i].show(vo.getRate(), vo.isCheck ? VoteSolidView.getBlueColor() : VoteSolidView.getGrayColor());
                    mRates[i].setVisibility(View.VISIBLE);
                    mRates[i].setText(vo.getRateStr());
                }
                else
                {
                    // Selectable rows put two spaces before the option text, while result rows use
                    // the bare text.
                    cb.setText("  " + vo.text);
                    cb.setButtonDrawable(SkinManager.getInstance().getDrawable(drawable_id));
                    // Rows are reused across setData calls, so a check left from an earlier poll
                    // is cleared here; show(0, 0) likewise empties the bar.
                    cb.setChecked(false);

                    mSolidViews[i].show(0, 0);
                    mRates[i].setVisibility(View.GONE);
                }
            }
            else
            {
                mContainers[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hidden for the poll's own user; otherwise visible and disabled, then styled by flag. With -1
     * the button is gray and its text depends on mVoteData.isVote, with -3 it is gray with a fixed
     * text, and with -4 it is enabled only when mVoteIDs has entries. Any other flag leaves it
     * disabled with its previous text and colors. mVoteData must be set before this is called.
     */
    private void setVoteBtnState(int flag)
    {
        if (isMy)
        {
            btnVote.setVisibility(GONE);
            return;
        }

        btnVote.setVisibility(VISIBLE);
        btnVote.setEnabled(false);

        switch (flag)
        {
            case -1:
                btnVote.setText(mVoteData.isVote ? "已投票" : "投票已结束");
                btnVote.setTextColor(SkinManager.getInstance().getColor(R.color.hui_f0));
                btnVote.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.gray_btn_selector));
                return;

            case -3:
                btnVote.setText("已投票");
                btnVote.setTextColor(SkinManager.getInstance().getColor(R.color.hui_f0));
                btnVote.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.gray_btn_selector));
                return;

            case -4:
                btnVote.setText("投票");
                btnVote.setEnabled(mVoteIDs.size() > 0);
                btnVote.setTextColor(SkinManager.getInstance().getColorStateList(R.color.selector_green_color_new));
                btnVote.setBackgroundDrawable(mVoteIDs.size() == 0 ?
                        SkinManager.getInstance().getDrawable(R.drawable.gray_btn_selector) : SkinManager.getInstance().getDrawable(R.drawable.wechat_green_selector)) ;
                return;
        }
    }

    /**
     * Ignores clicks when there is no poll or results are shown; the row index comes from the tag
     * set in findViews, and values outside 0 to 8 are dropped.
     */
    private OnClickListener mCheckBoxClickListener = new OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            if (mVoteData == null || mVoteData.isShowResult())
            {
                return;
            }

            final int pos = (int) v.getTag(R.id.BTN_KEY);
            if (pos < 0 || pos > 8)
            {
                return;
            }

            // A CheckBox has already toggled itself when onClick runs, so setChecked(true) keeps a
            // second tap on the same option selected. The map holds only the clicked option, and
            // every other visible row is unchecked.
            if (mVoteData.isSingleChoose())
            {
                mVoteIDs.clear();
                mVoteIDs.append(mVoteData.voteOptions.get(pos).id, pos); //点击的
                ((CheckBox) v).setChecked(true);

                final int count = mVoteData.voteOptions.size();
                for (int i = 0; i < count; i++)
                {
                    if (i != pos)
                    {
                        mCheckBoxs[i].setChecked(false);
                    }
                }
            }
            else
            {
                // isChecked already reflects the new state: a checked option is put in the map and
                // an unchecked one is deleted. put replaces any entry with the same id, so there
                // are no duplicates.
                if (((CheckBox) v).isChecked())
                {
                    mVoteIDs.put(mVoteData.voteOptions.get(pos).id, pos);
                }
                else
                {
                    mVoteIDs.delete(mVoteData.voteOptions.get(pos).id);
                }
            }

            // The button enables as soon as one option is chosen and falls back to disabled once
            // the last one is removed.
            if (mVoteIDs.size() > 0)
            {
                btnVote.setEnabled(true);
                btnVote.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.wechat_green_selector));
            }
            else
            {
                btnVote.setEnabled(false);
                btnVote.setBackgroundResource(R.drawable.gray_btn_shape);
            }
        }
    };

    private OnClickListener voteBtnOnClickListener = new OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            final boolean isVote = mVoteData.isShowResult();
            // Does nothing when no option is chosen or results are already shown.
            if (mVoteIDs.size() == 0 | isVote)
            {
                return;
            }

            // When the user is not logged in, the login screen opens. Its callback posts setData
            // onto this view's queue, which re-renders the stored poll and clears mVoteIDs, so the
            // user chooses again.
            if (!LoginUtils.isLogin())
            {
                LoginActivity.builder().build().setCallbacks(new Runnable()
                                        {
                                            @Override
                                            public void run()
                                            {
                                                VoteView.this.post(new Runnable()
                                                {
                                                    @Override
                                                    public void run()
                                                    {
                                                        setData(mVoteData, userID, topicID);
                                                    }
                                                });
                                            }
                                        }, null
                ).start((Activity) getContext());
                return;
            }

            // The poll is updated before the request is sent. For example, choosing two options
            // adds 2 to allCount, and each chosen item is marked checked with its voteCount raised
            // by one.
            mVoteData.isVote = true;
            mVoteData.allCount += mVoteIDs.size();

            StringBuilder sb = new StringBuilder();
            final int count = mVoteIDs.size();
            for (int i = 0; i < count; i++)
            {
                final int id = mVoteIDs.keyAt(i);
                sb.append(id);
                // A comma goes only between ids, so keys 111 and 333 give "111,333";
                // SparseIntArray keeps keys in ascending order.
                sb.append(i < count - 1 ? "," : "");

                final TouPiaoItem item = mVoteData.voteOptions.get(mVoteIDs.valueAt(i));
                item.isCheck = true;
                item.voteCount++;
            }

            // After the refresh, the flag is read again to restyle the button, and then each row
            // switches to result mode with an animated bar.
            mVoteData.refresh(userID);
            setVoteBtnState(mVoteData.getFlag());

            for (int i = 0, length = mVoteData.voteOptions.size(); i < length; i++)
            {
                final TouPiaoItem item = mVoteData.voteOptions.get(i);
                mCheckBoxs[i].setButtonDrawable(mNullDrawable);
                mCheckBoxs[i].setText(item.text);

                mSolidViews[i].animateTo(item.getRate(), item.isCheck ? VoteSolidView.getBlueColor() : VoteSolidView.getGrayColor());
                mRates[i].setVisibility(View.VISIBLE);
                mRates[i].setText(item.getRateStr());
            }

            // The request is sent only after the view already shows the new results.
            doTouPiao(sb.toString());
        }
    };

    /**
     * optionIds carries the comma-joined option ids.
     */
    private void doTouPiao(String optionIds)
    {
        YLog.d("投票：ids--->" + optionIds);
        // Sends the ids as the optionIds query parameter. On success, it shows a toast and posts
        // an event with topicID and the updated poll on the default EventBus.
        HttpClient.execute(RequestBuilder.get().url("http://api.forum.example/appforum/CreateUserVoteV84").param("optionIds", optionIds), new JsonCallback()
        {
            @Override
            public void onSuccess(JSONObject result)
            {
                ToastUtil.show("投票成功");
                EventBus.getDefault().post(new CheyouEvent.TouPiaoEventNew(topicID, mVoteData));
            }

            @Override
            public void onError(Throwable e)
            {
                // After a failure toast, the rollback runs on this view's queue 900 ms later.
                ToastUtil.show("投票失败");
                // 延迟后回滚投票状态
                postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        reverseTouPiao();
                    }
                }, 900L);
            }
        });
    }

    /**
     * Undoes the vote-button updates for the ids still held in mVoteIDs. It subtracts the same
     * count from allCount, and on each chosen item it clears isCheck, rate and rateStr and lowers
     * voteCount. Then it refreshes and makes the rows selectable again. mVoteIDs is cleared only
     * at the end because the loops depend on it.
     */
    private void reverseTouPiao()
    {
        mVoteData.isVote = false;
        mVoteData.allCount -= mVoteIDs.size();

        for (int i = 0, length = mVoteIDs.size(); i < length; i++)
        {
            final TouPiaoItem item = mVoteData.voteOptions.get(mVoteIDs.valueAt(i));
            item.isCheck = false;
            item.rate = 0;
            item.rateStr = null;
            item.voteCount--;
        }

        mVoteData.refresh(userID);

        // Rows always go back to selectable mode here, so a drawable id is always chosen, unlike
        // in initState.
        final int drawable_id = mVoteData.isSingleChoose() ? R.drawable.circle_gray : R.drawable.square_gray;

        for(int i = 0,length = mVoteData.voteOptions.size(); i<length;i++)
        {
            final TouPiaoItem item = mVoteData.voteOptions.get(i);
            mCheckBoxs[i].setText("  " + item.text);
            mCheckBoxs[i].setButtonDrawable(SkinManager.getInstance().getDrawable(drawable_id));
            mCheckBoxs[i].setChecked(false);

            mSolidViews[i].show(0, 0);
            mRates[i].setVisibility(View.GONE);
        }

        // Cleared before setVoteBtnState so that a -4 flag shows the button disabled and gray.
        mVoteIDs.clear();
        setVoteBtnState(mVoteData.getFlag());
    }

    /**
     * Binds the nine rows in order: view ids numbered 1 to 9 go to indices 0 to 8, and each check
     * box is tagged with its index for the click listener.
     */
    private void findViews()
    {
        textVoteDesc = (TextView) findViewById(R.id.text_vote_desc);
        btnVote = (Button) findViewById(R.id.button_vote);
        btnVote.setOnClickListener(voteBtnOnClickListener);

        final CheckBox cb1 = (CheckBox) findViewById(R.id.checkBox1);
        final CheckBox cb2 = (CheckBox) findViewById(R.id.checkBox2);
        final CheckBox cb3 = (CheckBox) findViewById(R.id.checkBox3);
        final CheckBox cb4 = (CheckBox) findViewById(R.id.checkBox4);
        final CheckBox cb5 = (CheckBox) findViewById(R.id.checkBox5);
        final CheckBox cb6 = (CheckBox) findViewById(R.id.checkBox6);
        final CheckBox cb7 = (CheckBox) findViewById(R.id.checkBox7);
        final CheckBox cb8 = (CheckBox) findViewById(R.id.checkBox8);
        final CheckBox cb9 = (CheckBox) findViewById(R.id.checkBox9);

        mCheckBoxs[0] = cb1;
        mCheckBoxs[1] = cb2;
        mCheckBoxs[2] = cb3;
        mCheckBoxs[3] = cb4;
        mCheckBoxs[4] = cb5;
        mCheckBoxs[5] = cb6;
        mCheckBoxs[6] = cb7;
        mCheckBoxs[7] = cb8;
        mCheckBoxs[8] = cb9;

        mSolidViews[0] = (VoteSolidView) findViewById(R.id.solid_view1);
        mSolidViews[1] = (VoteSolidView) findViewById(R.id.solid_view2);
        mSolidViews[2] = (VoteSolidView) findViewById(R.id.solid_view3);
        mSolidViews[3] = (VoteSolidView) findViewById(R.id.solid_view4);
        mSolidViews[4] = (VoteSolidView) findViewById(R.id.solid_view5);
        mSolidViews[5] = (VoteSolidView) findViewById(R.id.solid_view6);
        mSolidViews[6] = (VoteSolidView) findViewById(R.id.solid_view7);
        mSolidViews[7] = (VoteSolidView) findViewById(R.id.solid_view8);
        mSolidViews[8] = (VoteSolidView) findViewById(R.id.solid_view9);

        mRates[0] = (TextView) findViewById(R.id.rate1);
        mRates[1] = (TextView) findViewById(R.id.rate2);
        mRates[2] = (TextView) findViewById(R.id.rate3);
        mRates[3] = (TextView) findViewById(R.id.rate4);
        mRates[4] = (TextView) findViewById(R.id.rate5);
        mRates[5] = (TextView) findViewById(R.id.rate6);
        mRates[6] = (TextView) findViewById(R.id.rate7);
        mRates[7] = (TextView) findViewById(R.id.rate8);
        mRates[8] = (TextView) findViewById(R.id.rate9);

        mContainers[0] = (RelativeLayout) findViewById(R.id.item1_container);
        mContainers[1] = (RelativeLayout) findViewById(R.id.item2_container);
        mContainers[2] = (RelativeLayout) findViewById(R.id.item3_container);
        mContainers[3] = (RelativeLayout) findViewById(R.id.item4_container);
        mContainers[4] = (RelativeLayout) findViewById(R.id.item5_container);
        mContainers[5] = (RelativeLayout) findViewById(R.id.item6_container);
        mContainers[6] = (RelativeLayout) findViewById(R.id.item7_container);
        mContainers[7] = (RelativeLayout) findViewById(R.id.item8_container);
        mContainers[8] = (RelativeLayout) findViewById(R.id.item9_container);

        cb1.setTag(R.id.BTN_KEY, 0);
        cb2.setTag(R.id.BTN_KEY, 1);
        cb3.setTag(R.id.BTN_KEY, 2);
        cb4.setTag(R.id.BTN_KEY, 3);
        cb5.setTag(R.id.BTN_KEY, 4);
        cb6.setTag(R.id.BTN_KEY, 5);
        cb7.setTag(R.id.BTN_KEY, 6);
        cb8.setTag(R.id.BTN_KEY, 7);
        cb9.setTag(R.id.BTN_KEY, 8);

        cb1.setOnClickListener(mCheckBoxClickListener);
        cb2.setOnClickListener(mCheckBoxClickListener);
        cb3.setOnClickListener(mCheckBoxClickListener);
        cb4.setOnClickListener(mCheckBoxClickListener);
        cb5.setOnClickListener(mCheckBoxClickListener);
        cb6.setOnClickListener(mCheckBoxClickListener);
        cb7.setOnClickListener(mCheckBoxClickListener);
        cb8.setOnClickListener(mCheckBoxClickListener);
        cb9.setOnClickListener(mCheckBoxClickListener);
    }

    /**
     * Builds a five-option sample poll and passes it through setData, so it renders the same way
     * as loaded data.
     */
    public void showFake()
    {
        List<TouPiaoItem> list = new ArrayList<>(5);
        list.add(new TouPiaoItem(111, "可口可乐", 30, false));
        list.add(new TouPiaoItem(222, "非常可乐", 50, false));
        list.add(new TouPiaoItem(333, "特别可乐", 30, false));
        list.add(new TouPiaoItem(444, "极其可乐", 40, false));
        list.add(new TouPiaoItem(555, "哪里可乐", 80, false));

        TouPiaoDetail fake = new TouPiaoDetail(9999, list, 230, 1, 5, false);
        setData(fake, 889900, -1);
    }
}
