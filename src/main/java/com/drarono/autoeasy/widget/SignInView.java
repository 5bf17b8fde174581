/*
 * Draws a circular seven-day sign-in ring around a pulsing center button, and animates a pointer
 * and a fill from one day to the next. Tapping the button does one of two things: if logged in, it
 * requests the sign-in award through UserController; if not, it opens the login screen and then
 * reloads the sign task. Both network paths feed setBtnState, setAward and setData and report to
 * the SigninResultListener. setData starts a ValueAnimator whose listener writes animateAngleStep
 * and invalidates. onDraw turns currentDay plus that step into lit tick points, draws every layer,
 * and commits nextDay once the step reaches maxAngleValue.
 */
package com.drarono.autoeasy.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.UserController;
import com.drarono.autoeasy.model.SignTask;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 圆形签到进度视图
 *
 */
@SuppressLint("NewApi")
@NBSInstrumented
public class SignInView extends RelativeLayout {
    /**
     * 大圆背景宽度
     */
    private static final int BG_WIDTH = ResourceUtils.dp2px(5);
    /**
     * 大圆半径
     */
    private static final int RADIUS = ResourceUtils.dp2px(125);
    /**
     * 内圆半径
     */
    private static final int INNER_RADIUS = RADIUS - BG_WIDTH;
    /**
     * 标签大小
     */
    private static final int TAG_SIZE = ResourceUtils.dp2px(23);
    /**
     * 标签字体
     */
    private static final int TAG_TEXT_SIZE = ResourceUtils.sp2px(AutoEasyApplication.getInstance(), 12);
    /**
     * 标签红色字字体
     */
    private static final int TAG_RED_TEXT_SIZE = ResourceUtils.sp2px(AutoEasyApplication.getInstance(), 11);
    /**
     * 标签描边宽度
     */
    private static final int TAG_STROKE_WIDTH = ResourceUtils.dp2px(1);
    /**
     * 提示语字体
     */
    private static final int TIP_TEXT_SIZE = ResourceUtils.sp2px(AutoEasyApplication.getInstance(), 12);
    /**
     * 大圆背景颜色
     */
    private static final int BG_COLOR_BLUE = Color.parseColor("#b3c6f8");
    /**
     * 大圆前景颜色
     */
    private static final int FG_COLOR_BLUE = Color.parseColor("#819de5");

    /**
     * Color of the last day's segment and of its reward tag while it is not reached.
     */
    private static final int BG_COLOR_RED = Color.parseColor("#ff4f4f");
    /**
     * 标签字颜色
     */
    private static final int TXT_COLOR_YELLOW = Color.parseColor("#ffbd73");

    /**
     * 背景阴影颜色
     */
    private static final int BG_COLOR_SHADOW = Color.parseColor("#f4fef6ec");
    /**
     * 起始角度
     */
    private static final int START_ANGLE = 144;
    /**
     * 单位角度
     */
    private static final int UNIT_ANGLE = 36;

    /**
     * 单位刻度角度
     */
    private static final int UNIT_GRADUATION_ANGLE = 12;
    /**
     * 标签个数
     */
    private static final int TAG_COUNT = 8;

    /**
     * Cap in milliseconds applied by checkDuration to animated moves; for example, a three-day
     * jump would take 3 × 300 = 900 ms but is clamped to 500.
     */
    private static final long MAX_ANIMATE_DURATION = 500;
    /**
     * 单日动画持续时间
     */
    private static final long ANIMATE_DURATION = 300L;

    /**
     * Each draw method resets the colour and size on textPaint before using it, while viewPaint
     * fills shapes and draws bitmaps.
     */
    private Paint textPaint;
    private Paint viewPaint;
    /**
     * mRectF and path are scratch objects that getPath and drawDayTag overwrite on every use, so
     * their contents are only meaningful right after being set.
     */
    private RectF mRectF;

    private Path path;
    /**
     * Decoded once in initBitmapResource: fgGraduation marks a reached tick, blueGraduation an
     * unreached one, and redGraduation an unreached tick in the last day's segment.
     */
    private Bitmap mPointer;
    private Bitmap fgGraduation, blueGraduation, redGraduation;
    private Button mBtnQiandao;
    private View animateView;

    /**
     * Starts at 84 dp and is replaced in onMeasure by the button's measured height; it then sets
     * the inner edge of the shadow and the pointer's distance from the center.
     */
    private int btnOutterSize = ResourceUtils.dp2px(84);
    /**
     * Day label colour read from the skin manager once, when the view is constructed; it is stored
     * as a plain int.
     */
    private int TXT_COLOR_TIP = SkinManager.getInstance().getColor(R.color.sns_color_888888888);

    /**
     * 勾选的刻度点, 每天3个点
     */
    private boolean[] checkedPoint = new boolean[21];

    /**
     * Reward per day, with index 0 holding day 1; getTagValue reads index i − 1 for tag i.
     */
    private List<Integer> mAwardList;
    /**
     * Both are set to half the smaller measured side, so the ring is centred in the top-left
     * square of the view.
     */
    private int centerY, centerX;

    /**
     * Signed sweep of the running animation, equal to (target day − currentDay) × 36; it is
     * negative when moving back, so 7 → 0 gives −252. onDraw compares it with animateAngleStep to
     * detect the final frame.
     */
    private int maxAngleValue = 0;

    /**
     * nextDay is the target of the latest setData; currentDay is the day drawing starts from and
     * only catches up when the final animation frame is drawn.
     */
    private int nextDay = 0;
    private int currentDay = 0;
    /**
     * Selects between two sets of tracking event names in the click and login paths.
     */
    private boolean firstOpen = false;
    /**
     * 动画累计旋转角度
     */
    private int animateAngleStep;
    /**
     * A new ValueAnimator is built for each setData call, while the update listener and
     * interpolator are created once and reused.
     */
    private ValueAnimator mAnimator;
    private DrawAnimatorUpdateListener animatorListener;
    private AccelerateDecelerateInterpolator accelerater;

    /**
     * Pulse animation on the center button root; setBtnState starts it while signing is possible
     * and cancels it otherwise.
     */
    private ScaleAnimation sa;
    /**
     * doSignIn sends no award request while either flag is set; each flag is cleared in both the
     * success and error callbacks of its request.
     */
    private boolean isDoingSignIn = false;
    private boolean isDoingRefresh = false;
    private SigninResultListener mListener;

    /**
     * TYPE_DO_SIGN follows a tap-triggered sign-in, and on a network error it reports false with a
     * null task. TYPE_REFRESH follows the post-login reload and is reported only when a task
     * object came back.
     */
    public interface SigninResultListener {
        void onSigninComplete(boolean success, SignTask signTask, int signType);

        public static final int TYPE_REFRESH = 1;
        public static final int TYPE_DO_SIGN = 2;
    }

    /**
     * Simple constructor to use when creating a view from code.
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     */
    public SignInView(Context context) {
        super(context);
        init();
    }

    /**
     * Shared by all three constructors: builds paints and scratch objects, seeds seven default
     * rewards (six of 10 and 100 for day 7), decodes the bitmaps, then inflates the center button,
     * which onMeasure relies on.
     */
    public void init() {
        textPaint = new Paint();
        viewPaint = new Paint();
        viewPaint.setAntiAlias(true);
        textPaint.setAntiAlias(true);
        mRectF = new RectF();
        path = new Path();
        mAwardList = new ArrayList<Integer>();
        mAwardList.add(10);//add默认金币
        mAwardList.add(10);
        mAwardList.add(10);
        mAwardList.add(10);
        mAwardList.add(10);
        mAwardList.add(10);
        mAwardList.add(100);
        initBitmapResource();
        initCenterBtn();
    }

    /**
     * Degrees to radians, so 180 becomes π. Canvas angles start at 3 o'clock and grow clockwise,
     * so a positive getSin value lies below the center.
     */
    public static double getRadio(int angle) {
        return angle * Math.PI / 180;
    }

    public static double getSin(int angle) {
        return Math.sin(getRadio(angle));
    }

    public static double getCos(int angle) {
        return Math.cos(getRadio(angle));
    }

    /**
     * 初始化中间按钮区域
     */
    private void initCenterBtn() {
        // Inflated without attaching so the button and the animated root can be looked up first;
        // initCenterAnim needs animateView already set, and the view is added afterwards.
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View centerBtnView = inflater.inflate(R.layout.sign_in_btn_layout, this, false);
        mBtnQiandao = (Button) centerBtnView.findViewById(R.id.btn_qiandao);
        animateView = (View) centerBtnView.findViewById(R.id.root_view);
        initCenterAnim();
        sa.startNow();
        addView(centerBtnView);
        // Logs one of two event names depending on firstOpen, then calls doSignIn; the NBS enter
        // and exit calls bracket the handler.
        mBtnQiandao.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {//打点可于新闻首页逻辑打开或者列表打开进行统计区分
                NBSEventTraceEngine.onClickEventEnter(v, this);
                String tag;
                if (firstOpen) {
                    tag = "news_morenSign_click";
                } else {
                    tag = "news_Signicon_click";
                }
                EventTracker.onEvent(getContext(), tag);
                doSignIn();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }

    /**
     * 获取签到按钮对象
     */
    public Button getCenterButton() {
        return mBtnQiandao;
    }

    /**
     * Created on the first doSignIn and reused for every later sign-in request.
     */
    DataCallBack call;

    /**
     * 签到操作
     */
    private void doSignIn() {
        if (call == null) {
            call = new DataCallBack();
        }

        // Logged in: the award request is sent only if neither a sign-in nor a post-login refresh
        // is pending, so taps in the meantime are dropped.
        if (ResourceUtils.isLogin()) {
            if (!isDoingSignIn && !isDoingRefresh) {
                isDoingSignIn = true;
                UserController.getUserSignInAward(call);
            }
        } else {
            // Not logged in: the login screen is started with this view's context, which must be
            // an Activity for the cast to succeed. The first Runnable only reloads the sign task
            // and does not call doSignIn.
            String tag;
            if (firstOpen) {
                tag = "news_morenSign_Login";
            } else {
                tag = "news_Sign_Login";
            }
            EventTracker.onEvent(getContext(), tag);
            LoginActivity.builder().build().setCallbacks(new Runnable() {

                @Override
                public void run() {
                    String tag;
                    if (firstOpen) {
                        tag = "news_morenSign_LoginOK";
                    } else {
                        tag = "news_Sign_LoginOK";
                    }
                    EventTracker.onEvent(getContext(), tag);
                    // Blocks doSignIn until this reload ends, whether it succeeds or fails.
                    isDoingRefresh = true;
                    UserController.getUserSignInTask(new NetCallback<SignTask>() {
                        @Override
                        public void onSuccess(SignTask signTask) {
                            super.onSuccess(signTask);

                            if (signTask != null) {
                                if (signTask.task != null) {
                                    com.drarono.autoeasy.model.SignTask.Task task = signTask.task;
                                    setAward(task.rewards);
                                    // The button is enabled only when today is unsigned. The
                                    // following setData runs without animation: signed with dayOf
                                    // 3 shows day 3, signed with dayOf 7 wraps to 0, and unsigned
                                    // with dayOf 4 shows day 3.
                                    setBtnState(!task.isSigned);
                                    //如果未签到 选中前一天状态，如果签到 显示当前
                                    setData(task.isSigned ? (task.dayOf % 7) : task.dayOf - 1, false);
                                }

                                // Sits inside the null check, so a null response is never reported
                                // to the listener.
                                loadComplete(true, signTask, SigninResultListener.TYPE_REFRESH);
                            }
                            isDoingRefresh = false;
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            isDoingRefresh = false;
                        }
                    });
                }
            }, null).start((Activity) getContext());
        }


    }

    public void setOnSignSucessListener(SigninResultListener listener) {
        mListener = listener;
    }

    private void loadComplete(boolean sucess, SignTask task, int type) {
        if (mListener != null) {
            mListener.onSigninComplete(sucess, task, type);
        }
    }

    public void setIsFirstOpen(boolean isFirstOpen) {
        firstOpen = isFirstOpen;
    }

    /**
     * A response counts as success only when it carries a task: the button and ring are then
     * updated, otherwise a retry toast appears. The listener always hears TYPE_DO_SIGN, and
     * isDoingSignIn is cleared last so new taps are accepted again.
     */
    private class DataCallBack extends NetCallback<SignTask> {
        @Override
        public void onSuccess(SignTask signTask) {
            boolean sucess = false;
            if (signTask != null && signTask.task != null) {
                sucess = true;
            }
            if (sucess) {
                SignTask.Task task = signTask.task;
                setBtnState(!task.isSigned);
                updateSignInSucess(task);
            } else {
                ToastUtil.show("签到失败，请重试");
            }
            loadComplete(sucess, signTask, SigninResultListener.TYPE_DO_SIGN);
            isDoingSignIn = false;
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            ToastUtil.show("签到失败，请重试");
            loadComplete(false, null, SigninResultListener.TYPE_DO_SIGN);
            isDoingSignIn = false;
        }

    }

    /**
     * 签到成功后更新ui
     *
     * @param signTask
     */
    private void updateSignInSucess(SignTask.Task signTask) {
        // Animates to the day just signed. On day 7 the ring returns to 0 after 1.5 s, which
        // exceeds the 500 ms cap. Once the final frame has been drawn, aniRunning is clear and the
        // reset animates backward across all seven days.
        setData(signTask.dayOf, true);
        if (signTask.dayOf == 7) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    setData(0, true);
                }
            }, 1500);
        }
    }

    private void initBitmapResource() {
        // The tick bitmaps are drawn at the ring's left edge and rotated into place; the pointer
        // is drawn above the center and rotated.
        mPointer = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.signin_pointer_pic);
        fgGraduation = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.graduation_fg);
        blueGraduation = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.graduation_bg);
        redGraduation = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.graduation_bg_red);
    }

    /**
     * @param attrs   The attributes of the XML tag that is inflating the view.
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     */
    public SignInView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SignInView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after super.onMeasure so the children, including the button, have sizes. Both
        // center coordinates use half the smaller side, so a 300 × 400 px view gets center (150,
        // 150).
        centerY = Math.min(getMeasuredWidth(), getMeasuredHeight()) / 2;
        centerX = Math.min(getMeasuredWidth(), getMeasuredHeight()) / 2;
        btnOutterSize = mBtnQiandao.getMeasuredHeight();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        System.err.println("draw start " + animateAngleStep);
        // Converts the drawn angle into the last lit tick index, with three 12° ticks per day.
        // currentDay 2 with animateAngleStep 30 gives 30/12 + 6 = 8, lighting points 0 to 8.
        // During a backward move the step is negative and integer division truncates toward zero.
        int step = (animateAngleStep / 12 + currentDay * 3);
        setCheckedPoint(step);

        // Order sets the layering: ring, then shadow, tags and ticks over it, then labels, and the
        // pointer on top.
        drawOutOvalBG(canvas);
        drawShadow(canvas);
        drawDayTag(canvas);
        drawGraduation(canvas);
        drawDayTips(canvas);
        drawPointer(canvas);
        // On the frame where the step reaches its target, nextDay is committed and the step
        // zeroed; the total angle is unchanged, so the next frame looks the same. Apart from
        // FinishRunnable, this is where aniRunning clears, so setData stays blocked until this
        // frame is drawn.
        if (maxAngleValue == animateAngleStep) {
            currentDay = nextDay;
            animateAngleStep = 0;
            aniRunning = false;
        }

    }

    private void drawPointer(Canvas canvas) {
        canvas.saveLayerAlpha(0, 0, getMeasuredWidth() * 1f, getMeasuredHeight() * 1f,
                255, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG
                        | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG
                        | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        // The bitmap is placed above the center at 270°; rotating by 36·day − 126 plus the step
        // lands it on the day's tag, for example 270 − 126 = 144° for day 0.
        canvas.rotate(currentDay * UNIT_ANGLE - 90 - UNIT_ANGLE + animateAngleStep, centerX, centerY);
        // Centred horizontally, with its bottom edge 9 px above the top of the center button.
        canvas.drawBitmap(mPointer, centerX - mPointer.getWidth() / 2, centerY - btnOutterSize / 2 - (mPointer.getHeight() + 9), viewPaint);
        canvas.restore();
    }

    private void drawDayTips(Canvas canvas) {

        // Labels for days 1 to 7 sit at three quarters of the inner radius, at each tag's angle.
        int rad = INNER_RADIUS * 3 / 4; //四分之三位置
        textPaint.setColor(TXT_COLOR_TIP);
        textPaint.setTextSize(TIP_TEXT_SIZE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        float offsetY = getTextOffset();
        for (int i = 1; i < TAG_COUNT; i++) {
            int angle = START_ANGLE + i * UNIT_ANGLE;
            float posY = (float) (centerY + getSin(angle) * rad);
            float posX = (float) (centerX + getCos(angle) * rad);
            // Labels at 180°, 360° and 396° (days 1, 6 and 7) take y from the full inner radius
            // plus the centring offset; day 7 is also moved 5 dp left.
            if (i == 1 || i == 6 || i == 7) {//底部标签
                posY = (float) (centerY + getSin(angle) * INNER_RADIUS) + offsetY;
            }
            if (i == 7) {
                posX = posX - ResourceUtils.dp2px(5);
            }
            canvas.drawText("第" + i + "天", posX, posY, textPaint);
        }
    }

    private void drawDayTag(Canvas canvas) {
        // Tags sit on the middle line of the ring band.
        int rad = RADIUS - BG_WIDTH / 2;

        textPaint.setTextSize(TAG_TEXT_SIZE);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // The offset is measured once at TAG_TEXT_SIZE and reused for every tag, including the
        // smaller last-tag text.
        float offsetY = getTextOffset();
        for (int i = 0; i < TAG_COUNT; i++) {
            boolean isLastTag = TAG_COUNT - 1 == i;
            int angle = START_ANGLE + i * UNIT_ANGLE;
            float posY = (float) (centerY + getSin(angle) * rad);
            float posX = (float) (centerX + getCos(angle) * rad);
            String tagValue;
            // Tag 0, at the ring's 144° start, is a dot (a white disc with a blue center) rather
            // than a reward badge.
            if (angle == 144) {//底部标签
                viewPaint.setColor(0xFFFFFFFF);
                canvas.drawCircle(posX, posY, (BG_WIDTH + 6) / 2f, viewPaint);
                viewPaint.setColor(BG_COLOR_BLUE);
                canvas.drawCircle(posX, posY, BG_WIDTH / 2f, viewPaint);
            } else {//非默认标签

                float tagCenterL = posX - TAG_SIZE / 2f;
                float tagCenterT = posY - TAG_SIZE / 2f;
                float tagCenterR = posX + TAG_SIZE / 2f;
                float tagCenterB = posY + TAG_SIZE / 2f;

                mRectF.set(tagCenterL, tagCenterT, tagCenterR, tagCenterB);

                // Tag i counts as reached when tick 3i − 1, the tick just before it, is lit; for
                // example, tag 2 checks point 5.
                int index;
                if (0 == i) {
                    index = i;
                } else {
                    index = i * 3 - 1;
                }
                int color;
                tagValue = getTagValue(i, isLastTag);
                // Reached tags get a darker blue outline with yellow text. Unreached tags use
                // blue, or red for the last tag, with text in the outline colour. The last tag's
                // text always uses the smaller size.
                if (checkedPoint[index]) {
                    textPaint.setColor(TXT_COLOR_YELLOW);
                    color = FG_COLOR_BLUE;
                    if (isLastTag) {
                        textPaint.setTextSize(TAG_RED_TEXT_SIZE);

                    } else {
                        textPaint.setTextSize(TAG_TEXT_SIZE);
                    }

                } else {
                    if (isLastTag) {
                        color = BG_COLOR_RED;
                        textPaint.setTextSize(TAG_RED_TEXT_SIZE);
                    } else {
                        color = BG_COLOR_BLUE;
                    }
                    textPaint.setColor(color);
                }
                // A filled circle in the outline colour is overdrawn by a white circle inset by
                // the stroke width, leaving a 1 dp ring around the text.
                viewPaint.setColor(color);
                canvas.drawOval(mRectF, viewPaint);

                mRectF.set(tagCenterL + TAG_STROKE_WIDTH, tagCenterT + TAG_STROKE_WIDTH, tagCenterR - TAG_STROKE_WIDTH, tagCenterB - TAG_STROKE_WIDTH);
                viewPaint.setColor(Color.WHITE);
                canvas.drawOval(mRectF, viewPaint);

                canvas.drawText(tagValue, posX, posY + offsetY, textPaint);
            }

        }
    }

    /**
     * Reward text for tag i (day i), falling back to the default when the list has no entry.
     */
    private String getTagValue(int i, boolean isLastTag) {
        // Tag 7 reads index 6, which holds 100 in the default list. If the list is shorter or the
        // entry is null, the result is "100" for the last tag and "10" otherwise.
        int pos = i - 1;
        if (pos >= 0 && pos < mAwardList.size() && mAwardList.get(pos) != null) {
            return String.valueOf(mAwardList.get(pos));
        }
        return isLastTag ? "100" : "10";
    }

    /**
     * 获取居中绘制时的Y轴偏移量
     */
    private float getTextOffset() {
        float offsetY;
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Shifts the baseline by half of (|top| − |bottom|), so text drawn at y + offset is
        // vertically centred on y.
        offsetY = (Math.abs(fontMetrics.top) - Math.abs(fontMetrics.bottom)) / 2;
        return offsetY;
    }


    private void drawGraduation(Canvas canvas) {
        // Twenty-one tick positions sit 12° apart from 144°; multiples of 3 coincide with tags and
        // are skipped, so 14 bitmaps are drawn. Each is placed at 180° and rotated by 12i − 36,
        // moving it to 144 + 12i; for example, i = 4 lands at 192°.
        for (int i = 0; i < 21; i++) {
            if (i % 3 != 0) {
                Bitmap bitmap;

                if (checkedPoint[i]) {
                    bitmap = fgGraduation;
                } else {
                    // Points 19 and 20 lie in the last day's segment and stay red until reached.
                    if (i > 18) {
                        bitmap = redGraduation;
                    } else {
                        bitmap = blueGraduation;
                    }
                }
                canvas.save();
                canvas.rotate(i * 12 - 36, centerX, centerY);
                canvas.drawBitmap(bitmap, centerX - INNER_RADIUS - 3, centerY - bitmap.getHeight() / 2, viewPaint);
                canvas.restore();
            }
        }

    }

    private void drawOutOvalBG(Canvas canvas) {
        // Covered angle from the ring start; day 3 with an animation step of 18 gives 126°.
        int remainAngle = (currentDay * UNIT_ANGLE) + animateAngleStep;

        // The full 252° band (seven days of 36°) is drawn first in blue.
        viewPaint.setColor(BG_COLOR_BLUE);
        getPath(RADIUS, INNER_RADIUS, START_ANGLE, 252);
        canvas.drawPath(path, viewPaint);

        viewPaint.setColor(BG_COLOR_RED);
        // The red last-day segment spans 360° to 396°. Once the fill passes 360°, red covers only
        // the remainder: remainAngle 234 gives a red arc starting at 378° with an 18° sweep.
        if (START_ANGLE + remainAngle < 360) {

            getPath(RADIUS, INNER_RADIUS, 360, 36);
        } else {
            getPath(RADIUS, INNER_RADIUS, START_ANGLE + remainAngle, (36 - (START_ANGLE + remainAngle - 360)));
        }
        canvas.drawPath(path, viewPaint);

        // The fill is drawn last so it covers both the blue and red bands.
        viewPaint.setColor(FG_COLOR_BLUE);
        getPath(RADIUS, INNER_RADIUS, START_ANGLE, remainAngle);
        canvas.drawPath(path, viewPaint);
    }

    /**
     * Traces the outer arc from startAngle, then the inner arc backwards, and close joins the ends
     * into a band. It overwrites path and mRectF, so each result must be drawn before the next
     * call.
     */
    private void getPath(int radFg, int radBg, float startAngle, int sweepAngle) {
        path.reset();
        mRectF.set(centerX - radFg, centerY - radFg, centerX + radFg, centerY + radFg);
        path.arcTo(mRectF, startAngle, sweepAngle);
        mRectF.set(centerX - radBg, centerY - radBg, centerX + radBg, centerY + radBg);
        path.arcTo(mRectF, sweepAngle + startAngle, -sweepAngle);
        path.close();
    }

    /**
     * 绘制内部阴影
     *
     * @param canvas
     */
    private void drawShadow(Canvas canvas) {
        // Fills the band between the button edge and the ring's inner edge over the same covered
        // angle as the foreground.
        viewPaint.setColor(BG_COLOR_SHADOW);
        int sweepAngle = (currentDay * UNIT_ANGLE) + animateAngleStep;
        int len = btnOutterSize / 2;

        getPath(INNER_RADIUS, len, START_ANGLE, sweepAngle);


        canvas.drawPath(path, viewPaint);
    }

    /**
     * 设置圆环覆盖天数,包括动画
     *
     * @param day   累计天数
     * @param anim true有动画
     */
    public void setData(int day, boolean anim) {
        // Returns at once when day equals currentDay or an animation is running, so calls made
        // mid-animation are dropped rather than queued.
        if (currentDay != day&& !aniRunning) {
            LogUtil.debug("sudi", "setData day:{" + day + "}");
            if (animatorListener == null) {
                animatorListener = new DrawAnimatorUpdateListener();
            }
            if (accelerater == null) {
                accelerater = new AccelerateDecelerateInterpolator();
            }
            // Values above 7 wrap to 0; this clamp comes after the currentDay comparison.
            if (day > 7){
                day = 0;
            }
            int dif = day - currentDay;
            // Animated moves take 300 ms per day capped at 500 ms, so one day takes 300 ms and
            // four take 500. Non-animated moves still run a 1 ms animator, so onDraw's commit path
            // is used.
            int duration = (int) (anim ? checkDuration(Math.abs(dif) * ANIMATE_DURATION) : 1);
            // Moving from day 2 to day 5 gives 108; moving back gives a negative value.
            maxAngleValue = dif * 36;

            mAnimator = ValueAnimator.ofInt(0, maxAngleValue);
            mAnimator.setInterpolator(accelerater);
            mAnimator.setDuration(duration);
            animatorListener.setMaxValue(maxAngleValue);
            // The shared listener is attached to each fresh animator; setMaxValue tells it where
            // this run ends.
            mAnimator.addUpdateListener(animatorListener);
            // Set before starting; onDraw copies it into currentDay on the final frame.
            this.nextDay = day;
            animatorStart();
        }

    }

    /**
     * Jumps back to day 0 without animation; point 0 stays lit because setCheckedPoint includes
     * its argument.
     */
    private void resetView() {
        currentDay = 0;
        animateAngleStep = 0;
        setCheckedPoint(0);
        invalidate();
    }

    private long checkDuration(long i) {
        return Math.min(MAX_ANIMATE_DURATION, i);
    }

    /**
     * 设置要勾亮的刻度点
     *
     * @param max
     */
    private void setCheckedPoint(int max) {

        // Lights indices 0 to max inclusive; a max below 0 clears all of them, and a max of 20 or
        // more lights all 21.
        for (int i = 0; i < checkedPoint.length; i++) {
            if (max >= i) {
                checkedPoint[i] = true;
            } else {
                checkedPoint[i] = false;
            }
        }

    }

    /**
     * 设置按钮显示状态
     */
    public void setBtnState(boolean enable) {
        // When enabled, the button shows the sign prompt and pulses. Otherwise it shows the signed
        // text and the pulse is cancelled, and the animation's end listener then clears the
        // background.
        if (mBtnQiandao != null) {
            mBtnQiandao.setText(enable ? "点击\n签到" : "已签到");
            if (sa == null) {
                initCenterAnim();
            }
            if (enable) {
                sa.startNow();
            } else {
                sa.cancel();
            }
            mBtnQiandao.setTextColor(Color.parseColor("#ffffff"));
            mBtnQiandao.setEnabled(enable);
        }
    }

    /**
     * 初始化中心区域动画
     */
    private void initCenterAnim() {
        // Scales the button root between 0.8214286 and full size about its own center, 400 ms per
        // pass, reversing for 2000 repeats. The start callback sets the animated background and
        // the end callback clears it.
        sa = new ScaleAnimation(0.8214286F, 1f, 0.8214286F, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        sa.setDuration(400);
        sa.setRepeatCount(2000);
        sa.setRepeatMode(Animation.REVERSE);
        sa.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animateView.setBackgroundResource(R.drawable.signin_view_anim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animateView.setBackgroundColor(0);
            }
        });
        animateView.setAnimation(sa);
    }

    /**
     * Set by animatorStart and cleared on onDraw's final frame or by FinishRunnable; while it is
     * true, setData does nothing.
     */
    boolean aniRunning = false;

    /**
     * Copies the animated angle into animateAngleStep and invalidates only when the integer
     * changes, since consecutive frames often yield the same value.
     */
    private class DrawAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        public int maxValue = 0;
        private int lastvalue = -1;

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            animateAngleStep = (int) animation.getAnimatedValue();

            if (animateAngleStep != lastvalue) {// 避免刷新过度绘制
                lastvalue = animateAngleStep;
                invalidate();
                // Forgotten at the target so the next animator, whose values restart from 0, is
                // not compared with the previous run.
                if (animateAngleStep == maxValue) {
                    lastvalue = -1;
                }
            }
        }

        public void setMaxValue(int max) {
            maxValue = max;
        }

    }

    /**
     * aniRunning is set first, and ticks are lit up to the start day, so the first frame matches
     * the starting position.
     */
    private void animatorStart() {
        aniRunning = true;
        setCheckedPoint(currentDay * 3);
        mAnimator.start();
    }

    public int getCurrentDay() {//当前选中位置,实际特指未签到周期内签到天数
        // Target of the last setData, which is ahead of the drawn day while an animation runs.
        return nextDay;
    }

    /**
     * A non-empty list replaces the current one by reference; null or empty keeps the current
     * rewards. The view is redrawn in either case.
     */
    public void setAward(List<Integer> list) {
        if (list != null && !list.isEmpty()) {
            mAwardList = list;
        }
        invalidate();
    }

    /**
     * Makes the same commit as onDraw's final-frame branch (currentDay takes nextDay, aniRunning
     * clears) but leaves animateAngleStep unchanged.
     */
    private class FinishRunnable implements Runnable {
        @Override
        public void run() {
            currentDay = nextDay;
            aniRunning = false;
        }

    }
}
