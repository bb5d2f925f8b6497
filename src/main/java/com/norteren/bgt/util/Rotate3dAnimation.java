/*
 * Rotates a view about its vertical axis through a Camera, pivoting at a fixed point, from one
 * angle to another over the animation's progress. startFlip runs the first half from 0 to 90
 * degrees with acceleration and hands the end to FlipAnimationListener. That listener swaps the
 * views and runs this class again from -90 to 0 degrees with deceleration.
 */
package com.norteren.bgt.util;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class Rotate3dAnimation extends Animation {

    private final float fromDegrees;
    private final float toDegrees;
    private final float centerX;
    private final float centerY;
    private final float translateZ;
    private Camera camera;
    private final boolean reverse;

    /**
     * Builds the second half of a flip, turning from edge-on (-90 degrees) back to flat (0
     * degrees).
     */
    Rotate3dAnimation(final float centerX, final float centerY) {
        this(-90, 0, centerX, centerY, false);
    }

    private Rotate3dAnimation(final float fromDegrees, final float toDegrees, final float centerX,
            final float centerY, final boolean reverse) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.translateZ = 0F;
        this.reverse = reverse;
    }

    /**
     * 初始化动画
     */
    @Override
    public final void initialize(final int width, final int height, final int parentWidth, final int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight); // 调用Animation的初始化方法

        // The camera exists only after initialize, which the animation framework calls before
        // applyTransformation uses it.
        this.camera = new Camera(); // 用于制造3D效果的对象
    }

    /**
     * 动画效果变换, interpolatedTime的范围为0-1.0加速器来控制这个值在不同的时间点而改变这个值得到不同百分率的动画帧
     */
    @Override
    protected final void applyTransformation(final float interpolatedTime, final Transformation transformation) {
        // For a rotation from 0 to 90 degrees, an interpolated time of 0.5 gives 0 + 90 * 0.5 = 45
        // degrees.
        final float angle = fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime); // 计算当前翻转的角度

        final float centerX = this.centerX; // 中心点
        final float centerY = this.centerY; // 中心点
        final Camera camera = this.camera; // 摄像机
        final Matrix matrix = transformation.getMatrix();
        camera.save(); // 保存原始状态

        if (0F != translateZ) { // z轴方向偏移
            if (reverse) { // z轴偏移随时间增大
                camera.translate(0, 0, translateZ * interpolatedTime);
            } else { // z轴偏移随时间减小
                camera.translate(0, 0, translateZ * (1F - interpolatedTime));
            }
        }

        camera.rotateY(angle); // 设置角度以y轴旋转
        camera.getMatrix(matrix); // 把摄像机的矩阵拷贝到变换矩阵中
        camera.restore(); // 回到原始状态

        // 通过应用两个translation，设置旋转的锚点的中心坐标
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }

    /**
     * 便利的方法，用于制作一个翻转视图的3D动画
     */
    public static final void startFlip(final View view, final View showView, final View hideView) {
        final float centerX = view.getWidth() / 2.0F;  // 获取X坐标中心点
        final float centerY = view.getHeight() / 2.0F; // 获取Y坐标中心点
        // At 90 degrees the view is edge-on and shows nothing, which is the moment the listener
        // swaps the views.
        final Rotate3dAnimation rotation = new Rotate3dAnimation(0, 90, centerX, centerY, true);

        rotation.setDuration(500L); // 动画片的执行时间
        rotation.setFillAfter(false); // 动画执行后是否停留在最后一个画面
        rotation.setInterpolator(new AccelerateInterpolator()); // 设置加速器
        rotation.setAnimationListener(new FlipAnimationListener(view, showView, hideView)); // 设置动画监听器
        view.startAnimation(rotation);
    }
}
