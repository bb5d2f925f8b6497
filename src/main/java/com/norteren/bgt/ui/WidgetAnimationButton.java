/*
 * Draws a toggle as two four-point shapes that form a check mark when checked and a cross when
 * not, and morphs between them over 750 ms. onMeasure derives the corner points of all four shapes
 * from the measured size in eighths. dispatchDraw either draws the resting shape or, while
 * animating, draws the in-between points, computes the next frame and invalidates until the time
 * runs out. animateTo starts a transition by flipping checked and recording the start time.
 */
package com.norteren.bgt.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;

public class WidgetAnimationButton extends ImageView {

    /**
     * Corner points of the two check-mark shapes (A, B) and the two cross shapes (C, D), four per
     * shape. Index i of A moves to index i of C, and B pairs with D the same way.
     */
    private Point[] pointsA;
    private Point[] pointsB;
    private Point[] pointsC;
    private Point[] pointsD;
    /**
     * The points drawn during a transition, holding the values computed on the previous frame.
     */
    private Point[] currentPointsA;
    private Point[] currentPointsB;
    private Paint paint;
    private Path path;
    private long startTime;
    private long duration;
    private boolean animating;
    private int viewWidth;
    private int viewHeight;

    boolean checked = true;
    private Interpolator interpolator;
    /**
     * -1 marks a colour as unset. Opaque white is also -1 as an int, so white cannot serve as a
     * gradient end.
     */
    private int startColor = -1;
    private int endColor = -1;

    GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // animateTo ignores this call if the state already matches or a transition is still
            // running.
            animateTo(!checked);
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }

    });

    public WidgetAnimationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initialize();
    }

    public WidgetAnimationButton(Context context) {
        super(context);
        this.initialize();
    }

    private void initialize() {

        this.setClickable(true);

        // The paint keeps its default fill style, so each four-point path is drawn as a filled
        // quadrilateral.
        this.paint = new Paint();
        this.paint.setStrokeWidth(6f);
        this.paint.setColor(Color.GREEN);
        this.paint.setAntiAlias(true);
        // Transition length in ms; dispatchDraw treats 0 as an instant switch.
        this.duration = 750;
        this.pointsA = new Point[4];
        this.pointsB = new Point[4];
        this.pointsC = new Point[4];
        this.pointsD = new Point[4];
        this.currentPointsA = new Point[4];
        this.currentPointsB = new Point[4];
        for (int i = 0; i < 4; i++) {
            pointsA[i] = new Point();
            pointsB[i] = new Point();
            pointsC[i] = new Point();
            pointsD[i] = new Point();
            currentPointsA[i] = new Point();
            currentPointsB[i] = new Point();
        }
        this.path = new Path();

        // A factor of 3 gives 1 - (1 - t)^6, so halfway through the time (t = 0.5) the shape is
        // already about 98% of the way to its target.
        this.interpolator = new DecelerateInterpolator(3f);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Coordinates are whole eighths of the size, multiplied before the division truncates. For
        // an 80 x 80 view, shape A is (0,50), (10,40), (40,70), (30,80).
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();

        // "√"的A点
        pointsA[0].set(viewWidth * 0 / 8, viewHeight * 5 / 8);
        pointsA[1].set(viewWidth * 1 / 8, viewHeight * 4 / 8);
        pointsA[2].set(viewWidth * 4 / 8, viewHeight * 7 / 8);
        pointsA[3].set(viewWidth * 3 / 8, +viewHeight * 8 / 8);
        // "√"的B点
        pointsB[0].set(viewWidth * 2 / 8, viewHeight * 7 / 8);
        pointsB[1].set(viewWidth * 7 / 8, viewHeight * 2 / 8);
        pointsB[2].set(viewWidth * 8 / 8, viewHeight * 3 / 8);
        pointsB[3].set(viewWidth * 3 / 8, viewHeight * 8 / 8);

        // "×"的C点
        pointsC[0].set(viewWidth * 0 / 8, viewHeight * 1 / 8);
        pointsC[1].set(viewWidth * 1 / 8, viewHeight * 0 / 8);
        pointsC[2].set(viewWidth * 8 / 8, viewHeight * 7 / 8);
        pointsC[3].set(viewWidth * 7 / 8, viewHeight * 8 / 8);
        // "×"的D点
        pointsD[0].set(viewWidth * 0 / 8, viewHeight * 7 / 8);
        pointsD[1].set(viewWidth * 7 / 8, viewHeight * 0 / 8);
        pointsD[2].set(viewWidth * 8 / 8, viewHeight * 1 / 8);
        pointsD[3].set(viewWidth * 1 / 8, viewHeight * 8 / 8);

    }

    @SuppressWarnings("deprecation")
    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        super.dispatchDraw(canvas);
        if (!this.animating) {
            if (this.checked) {
                path.reset();
                path.moveTo(pointsA[0].x, pointsA[0].y);
                for (int i = 1; i < 4; i++) {
                    path.lineTo(pointsA[i].x, pointsA[i].y);
                }
                canvas.drawPath(path, paint);
                path.reset();
                path.moveTo(pointsB[0].x, pointsB[0].y);
                for (int i = 1; i < 4; i++) {
                    path.lineTo(pointsB[i].x, pointsB[i].y);
                }
                canvas.drawPath(path, paint);
            } else {
                path.reset();
                path.moveTo(pointsC[0].x, pointsC[0].y);
                for (int i = 1; i < 4; i++) {
                    path.lineTo(pointsC[i].x, pointsC[i].y);
                }
                canvas.drawPath(path, paint);
                path.reset();
                path.moveTo(pointsD[0].x, pointsD[0].y);
                for (int i = 1; i < 4; i++) {
                    path.lineTo(pointsD[i].x, pointsD[i].y);
                }
                canvas.drawPath(path, paint);
            }
        } else {
            // Draws the points computed on the previous frame, then computes the next ones. Each
            // frame therefore shows the state from one frame earlier, and the first frame uses
            // whatever values the arrays last held.
            path.reset();
            path.moveTo(currentPointsA[0].x, currentPointsA[0].y);
            for (int i = 1; i < 4; i++) {
                path.lineTo(currentPointsA[i].x, currentPointsA[i].y);
            }
            canvas.drawPath(path, paint);
            path.reset();
            path.moveTo(currentPointsB[0].x, currentPointsB[0].y);
            for (int i = 1; i < 4; i++) {
                path.lineTo(currentPointsB[i].x, currentPointsB[i].y);
            }
            canvas.drawPath(path, paint);
            final boolean c = this.checked;
            // Fraction of the duration that has elapsed; for example, 375 ms into 750 ms gives
            // 0.5.
            final float percent = duration != 0 ? (AnimationUtils.currentAnimationTimeMillis() - startTime) * 1f
                    / duration : 1.0f;
            // Once the elapsed time reaches the duration, animating is cleared and the invalidate
            // below triggers one more draw, this time of the resting shape.
            if (percent >= 1.0f) {
                this.animating = false;
            } else {
                final float p = this.interpolator != null ? this.interpolator.getInterpolation(percent) : percent;
                // When turning checked, points move from the cross (C, D) at p = 0 to the check
                // (A, B) at p = 1, and the colour moves from endColor to startColor. Unchecking
                // runs both the other way.
                if (c) {
                    if (startColor != -1 && endColor != -1) {
                        // Each channel blends linearly; an end red of 0 and a start red of 200
                        // give red 100 at p = 0.5.
                        int red = (int) (Color.red(endColor) + (Color.red(startColor) - Color.red(endColor)) * p);
                        int green = (int) (Color.green(endColor) + (Color.green(startColor) - Color.green(endColor)) * p);
                        int blue = (int) (Color.blue(endColor) + (Color.blue(startColor) - Color.blue(endColor)) * p);
                        paint.setColor(Color.rgb(red, green, blue));
                    }
                    for (int i = 0; i < 4; i++) {
                        currentPointsA[i].x = (int) (pointsC[i].x + (pointsA[i].x - pointsC[i].x) * p);
                        currentPointsA[i].y = (int) (pointsC[i].y + (pointsA[i].y - pointsC[i].y) * p);
                        currentPointsB[i].x = (int) (pointsD[i].x + (pointsB[i].x - pointsD[i].x) * p);
                        currentPointsB[i].y = (int) (pointsD[i].y + (pointsB[i].y - pointsD[i].y) * p);
                    }
                } else {
                    if (startColor != -1 && endColor != -1) {
                        int red = (int) (Color.red(startColor) + (Color.red(endColor) - Color.red(startColor)) * p);
                        int green = (int) (Color.green(startColor) + (Color.green(endColor) - Color.green(startColor))
                                * p);
                        int blue = (int) (Color.blue(startColor) + (Color.blue(endColor) - Color.blue(startColor)) * p);
                        paint.setColor(Color.rgb(red, green, blue));
                    }
                    for (int i = 0; i < 4; i++) {
                        currentPointsA[i].x = (int) (pointsA[i].x + (pointsC[i].x - pointsA[i].x) * p);
                        currentPointsA[i].y = (int) (pointsA[i].y + (pointsC[i].y - pointsA[i].y) * p);
                        currentPointsB[i].x = (int) (pointsB[i].x + (pointsD[i].x - pointsB[i].x) * p);
                        currentPointsB[i].y = (int) (pointsB[i].y + (pointsD[i].y - pointsB[i].y) * p);
                    }
                }
            }
            invalidate();
        }
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setGradientColor(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;

    }

    /**
     * The end state is stored at once, so checked reports the target while the shapes are still
     * moving.
     */
    public final void animateTo(boolean c) {
        if (checked == c || this.animating) {
            return;
        }
        this.animating = true;
        this.checked = c;
        this.startTime = AnimationUtils.currentAnimationTimeMillis();
        this.invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event that arrives here, but the toggle below fires on the down
        // event itself.
        this.gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                animateTo(!this.checked);
                break;
        }
        // Returning false on the down event means this view does not claim the touch, so later
        // events of the same touch are not delivered to it.
        return false;
    }

}
