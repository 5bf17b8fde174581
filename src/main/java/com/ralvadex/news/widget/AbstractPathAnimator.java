package com.ralvadex.news.widget;

import android.content.res.TypedArray;
import android.graphics.Path;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.news.R;

import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Floats a view (a heart) up its parent along a random curve; subclasses run the animation.
 */
public abstract class AbstractPathAnimator {
    private final Random mRandom;
    protected final Config mConfig;

    public AbstractPathAnimator(Config config) {
        mConfig = config;
        mRandom = new Random();
    }

    /** A rotation in degrees between -25 and 25. */
    public float randomRotation() {
        return mRandom.nextFloat() * 50 - 25;
    }

    /**
     * A cubic curve from the start point up the parent; the more views are in flight (counter),
     * the higher it goes.
     */
    public Path createPath(AtomicInteger counter, View view, int factor) {
        Random r = mRandom;
        int x = r.nextInt(Math.max(1, mConfig.xRand));
        int x2 = r.nextInt(Math.max(1, mConfig.xRand));
        int y = view.getHeight() - mConfig.initY;
        int y2 = counter.intValue() * 15 + mConfig.animLength * factor + r.nextInt(Math.max(1, mConfig.animLengthRand));
        factor = y2 / Math.max(1, mConfig.bezierFactor);
        x = mConfig.xPointFactor + x;
        x2 = mConfig.xPointFactor + x2;
        int y3 = y - y2;
        y2 = y - y2 / 2;
        Path p = new Path();
        p.moveTo(mConfig.initX, y);
        p.cubicTo(mConfig.initX, y - factor, x, y2 + factor, x, y2);
        p.moveTo(x, y2);
        p.cubicTo(x, y2 - factor, x2, y3 + factor, x2, y3);
        return p;
    }

    public abstract void start(View child, ViewGroup parent);

    public static class Config {
        public int initX;
        public int initY;
        public int xRand;
        public int animLengthRand;
        public int bezierFactor;
        public int xPointFactor;
        public int animLength;
        public int heartWidth;
        public int heartHeight;
        public int animDuration;

        /**
         * Reads the HeartLayout attributes; the given start point, horizontal offset and heart
         * size are the defaults of initX, initY, xPointFactor, heart_width and heart_height.
         */
        public static Config fromTypeArray(TypedArray typedArray, float x, float y, int pointX, int heartWidth, int heartHeight) {
            Config config = new Config();
            config.initX = (int) typedArray.getDimension(R.styleable.HeartLayout_initX, x);
            config.initY = (int) typedArray.getDimension(R.styleable.HeartLayout_initY, y);
            config.xRand = (int) typedArray.getDimension(R.styleable.HeartLayout_xRand, 20);
            config.animLength = (int) typedArray.getDimension(R.styleable.HeartLayout_animLength, 150);
            config.animLengthRand = (int) typedArray.getDimension(R.styleable.HeartLayout_animLengthRand, 150);
            config.bezierFactor = typedArray.getInteger(R.styleable.HeartLayout_bezierFactor, 6);
            config.xPointFactor = (int) typedArray.getDimension(R.styleable.HeartLayout_xPointFactor, pointX);
            config.heartWidth = (int) typedArray.getDimension(R.styleable.HeartLayout_heart_width, heartWidth);
            config.heartHeight = (int) typedArray.getDimension(R.styleable.HeartLayout_heart_height, heartHeight);
            config.animDuration = typedArray.getInteger(R.styleable.HeartLayout_anim_duration, 3000);
            return config;
        }
    }
}
