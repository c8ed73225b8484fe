package com.zenneren.mobile.ta.android.customviews;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.zenneren.mobile.ta.android.ExtAudioRecorder;
import com.zenneren.mobile.ta.android.MyApplication;
import com.zenneren.mobile.ta.android.R;
import com.zenneren.mobile.ta.android.json.config.ConfigTheme;
import com.zenneren.mobile.ta.android.setup.TAContext;

/**
 * Circular countdown: an arc fills clockwise from the top over time seconds while sine waves,
 * scaled by the recorder's amplitude, move across the circle. On finish it stops the recorder and
 * clicks the send button.
 */
public class TACountDownWaveView extends View {

    public static final int REROUTE = 0;
    public static final int BROADCAST = 1;

    Paint paint = new Paint();
    /*for sine waves*/
    float pi;
    float alpha;
    float width;
    float offset;
    float y;    // Point on the waveform/sinewave we are currently drawing
    float N;    // How many samples we should use when drawing the waveform
    boolean first;    // Whether or not the path has been started.
    //increase this to make the wave move right i.e. to simulate old sound going
    private double speedRate = 0;

    // settings for waves
    private boolean showText;
    private int radius;
    private String textColor; // text color in hex
    private int textSize;
    private int strokeWidth;
    private String strokeColor; // in hex format: #E6E6E6
    private String strokeFillColor; // in hex format: #E6E6E6
    private String fillColor; // in hex format: #E6E6E6
    private String text;
    private boolean showImage;
    private int imageResId;
    private long time;
    private long interval;
    private float degreesToDraw;
    /*This final variable is THE MAX NUMBER OF DEGREES IN A CIRCLE*/
    private final int DEGREES_IN_CIRCLE = 360;

    //the onTick and onFinish methods to implement
    private CountDownTimer dismissTimer;
    /*recorder and sendbutton to control when it is on or off
      and start recording or stop recording and to send message
    * */
    private ExtAudioRecorder recorder;
    private ImageView sendButton;
    private boolean startRecording;

    private int decibal;

    private Context context;

    /*constructor for the TA sound view. Basics initializations and values are done here*/
    public TACountDownWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attributes are read by position in R.styleable.TACountDownView, so reordering that
        // styleable changes which value each index returns.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TACountDownView, 0, 0);

        Resources r = getResources();

        /*read the styled attributes, falling back to defaults*/
        showText = a.getBoolean(5, false);
        text = a.getString(10) == null ? "" : a.getString(10);
        textColor = a.getString(11) == null ? "#FFFFFF" : a.getString(11);
        showImage = a.getBoolean(6, false);
        ConfigTheme theme = MyApplication.getInstance().configTheme;
        if (theme != null && theme.getFont() != null) {
            // Text size is the theme's body font size in dp, or 20dp when no theme font is
            // configured.
            textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, theme.getFont().getBodyFontSize(), r.getDisplayMetrics());
        } else {
            textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, r.getDisplayMetrics());
        }

        // Radius and stroke are given in dp and converted to pixels, defaulting to 100dp and 10dp.
        radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, a.getInteger(4, 100), r.getDisplayMetrics());
        strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, a.getInteger(9, 10), r.getDisplayMetrics());
        strokeColor = a.getString(8) != null ? a.getString(8) : "#FFFFFF";
        strokeFillColor = a.getString(8) == null ? context.getResources().getString(R.color.primary_bg_darkened) : a.getString(8);
        fillColor = a.getString(1) == null ? context.getResources().getString(R.color.primary_bg) : a.getString(1);
        // Countdown length in seconds, 10 by default.
        time = a.getInt(12, 10);

        /*tick interval attribute; the timer ticks every interval / 10 ms*/
        interval = a.getInt(3, 5);

        degreesToDraw = 0;

        // The timer is built here but never started. Callers start it through getDismissTimer()
        // after setRecorder. Its duration is fixed now, so a later setTime does not change it.
        setDismissTimer(new CountDownTimer(time * 1000, interval / 10) {

            public void onTick(long millisUntilFinished) {

            /* This computes the number of degrees to "fill in" as time goes along*/
                degreesToDraw = (DEGREES_IN_CIRCLE - (((millisUntilFinished * DEGREES_IN_CIRCLE) / (time * 1000))));
            /*the text that it will draw in the canvas*/
                text = TAContext.getAppContext().getString(R.string.TIME_REMAINING) + ": " + String.format("%02d",millisUntilFinished / 1000) + " s";

                //the decibal get the amplitude, I divide it by 100 for better graph
                decibal = recorder.getMaxAmplitude() / (100);
                // A silent reading would give a flat line, so a zero amplitude is shown as 25.
                if (decibal == 0) {
                    decibal = 25;  //something on the graph so less disturbing
                }
                //simply invalidating the view which will result in on draw to be called
                invalidate();

            }

            public void onFinish() {
                degreesToDraw = DEGREES_IN_CIRCLE;
                invalidate();
                /*you need to set it to 0 again, so it wont fill up the canvas next tick*/
                degreesToDraw = 0;
                // The recorder is released here. Recording again needs a new recorder passed to
                // setRecorder.
                if (recorder != null) {
                    recorder.stop();
                    recorder.release();
                }

                this.cancel();
                startRecording = false;
                // Triggers the send button's click listener, so running out of time acts like the
                // user pressing send.
                if (sendButton != null) {
                    sendButton.performClick();
                }
            }
        });
    }

    /**
     * This is called every time we "invalidate" this view, totally draws everything in this canvas set
     *
     * @param canvas
     */
    @Override
    public void onDraw(Canvas canvas) {
        //this is for the circle
        RectF oval = new RectF();
        // The oval is inset by strokeWidth so the stroke fits inside the measured size. With
        // radius 100 and stroke 10, the oval spans 10 to 210 in a 220 px box.
        oval.set(strokeWidth, strokeWidth, radius * 2 + strokeWidth, radius * 2 + strokeWidth); // Set the oval to the layout parameters
        paint.setAntiAlias(true);

        // Draw the background
        paint.setStyle(Paint.Style.FILL);
        // Color.parseColor throws IllegalArgumentException on a malformed string, so every color
        // field must be a valid color such as #RRGGBB.
        paint.setColor(Color.parseColor(fillColor));
        canvas.drawOval(oval, paint);

        // Draw the stroke
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.parseColor(strokeColor));
        canvas.drawOval(oval, paint);

        paint.setColor(Color.parseColor(strokeFillColor));
        // A start angle of -90 is twelve o'clock, and a positive sweep runs clockwise.
        canvas.drawArc(oval, -90, degreesToDraw, false, paint);

        ConfigTheme theme = MyApplication.getInstance().configTheme;

        // When a theme exists it overrides textColor, and the typeface is loaded from
        // assets/fonts/<family>.ttf on every draw.
        if (theme != null) {
            String fontColor = theme.getColor().getPrimaryBackgroundColor();
            String font = theme.getFont().getPrimaryFontFamily();
            paint.setColor(Color.parseColor(fontColor));
            paint.setTypeface(Typeface.createFromAsset(MyApplication.getInstance().getAssets(), "fonts/" + font + ".ttf"));
        } else {
            paint.setColor(Color.parseColor(textColor));
        }

        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.FILL);
        // The text is centred horizontally, with its baseline three quarters of the way down the
        // circle.
        canvas.drawText(text, radius + strokeWidth, (float) (radius * 1.5 + strokeWidth), paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8);
        paint.setColor(getResources().getColor(android.R.color.white));

        //Drawing the wave forms

        Path p = new Path();
        Path p2 = new Path();
        Path p3 = new Path();
        Path p4 = new Path();
        first = true;

        // sine wave sampled across the circle's diameter, centred vertically in the view
        N = getWidth();
        pi = 3.14f;
        // N equals the measured width, (radius+strokeWidth)*2, so alpha gives three half-periods
        // across the view.
        alpha = (pi * 3) / N;
        width = radius * 2;
        offset = getHeight() / 2;

        for (float x = 0; x < width; x += 1) {
            // The first sine is an envelope over x/N from 0 to about pi, near zero at both edges
            // and peaking mid-circle. Peak height is at most decibal pixels from offset.
            y = (float) ((decibal * (Math.sin((pi * x) / N + speedRate)) * Math.sin((time + x) * alpha + speedRate)) + offset);

            if (first) {
                first = false;
                p.moveTo(x + strokeWidth, y);
                // p2 mirrors p about the centre line. p3 and p4 are the mirrored and unmirrored
                // waves at half amplitude.
                p2.moveTo(x + strokeWidth, offset + (offset - y));
                p3.moveTo(x + strokeWidth, offset + (offset - y) / 2);
                p4.moveTo(x + strokeWidth, offset - (offset - y) / 2);
            } else {
                //newly drawn item starts with the previous end if we don't move again
                p.lineTo(x + strokeWidth, y);
                p2.lineTo(x + strokeWidth, offset + (offset - y));
                p3.lineTo(x + strokeWidth, offset + (offset - y) / 2);
                p4.lineTo(x + strokeWidth, offset - (offset - y) / 2);
            }
        }
        //increase this to make the wave move right i.e. to simulate old sound going
        speedRate += 0.25;
        // Outer wave
        canvas.drawPath(p, paint);
        // Only the outer wave uses the 8 px stroke. The other three are drawn 1 px wide.
        paint.setStrokeWidth(1);
        // Inverse wave
        canvas.drawPath(p2, paint);
        // Half-amplitude inverse wave
        canvas.drawPath(p3, paint);
        // Half-amplitude wave
        canvas.drawPath(p4, paint);


    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the measure specs and always asks for the diameter plus a stroke on each side,
        // e.g. 220 px for radius 100 and stroke 10.
        setMeasuredDimension((radius + strokeWidth) * 2, (radius + strokeWidth) * 2);
    }

    public boolean isShowText() {
        return showText;
    }

    public void setShowText(boolean showText) {
        this.showText = showText;
        this.invalidate();
        this.requestLayout();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        this.invalidate();
        this.requestLayout();
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        this.invalidate();
        this.requestLayout();
    }

    public boolean isShowImage() {
        return showImage;
    }

    public void setShowImage(boolean showImage) {
        this.showImage = showImage;
        this.invalidate();
        this.requestLayout();
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
        this.invalidate();
        this.requestLayout();
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
        this.invalidate();
        this.requestLayout();
    }

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
        this.invalidate();
        this.requestLayout();
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        this.invalidate();
        this.requestLayout();
    }

    public String getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(String strokeColor) {
        this.strokeColor = strokeColor;
        this.invalidate();
        this.requestLayout();
    }

    public String getStrokeFillColor() {
        return strokeFillColor;
    }

    public void setStrokeFillColor(String strokeFillColor) {
        this.strokeFillColor = strokeFillColor;
        this.invalidate();
        this.requestLayout();
    }

    public String getFillColor() {
        return fillColor;
    }

    public void setFillColor(String fillColor) {
        this.fillColor = fillColor;
        this.invalidate();
        this.requestLayout();
    }

    public long getTime() {
        return time;
    }

    /**
     * Changes the arc maths in onTick and the wave phase in onDraw, but not the running timer's
     * duration.
     */
    public void setTime(long time) {
        this.time = time;
        this.invalidate();
        this.requestLayout();
    }

    public long getInterval() {
        return interval;
    }

    /**
     * interval is read only when the timer is built in the constructor, so changing it later does
     * not alter the tick rate.
     */
    public void setInterval(long interval) {
        this.interval = interval;
        this.invalidate();
        this.requestLayout();
    }

    public float getDegreesToDraw() {
        return degreesToDraw;
    }

    /**
     * Does not invalidate; the new value appears on the next draw.
     */
    public void setDegreesToDraw(float degreesToDraw) {
        this.degreesToDraw = degreesToDraw;
    }

    public CountDownTimer getDismissTimer() {
        return dismissTimer;
    }

    public void setDismissTimer(CountDownTimer dismissTimer) {
        this.dismissTimer = dismissTimer;
    }


    public ExtAudioRecorder getRecorder() {
        return recorder;
    }


    /**
     * Must be called before the dismiss timer starts, because onTick reads the amplitude from this
     * recorder.
     */
    public void setRecorder(ExtAudioRecorder recorder) {
        this.recorder = recorder;
    }


    public ImageView getSendButton() {
        return sendButton;
    }


    public void setSendButton(ImageView sendButton) {
        this.sendButton = sendButton;
    }


    public boolean isStartRecording() {
        return startRecording;
    }


    public void setStartRecording(boolean startRecording) {
        this.startRecording = startRecording;
    }

}
