/*
 * Draws an analog clock by layering a dial and three hand drawables, each rotated about the centre
 * of the view. Time values sit in the hour, minute and second fields, which TimeTicker fills each
 * second or setTime fills directly. updateAngles turns those fields into angles and raises the
 * redraw flag, and onDraw uses them. The redraw flag is also raised by onSizeChanged, and onDraw
 * clears it after recomputing the drawable bounds. The time-change receiver is registered when the
 * view is attached and unregistered when it is detached.
 */
package com.zenberio.kalender.ui.custom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.zenberio.kalender.R;

import receiver.TimeChangeReceiver;

import java.util.Calendar;
import java.util.Locale;

public final class AnalogClock extends View {

    /**
     * Raw time read by updateAngles. Set by TimeTicker from Calendar.HOUR, so hour runs 0 to 11,
     * and one hour-hand turn is twelve hours.
     */
    public int hour, minute, second;
    public String strTime;
    public float secondAngle, minuteFraction, hourFraction;
    public int scaledWidth, scaledHeight;
    /**
     * Size factor applied to every drawable's intrinsic size. It is computed once in init.
     */
    public double scale;
    /**
     * Guards the receiver so repeated attach or detach calls do not register it twice or
     * unregister it when it is not registered.
     */
    public boolean registered;
    /**
     * When true, the next onDraw recomputes the bounds of the dial, hour hand and minute hand
     * around the current centre.
     */
    public boolean redraw;
    public boolean ticked;

    /**
     * Passed to registerReceiver, so broadcasts are handled on the looper of the thread that built
     * the view.
     */
    public final Handler handler = new Handler();
    /**
     * Counts down 10 seconds and ticks every 1 second. onFinish starts it again.
     */
    public TimeTicker counter = new TimeTicker(10000, 1000);

    public Drawable dial;
    public Drawable hourHand;
    public Drawable minuteHand;
    public Drawable secondHand;


    public final BroadcastReceiver timeReceiver = new TimeChangeReceiver();

    public AnalogClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public final TimeTicker getCounter() {
        return counter;
    }

    public final void setCounter(TimeTicker counter) {
        this.counter = counter;
    }

    public final float getSecondAngle() {
        return secondAngle;
    }

    public final void setSecondAngle(float secondAngle) {
        this.secondAngle = secondAngle;
    }

    public final boolean isTicked() {
        return ticked;
    }

    public final void setTicked(boolean ticked) {
        this.ticked = ticked;
    }

    public final void setStrTime(String strTime) {
        this.strTime = strTime;
    }

    public final void init(AttributeSet attrs, int defAttr) {
        Resources r = getContext().getResources();

        dial = r.getDrawable(R.drawable.clock_dial);
        hourHand = r.getDrawable(R.drawable.clock_hour);
        minuteHand = r.getDrawable(R.drawable.clock_minute);
        secondHand = r.getDrawable(R.drawable.clock_second);

        Calendar calendar = Calendar.getInstance();

        // Scale clock
        scale = (r.getInteger(R.integer.clock_size) / (10 * 1.0));
        // The integer resource is divided by 10. For example, a value of 15 gives a scale of 1.5,
        // so a 200px dial becomes 300px.
        scaledWidth = (int) (dial.getIntrinsicWidth() * scale);
        scaledHeight = (int) (dial.getIntrinsicHeight() * scale);
    }

    /**
     * For 3:15:30, secondAngle is 180, minuteFraction is 15.5 and hourFraction is 3 + 15.5/60,
     * about 3.258. The hands therefore sweep smoothly instead of jumping.
     */
    public final void updateAngles(){
        // Move the minute hand with the seconds,
        // and the hour hand with the minutes
        secondAngle = 6.0f * second;
        minuteFraction = minute + (second / 60.0f);
        hourFraction = hour + (minuteFraction / 60.0f);
        redraw = true;
    }

    /**
     * Stores the values only. Call updateAngles afterwards, or the drawn hands will not change.
     */
    public final void setTime(int hour, int minute, int second){
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }

    @Override
    public void onAttachedToWindow(){
        super.onAttachedToWindow();
        if (!registered) {
            registered = true;
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_TIME_TICK);
            filter.addAction(Intent.ACTION_TIME_CHANGED);
            filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            getContext().registerReceiver(timeReceiver, filter, null, handler);
        }
        Calendar.getInstance();
        updateAngles();
    }

    @Override
    public void onDetachedFromWindow(){
        super.onDetachedFromWindow();
        if (registered){
            counter.cancel();
            getContext().unregisterReceiver(timeReceiver);
            registered = false;
        }
    }

    @Override
    public void onDraw(Canvas cvs) {
        super.onDraw(cvs);

        // Takes a copy of the flag and clears it, so the bounds are rebuilt once per change rather
        // than on every frame.
        final boolean changed = redraw;
        if (changed){
            redraw = false;
        }

        if (ticked){
            ticked = false;
        }

        final Drawable dial = this.dial;
        int availW = getWidth();
        int availH = getHeight();
        int x = availW / 2;
        int y = availH / 2;

        final int w = (int) (dial.getIntrinsicWidth() * scale);
        final int h = (int) (dial.getIntrinsicHeight() * scale);
        boolean scaled = false;
        // If the view is smaller than the scaled dial, the canvas is shrunk about the centre by
        // the tighter ratio. For a 200x300 view and a 300x300 dial, the factor is min(0.667, 1) =
        // 0.667.
        if (availW < w || availH < h) {
            scaled = true;
            final float scale = Math.min((float) availW / w, (float) availH / h);
            cvs.save();
            cvs.scale(scale, scale, x, y);
        }

        // The dial is centred on (x, y) and spans w by h. Its bounds persist between frames.
        if (changed) {
            int left = x - w / 2;
            int top = y - h / 2;
            int right = x + w / 2;
            int bottom = y + h / 2;
            dial.setBounds(left, top, right, bottom);
        }
        dial.draw(cvs);

        // Hour
        cvs.save();
        // The hour hand turns 30 degrees per hour. A fraction of 3.258 gives about 97.75 degrees.
        cvs.rotate(hourFraction / 12.0f * 360.0f, x, y);

        final Drawable hourHand = this.hourHand;
        if (changed) {
            final int w2 = (int) ((hourHand.getIntrinsicWidth() * scale) / 2);
            final int h2 = (int) ((hourHand.getIntrinsicHeight() * scale) / 2);
            hourHand.setBounds(x - w2, y - h2, x + w2, y + h2);
        }

        hourHand.draw(cvs);
        cvs.restore();

        // Minute
        cvs.save();
        // The minute hand turns 6 degrees per minute. A value of 15.5 gives 93 degrees.
        cvs.rotate(minuteFraction / 60.0f * 360.0f, x, y);

        final Drawable minuteHand = this.minuteHand;
        if (changed) {
            final int w2 = (int) ((minuteHand.getIntrinsicWidth() * scale) / 2);
            final int h2 = (int) ((minuteHand.getIntrinsicHeight() * scale) / 2);
            minuteHand.setBounds(x - w2, y - h2, x + w2, y + h2);
        }
        minuteHand.draw(cvs);
        cvs.restore();

        // Second
        cvs.save();
        cvs.rotate(secondAngle, x, y);

        final Drawable secondHand = this.secondHand;
        // Unlike the other hands, the second hand's bounds are set on every frame, whether or not
        // the redraw flag was raised.
        final int w2 = (int) ((secondHand.getIntrinsicWidth() * scale) / 2);
        final int h2 = (int) ((secondHand.getIntrinsicHeight() * scale) / 2);
        secondHand.setBounds(x -w2, y - h2, x+ w2, y+ h2);
        secondHand.draw(cvs);
        cvs.restore();
        // Balances the extra save made when the canvas was shrunk to fit.
        if (scaled){
            cvs.restore();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        final int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        final int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        final int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        final int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        float scale = 1.0f;
        // Shrinks the desired size only when a bounded spec is smaller than the scaled dial. For
        // example, a 300px dial under an at-most 150px width gets a factor of 0.5.
        if (widthSpecMode != MeasureSpec.UNSPECIFIED && widthSpecSize < scaledWidth){
            scale = (float) widthSpecSize / (float) scaledWidth;
        }
        if (heightSpecMode != MeasureSpec.UNSPECIFIED){
            if (heightSpecSize < scaledHeight){
                scale = Math.min(scale, (float) heightSpecSize / (float) scaledHeight);
            }
        }

        // resolveSize reconciles the scaled size with each spec, so an exact spec still wins.
        setMeasuredDimension(resolveSize((int) (scaledWidth * scale), widthMeasureSpec), resolveSize((int) (scaledHeight * scale), heightMeasureSpec));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh){
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size moves the centre, so the bounds must be recomputed on the next draw.
        redraw = true;
    }

    public final class TimeTicker extends CountDownTimer{
        public TimeTicker(long millisInFuture, long countdownInterval){
            super(millisInFuture, countdownInterval);
        }

        @Override
        public void onFinish(){
            // Starting again at the end of each 10-second run keeps the one-second ticks going.
            counter.start();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            Calendar now = Calendar.getInstance();
            now.setTimeInMillis(System.currentTimeMillis());

            // Reads the fields directly rather than through setTime, then derives the angles from
            // them.
            AnalogClock.this.hour = now.get(Calendar.HOUR);
            AnalogClock.this.minute = now.get(Calendar.MINUTE);
            AnalogClock.this.second = now.get(Calendar.SECOND);

            // Sets the second angle and the hour and minute fractions from the time just read.
            updateAngles();
            setTicked(true);
            // Builds a zero-padded string, so 3:07:05 becomes "03:07:05".
            strTime = String.format(Locale.getDefault(), "%02d",hour) + ":" + String.format(Locale.getDefault(), "%02d",minute) + ":" + String.format(Locale.getDefault(), "%02d",second);
            setStrTime(strTime);
            // Schedules onDraw, which rotates the hands using the fresh angles.
            invalidate();
        }
    }
}
