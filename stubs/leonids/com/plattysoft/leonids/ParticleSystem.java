/*
 * Stand-in for Leonids' ParticleSystem (com.plattysoft.leonids), which no registry here serves:
 * only the members that GameActivity calls. oneShot(view, n) shows n particles of the drawable
 * over the activity's content, flying out from the view's centre at random angles, and removes
 * them after their time to live. Speeds are in dips per ms, acceleration in dips per ms² towards
 * an angle in degrees (90 is down), rotation speeds in degrees per second.
 */
package com.plattysoft.leonids;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import java.util.Random;

public class ParticleSystem {

    private final Activity activity;
    private final int maxParticles;
    private final int drawableResId;
    private final long timeToLive;
    private final Random random = new Random();
    private float minScale = 1, maxScale = 1;
    private float speedMin, speedMax;
    private float acceleration;
    private int accelerationAngle;
    private float minRotationSpeed, maxRotationSpeed;
    private long fadeOut;
    private Interpolator fadeOutInterpolator = new LinearInterpolator();

    public ParticleSystem(Activity activity, int maxParticles, int drawableResId, long timeToLive) {
        this.activity = activity;
        this.maxParticles = maxParticles;
        this.drawableResId = drawableResId;
        this.timeToLive = timeToLive;
    }

    public void setScaleRange(float minScale, float maxScale) {
        this.minScale = minScale;
        this.maxScale = maxScale;
    }

    public void setSpeedRange(float speedMin, float speedMax) {
        this.speedMin = speedMin;
        this.speedMax = speedMax;
    }

    public void setAcceleration(float acceleration, int angle) {
        this.acceleration = acceleration;
        this.accelerationAngle = angle;
    }

    public void setRotationSpeedRange(float minRotationSpeed, float maxRotationSpeed) {
        this.minRotationSpeed = minRotationSpeed;
        this.maxRotationSpeed = maxRotationSpeed;
    }

    public void setFadeOut(long millisecondsBeforeEnd, Interpolator interpolator) {
        this.fadeOut = millisecondsBeforeEnd;
        this.fadeOutInterpolator = interpolator;
    }

    public void oneShot(View emitter, int numParticles) {
        final ViewGroup parent = activity.findViewById(android.R.id.content);
        int[] from = new int[2], origin = new int[2];
        emitter.getLocationInWindow(from);
        parent.getLocationInWindow(origin);
        final float x0 = from[0] - origin[0] + emitter.getWidth() / 2f;
        final float y0 = from[1] - origin[1] + emitter.getHeight() / 2f;
        float dp = activity.getResources().getDisplayMetrics().density;
        double angle = Math.toRadians(accelerationAngle);
        final float ax = (float) (acceleration * dp * Math.cos(angle)), ay = (float) (acceleration * dp * Math.sin(angle));

        final ImageView[] particles = new ImageView[Math.min(numParticles, maxParticles)];
        final float[][] motion = new float[particles.length][];
        for (int i = 0; i < particles.length; i++) {
            particles[i] = new ImageView(activity);
            particles[i].setImageResource(drawableResId);
            float scale = range(minScale, maxScale);
            particles[i].setScaleX(scale);
            particles[i].setScaleY(scale);
            double direction = random.nextDouble() * 2 * Math.PI;
            float speed = range(speedMin, speedMax) * dp;
            float half = particles[i].getDrawable().getIntrinsicWidth() / 2f;
            motion[i] = new float[]{x0 - half, y0 - half, (float) (speed * Math.cos(direction)),
                    (float) (speed * Math.sin(direction)), range(minRotationSpeed, maxRotationSpeed) / 1000};
            parent.addView(particles[i], ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        ValueAnimator animator = ValueAnimator.ofFloat(0, timeToLive);
        animator.setDuration(timeToLive);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (float) animation.getAnimatedValue();
                float left = timeToLive - t;
                float alpha = left < fadeOut ? 1 - fadeOutInterpolator.getInterpolation(1 - left / fadeOut) : 1;
                for (int i = 0; i < particles.length; i++) {
                    float[] m = motion[i];
                    particles[i].setTranslationX(m[0] + m[2] * t + ax * t * t / 2);
                    particles[i].setTranslationY(m[1] + m[3] * t + ay * t * t / 2);
                    particles[i].setRotation(m[4] * t);
                    particles[i].setAlpha(alpha);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                for (ImageView particle : particles) {
                    parent.removeView(particle);
                }
            }
        });
        animator.start();
    }

    private float range(float min, float max) {
        return min + random.nextFloat() * (max - min);
    }
}
