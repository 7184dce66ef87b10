/*
 * Lays its children out in a single horizontal row. Each child is forced to the same fixed width
 * and height set through the setters, with childMarginLeft between neighbours and the container
 * padding around the row. onMeasure sizes every child exactly and sums their widths and the
 * tallest height into the container's own size. onLayout then places each child at a running x
 * offset using those measured sizes, so it depends on measurement having run first, as the
 * framework does.
 */
package me.beldavia.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import me.om.ax.R;

public class PlayCardClusterViewContent extends ViewGroup {

	private int childMarginLeft;
	private int childMarginTop;
	private int childMarginRight;
	private int childMarginBottom;
	private int childWidth;
	private int childHeight;

	private int paddingLeft;
	private int paddingTop;
	private int paddingRight;
	private int paddingBottom;

	public PlayCardClusterViewContent(Context context) {
		this(context, null);
	}

	public PlayCardClusterViewContent(Context context,
			AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * This padding is read into private fields, separate from the View's own padding, which this
	 * layout does not consult.
	 */
	public PlayCardClusterViewContent(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		//Get styled attributes
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.playCardClusterViewContent);  
		// Styleable indices 0 to 3 hold left, top, right and bottom, each defaulting to 0.
		paddingLeft = typedArray.getDimensionPixelSize(0, 0);
		paddingTop = typedArray.getDimensionPixelSize(1, 0);
		paddingRight = typedArray.getDimensionPixelSize(2, 0);
		paddingBottom = typedArray.getDimensionPixelSize(3, 0);
		typedArray.recycle();
	
	}
	
	/**
	 * The setters only store values; they take effect on the next measure and layout pass.
	 */
	public void setContainerPadding(int left, int top, int right, int bottom) {
		paddingLeft = left;
		paddingTop = top;
		paddingRight = right;
		paddingBottom = bottom;
	}
	
	public void setMutileDuplicateChildMargin(int left, int top, int right,
			int bottom) {
		childMarginLeft = left;
		childMarginTop = top;
		childMarginRight = right;
		childMarginBottom = bottom;
	}

	public void setMutileDuplicateChildWidth(int width) {
		childWidth = width;
	}

	public void setMutileDuplicateChildHeight(int height) {
		childHeight = height;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childCount = getChildCount();
		// Each child starts at the previous child's right edge plus childMarginLeft, and every
		// child is aligned to paddingTop.
		int startX = paddingLeft;
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			int height = child.getMeasuredHeight();
			int width = child.getMeasuredWidth();
			child.layout(startX, paddingTop, startX + width, height + paddingTop);
			startX += width + childMarginLeft;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// The parent's measure specs are not consulted. Children are forced to exactly childWidth
		// by childHeight, which stay 0 until their setters are called.
		int childCount = this.getChildCount();
		int height = 0;
		int layoutWidth = 0;
		int layoutHeight = 0;
		for (int i = 0; i < childCount; i++) {

			View child = getChildAt(i);
			//Measure for a fixed height and width for each child
			child.measure(MeasureSpec.makeMeasureSpec(this.childWidth,
					MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(
					this.childHeight, MeasureSpec.EXACTLY));
			int childHeight = child.getMeasuredHeight();
			int childWidth = child.getMeasuredWidth();
			height = Math.max(height, childHeight);
			layoutWidth = layoutWidth + childWidth + childMarginLeft;
		}
		//Construct width and height of view
		layoutWidth = layoutWidth - childMarginLeft + paddingLeft + paddingRight;
		// Height is the tallest child plus top and bottom padding.
		layoutHeight = height + paddingTop + paddingBottom;

		setMeasuredDimension(layoutWidth, layoutHeight);
	}
}
