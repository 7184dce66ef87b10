package me.beldavia.layout;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.util.AttributeSet;

import me.om.ax.R;

/**
 * This class gives you the ability to have a ellipsizable
 * textview with a fade out option.
 */
public class FadeOutTextView extends RobotoTextView {
	private Paint fadePaint;
	private int fadeWidth;
	private GradientDrawable fadeGradient;

	//Start fading out the text on this line (line 1 is at top of field)
	private int startLine = 2;
	
	public FadeOutTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		Resources r = context.getResources();
		
		//Get styled attributes
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.fadeOutTextView);  
		// Attribute index 0 is the fade color, defaulting to the white resource. Index 1 is the
		// fade width in pixels, and a width of 0 draws nothing.
		int color = typedArray.getColor(0, r.getColor(R.color.white));;
	
        fadePaint = new Paint();
        fadePaint.setColor(color);;
        fadePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fadeWidth = typedArray.getDimensionPixelSize(1, 0);
        
        // The gradient is the same color all the way, but varying values of the alpha channel.
        // The alpha value is taken from the resource color.
        int[] colors = new int[] { 0x00FFFFFF & color, color };
        // Masking with 0x00FFFFFF clears only the alpha byte. For example, 0xFF336699 starts as
        // 0x00336699 and ends fully opaque.
        fadeGradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
 
        typedArray.recycle();
	}
	
	public FadeOutTextView(Context context) {
		this(context, null);
	}
	
	public FadeOutTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
	    super.onDraw(canvas);

	    Layout layout = getLayout();
	    // Fading happens on startLine (1-based) or on the line above it, never on any later line.
	    int ellipsizedLines = layout.getLineCount();
	    int line = startLine;
	    //Nothing to fade if the text has fewer lines than the start line
	    if (line > (ellipsizedLines)) return;
	    
	    int limit = getHeight();
	    int right = getWidth();

	    //Get top pixle of the line
	    int lineTop = layout.getLineTop(line - 1);

	    //Get bottom pixel of the line
	    int lineBottom = layout.getLineBottom(line - 1);

        //If the line starts below the available height, move up
        //one line to be able to get the fadeout.
        if (lineTop >= limit && (ellipsizedLines - line) >= 0) {
        	// This relies on startLine being at least 2, since line - 2 must be a valid line
        	// index.
        	lineTop = layout.getLineTop(line - 2);
        	lineBottom = layout.getLineBottom(line - 2);
        }

	    // The right half of fadeWidth is a solid block and the gradient fills the left half. With
	    // width 400 and fadeWidth 60, the gradient spans 340–370 and the solid block 370–400.
	    canvas.drawRect(right-fadeWidth/2, lineTop,
	                    right, lineBottom,
	                    fadePaint);
	    fadeGradient.setBounds(right-fadeWidth, lineTop,
	                           right-fadeWidth/2, lineBottom);
	    fadeGradient.draw(canvas);
	}
	
	/**
	 * Nothing is invalidated here, so the new line only shows on the next onDraw.
	 */
	public void setStartLine(int line) {
		startLine = line;
	}
}
