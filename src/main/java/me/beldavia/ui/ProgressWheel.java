package me.beldavia.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top as an image loads. Progress is in degrees: 0 is empty
 * and 360 a full ring, so callers pass progress * 360 / max.
 */
public class ProgressWheel extends View {

  private static final int RIM_COLOR = 0x44FFFFFF;
  private static final int BAR_COLOR = 0xFFFFFFFF;

  private final Paint rimPaint = new Paint();
  private final Paint barPaint = new Paint();
  private final RectF circleBounds = new RectF();
  private final int barWidth;
  private final int wheelSize;

  private int progress = 0;

  public ProgressWheel(Context context) {
    this(context, null);
  }

  public ProgressWheel(Context context, AttributeSet attrs) {
    super(context, attrs);
    float density = getResources().getDisplayMetrics().density;
    barWidth = (int) (4 * density);
    wheelSize = (int) (48 * density);
    rimPaint.setAntiAlias(true);
    rimPaint.setStyle(Paint.Style.STROKE);
    rimPaint.setStrokeWidth(barWidth);
    rimPaint.setColor(RIM_COLOR);
    barPaint.setAntiAlias(true);
    barPaint.setStyle(Paint.Style.STROKE);
    barPaint.setStrokeWidth(barWidth);
    barPaint.setColor(BAR_COLOR);
  }

  /**
   * Sets the filled part in degrees (0 to 360) and redraws.
   */
  public void setProgress(int degrees) {
    this.progress = degrees;
    invalidate();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = resolveSize(wheelSize + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
    int height = resolveSize(wheelSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
    setMeasuredDimension(width, height);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // The ring is the largest circle that fits the padded area, centred in the view.
    int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
    int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
    float diameter = Math.min(Math.min(contentWidth, contentHeight), wheelSize) - barWidth;
    if (diameter <= 0) {
      return;
    }
    float left = getPaddingLeft() + (contentWidth - diameter) / 2f;
    float top = getPaddingTop() + (contentHeight - diameter) / 2f;
    circleBounds.set(left, top, left + diameter, top + diameter);
    canvas.drawArc(circleBounds, 360, 360, false, rimPaint);
    canvas.drawArc(circleBounds, -90, progress, false, barPaint);
  }
}
