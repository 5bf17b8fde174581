package com.ralvadex.libinteraction_qa.widgets;

import android.graphics.PointF;

/**
 * Finds the point on a circle at a canvas angle (degrees, clockwise from 3 o'clock) and the side
 * it lies on, for RingIndicateView's label lines. isXAdd: 1 right, -1 left, 0 on the vertical
 * axis. isYAdd: on the right 1 below, 0 above; on the left -1 below, 0 above; on the axis 1 at
 * the bottom, 0 at the top.
 */
public class CircleCalculate {
    private final PointF pointF = new PointF();
    private double lineAngle;
    private int xAdd;
    private int yAdd;

    public void calcArcEndPointXY(float cirX, float cirY, float radius, float cirAngle) {
        float angle = cirAngle % 360;
        if (angle < 0) {
            angle += 360;
        }
        lineAngle = Math.toRadians(angle);
        pointF.x = (float) (cirX + radius * Math.cos(lineAngle));
        pointF.y = (float) (cirY + radius * Math.sin(lineAngle));
        if (angle == 90) {
            xAdd = 0;
            yAdd = 1;
        } else if (angle == 270) {
            xAdd = 0;
            yAdd = 0;
        } else if (angle < 90) {
            xAdd = 1;
            yAdd = 1;
        } else if (angle <= 180) {
            xAdd = -1;
            yAdd = -1;
        } else if (angle < 270) {
            xAdd = -1;
            yAdd = 0;
        } else {
            xAdd = 1;
            yAdd = 0;
        }
    }

    public PointF getPointF() {
        return pointF;
    }

    public double getLineAngle() {
        return lineAngle;
    }

    public int isXAdd() {
        return xAdd;
    }

    public int isYAdd() {
        return yAdd;
    }
}
