package wewe.te.body;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Hosts a main image and a small push handle. Their size and position are computed once, on the
 * first measure.
 */
@TargetApi(11)
public class SingleFingerView extends LinearLayout
{
	private float viewWidth;
	private float viewHeight;
	
	private float pushWidth;
	private float pushHeight;
	
	private boolean centered = true;
	
	private int offsetX = 0;
	private int offsetY = 0;
	
	private Drawable viewBackground;
	private Drawable pushBackground;
	
	private ImageView mainView;
	private ImageView pushView;
	
	private boolean initialized = false;
	
	private float density;
	
    public SingleFingerView(Context context) {
        this(context, null, 0);
    }
	
    public SingleFingerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
	
    public SingleFingerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        // Pixels per dp. At a density of 2.0, the 200 dp default becomes 400 px.
        density = TypedValue
        		.applyDimension(
        				TypedValue.COMPLEX_UNIT_DIP, 1, context
        						.getResources().getDisplayMetrics()
        				);
        
        // Get all custom values
        readAttributes(context, attrs);
        
        // MATCH_PARENT both ways, so the inflated layout fills this view.
        final View layout = View.inflate(context, R.layout.wtest_image_view, null);
        
        addView(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pushView = layout.findViewById(R.id.push_view);
        mainView = layout.findViewById(R.id.view);
        
        // Each view's touch listener is given the other view.
        pushView.setOnTouchListener(new FrameTouchListener(
        		mainView
        		));
        
        mainView.setOnTouchListener(new PushTouchListener(
        		pushView
        		));
        
        setup();
    }
    
    /**
     * With null attrs every field keeps its initializer: sizes 0, offsets 0, centered true.
     * Attributes absent from the XML also keep their initializer, since the loop only visits
     * indices that are present.
     */
    private void readAttributes(Context context, AttributeSet attrs) {

        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(
            		attrs,
            		R.styleable.RangeSeekBar
            		);
            if(a!=null){

                final int attributesNumber = a.getIndexCount();
                for (int i = 0; i < attributesNumber; i++) {
                    final int attr = a.getIndex(i);

                    // Attribute indices within the RangeSeekBar styleable
                    if (attr == R.styleable.RangeSeekBar_centered)
						centered = a.getBoolean(
								attr, // Item Index
								true // Default
						);
					else if (attr == R.styleable.RangeSeekBar_viewBackground)
						viewBackground = a.getDrawable(
								attr // Item Index
								);
					else if (attr == R.styleable.RangeSeekBar_viewHeight)
						viewHeight = a.getDimension(
								attr, // Item Index
								200 * density
								// Default
						);
					else if (attr == R.styleable.RangeSeekBar_viewWidth)
						viewWidth = a.getDimension(
								attr, // Item Index
								200 * density
								// Default
						);
					else if (attr == R.styleable.RangeSeekBar_pushBackground)
						pushBackground = a.getDrawable(
								attr // Item Index
								);
					else if (attr == R.styleable.RangeSeekBar_pushWidth)
						pushWidth = a.getDimension(
								attr, // Item Index
								50 * density
								// Default
						);
					else if (attr == R.styleable.RangeSeekBar_pushHeight)
						pushHeight = a.getDimension(
								attr, // Item Index
								50 * density
								// Default
						);
					else if (attr == R.styleable.RangeSeekBar_offsetX)
						offsetX = (int) a.getDimension(
								attr, // Item Index
								0 * density
								// Default
						);
					else if (attr == R.styleable.RangeSeekBar_offsetY)
						offsetY = (int) a.getDimension(
								attr, // Item Index
								0 * density
								// Default
						);
                }
            }

            // Returns the TypedArray to the framework once all values are read.
            a.recycle();
        }
    }
    
    private void setup(){/*do nothing*/}
    
    /**
     * Applies backgrounds, sizes and places the main view, then centers the push handle on the
     * main view's bottom-right corner.
     */
    private void layoutViews(int width, int height)
    {
        if(viewBackground != null)
			mainView.setBackgroundDrawable(
					viewBackground // Background For View
					);
        
        if(pushBackground != null)
			pushView.setBackgroundDrawable(
					pushBackground // Background For View
					);
    	
    	FrameLayout.LayoutParams mainLayoutParams = (FrameLayout.LayoutParams) mainView.getLayoutParams();
    	// Only in frame mode does the main view get its size, which is also published to
    	// SlimTrimActivity.
    	if (AppState.frameEnabled){
    	mainLayoutParams.width = SlimTrimActivity.frameWidth = (int) viewWidth;
        mainLayoutParams.height = SlimTrimActivity.frameHeight = (int) viewHeight;
    	}
        
    	int leftIndent = 0;
    	int topIndent = 0;
    	
    	// Only positive offsets are used. Zero or negative offsets leave the indent at 0.
    	if(!centered){
    	
    		if(offsetX > 0)
    			leftIndent = offsetX;
    		
    		if(offsetY > 0)
    			topIndent = offsetY;
    		
    	}else{
    		
    		if (AppState.frameEnabled){
    		int centerLeft = (AppState.containerWidth / 2) - (mainLayoutParams.width / 2);
    		int centerTop = (AppState.containerHeight / 2) - (mainLayoutParams.height / 2);

    		// Replaces whatever AppState.bitmap held before this point.
    		AppState.bitmap = BitmapFactory.decodeResource(getResources(),
    				R.drawable.ic_launcher);
    		// Integer halves and quarters. A 192 px wide icon gives 96 - 48 = 48.
    		leftIndent = (AppState.bitmap.getWidth() / 2)
    				- (AppState.bitmap.getWidth() / 4);
    		SlimTrimActivity.frameLeft = leftIndent;
    		topIndent = (AppState.bitmap.getHeight() / 2)
    				- (AppState.bitmap.getHeight() / 4);
    		SlimTrimActivity.frameRight = topIndent;
    		
    		}
    		
    	}
    	
    	// frameRight ends up as the left edge plus the frame width, overriding the value stored in
    	// the centered branch.
    	if (AppState.frameEnabled){

        SlimTrimActivity.frameLeft = leftIndent;
        mainLayoutParams.leftMargin = leftIndent;
        SlimTrimActivity.frameRight = SlimTrimActivity.frameLeft
        		+ (mainLayoutParams.width);

    	}
        // Applied whether or not frame mode is on.
        mainLayoutParams.topMargin = topIndent;
        mainView.setLayoutParams(mainLayoutParams);
        
        FrameLayout.LayoutParams pushLayoutParams = (FrameLayout.LayoutParams) pushView.getLayoutParams();
        pushLayoutParams.width = (int) pushWidth;
        pushLayoutParams.height = (int) pushHeight;

        
        // For example, leftMargin 40, viewWidth 400 and pushWidth 100 give 40 + 400 - 50 = 390, so
        // the handle straddles the main view's right edge.
        pushLayoutParams.leftMargin = (int) (mainLayoutParams.leftMargin + viewWidth - (pushWidth / 2f));
        pushLayoutParams.topMargin = (int) (mainLayoutParams.topMargin + viewHeight - (pushHeight / 2f));
        pushView.setLayoutParams(pushLayoutParams);
        
        
        
    }
    
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		layoutOnFirstMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	private void layoutOnFirstMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
        // Runs once, and only after layout params exist. Later size changes do not re-run the
        // layout. MATCH_PARENT is resolved to the spec size, and any other value is passed through
        // as is.
        if(getLayoutParams() != null && !initialized)
        {
        	final int width = getLayoutParams().width  == ViewGroup.LayoutParams.MATCH_PARENT? MeasureSpec.getSize(widthMeasureSpec)  : getLayoutParams().width ;
        	final int height= getLayoutParams().height == ViewGroup.LayoutParams.MATCH_PARENT? MeasureSpec.getSize(heightMeasureSpec) : getLayoutParams().height;
        	
        	initialized = true;
            layoutViews(width, height);
            // Measured again, so that the sizes just set take effect in this layout pass.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
	
	LinearLayout.LayoutParams getLayParams() {
		return (LinearLayout.LayoutParams) mainView.getLayoutParams();
	}
}
