/*
 * Lays out six adapter-backed child views on a circle and turns them as a wheel under drag, fling
 * and tap, drawing wedge-shaped slices, a background disc and a center image beneath them. Every
 * rotation changes the shared angle field and calls layoutChildren, which places each slot at
 * angle plus a multiple of 60 degrees, asks the adapter for its view, and tracks which slot sits
 * at firstChildPos as selected, together with the wrapped adapter position virtualSelection. Drag
 * moves rotate directly, while releases, taps and flings post a decelerating FlingRunnable that
 * steps the angle each frame until a slot lines up with firstChildPos. Listeners hear of selection
 * changes, item and center taps and finished flings, and two ObjectAnimators drive the center's
 * advanced-mode circle and image scale.
 */
package com.bellano.rotary;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import org.lorralor.madar.R;

/**
 * The Rotary Layout is a container that holds other views and shows them rotating in a circular fashion.
 * The number of children shown in the container is always 6.
 */
public class RotaryLayout extends AdapterView<ListAdapter> {
	/**
	 * Slot count; the 60-degree steps used throughout are 360 divided by this count.
	 */
	private static final int numberOfChildren = 6;

    /**
     * Largest scale of the audio image in advanced mode; getImageScaleAnimator animates between 1
     * and this value.
     */
    private static float AUDIO_IMAGE_MAX_SCALE = 1.4f;

    /**
	 * Callback when an item is clicked.
	 */
    public interface OnItemClickListener {
        /**
         * The name comes from RotaryItemView.getName of the tapped child.
         */
        void onItemClick(View view, String name);
    }

    /**
     * Callback when an item is selected.
     */
    public interface OnItemSelectedListener {
        /**
         * virtualSelection is the adapter position when the adapter has more than six items,
         * otherwise the slot index; the view is the child at the selected slot.
         */
        void onItemSelected(int virtualSelection, RotaryLayout rotaryLayout, View viewFromVirtualSelection);
    }
    
    /**
     * Callback when the center is clicked.
     */
    public interface OnCenterClickListener {
        /**
         * Receives virtualSelection when the adapter has more than six items, otherwise the
         * selected slot index.
         */
        void onCenterClick(int virtualSelection);
    }

    /**
     * Provides a callback allowing us to check for auto rotation.
     */
    public interface OnRotationFinishedListener {
        /**
         * Called when a fling settles on a slot boundary, with the selected child and its name,
         * just before the re-centering fling starts.
         */
        void onRotationFinished(View currentSlice, String name);
    }

    /**
     * Multiplies the radius computed in layoutChildren.
     */
    private float scaleFactor = 1f;

	private OnItemClickListener itemClickListener = null;
	private OnItemSelectedListener itemSelectedListener = null;
    private OnCenterClickListener centerClickListener = null;
    private OnRotationFinishedListener rotationFinishedListener = null;
	private ListAdapter adapter;
	private Bitmap centerImage;
    private Bitmap audioImage;

    private String centerText;

    private boolean inAdvancedMode;
    private float advanceModeInnerCircleRadius;
    private float enlargedAudioImageScale;

    private Paint advancedModeContentPaint;
    private Paint advancedModeCirclePaint;

    /**
     * Per-quadrant flags for the current gesture, cleared on ACTION_DOWN and read by
     * inverseRotation.
     */
    private boolean[] quadrantTouched;
	private Bitmap backgroundImageOriginal;

    private DataSetObserver dataSetObserver;
	private GestureDetector gestureDetector;
	/**
	 * Slot index of the last single tap, or INVALID_POSITION (-1) when the tap hit no child.
	 */
	private int tappedViewsPosition = -1;
	/**
	 * Kept from the last tap that hit a child; a later tap that misses does not clear it.
	 */
	private View tappedView = null;
	/**
	 * Child index, 0 to 5, of the slot last found within 30 degrees of firstChildPos.
	 */
	private int selected = 0;
	/**
	 * Adapter position shown at firstChildPos, moved by the number of slots passed and wrapped by
	 * normalizePosition.
	 */
	private int virtualSelection = 0; 
	/**
	 * Adapter count, refreshed by setAdapter and by the data set observer; normalizePosition and
	 * sliceMap depend on it.
	 */
	private int itemCount;

	/**
	 * Largest measured child size; it is kept across measure passes, so it can only grow.
	 */
	private int mMaxChildWidth = 0;
	private int mMaxChildHeight = 0;
	private int childWidth = 0;
	private int childHeight = 0;
	/**
	 * Distance from the view center to each child's center, set in layoutChildren.
	 */
	private int radius = 0;
	/**
	 * False while a finger is down; FlingRunnable only steps while this is true, so touching the
	 * wheel halts a fling at its next frame.
	 */
	private boolean allowRotating = true;
	/**
	 * Rotation of slot 0 in degrees; rotateButtons advances it and layoutChildren wraps it on each
	 * slot step.
	 */
	private float angle = 90;
	/**
	 * Angle at which a slot counts as selected: 90 without XML attributes, 270 with them. Angles
	 * grow clockwise from the positive x axis with y pointing down, so 270 puts that slot straight
	 * above the center.
	 */
	private float firstChildPos = 90;
    /**
     * When true, releases and taps re-center a slot with a fling, and layoutChildren reports
     * selection changes.
     */
    private boolean rotateToCenter = true;
    private boolean rotationEnabled = true;
    private Paint dividerPaint;
    /**
     * Divisor for each fling step, so larger values give smaller steps per frame.
     */
    private int speed = 1;
    /**
     * Factor by which fling velocity drops each frame, 5/speed + 1: this is 6 for the field
     * default of 1 and about 1.067 for the XML default of 75.
     */
    private float deceleration = 5f / speed + 1;
    /**
     * Divisor applied to the gesture detector's fling velocity in onFling.
     */
    private float drag = 7f;
	/**
	 * Scratch matrix; drawBackground and onDraw replace it with a new one before scaling.
	 */
	private Matrix matrix;
    /**
     * Background scaled to the disc diameter; it is rebuilt only when that diameter changes.
     */
    private Bitmap backgroundImageScaled;
    /**
     * True for each slot whose adapter position falls outside 0 to itemCount-1; drawSlices fills
     * those wedges.
     */
    private boolean[] sliceMap = new boolean[numberOfChildren];
	
    private Paint reusePaint;

    protected enum RotaryRotationType {
		Clockwise,
		CounterClockwise
	}

    /**
     * Updated only by rotateButtons while a finger is down.
     */
    protected RotaryRotationType currentRotation = RotaryRotationType.CounterClockwise;
    private Paint highlightPaint;
    
    /**
     * Latest fling faster than 1; reset aborts it, and FlingRunnable compares itself with it to
     * tell whether a newer fling took over.
     */
    private FlingRunnable actRunnable = null;

    /**
     * Set on ACTION_DOWN; drags that begin on the center do not rotate the wheel.
     */
    private boolean touchStartedInCenter = false;
	/**
	 * View size captured in onDraw and read by touch handling, so touches before the first draw
	 * see zero.
	 */
	private int circleWidth;
	private int circleHeight;

    public RotaryLayout(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        init(attr);
    }

    /**
     * The four-argument ViewGroup constructor exists only on Lollipop and later.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RotaryLayout(Context context, AttributeSet attr, int defStyle, int defRes) {
        super(context, attr, defStyle, defRes);
        init(attr);
    }
    
    public RotaryLayout(Context context) {
        this(context, null);
    }

    public RotaryLayout(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    /**
     * Does not invalidate; the text appears at the next draw.
     */
    public void setCenterText(String centerText) {
        this.centerText = centerText;
    }

    public float getScaleFactor() {
		return scaleFactor;
	}

	/**
	 * Does not trigger a layout; the new factor applies at the next layoutChildren call.
	 */
	public void setScaleFactor(float scaleFactor) {
		this.scaleFactor = scaleFactor;
	}

	/**
	 * Builds the gesture detector and paints. Only when XML attributes are present does it read
	 * the Rotary attributes and prepare the center bitmaps, the advanced-mode paints and the
	 * matrix. Without attributes, centerImage stays null, yet onDraw, getCircleAnimator and
	 * getBaseline all read it.
	 */
	protected void init(AttributeSet attr) {
        gestureDetector = new GestureDetector(getContext(), new RotaryGestureListener());
        // Five entries, so that quadrant numbers 1 to 4 from UnitCircle.getQuadrant can index the
        // array directly.
        quadrantTouched = new boolean[] { false, false, false, false, false };
        
        dividerPaint = new Paint();
        dividerPaint.setColor(getResources().getColor(R.color.qfi_blue));
        dividerPaint.setStyle(Paint.Style.STROKE);
        dividerPaint.setStrokeWidth(2f);
        
        highlightPaint = new Paint();
        highlightPaint.setColor(Color.WHITE);
        highlightPaint.setStyle(Paint.Style.FILL);
        
        reusePaint = new Paint();
        reusePaint.setColor(Color.BLACK);
        // Children that reach past this view's bounds are not clipped.
        setClipChildren(false);
        if (attr != null) {
            TypedArray styledAttrs = getContext().obtainStyledAttributes(attr, R.styleable.Rotary);
            // With attributes, the first slot starts at 270 degrees, the top of the circle.
            angle = 270;
            firstChildPos = 270;
            rotateToCenter = styledAttrs.getBoolean(R.styleable.Rotary_rotateToCenter, true);
            rotationEnabled = styledAttrs.getBoolean(R.styleable.Rotary_rotationEnabled, true);
            speed = styledAttrs.getInt(R.styleable.Rotary_speed, 75);
            // Recomputed because speed changed; with 75 this gives 5/75 + 1, about 1.067.
            deceleration = 5f / speed + 1;
            // Centering is itself a rotation, so disabling rotation disables it as well.
            if (!rotationEnabled) {
            	rotateToCenter = false;
            }
            if (backgroundImageOriginal == null) {
                int backgroundKey = styledAttrs.getResourceId(R.styleable.Rotary_backgroundImage, -1);
                if (backgroundKey != -1) {
                    backgroundImageOriginal = BitmapFactory.decodeResource(getResources(), backgroundKey);
                }

                // The center image is a 100dp square, converted to pixels for the current screen
                // density.
                int imageSize = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getContext().getResources().getDisplayMetrics());
                Drawable wheelDrawable;
                Drawable audioImageDrawable;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    wheelDrawable = getResources().getDrawable(R.drawable.wheel_center_background, null);
                    audioImageDrawable = getResources().getDrawable(R.drawable.ic_audio_with_alpha, null);
                } else {
                    wheelDrawable = getResources().getDrawable(R.drawable.wheel_center_background);
                    audioImageDrawable = getResources().getDrawable(R.drawable.ic_audio_with_alpha);
                }

                // Rasterizes the wheel drawable at that size so onDraw can draw it as a bitmap.
                wheelDrawable.setBounds(0, 0, imageSize, imageSize);
                Bitmap b = Bitmap.createBitmap(imageSize, imageSize, Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(b);
                wheelDrawable.draw(c);
                centerImage = b;
                audioImage = drawableToBitmap(audioImageDrawable);
                advancedModeContentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                // SRC_IN keeps the image's alpha and replaces its colour with white; this paint
                // draws the enlarged audio image.
                PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                advancedModeContentPaint.setColorFilter(porterDuffColorFilter);

                advancedModeCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                advancedModeCirclePaint.setColor(getResources().getColor(R.color.qfi_yellow));

            }
            // Recycled once all reads are done, as TypedArray requires.
            styledAttrs.recycle();
            if (matrix == null) {
            	matrix = new Matrix();
            } else {
            	matrix.reset();
            }
            // A ViewGroup skips onDraw by default; this turns it on.
            setWillNotDraw(false);
        }
    }

    /**
     * Returns a BitmapDrawable's own bitmap directly. Otherwise it renders the drawable at its
     * intrinsic size into a new ARGB_8888 bitmap, or into a 1x1 bitmap when either intrinsic
     * dimension is zero or negative.
     */
    public static Bitmap drawableToBitmap (Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if(bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }

        Bitmap bitmap;
        if(drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null && dataSetObserver != null)
            this.adapter.unregisterDataSetObserver(dataSetObserver);

        // Resetting before the swap keeps a running fling and stale virtual-position tags from
        // carrying over to the new adapter.
        reset();

        this.adapter = adapter;

        if (this.adapter != null) {
            dataSetObserver = new DataSetObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    // Re-lays out immediately with the current bounds instead of waiting for a
                    // layout pass. It then reports virtualSelection when there are more than six
                    // items, or the slot index otherwise.
                    itemCount = getAdapter().getCount();
                    layoutChildren(getLeft(), getTop(), getRight(), getBottom());
                    if (itemSelectedListener != null) {
                    	if (adapter.getCount() > numberOfChildren) {
                    		itemSelectedListener.onItemSelected(virtualSelection, RotaryLayout.this, getChildAt(selected));
                    	} else {
                    		itemSelectedListener.onItemSelected(selected, RotaryLayout.this, getChildAt(selected));
                    	}
                    }

                }

                @Override
                public void onInvalidated() {
                    super.onInvalidated();
                    // Invalidation resets selection and angle, then waits for the next layout
                    // pass.
                    reset();
                    itemCount = getAdapter().getCount();
                    requestLayout();
                }
            };
            this.adapter.registerDataSetObserver(dataSetObserver);

            itemCount = this.adapter.getCount();
            // Fresh slot flags, filled by the next layoutChildren.
            sliceMap = new boolean[numberOfChildren];
        }

        requestLayout();
    }

    /**
     * Stops any fling, marks each child's virtual position as Integer.MIN_VALUE, and returns
     * selection and angle to the starting slot. Every child must be a RotaryItemView for the cast
     * to succeed.
     */
    private void reset() {
        if (actRunnable != null) {
            actRunnable.abort();
        }
        for (int i = 0; i < getChildCount(); i++) {
            final RotaryItemView view = (RotaryItemView) getChildAt(i);
            view.setTag(R.id.virtualPosition, Integer.MIN_VALUE);
        }
        selected = 0;
        virtualSelection = 0;
        angle = firstChildPos;
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public View getSelectedView() {
        // No selected view is exposed through this AdapterView method; getSelectedItem returns the
        // selected child instead.
        return null;
    }

    @Override
    public View getSelectedItem() {
        return selected >= 0 ? getChildAt(selected) : null;
    }

    /**
     * Returns virtualSelection even when the adapter has six or fewer items, in which case
     * listeners receive the slot index instead.
     */
    public int getSelectedIndex() {
    	return virtualSelection;
    }

    /**
     * Ignored; the selection changes only through rotation.
     */
    @Override
    public void setSelection(int position) {
    }

    /**
     * Draws, in order: the rotated background; a fixed white wedge from 240 to 300 degrees and a
     * black one from 60 to 120; the blue and outlined slices; and finally the center image, the
     * advanced-mode circle, and either the small audio icon with centerText or the enlarged tinted
     * audio image.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // Touch handling reads these sizes, and this is where they are set.
        circleHeight = getHeight();
        circleWidth = getWidth();
        // The disc reaches the outer edge of the children: the child-center radius plus half a
        // child width.
        float circleDrawableRadius = radius + childWidth / 2;
        float circleX = circleWidth / 2 - circleDrawableRadius;
        float circleY = circleHeight / 2 - circleDrawableRadius;
        RectF circleRectF = new RectF(circleX, circleY, circleX + circleDrawableRadius * 2, circleY + circleDrawableRadius * 2);

        // drawBackgroundImage
        drawBackground(canvas);
        
        // drawHighlightedandReusedSlices
        drawHighlightSlice(canvas, circleRectF);
        drawReuseSlice(canvas, circleRectF);
        
        // drawSlices
        drawSlices(canvas);

        canvas.rotate(0, circleWidth / 2, circleHeight / 2);

        int x = (circleWidth - centerImage.getWidth())/2;
        int y = (circleHeight - centerImage.getHeight())/2;
        canvas.drawBitmap(centerImage, x, y, null);
        // A radius of 0 draws nothing visible; getCircleAnimator grows it to half the center image
        // width.
        canvas.drawCircle(x + centerImage.getWidth()/2, y + centerImage.getHeight()/2, advanceModeInnerCircleRadius, advancedModeCirclePaint);
        // The small icon and text show only outside advanced mode, and only while the scale is not
        // above 1.
        if (!inAdvancedMode && !(enlargedAudioImageScale > 1f)) {
            x = (circleWidth - audioImage.getWidth())/2;
            // The icon's top sits a quarter of its height above the center, so most of the icon
            // lies below it.
            y = circleHeight/2 - audioImage.getHeight()/4;
            canvas.drawBitmap(audioImage, x, y, null);
            int textColor = getResources().getColor(R.color.qfi_dark_blue);

            Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(textColor);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
            x = canvas.getWidth() / 2;
            // Subtracting half of ascent plus descent centers the text on the middle line, and
            // subtracting the text size lifts it one line higher. Example: middle 300, ascent -15,
            // descent 4 and size 16 give 305 - 16 = 289.
            y = (int) ((canvas.getHeight() / 2) - ((textPaint.descent() + textPaint.ascent()) / 2))  - (int)textPaint.getTextSize();

            if (centerText != null) {
                canvas.drawText(centerText, x, y, textPaint);
            }
        } else {
            // Scales a copy of the audio image by the animated factor on every frame and centers
            // it; the SRC_IN paint draws it white.
            matrix = new Matrix();
            matrix.postScale(enlargedAudioImageScale, enlargedAudioImageScale);
            Bitmap resizedBitmap = Bitmap.createBitmap(
                    audioImage, 0, 0, audioImage.getWidth(), audioImage.getHeight(), matrix, false);
            x = (circleWidth - resizedBitmap.getWidth())/2;
            y = (circleHeight - resizedBitmap.getHeight())/2;
            canvas.drawBitmap(resizedBitmap, x, y, advancedModeContentPaint);
        }
        canvas.restore();
    }

    /**
     * Scaled to the disc diameter once the children are laid out, and again when the diameter
     * changes. Rotated by angle so it turns with the children.
     */
    private void drawBackground(Canvas canvas) {
		if (backgroundImageOriginal != null) {
            canvas.save();
            int diameter = (radius + childWidth / 2) * 2;
            // Example: radius 200 and childWidth 200 give a diameter of 600, so a 300-pixel image
            // is scaled by 2 on both axes. The scaled bitmap is reused until the diameter no
            // longer matches its width.
            if (diameter > 0 && (backgroundImageScaled == null || backgroundImageScaled.getWidth() != diameter)) {
                matrix = new Matrix();
                float scaleWidth = (float)((radius + childWidth / 2) * 2) / backgroundImageOriginal.getWidth();
                float scaleHeight = (float)((radius + childWidth / 2) * 2) / backgroundImageOriginal.getHeight();
                matrix.postScale(scaleWidth, scaleHeight);
                backgroundImageScaled = Bitmap.createBitmap(
                        backgroundImageOriginal, 0, 0, backgroundImageOriginal.getWidth(), backgroundImageOriginal.getHeight(), matrix, false);
            }

        	if (backgroundImageScaled != null) {
        		// These offsets center the scaled bitmap before it is rotated about the view's
        		// middle.
        		int x = (circleWidth - backgroundImageScaled.getWidth()) / 2;
        		int y = (circleHeight - backgroundImageScaled.getHeight()) / 2;
        		canvas.rotate(angle, circleWidth / 2, circleHeight / 2);
        		canvas.drawBitmap(backgroundImageScaled, x, y, null);
        		
        	}
        	canvas.restore();
        } 
	}
    
    /**
     * Draws two layers. The first is five fixed blue wedges covering every 60-degree sector except
     * the one starting at 240. The second is six outlined wedges that follow angle, each centered
     * on one child and filled when sliceMap marks the slot empty.
     */
    private void drawSlices(Canvas canvas) {
        float circleRadius = radius + childWidth / 2;
        float circleX = getWidth() / 2 - circleRadius;
        float circleY = getHeight() / 2 - circleRadius;
        RectF circleRectF = new RectF(circleX, circleY, circleX + circleRadius * 2, circleY + circleRadius * 2);
        float degreesPerSlice = 60;
        // Skipping the sector at 240 leaves drawHighlightSlice's white wedge showing. The other
        // starts are 300, 360, 420, 480 and 540, which drawArc treats modulo 360.
        float currentSlicePosition = 240;
        for (int i = 0; i < numberOfChildren; i++){
        	if (currentSlicePosition != 240) {
	        	dividerPaint.setColor(getContext().getResources().getColor(R.color.qfi_blue));
	        	dividerPaint.setStyle(Paint.Style.FILL);
				canvas.drawArc(circleRectF, currentSlicePosition, degreesPerSlice, true, dividerPaint);
	        	dividerPaint.setStyle(Paint.Style.STROKE);
        	}
        	currentSlicePosition += degreesPerSlice;
        }
        
        
        currentSlicePosition = angle;
        
        float degreesPerSliceHalved = degreesPerSlice / 2;
        for (int i = 0; i < numberOfChildren; i++){
            // Each wedge spans 30 degrees on either side of its child's angle, so the dividers
            // fall midway between children. Example: angle 270 gives a wedge from 240 to 300.
            float halvedStartAngle = currentSlicePosition - degreesPerSliceHalved;
			dividerPaint.setStyle(sliceMap[i] ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
			dividerPaint.setColor(Color.parseColor("#005E85"));
        	canvas.drawArc(circleRectF, halvedStartAngle, degreesPerSlice, true, dividerPaint);
        	currentSlicePosition += degreesPerSlice;
   		}
	}

	/**
	 * Fixed white wedge from 240 to 300 degrees, centered on 270 at the top; it does not rotate.
	 */
	private void drawHighlightSlice(Canvas canvas, RectF circleRectF){
    	float startPosition = 240;
    	float degrees = 60;
    	canvas.drawArc(circleRectF, startPosition, degrees, true, highlightPaint);
    }
    
    /**
     * Fixed black wedge from 60 to 120 degrees, centered on 90 at the bottom.
     */
    private void drawReuseSlice(Canvas canvas, RectF circleRectF){
    	float startPosition = 60;
    	float degrees = 60;
    	canvas.drawArc(circleRectF, startPosition, degrees, true, reusePaint);
    }
    
    /**
     * Width is the exact size, at most 1000 under AT_MOST, or 1000 when unspecified. Height is the
     * exact size, the smaller of width and the limit under AT_MOST, or equal to width otherwise.
     * Example: AT_MOST 1200 wide and AT_MOST 800 high give 1000 by 800.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);

        int modeH = MeasureSpec.getMode(heightMeasureSpec);
        int sizeH = MeasureSpec.getSize(heightMeasureSpec);

        final int width;
        switch (mode) {
            case MeasureSpec.EXACTLY:
                size = MeasureSpec.getSize(widthMeasureSpec);
                width = size;
                break;
            case MeasureSpec.AT_MOST:
                size = Math.min(1000, size);
                width = size;
                break;
            default:
                size = 1000;
                width = size;
                break;
        }
        switch (modeH) {
            case MeasureSpec.EXACTLY:
                sizeH = MeasureSpec.getSize(heightMeasureSpec);
                size = sizeH;
                break;
            case MeasureSpec.AT_MOST:
                size = Math.min(size, sizeH);
        }
        setMeasuredDimension(width, size);
    }

    @Override
    protected void measureChildren(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.AT_MOST);
        int heightSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.AT_MOST);
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(widthSpec, heightSpec);
                mMaxChildWidth = Math.max(mMaxChildWidth, child.getMeasuredWidth());
                mMaxChildHeight = Math.max(mMaxChildHeight, child.getMeasuredHeight());
            }
        }

        widthSpec = MeasureSpec.makeMeasureSpec(mMaxChildWidth, MeasureSpec.EXACTLY);
        heightSpec = MeasureSpec.makeMeasureSpec(mMaxChildHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(widthSpec, heightSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren(l, t, r, b);
    }

    /**
     * Maps a wrapped angle to a slot offset from firstChildPos: 0 for that slot, then 1, 2, 3, -2
     * and -1 for each further 60 degrees. A match needs the absolute difference of the two wrapped
     * angles to be under 30; with no match the result is -500000. Example: firstChildPos 270 and
     * angle 335 match 330, giving 1.
     */
    private int indexForAngle(float currentSlicePosition){
        currentSlicePosition = getDescribedAngle(currentSlicePosition);
    	float minError = 30.0f;
    	int mappedValue = -500000;
    	float firstSlicePosition = firstChildPos;
        float nextSlicePosition = firstSlicePosition + 60;
    	if (Math.abs(currentSlicePosition - getDescribedAngle(firstSlicePosition)) < minError){
    		mappedValue = 0;
    	}
        if (Math.abs(currentSlicePosition - getDescribedAngle(nextSlicePosition)) < minError){
            mappedValue = 1;
        }
        nextSlicePosition = nextSlicePosition + 60;
        if (Math.abs(currentSlicePosition - getDescribedAngle(nextSlicePosition)) < minError){
            mappedValue = 2;
        }
        nextSlicePosition = nextSlicePosition + 60;
        if (Math.abs(currentSlicePosition - getDescribedAngle(nextSlicePosition)) < minError){
            mappedValue = 3;
        }
        nextSlicePosition = nextSlicePosition + 60;
        if (Math.abs(currentSlicePosition - getDescribedAngle(nextSlicePosition)) < minError){
            mappedValue = -2;
        }
        nextSlicePosition = nextSlicePosition + 60;
        if (Math.abs(currentSlicePosition - getDescribedAngle(nextSlicePosition)) < minError){
            mappedValue = -1;
        }
    	return mappedValue;
    }

    /**
     * Places the six slots around the center, one every 60 degrees from angle, binds each to an
     * adapter position, and moves the selection when a different slot comes within 30 degrees of
     * firstChildPos. After the loop, angle has been advanced a full turn and wrapped, so it ends
     * at an equivalent value.
     */
    private void layoutChildren(int l, int t, int r, int b) {
        if (null == adapter) {
            return;
        }

        int w = r - l;
        int h = b - t;

        // The radius is a third of the shorter side, then scaled. Example: 900 by 600 gives 200,
        // or 300 with scaleFactor 1.5.
        if (w > h) {
            radius = h / 3;
        } else {
            radius = w / 3;
        }
        radius = (int) (radius * scaleFactor);

        childWidth = (int) (radius / 1.5);
        childHeight = (int) (radius / 1.5);

        // Each child is a square whose side equals the radius.
        childWidth = radius;
        childHeight = radius;

        for (int i = 0; i < numberOfChildren; i++) {
            // Wrapped on every step so the comparisons below work in the 0 to 360 range.
            angle = getDescribedAngle(angle);
            RotaryItemView child = null;
            // Top-left corner that puts the child's center one radius from the view center at this
            // angle. Example: a 600 by 600 view, radius 200 and angle 270 give x 200 and y 0.
            int childX = Math.round((float) (w / 2 - childWidth / 2 + radius * Math.cos(Math.toRadians(angle))));
            int childY = Math.round((float) (h / 2 - childHeight / 2 + radius * Math.sin(Math.toRadians(angle))));
            int position;
            // With fewer than six items, each slot shows its own index; otherwise it shows
            // virtualSelection plus its offset from indexForAngle.
            if (adapter.getCount() < numberOfChildren){
                position = i;
            } else {
                position = virtualSelection+indexForAngle(angle);
            }
            // A slot just past 90 degrees, opposite 270, takes the position three behind the
            // selection rather than three ahead. Example: virtualSelection 10 gives 7, not 13.
            if (angle > 90 && angle < 120){
               position = virtualSelection - 3;
            }

            // The existing child at this index is offered to the adapter for reuse.
            if (getChildCount() > i) {
                child = (RotaryItemView) getChildAt(i);
            }
            position = normalizePosition(position);
            child = (RotaryItemView) adapter.getView(position, child, this);

            // New views are added at index i from inside layout without requesting another layout.
            if (child.getParent() == null) {
                ViewGroup.LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                }
                addViewInLayout(child, i, params, true);
            }

            // The slot is flagged empty when its wrapped position lies outside the adapter's
            // range. With fewer than six items, the adapter is still asked for such positions.
            sliceMap[i] = position < 0 || position >= itemCount;
            child.setAngle(angle);
            child.setPosition(i);
            child.setTag(R.id.virtualPosition, position);

            child.layout(childX, childY, childX + childWidth, childY + childHeight);
            // Only the slot within 30 degrees of firstChildPos can become selected.
            if (Math.abs(angle - firstChildPos) < 30) {
                if (selected != child.getPosition()) {
                    int newSelected = child.getPosition();
                    // A forward step is a move to a higher index other than 5, or the wraps from 5
                    // to 0 and from 4 to 5; any other change is a backward step. Example: 5 to 0
                    // adds 0 - 5 + 6 = 1 to virtualSelection, while 0 to 5 subtracts 1.
                    if ((newSelected > selected && newSelected != 5) || (newSelected == 0 && selected == 5) || (newSelected == 5 && selected == 4)) {
                        int selectionValue = newSelected - selected;
                        if (selectionValue < 0) {
                            selectionValue += numberOfChildren;
                        }
                        virtualSelection += selectionValue;
                        virtualSelection = normalizePosition(virtualSelection);
                    } else {
                        int selectionValue = selected - newSelected;
                        if (selectionValue < 0) {
                            selectionValue += numberOfChildren;
                        }
                        virtualSelection -= selectionValue;
                        virtualSelection = normalizePosition(virtualSelection);
                    }
                    selected = child.getPosition();
                    // Selection changes are reported here only when rotateToCenter is on;
                    // otherwise onSingleTapUp reports them.
                    if (itemSelectedListener != null && rotateToCenter) {
                        if (adapter.getCount() > numberOfChildren) {
                            itemSelectedListener.onItemSelected(virtualSelection, this, getChildAt(selected));
                        } else {
                            itemSelectedListener.onItemSelected(selected, this, getChildAt(selected));
                        }
                    }
                }
            }
            angle += 60;
        }
    }

    /**
     * With more than five items, wraps a position into the adapter's range. Example with itemCount
     * 8: -10 becomes -2 and then 6, and 9 becomes 1. With five or fewer, it wraps on the six slots
     * instead. Example with itemCount 4: -1 becomes 5 and 5 stays 5, and sliceMap flags both.
     */
    private int normalizePosition(int position) {
        if (itemCount > 5) {
            if (Math.abs(position) >= itemCount) {
                position = position % itemCount;
            }
            if (position < 0) {
                position = position + itemCount;
            }
        } else {
            if (Math.abs(position) >= itemCount) {
                position = position % numberOfChildren;
            } else if (position < 0) {
                position = position + numberOfChildren;
            }
        }
        return position;
    }

    /**
     * Rotates the children by the given number of degrees.
     */
    private void rotateButtons(float degrees) {
    	// Direction is tracked only while a finger is down (allowRotating false), so flings never
    	// change currentRotation. A positive turn increases angle, then children are laid out at
    	// once with the current bounds.
    	if (!allowRotating) {
            RotaryRotationType rotationTypeCurrent;
            if (isClockwiseRotation(degrees))
                rotationTypeCurrent = RotaryRotationType.Clockwise;
            else
            	rotationTypeCurrent = RotaryRotationType.CounterClockwise;

            if (rotationTypeCurrent != currentRotation) {
                currentRotation = rotationTypeCurrent;
            }
        }
        angle += degrees;
        layoutChildren(getLeft(), getTop(), getLeft() + getWidth(), getTop() + getHeight());
    }
    
	/**
	 * A step counts as Clockwise when it lies strictly between 0 and 200, or below -180; anything
	 * else, including 0, is CounterClockwise. Example: 5 and -350 are Clockwise, while -5 and 250
	 * are not.
	 */
	private boolean isClockwiseRotation(float delta) {
		return delta > 0 && delta < 200 || delta < -180;
	}

    /**
     * Adds or removes at most one full turn, so inputs below -360 or above 720 stay outside 0 to
     * 360; exactly 360 is kept as 360.
     */
    private float getDescribedAngle(float angle) {
        if (angle > 360) {
            angle = angle - 360;
       } else if (angle < 0) {
            angle = angle + 360;
       }
       return angle;
   }

	/**
	 * Pointer angle from UnitCircle.getAngle at the previous touch event; each move rotates by the
	 * change since then.
	 */
	private double startAngle;

    /**
     * Drives rotation from drag events when rotation is enabled, records the quadrant of each
     * event, and passes every event to the gesture detector for flings and taps. Returning true
     * keeps move and up events coming after a down.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	if (!this.isEnabled()) {
    		return false;
    	}

        if (rotationEnabled) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    for (int i = 0; i < quadrantTouched.length; i++) {
                        quadrantTouched[i] = false;
                    }
                    // Halts any running fling until the finger is released.
                    allowRotating = false;
                    touchStartedInCenter = centerClick(event);
                    startAngle = UnitCircle.getAngle(event.getX(), event.getY(), circleWidth, circleHeight);
                break;

                case MotionEvent.ACTION_MOVE:
                    double currentAngle = UnitCircle.getAngle(event.getX(), event.getY(), circleWidth, circleHeight);
                    if (!touchStartedInCenter) {
                        // Rotates by the change in pointer angle since the last event. Example: a
                        // previous angle of 100 and a current one of 90 rotate by 10 degrees.
                        rotateButtons((float) (startAngle - currentAngle));
                    }
                    startAngle = currentAngle;
                break;

                case MotionEvent.ACTION_UP:
                    currentAngle = UnitCircle.getAngle(event.getX(), event.getY(), circleWidth, circleHeight);
                    // Turns fling frames back on before re-centering, since FlingRunnable does
                    // nothing while this is false.
                    allowRotating = true;
                    // Re-centers the selected slot, or the nearest slot holding an item when the
                    // selected one is empty.
                    RotaryItemView view = nearestValidViewForRotation();
                    rotateViewToCenter(view, false);
                    touchStartedInCenter = false;
                break;
            }
        }
        // The quadrant uses x measured from the center and y flipped to point up; inverseRotation
        // reads these flags when a fling arrives.
        quadrantTouched[UnitCircle.getQuadrant(event.getX() - (circleWidth / 2), circleHeight - event.getY() - (circleHeight / 2))] = true;
        gestureDetector.onTouchEvent(event);
        return true;
    }

	/**
	 * True when the touch lies strictly within half a child width horizontally and half a child
	 * height vertically of the view center.
	 */
	private boolean centerClick(MotionEvent e) {
		float x = circleWidth/2;
		float y = circleHeight/2;
		return x < (e.getX() + childWidth/2) && x > (e.getX() - childWidth/2) && y < (e.getY() + childHeight/2) && y > (e.getY() - childHeight/2);
	}
	
	/**
	 * Rotates the wheel to its initial position for the given number of items.
	 */
	public void setinInitialPositionforArraySize(int itemCount){
		switch (itemCount) {
		case 0:
		case 1:
		case 2:
		case 3:
            // Nothing to do here.
		    break;
		case 4:
			// Goes through rotateViewToCenter, so nothing turns when rotateToCenter is off.
			rotateViewToCenter((RotaryItemView) getChildAt(1), false);
			break;
		case 5:
			rotateViewToCenter((RotaryItemView) getChildAt(2), false);
			break;
		default:
            // Nothing to do here.
		    break;
		}
		return;
	}
	
	/**
	 * Returns the selected child when the adapter has more than five items or the selected slot
	 * holds an item. Otherwise slot 5 maps to child 0, and any other empty slot maps to the last
	 * item. Example: itemCount 3 with selected 4 gives child 2, while selected 5 gives child 0.
	 */
	private RotaryItemView nearestValidViewForRotation() {
		if (itemCount > 5 || selected < itemCount){

			return (RotaryItemView)getChildAt(selected);
		} else {
			final int DISTANCE_TO_DETERMINE_NEAREST = 2;
			if (Math.abs(selected - numberOfChildren) < DISTANCE_TO_DETERMINE_NEAREST){
				return (RotaryItemView)getChildAt(0);
			} else {
				return (RotaryItemView)getChildAt(itemCount-1);
			}
		}
	}

	/**
	 * Starts a fling that brings the given view's angle to firstChildPos the shorter way round.
	 * Does nothing when rotateToCenter is off or there is no view, as before an adapter is set.
	 * When currentlyScrolling is true, the new runnable gets false as its second argument.
	 */
	private void rotateViewToCenter(RotaryItemView centermostView, boolean currentlyScrolling) {
        if (rotateToCenter && centermostView != null) {
            float velocity = 1;
            // Example: firstChildPos 270 and a view at 330 give -60, which becomes 300 after
            // adding a turn. That is over 180, so direction becomes -1 and distance 60.
            float distance = firstChildPos - centermostView.getAngle();
            float travelled = 0;
            if (distance < 0) {
                distance += 360;
            }
            int direction;
            if (distance > 180) {
                direction = -1;
                distance = 360 - distance;
            } else {
                direction = 1;
            }
            // Grow the starting velocity until its steps add up to the distance to travel.
            for (; travelled < distance; travelled += velocity / speed) {
                velocity *= deceleration;
            }
            // The runnable moves velocity/speed per frame and then divides velocity by
            // deceleration, walking this series back down. Example with speed 1 and deceleration 6
            // over a distance of 60: velocity grows to 6, 36 and 216 as travelled reaches 6, 42
            // and 258.
            post(new FlingRunnable(direction * velocity, !currentlyScrolling));
        }
    }	
   
    /**
     * Moves the selected child straight to firstChildPos in one rotation. Example: a child at 272
     * with firstChildPos 270 rotates by -2.
     */
    private void snapToNearest() {
        RotaryItemView nearestToCenter = (RotaryItemView) getChildAt(selected);
        float direction = firstChildPos - nearestToCenter.getAngle();
        rotateButtons(direction);
    }

    /**
     * Returns the index of the first slot whose child bounds strictly contain the point, or
     * INVALID_POSITION if none does.
     */
    private int pointToPosition(float x, float y) {

        // Slots with no child yet, as before an adapter is set, are skipped.
        for (int childIndex = 0; childIndex < numberOfChildren; childIndex++) {
            View child = getChildAt(childIndex);
            if (child != null && child.getLeft() < x && child.getRight() > x && child.getTop() < y && child.getBottom() > y)
                return childIndex;
        }

        return INVALID_POSITION;
    }

    /**
     * A {@link Runnable} for allowing the {@link RotaryLayout} to rotate over time.
     */
    private class FlingRunnable implements Runnable {
        /**
         * False for re-centering flings started from a finished fling, which keeps them from
         * starting yet another one.
         */
        private boolean isFirstForwarding = true;
        /**
         * Set when the starting speed is above 1.
         */
        private boolean wasBigEnough = false;
        private float velocity;
        private float degreesPerSlice;
        private boolean aborted = false;

        /**
         * Single-argument form used by onFling; it always counts as a first forwarding.
         */
        public FlingRunnable(float initialVelocity) {
            this(initialVelocity, true);
        }

        public FlingRunnable(float initialVelocity, boolean isFirstForwarding) {
            this.velocity = initialVelocity;
            this.degreesPerSlice = 60;
            this.isFirstForwarding = isFirstForwarding;
            // Only flings faster than 1 become actRunnable, and a newer one makes older ones fail
            // the actRunnable check.
            if (Math.abs(velocity) > 1) {
                wasBigEnough = true;
                actRunnable = this;
            }
        }

        public void abort() {
            this.aborted = true;
        }

        @Override
        public void run() {
            if (allowRotating && !aborted) {
                if (rotateToCenter) {
                    if (Math.abs(velocity) > 1) {
                        // Below 200, and with the angle's distance from firstChildPos within 0.5
                        // degrees above a multiple of 60, the runnable stops reposting. If it is
                        // still actRunnable and is not itself a re-centring fling, it reports the
                        // finish and starts a re-centring fling on the nearest view that has an item.
                        if (Math.abs(velocity) < 200 && Math.abs(angle - firstChildPos) % degreesPerSlice < 0.5) {
                            if (wasBigEnough && actRunnable == this && isFirstForwarding && Math.abs(angle - firstChildPos) % degreesPerSlice < 2) {
                                if (rotationFinishedListener != null) {
                                    View view = getChildAt(selected);
                                    String id = ((RotaryItemView)view).getName();
                                    rotationFinishedListener.onRotationFinished(view, id);
                                }
                                RotaryItemView viewForRotation = nearestValidViewForRotation();
                                rotateViewToCenter(viewForRotation, true);
                            }
                        } else {
                            // Still fast, or not yet on a boundary: take a step, decay, and run
                            // again next frame.
                            rotateButtons(velocity / speed);
                            velocity = velocity / deceleration;
                            post(this);
                        }
                    } else {
                        // At speed 1 or below, snaps the selected child the rest of the way unless
                        // the angle is already within 0.05 degrees of a boundary. No further frame
                        // is posted.
                        if (!(Math.abs(angle - firstChildPos) % degreesPerSlice < 0.05)) {
                            snapToNearest();
                        }
                    }
                } else {
                    // Without centering, the wheel keeps stepping with decaying velocity.
                    rotateButtons(velocity / speed);
                    velocity = velocity / deceleration;
                    post(this);
                }
            }
        }
    }

    /**
     * Turns flings into FlingRunnables and single taps into click, center-click and selection
     * callbacks.
     */
    private class RotaryGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (!rotationEnabled)
                return false;

            float x1 = e1.getX();
            float y1 = e1.getY();
            float x2 = e2.getX();
            float y2 = e2.getY();

            int quadrant1 = UnitCircle.getQuadrant(x1 - (circleWidth / 2), circleHeight - y1 - (circleHeight / 2));
            int quadrant2 = UnitCircle.getQuadrant(x2 - (circleWidth / 2), circleHeight - y2 - (circleHeight / 2));

            // Both axes are summed and divided by drag; example: vx 700 and vy 0 give 100.
            // inverseRotation then picks the sign.
            float velocity = (velocityX + velocityY) / drag;

            if (inverseRotation(velocityX, velocityY, quadrant1, quadrant2)) {
                post(new FlingRunnable(-1 * velocity));
            } else {
                post(new FlingRunnable(velocity));
            }

            return true;
        }
        
        /**
         * True when the start and end quadrants, the dominant axis, or, for crossings between
         * quadrants 2 and 4, a touch in quadrant 3 call for the negative direction. Example: any
         * fling that starts and ends in quadrant 3 is reversed, but one within quadrant 2 is
         * reversed only when it is more vertical than horizontal.
         */
        private boolean inverseRotation(float xVelocity, float yVelocity, int quad1, int quad2) {
            return (quad1 == 2 && quad2 == 2 && Math.abs(xVelocity) < Math.abs(yVelocity))
                    || (quad1 == 3 && quad2 == 3)
                    || (quad1 == 1 && quad2 == 3)
                    || (quad1 == 4 && quad2 == 4 && Math.abs(xVelocity) > Math.abs(yVelocity))
                    || ((quad1 == 2 && quad2 == 3) || (quad1 == 3 && quad2 == 2))
                    || ((quad1 == 3 && quad2 == 4) || (quad1 == 4 && quad2 == 3))
                    || (quad1 == 2 && quad2 == 4 && quadrantTouched[3])
                    || (quad1 == 4 && quad2 == 2 && quadrantTouched[3]);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            tappedViewsPosition = pointToPosition(e.getX(), e.getY());
            if (tappedViewsPosition >= 0) {
                tappedView = getChildAt(tappedViewsPosition);
                // The pressed state is cleared after the platform's pressed-state duration.
                tappedView.setPressed(true);
                final View pressedView = tappedView;
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pressedView.setPressed(false);
                    }
                }, ViewConfiguration.getPressedStateDuration());
            } else {
                // Center taps are consumed only when a center listener is set; otherwise handling
                // continues below.
                if (centerClick(e)) {
                    if (centerClickListener != null) {
                    	if (adapter.getCount() > numberOfChildren) {
                    		centerClickListener.onCenterClick(virtualSelection);
                    	} else {
                    		centerClickListener.onCenterClick(selected);
                    	}

                        return true;
                    }
                }
            }
            if (tappedView != null) {
                RotaryItemView tappedViewsItem = (RotaryItemView)tappedView;
                // Taps on slots with no adapter item are not handled. A miss leaves
                // tappedViewsPosition at -1, so a view kept from an earlier tap also fails here.
                boolean canHandleClick = tappedViewsPosition < itemCount && tappedViewsPosition >= 0;
                if (!canHandleClick) {
                    return false;
                }
            	// Tapping another slot turns it to the top. When rotateToCenter is off nothing
            	// turns, so the current selection and the click are reported here at once.
            	if (selected != tappedViewsPosition) {
            		rotateViewToCenter(tappedViewsItem, false);
                	
                    if (!rotateToCenter) {
                    	if (itemSelectedListener != null) {
                            if (adapter.getCount() > numberOfChildren) {
                                itemSelectedListener.onItemSelected(virtualSelection, RotaryLayout.this, getChildAt(selected));
                            } else {
                                itemSelectedListener.onItemSelected(selected, RotaryLayout.this, getChildAt(selected));
                            }
                    	}
                    	
                    	if (itemClickListener != null) {
                    		itemClickListener.onItemClick(tappedView, tappedViewsItem.getName());
                    	}
                    }
            	} else {
                	// Tapping the selected slot re-aligns it and reports the click straight away.
                	rotateViewToCenter(tappedViewsItem, false);
                	if (itemClickListener != null) {
                		itemClickListener.onItemClick(tappedView, tappedViewsItem.getName());
                	}
            	}
            	
                return true;
            }
            return super.onSingleTapUp(e);
        }

    }

    public void setOnItemClickListener(RotaryLayout.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnItemSelectedListener(RotaryLayout.OnItemSelectedListener itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
    }

    public void setOnCenterClickListener(OnCenterClickListener centerClickListener) {
        this.centerClickListener = centerClickListener;
	}

    public void setOnRotationFinishedListener(OnRotationFinishedListener rotationFinishedListener) {
        this.rotationFinishedListener = rotationFinishedListener;
    }

    public boolean isInAdvancedMode() {
        return inAdvancedMode;
    }

    public void setInAdvancedMode(boolean inAdvancedMode) {
        this.inAdvancedMode = inAdvancedMode;
    }

    public float getAdvanceModeInnerCircleRadius() {
        return advanceModeInnerCircleRadius;
    }

    /**
     * Invalidates immediately, which lets the radius animator redraw through this setter.
     */
    public void setAdvanceModeInnerCircleRadius(float advanceModeCircleRadius) {
        this.advanceModeInnerCircleRadius = advanceModeCircleRadius;
        invalidate();
    }

    public float getEnlargedAudioImageScale() {
        return enlargedAudioImageScale;
    }

    /**
     * Unlike the radius setter, this one does not invalidate.
     */
    public void setEnlargedAudioImageScale(float enlargedAudioImageScale) {
        this.enlargedAudioImageScale = enlargedAudioImageScale;
    }

    /**
     * Animates advanceModeInnerCircleRadius by name over 500 ms, so the setter must keep that
     * name. It runs from 0 to half the center image width when entering advanced mode and back
     * when leaving. Example: a 300-pixel center image animates between 0 and 150.
     */
    public ObjectAnimator getCircleAnimator(boolean isInAdvancedMode) {
        int centerImageWidth = centerImage.getWidth();
        int defaultRadius = centerImageWidth / 2;
        ObjectAnimator radiusAnimator = ObjectAnimator.ofFloat(
                this,
                "advanceModeInnerCircleRadius",
                isInAdvancedMode ? 0 : defaultRadius, isInAdvancedMode ? defaultRadius : 0);

        return radiusAnimator.setDuration(500);
    }

    /**
     * Animates enlargedAudioImageScale by name over 500 ms, between 1 and AUDIO_IMAGE_MAX_SCALE,
     * rising when entering advanced mode; the setter must keep that name for ObjectAnimator to
     * find it.
     */
    public ObjectAnimator getImageScaleAnimator(boolean isInAdvancedMode) {
        ObjectAnimator scaleAnimator = ObjectAnimator.ofFloat(
                this,
                "enlargedAudioImageScale",
                isInAdvancedMode ? 1f : AUDIO_IMAGE_MAX_SCALE, isInAdvancedMode ? AUDIO_IMAGE_MAX_SCALE : 1f);

        return scaleAnimator.setDuration(500);
    }

    /**
     * Places the baseline at the view center plus four tenths of the center image height, with
     * both halves taken by integer division. Example: height 600 and a 100-pixel image give 300 +
     * 50 - 10 = 340.
     */
    @Override
    public int getBaseline() {
        double center = getHeight() / 2;
        double halfImageHeight = centerImage.getHeight() / 2;
        double imageHeight = centerImage.getHeight();
        return (int) (center + (halfImageHeight - imageHeight * .1));
    }
}
