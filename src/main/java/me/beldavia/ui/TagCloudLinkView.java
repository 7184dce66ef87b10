package me.beldavia.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows tags as rounded labels that wrap into rows. A click on a label passes its index (the
 * order of addTag) to the listener set by setOnTagSelectListener. Rows need the view's width, so
 * the first drawing waits for the first layout pass (TagCloudLayoutListener).
 */
public class TagCloudLinkView extends RelativeLayout {

  private static final int TAG_COLOR = 0xFF757575;
  private static final int SELECTED_TAG_COLOR = 0xFFFFFFFF;
  private static final int SELECTED_BACKGROUND_COLOR = 0xFF757575;

  private final List<TagEntry> tags = new ArrayList<TagEntry>();
  IndexActionListener indexActionListener;
  TagCloudCallback tagCloudCallback;
  boolean initialized;

  private int width;
  private int selectedIndex = -1;
  private final int tagPadding;
  private final int tagMargin;
  private final float textSize;

  public TagCloudLinkView(Context context) {
    this(context, null);
  }

  public TagCloudLinkView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TagCloudLinkView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    float density = getResources().getDisplayMetrics().density;
    tagPadding = (int) (6 * density);
    tagMargin = (int) (4 * density);
    textSize = 12;
    getViewTreeObserver().addOnGlobalLayoutListener(new TagCloudLayoutListener(this));
  }

  /**
   * Reads the width the rows may take. It stays uninitialized until the view has a width.
   */
  final void initialize() {
    width = getWidth();
    initialized = width > 0;
  }

  public final void addTag(TagEntry tag) {
    tags.add(tag);
  }

  public final void clearTags() {
    tags.clear();
    selectedIndex = -1;
    removeAllViews();
  }

  public final void setOnTagSelectListener(IndexActionListener listener) {
    this.indexActionListener = listener;
  }

  /**
   * Marks the tag at index as selected and redraws; -1 selects none.
   */
  public final void setSelectedIndex(int index) {
    this.selectedIndex = index;
    drawTags();
  }

  /**
   * Makes the cloud visible and draws the tags added so far.
   */
  public final void showTags() {
    setVisibility(VISIBLE);
    drawTags();
  }

  /**
   * Lays the tags out left to right, starting a new row when the next label would pass the
   * width. Before the first layout pass nothing is drawn; the layout listener draws then.
   */
  public final void drawTags() {
    removeAllViews();
    if (!initialized) {
      return;
    }
    int rowWidth = getPaddingLeft() + getPaddingRight();
    int rowFirstId = 0;
    int previousId = 0;
    for (int i = 0; i < tags.size(); i++) {
      TagEntry tag = tags.get(i);
      boolean selected = i == selectedIndex;

      LinearLayout tagLayout = new LinearLayout(getContext());
      tagLayout.setId(i + 1);
      tagLayout.setGravity(Gravity.CENTER_VERTICAL);
      tagLayout.setPadding(tagPadding, tagPadding / 2, tagPadding, tagPadding / 2);
      GradientDrawable background = new GradientDrawable();
      background.setCornerRadius(tagPadding);
      background.setStroke(1, TAG_COLOR);
      background.setColor(selected ? SELECTED_BACKGROUND_COLOR : 0);
      tagLayout.setBackgroundDrawable(background);
      tagLayout.setSelected(selected);
      tagLayout.setOnClickListener(new TagSelectListener(this, tag, i));

      TextView tagView = new TextView(getContext());
      tagView.setText(tag.getName());
      tagView.setSingleLine();
      tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
      tagView.setTextColor(selected ? SELECTED_TAG_COLOR : TAG_COLOR);
      tagView.setOnClickListener(new TagClickListener(this, tag, i));
      tagLayout.addView(tagView);

      tagLayout.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
          MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
      int tagWidth = tagLayout.getMeasuredWidth() + tagMargin;

      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
          LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      params.setMargins(0, tagMargin, tagMargin, 0);
      if (previousId != 0 && rowWidth + tagWidth <= width) {
        // Same row, to the right of the previous tag.
        params.addRule(RelativeLayout.RIGHT_OF, previousId);
        params.addRule(RelativeLayout.ALIGN_TOP, rowFirstId);
        rowWidth += tagWidth;
      } else {
        // First tag, or a new row below the first tag of the row before.
        if (rowFirstId != 0) {
          params.addRule(RelativeLayout.BELOW, rowFirstId);
        }
        rowFirstId = tagLayout.getId();
        rowWidth = getPaddingLeft() + getPaddingRight() + tagWidth;
      }
      previousId = tagLayout.getId();
      addView(tagLayout, params);
    }
  }
}
