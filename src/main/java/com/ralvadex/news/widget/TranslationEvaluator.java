package com.ralvadex.news.widget;

import android.animation.TypeEvaluator;

/**
 * Spring-like evaluator for a slide: the value shoots a little past its end and settles back.
 * The factor sets the spring's period in thousandths of the animation (350 gives 0.35).
 */
public class TranslationEvaluator implements TypeEvaluator<Float> {
    private float factor = 400f;

    public void setFactor(float factor) {
        this.factor = factor;
    }

    @Override
    public Float evaluate(float fraction, Float startValue, Float endValue) {
        float period = factor / 1000f;
        double spring = Math.pow(2, -10 * fraction) * Math.sin((fraction - period / 4) * (2 * Math.PI) / period) + 1;
        return (float) (startValue + (endValue - startValue) * spring);
    }
}
