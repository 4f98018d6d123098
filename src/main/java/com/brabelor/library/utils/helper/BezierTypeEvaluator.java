/*
 * Interpolates a point on a quadratic Bézier curve from the start to the end value, bent toward a
 * fixed control point, for property animation.
 */
package com.brabelor.library.utils.helper;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * 贝塞尔曲线动画二阶矩阵模型
 */

public class BezierTypeEvaluator implements TypeEvaluator<PointF> {
    private PointF mControllPoint;

    public BezierTypeEvaluator(PointF controllPoint) {
        mControllPoint = controllPoint;
    }

    @Override
    public PointF evaluate(float t, PointF startValue, PointF endValue) {

        PointF pointF = new PointF();
        float oneMinusT = 1 - t;
        // B(t) = (1-t)²·start + 2t(1-t)·control + t²·end; at t = 0.5 the weights are 0.25, 0.5 and
        // 0.25.
        pointF.x = oneMinusT * oneMinusT * startValue.x + 2 * t * oneMinusT * mControllPoint.x + t * t * endValue.x;

        pointF.y = oneMinusT * oneMinusT * startValue.y + 2 * t * oneMinusT * mControllPoint.y + t * t * endValue.y;

        return pointF;
    }
}
