/*
 * Shows a three-step progress strip whose rows are highlighted up to the current step. In the
 * two-argument constructor, the labels and starting step come from the TaskStepsView XML
 * attributes. init then inflates the layout, binds the step rows and labels, and calls showStep.
 * setStep later changes the current step and redraws the highlight. The label setters write
 * straight to the text views.
 */
package com.drarono.autoeasy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarono.autoeasy.R;

public class TaskStepsView extends LinearLayout {
    private RelativeLayout mRlStep1;
    private RelativeLayout mRlStep2;
    private RelativeLayout mRlStep3;
    private TextView mTvStep1;
    private TextView mTvStep2;
    private TextView mTvStep3;
    private Step mStep = Step.FIRST;
    private String mStep1;
    private String mStep2;
    private String mStep3;

    public TaskStepsView(Context context) {
        super(context);
        init();
    }

    public TaskStepsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attribute index 0 holds the current step and indexes 1 to 3 the labels, in the order the
        // TaskStepsView styleable declares them. They must be read before init, which uses them.
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.TaskStepsView);
        // Without this attribute mStep keeps its default FIRST, and an out-of-range number also
        // maps to FIRST.
        if (array.hasValue(0)) {
            int currentStep = array.getInt(0, Step.FIRST.getStep());
            mStep = Step.mapInt2Value(currentStep);
        }
        mStep1 = array.getString(1);
        mStep2 = array.getString(2);
        mStep3 = array.getString(3);
        array.recycle();

        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.create_task_steps_layout, this, true);

        mRlStep1 = (RelativeLayout) findViewById(R.id.rl_step_1);
        mRlStep2 = (RelativeLayout) findViewById(R.id.rl_step_2);
        mRlStep3 = (RelativeLayout) findViewById(R.id.rl_step_3);
        mTvStep1 = (TextView) findViewById(R.id.tv_step_1);
        mTvStep2 = (TextView) findViewById(R.id.tv_step_2);
        mTvStep3 = (TextView) findViewById(R.id.tv_step_3);

        mTvStep1.setText(mStep1);
        mTvStep2.setText(mStep2);
        mTvStep3.setText(mStep3);

        showStep();
    }

    public void setStep(Step step) {
        mStep = step;
        showStep();
    }

    /**
     * Only the text view changes; mStep1 keeps the value read from XML.
     */
    public void setFirstStep(String firstStep) {
        mTvStep1.setText(firstStep);
    }

    public void setSecondStep(String secondStep) {
        mTvStep2.setText(secondStep);
    }

    public void setThirdStep(String thirdStep) {
        mTvStep3.setText(thirdStep);
    }

    /**
     * Highlighting is cumulative: every row is cleared first, then each row up to the current step
     * is selected. SECOND therefore selects rows 1 and 2 and leaves row 3 unselected.
     */
    private void showStep() {
        mRlStep1.setSelected(false);
        mRlStep2.setSelected(false);
        mRlStep3.setSelected(false);
        switch (mStep) {
            case FIRST:
                mRlStep1.setSelected(true);
                break;
            case SECOND:
                mRlStep1.setSelected(true);
                mRlStep2.setSelected(true);
                break;
            case THIRD:
                mRlStep1.setSelected(true);
                mRlStep2.setSelected(true);
                mRlStep3.setSelected(true);
                break;
            default:
                break;
        }
    }

    public enum Step {
        FIRST(1),
        SECOND(2),
        THIRD(3);
        private int step;

        Step(int step) {
            this.step = step;
        }

        public int getStep() {
            return step;
        }

        /**
         * Maps 1, 2 and 3 to their steps; any other number, such as 0 or 4, falls back to FIRST.
         */
        public static Step mapInt2Value(int step) {
            if (step == 1) {
                return FIRST;
            } else if (step == 2) {
                return SECOND;
            } else if (step == 3) {
                return THIRD;
            } else {
                return FIRST;
            }
        }
    }
}
