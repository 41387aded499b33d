/*
 * Places three buttons on a circle within the layout's padding at fixed angles, and can draw a
 * ring along that circle. Both the ring's width and the buttons' text colour are animated through
 * setters that ObjectAnimator finds by property name. onLayout works out buttonRadius, which
 * onDraw then reuses, so the ring runs through the buttons' centres.
 */
package org.lorralor.madar.widget;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.lorralor.madar.R;

/**
 * The three form buttons of the wheel, on an arc over the wheel's top: button1 (final form) on
 * the left, button2 (medial) at the top, button3 (initial) on the right, as Arabic reads. In
 * advanced mode a yellow ring grows along their track behind them and their text turns yellow.
 */
public class RadialButtonLayout extends ViewGroup {
    /**
     * Order sets getButton's index, and each id must be a child of this layout.
     */
    private static final int[] BUTTON_IDS = {R.id.button1, R.id.button2, R.id.button3};
    /**
     * Degrees, clockwise, since screen y grows downward: 270 is straight up, 240 up and left, 300
     * up and right.
     */
    private static final float[] BUTTON_ANGLES = {240, 270, 300};
    private static final int ANIMATION_DURATION = 500;

    /**
     * 8dp in pixels, kept between the layout's edge and the buttons.
     */
    private final float indentation;
    /**
     * 64dp in pixels. Each button is measured to this square.
     */
    private final float buttonSize;
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int textColor = Color.WHITE;
    private final int advancedTextColor;
    /**
     * Set by onLayout. It is 0 until the first layout.
     */
    private float buttonRadius;
    /**
     * 0 hides the ring.
     */
    private float circleWidth;

    public RadialButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        indentation = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        buttonSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64, getResources().getDisplayMetrics());
        advancedTextColor = getResources().getColor(R.color.qfi_yellow);
        circlePaint.setColor(advancedTextColor);
        circlePaint.setStyle(Paint.Style.STROKE);
        // A ViewGroup skips onDraw unless this is cleared.
        setWillNotDraw(false);
    }

    /**
     * The space between this layout's edge and the buttons.
     */
    public float getIndentation() {
        return indentation;
    }

    public float expectedButtonHeight() {
        return buttonSize;
    }

    /**
     * 0 is button1 (final form), 1 button2 (medial), 2 button3 (initial).
     */
    public Button getButton(int index) {
        // Indices outside 0 to 2 throw.
        return findViewById(BUTTON_IDS[index]);
    }

    /**
     * The setter the circle animator calls by name. invalidate redraws the ring at every frame.
     */
    public void setCircleWidth(float circleWidth) {
        this.circleWidth = circleWidth;
        invalidate();
    }

    /**
     * The setter the text animator calls by name.
     */
    public void setButtonTextColor(int color) {
        for (int i = 0; i < BUTTON_IDS.length; i++) {
            getButton(i).setTextColor(color);
        }
    }

    public ObjectAnimator getTextAnimator(boolean isInAdvancedMode) {
        // Entering advanced mode animates from textColor to advancedTextColor, and leaving runs
        // the other way.
        ObjectAnimator animator = ObjectAnimator.ofInt(this, "buttonTextColor",
                isInAdvancedMode ? textColor : advancedTextColor, isInAdvancedMode ? advancedTextColor : textColor);
        // ArgbEvaluator blends each channel. Plain int steps between packed colours would pass
        // through unrelated colours.
        animator.setEvaluator(new ArgbEvaluator());
        return animator.setDuration(ANIMATION_DURATION);
    }

    /**
     * Widens the ring behind the buttons to a little more than a button, or narrows it away.
     */
    public ObjectAnimator getCircleAnimator(boolean isInAdvancedMode) {
        // The stroke is centred on buttonRadius, so a width of 72dp reaches 36dp each side: the
        // buttons' 32dp half-size plus 4dp.
        float full = buttonSize + indentation;
        return ObjectAnimator.ofFloat(this, "circleWidth",
                isInAdvancedMode ? 0 : full, isInAdvancedMode ? full : 0).setDuration(ANIMATION_DURATION);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each child is measured exactly 64dp square, whatever it asks for.
        int buttonSpec = MeasureSpec.makeMeasureSpec((int) buttonSize, MeasureSpec.EXACTLY);
        measureChildren(buttonSpec, buttonSpec);
        // The layout itself takes the size its parent offers.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Centre in the layout's own coordinates.
        float centerX = (r - l) / 2f;
        float centerY = (b - t) / 2f;
        // the buttons' centres lie on a circle inside the indentation
        buttonRadius = Math.min(r - l, b - t) / 2f - indentation - buttonSize / 2;
        for (int i = 0; i < BUTTON_IDS.length; i++) {
            View button = getButton(i);
            double angle = Math.toRadians(BUTTON_ANGLES[i]);
            // Continuing that example, button1 at 240 degrees centres at (145, 54.7), giving left
            // 113 and top 23.
            int left = Math.round((float) (centerX + buttonRadius * Math.cos(angle) - button.getMeasuredWidth() / 2f));
            int top = Math.round((float) (centerY + buttonRadius * Math.sin(angle) - button.getMeasuredHeight() / 2f));
            button.layout(left, top, left + button.getMeasuredWidth(), top + button.getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn at rest, only while the ring is animated open or held open.
        if (circleWidth > 0) {
            circlePaint.setStrokeWidth(circleWidth);
            // A whole circle through the buttons' centres, drawn behind the children.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, buttonRadius, circlePaint);
        }
    }
}
