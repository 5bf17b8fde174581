/*
 * A row of single-digit numeric boxes, each with an underline, for entering a code. The
 * constructor reads the attributes and builds the boxes once. After that, one text watcher moves
 * focus forward after each digit and reports the content once every box is filled. A focus
 * listener keeps focusedIndex and colors the underlines, and a key listener handles delete.
 * focusedIndex is the state these three listeners share. A touch anywhere on the view shows the
 * keyboard on the next empty box.
 */
package com.drarono.autoeasy.module.login.view;

import presenter.KeyboardUtils;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarono.autoeasy.module.login.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class VerifyEditText extends LinearLayout {

    // 焦点变化中的索引
    private int focusedIndex = 0;
    // 输入框数量
    private int inputCount;
    // 下划线高度
    private int lineHeight;
    // 每个输入框之间的间距
    private int inputSpace;
    // 下划线与输入文字间距
    private int lineSpace;
    // 输入文字大小
    private float textSize;
    // 输入焦点 下划线颜色
    @ColorInt
    private int lineFocusColor = ContextCompat.getColor(getContext(), R.color.login_c_222222);
    // 默认 下划线颜色
    @ColorInt
    private int lineDefaultColor = ContextCompat.getColor(getContext(), R.color.login_color_eeeeee);
    // 输入文字的颜色
    @ColorInt
    private int textDefaultColor = ContextCompat.getColor(getContext(), R.color.login_c_222222);
    // 所有线条 是否都是高亮的
    private boolean allLineLight = false;
    // 输入文本框的集合
    private List<HelperEditText> editTexts;
    // 下划线View的集合
    private List<View> lineViews;

    // 自定义光标
    @DrawableRes
    private
    int cursorDrawable = -1;
    // Context
    private Context context;
    // 输入监听事件
    private InputCompleteListener inputCompleteListener;



    /**
     * The underline height and both spaces are in dp and go through dpToPx. The text size is in
     * sp.
     */
    private final int defaultInputCount = 6;
    private final int defaultUnderlineHeight = 2;
    private final int defaultInputSpace = 16;
    private final int defaultLineSpace = 0;
    private final int defaultTextSize = 28;


    public VerifyEditText(Context context) {
        this(context, null);
    }

    public VerifyEditText(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The color fields get their defaults in field initializers, which run after super and before
     * this body. The attributes then override them.
     */
    public VerifyEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //初始定义属性默认值
        inputCount = defaultInputCount;
        textSize = defaultTextSize;
        this.context = context;
        //读取自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VerifyEditText);
        // getDimension returns pixels. Dividing by scaledDensity turns the text size back into sp,
        // the unit that setTextSize(float) expects. For example, the default 28 sp at
        // scaledDensity 3 gives 84 px, then 28 again. lineHeight, inputSpace and lineSpace are set
        // only inside this branch.
        if (typedArray != null) {
            //总的输入框数量
            inputCount = typedArray.getInteger(R.styleable.VerifyEditText_inputCount, defaultInputCount);
            //下划线的高度
            lineHeight = (int) typedArray.getDimension(R.styleable.VerifyEditText_underlineHeight, dpToPx(defaultUnderlineHeight));
            //输入框之间的间距
            inputSpace = (int) typedArray.getDimension(R.styleable.VerifyEditText_inputSpace, dpToPx(defaultInputSpace));
            //文字与下划线的间距
            lineSpace = (int) typedArray.getDimension(R.styleable.VerifyEditText_underlineSpace, dpToPx(defaultLineSpace));
            //字体大小
            textSize = typedArray.getDimension(R.styleable.VerifyEditText_mTextSize, defaultTextSize * getResources().getDisplayMetrics().scaledDensity) / getResources().getDisplayMetrics().scaledDensity;
            //输入焦点下划线的颜色
            lineFocusColor = typedArray.getColor(R.styleable.VerifyEditText_focusColor, ContextCompat.getColor(getContext(), R.color.login_c_222222));
            //正常(未获取到焦点)下划线的颜色
            lineDefaultColor = typedArray.getColor(R.styleable.VerifyEditText_defaultColor, ContextCompat.getColor(getContext(), R.color.login_color_eeeeee));
            //输入文字的颜色
            textDefaultColor = typedArray.getColor(R.styleable.VerifyEditText_textDefaultColor, ContextCompat.getColor(getContext(), R.color.login_c_222222));
            //自定义光标
            cursorDrawable = typedArray.getResourceId(R.styleable.VerifyEditText_cursorDrawable, -1);
            //回收资源
            typedArray.recycle();
        }

        // 初始化
        initEditTexts();
    }

    /**
     * 初始化
     */
    private void initEditTexts() {
        // 根据count总数 生成输入框
        if (inputCount <= 0) {
            // With a count of zero or less, no boxes are built and editTexts stays null.
            // getContent and isContentFull check for that.
            return;
        }

        // The two lists are parallel: index i in each belongs to the same box.
        editTexts = new ArrayList<>();
        lineViews = new ArrayList<>();

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        // 利用LayoutParams计算宽度 实现 输入框布局充满屏幕
        for (int i = 0; i < inputCount; i++) {

            // 输入框部分
            LayoutParams linearLayoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            // Width 0 with weight 1 splits the row equally between the boxes. Every box, the last
            // one included, gets inputSpace as its right margin.
            linearLayoutParams.setMargins(0, 0, inputSpace, 0);

            FrameLayout frameLayout = new FrameLayout(context);
            frameLayout.setLayoutParams(linearLayoutParams);
            // 输入部分
            FrameLayout.LayoutParams flParams = new FrameLayout
                    .LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            HelperEditText editText = new HelperEditText(context);
            editText.setBackground(null);
            editText.setPadding(0, 0, 0, lineSpace);
            editText.setMaxLines(1);
            editText.setTextSize(textSize);
            editText.setTextColor(textDefaultColor);
            // The length filter limits each box to one character, and the input type asks for the
            // number keyboard.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setGravity(Gravity.CENTER);
            // 自定义游标
            if (cursorDrawable == -1) {
                // 隐藏游标
                editText.setCursorVisible(false);
            } else {
                try {
                    // This writes a private TextView field by name. If that fails, the exception
                    // is printed and the box keeps its default cursor. A cursorDrawable of -1
                    // means the attribute was not given, so the cursor is hidden.
                    Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
                    f.setAccessible(true);
                    f.set(editText, cursorDrawable);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            editText.setLayoutParams(flParams);
            frameLayout.addView(editText);

            // 下划线部分
            FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, lineHeight);
            viewParams.gravity = Gravity.BOTTOM;
            View view = new View(context);
            // Underlines start in a fixed grey, not lineDefaultColor. The focus listener repaints
            // them when focus changes.
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.grey_919191));
            view.setLayoutParams(viewParams);
            frameLayout.addView(view);
            addView(frameLayout);

            // 将改变后的 EditText和View对象 加入到集合中
            editTexts.add(editText);
            lineViews.add(view);

        }

        // 键盘输入事件监听器
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Focus advances from focusedIndex, not from the box that changed. On the last box
                // it stays put. Clearing a box makes its text empty, so focus does not move.
                if (!s.toString().isEmpty()) {
                    if (focusedIndex < editTexts.size() - 1) {
                        focusedIndex++;

                        editTexts.get(focusedIndex).requestFocus();
                    }
                }

                // This check runs after every change, so the listener can fire again. For example,
                // deleting and retyping the sixth digit of six reports the six-digit content a
                // second time.
                if (isContentFull() && inputCompleteListener != null) {
                    inputCompleteListener.onInputComplete(VerifyEditText.this, getContent());
                }
            }
        };

        // 焦点变更监听
        OnFocusChangeListener onFocusChangeListener = (v, hasFocus) -> {
            // 遍历输入框数组 如果输入框获取到了焦点 则设属性为获取到焦点后的属性
            for(int i = 0; i < editTexts.size(); i++){
                // The listener also runs when a box loses focus. If no box is focused,
                // focusedIndex keeps its last value and that box's line stays highlighted.
                if(editTexts.get(i).isFocused()){
                    focusedIndex = i;
                }
                // 如果不是全亮的就重置其余颜色
                if(!allLineLight){
                    lineViews.get(i).setBackgroundColor(lineDefaultColor);
                }
            }
            // 如果不是全亮的，设置焦点输入框的光标 颜色等属性
            if(!allLineLight){
                lineViews.get(focusedIndex).setBackgroundColor(lineFocusColor);
            }

        };

        // 键盘删除事件监听
        OnKeyListener onKeyListener = (v, keyCode, event) -> {
            // Both the down and the up event of a delete key are consumed, but only the down event
            // acts. If the current box has text, it is cleared and focus stays there. If it is
            // empty, the loop walks back to the nearest filled box, or stops at box 0. For
            // example, with "1","2","" and focus on index 2, focus moves to index 1 and "2" is
            // cleared. An empty box 0 does nothing.
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }

                if (editTexts.get(focusedIndex).getText().toString().isEmpty()) {
                    if (focusedIndex <= 0) {
                        return true;
                    }

                    for (int i = focusedIndex; i >= 0; i--) {
                        focusedIndex = i;
                        if (!editTexts.get(i).getText().toString().isEmpty()) {
                            break;
                        }
                    }
                }
                editTexts.get(focusedIndex).requestFocus();
                editTexts.get(focusedIndex).getText().clear();
                return true;
            }
            return false;
        };

        for (HelperEditText editText : editTexts) {
            editText.addTextChangedListener(textWatcher);
            editText.setOnFocusChangeListener(onFocusChangeListener);
            editText.setOnKeyListener(onKeyListener);
        }

        //自动获取焦点
        editTexts.get(0).requestFocus();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            focusInput();
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 点击屏幕/点击输入框时 唤起系统键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every down event is consumed here and never passed to the children, so touching a box
        // does not focus it directly. focusInput picks the box instead.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            focusInput();
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 焦点处理方法
     */
    private void focusInput() {
        // This runs only while the keyboard is hidden, and it needs an Activity context. It
        // assumes digits fill from the left, so the count of entered digits is the index of the
        // next empty box. For example, with six boxes, "123" gives index 3, the fourth box, and a
        // full "123456" gives 6, which drops to the last box at 5.
        if (!KeyboardUtils.isKeyboardShowing((Activity) getContext())) {
            int position = getContent().length();

            if (position == editTexts.size()) {
                // 已输满时 选中最后一个输入框
                position -= 1;
            }
            HelperEditText editText = editTexts.get(position);
            KeyboardUtils.showKeyboard(editText);

        }
    }

    //获取输入的内容
    public String getContent() {
        if (editTexts == null) {
            return "";
        }

        StringBuilder content = new StringBuilder();
        // 遍历所有输入框的内容，加入字符串
        for (HelperEditText editText : editTexts) {
            // Boxes are read in order and empty boxes add nothing, so "1","","3" gives "13".
            content.append(editText.getText().toString());
        }
        return content.toString();
    }

    //判断输入内容是否已满
    public boolean isContentFull() {
        if (editTexts == null) {
            return false;
        }

        for (EditText et : editTexts) {
            // 有一个是空的 则返回false
            if (et.getText().toString().isEmpty()) {
                return false;
            }
        }
        return true;
    }


    /**
     * setter / getter
     */

    public void setAllLineLight(boolean allLineLight) {
        this.allLineLight = allLineLight;
        // Passing false only stores the flag. The lines keep the focus color until the next focus
        // change repaints them.
        if(this.allLineLight){
            for (View lv : lineViews) {
                // 所有下划线颜色 改为获取到焦点的颜色
                lv.setBackgroundColor(lineFocusColor);
            }
        }

    }

    /**
     * A null listener turns off the completion callback.
     */
    public void setInputCompleteListener(InputCompleteListener eventListener) {
        inputCompleteListener = eventListener;

    }

    /**
     * 输入完成的事件监听接口
     */
    public interface InputCompleteListener {
        void onInputComplete(VerifyEditText verifyCodeView, String editable);
    }


    /**
     * dp转px工具
     */
    public int dpToPx(int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 2 dp at density
        // 1.5 gives 3.0 + 0.5 = 3.5, which becomes 3.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }


    public int getLineFocusColor() {
        return lineFocusColor;
    }

    /**
     * The new color is used from the next focus change on. Lines already drawn are not repainted.
     */
    public void setLineFocusColor(int lineFocusColor) {
        this.lineFocusColor = lineFocusColor;
    }

    public int getLineDefaultColor() {
        return lineDefaultColor;
    }

    public void setLineDefaultColor(int lineDefaultColor) {
        this.lineDefaultColor = lineDefaultColor;
    }

    public int getInputCount() {
        return inputCount;
    }

    /**
     * Boxes are built only in the constructor, so this and the other layout setters store values
     * without rebuilding. focusInput compares against the boxes actually built.
     */
    public void setInputCount(int inputCount) {
        this.inputCount = inputCount;
    }

    public int getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
    }

    public int getInputSpace() {
        return inputSpace;
    }

    public void setInputSpace(int inputSpace) {
        this.inputSpace = inputSpace;
    }

    public int getLineSpace() {
        return lineSpace;
    }

    public void setLineSpace(int lineSpace) {
        this.lineSpace = lineSpace;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public int getmCursorDrawable() {
        return cursorDrawable;
    }

    public void setmCursorDrawable(int mCursorDrawable) {
        this.cursorDrawable = mCursorDrawable;
    }

    public boolean isAllLineLight() {
        return allLineLight;
    }

}
