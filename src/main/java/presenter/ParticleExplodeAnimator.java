/*
 * Animator that breaks a bitmap into a grid of coloured circles and runs its progress from 0 to 1
 * over 500 ms. The constructor builds the particles at once and recycles the bitmap, so callers
 * must not use that bitmap afterwards. On each frame it invalidates the ExplodeView held by a weak
 * reference, and draw(Canvas) jitters and shrinks every particle by the current progress. The
 * animation cancels once the view is gone or not shown, and when it ends the view is told through
 * onExplodeFinished.
 */
package presenter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import java.lang.ref.WeakReference;
import java.util.Random;

/**
 * 这个类的最主要功能就是构造Particle，是动画的执行者。
 * 让View的帧刷新,进而view的onDraw方法不断重绘,
 * 我们的粒子就是通过不断的改变自己的位置和大小来实现爆炸效果
 */
public class ParticleExplodeAnimator extends ValueAnimator {

    /**
     * Held weakly, so the running animator does not keep the view reachable.
     */
    private WeakReference<ExplodeView> viewRef;
    /**
     * Rows follow the bitmap height and columns its width; the grid is filled once, in the
     * constructor.
     */
    private Particle[][] particles;

    /**
     * 构造
     * @param bitmap 生成图片
     * @param point 生成点
     * @param view 实现粒子效果的ExplodeView
     */
    public ParticleExplodeAnimator(Bitmap bitmap, PointF point, ExplodeView view) {
        this.viewRef = new WeakReference<>(view);
        setFloatValues(0f, 1f);
        setDuration(500);
        // Runs inside the constructor, before any start, because createParticles recycles the
        // bitmap once it has sampled the colours.
        this.particles = createParticles(bitmap, point);
        // 每帧重新绘制ExplodeView，View不可见时取消动画
        addUpdateListener(new AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                ExplodeView view = viewRef.get();
                if (view != null && view.isShown()) {
                    view.invalidate();
                } else {
                    cancel();
                }
            }
        });
        // 动画执行完毕之后通知ExplodeView
        addListener(new AnimatorListenerAdapter() {
            // This also runs after cancel(), since Animator.cancel ends the animation; a view that
            // has already been collected is skipped.
            @Override
            public void onAnimationEnd(Animator animation) {
                ExplodeView view = viewRef.get();
                if (view != null) {
                    view.onExplodeFinished();
                }
            }
        });
    }

    /**
     *  绘制粒子效果-会在canvas上不断刷新显示(在UI线程上)
     * @param canvas 画布
     */
    public void draw(Canvas canvas) {
        for (int i = 0; i < particles.length; i++) {
            for (int j = 0; j < particles[i].length; j++) {
                float progress = Float.parseFloat(getAnimatedValue().toString());
                particles[i][j].draw(progress, canvas);
            }
        }
    }

    //把Bitmap分割成子单位粒子，粒子边长为短边的1/6
    private Particle[][] createParticles(Bitmap bitmap, PointF point) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        //计算颜色块大小
        float particleSize = Math.min(w, h) / 6.0F;
        //point是中心点坐标，由此计算最左上角的点坐标
        float minX = point.x - bitmap.getWidth() / 2f;
        float minY = point.y - bitmap.getHeight() / 2f;
        //构造成一个二维的数组，行数按高度、列数按宽度计算
        Particle[][] particle = new Particle[(int) (h / particleSize)][(int) (w / particleSize)];
        for (int i = 0; i < particle.length; i++) {
            for (int j = 0; j < particle[i].length; j++) {
                Particle p =  new Particle();
                //颜色块在图片中的偏移
                float posX = j * particleSize;
                float posY = i * particleSize;
                //获取当前颜色块的颜色值
                p.color = bitmap.getPixel((int) posX, (int) posY);
                //颜色块的坐标加上默认的
                p.x = minX + posX;
                p.y = minY + posY;
                //颜色块的大小
                p.radius = particleSize;
                // The range is the longer side. Random.nextInt needs it to be above zero, which
                // holds for any bitmap of positive size.
                p.range = (Math.max(w, h));
                particle[i][j] = p;
            }
        }
        // After this call the bitmap can no longer be used; only the sampled colours and positions
        // remain.
        bitmap.recycle();//Recycle and release memory in time
        return particle;
    }

    /**
     * 子单位的粒子类
     * 保存particle的一些状态参数,不断的变换particle的位置和大小，就实现了粒子的扩散
     */
    private class Particle {
        float x;
        float y;
        float radius;
        int color;
        int range;
        /**
         * Each particle owns its own Paint and Random.
         */
        Paint paint = new Paint();
        Random random;

        public Particle() {
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            random = new Random();
        }

        //更新粒子
        public void draw(float progress, Canvas canvas) {
            paint.setColor(color);
            //设置随机位移
            x += 0.1f * random.nextInt(range) * (random.nextFloat() - 0.5f);
            y += 0.1f * random.nextInt(range) * (random.nextFloat() - 0.5f);
            //设置半径，并且粒子半径随着进度减小，动画结束时候粒子半径为0
            float r = radius - progress * radius;
            canvas.drawCircle(x, y, r, paint);
        }
    }

}
