/*
 * Horizontal scrolling strip of tabs bound to a ViewPager. setViewPager registers a page-change
 * listener and builds one tab per adapter page inside a single horizontal LinearLayout. onDraw
 * paints an underline, an indicator under the selected tab and dividers between tabs.
 * selectedPosition, positionOffset and lastScrollX are package-visible, so PageChangeListener and
 * TabClickListener, which receive this strip, can reach them. Text tabs are RelativeLayouts
 * holding the title and an optional corner ImageView whose image comes from tagIcons. setViewPager
 * has to run, with an adapter already set, before any call that rebuilds tabs.
 */
package me.beldavia.customview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.d.a.b.f_2;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import me.om.ax.R;

public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Indices 0 and 1 in the first obtainStyledAttributes call read textSize and textColor, in
     * this order.
     */
    private static final int[] TEXT_ATTRS = {
            android.R.attr.textSize,
            android.R.attr.textColor
    };

    private Context context;
    /**
     * Maps a tab position to its corner icon source, either a drawable id written as decimal text
     * or any other string; updateTabStyles reads it.
     */
    private Map<Integer, String> tagIcons;
    /**
     * Last id passed to setTagIconResource(int, int); addTextTab applies it only to the tab at
     * tagIconPosition.
     */
    private int tagIconResId;

    private final PageChangeListener pageListener = new PageChangeListener(this);

    /**
     * Set from the adapter count in populateTabStrip; when it is zero, onDraw and scrollToChild do
     * nothing.
     */
    int tabCount;

    /**
     * onDraw moves the indicator from this tab toward the next by positionOffset, so an offset of
     * 0 draws it exactly under selectedPosition.
     */
    int selectedPosition = 0;
    float positionOffset = 0;

    private Paint indicatorPaint;
    private Paint dividerPaint;

    /**
     * Colors are ARGB; the 0x1A alpha makes the underline and dividers about 10% opaque.
     */
    private int indicatorColor = 0xFF666666;
    private int underlineColor = 0x1A000000;
    private int dividerColor = 0x1A000000;

    private boolean shouldExpand = false;
    private boolean allCaps = true;

    private int iconPadding = 0;

    /**
     * These sizes are dp (the text size is sp) until the constructor converts them to pixels.
     * scrollOffset is how far in from the left edge scrollToChild places a tab.
     */
    int scrollOffset = 52;
    private int indicatorHeight = 8;
    private int underlineHeight = 2;
    private int dividerPadding = 12;
    private int tabPaddingLeftRight = 24;

    private int dividerWidth = 1;
    private int tabTextSize = 12;
    private ColorStateList tabTextColor = ColorStateList.valueOf(0xFF666666);
    private Typeface tabTypeface = null;
    private int tabTypefaceStyle = Typeface.NORMAL;
    LinearLayout tabsContainer;
    ViewPager viewPager;
    public ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Last target passed to scrollTo by scrollToChild, kept so an unchanged target is not scrolled
     * to again.
     */
    int lastScrollX = 0;

    private int tabBackgroundResId = R.drawable.tabs_strip_background_grey;

    private LinearLayout.LayoutParams defaultTabLayoutParams;
    private LinearLayout.LayoutParams expandedTabLayoutParams;

    /**
     * -1 matches no tab position, so no tab gets the special handling.
     */
    private int tagIconPosition = -1;
    private int hiddenIconPosition = -1;
    /**
     * Once hideCornerIcons sets this, rebuilt text tabs get no corner icon and updateTabStyles
     * hides any it finds.
     */
    private boolean iconsHidden = false;
    /**
     * Corner ImageView of each text tab by position, filled in addTextTab; a rebuild replaces the
     * entry for the same position.
     */
    private Map<Integer, ImageView> cornerIcons;
    /**
     * Pixel size passed as both width and height when a corner icon comes from a string source.
     */
    private int cornerIconSize = getResources().getDimensionPixelSize(R.dimen.custom_tab_corner_icon_size);
    private Locale locale;
    /**
     * Listener for custom behavior
     */
    RetryListener tabListener;

    /**
     * Scrolls the strip so that the given tab, shifted by offset, is in view.
     */
    static void scrollToChild(PagerSlidingTabStrip strip, int position, int offset) {
        // With no tabs, getChildAt would return null, so nothing is scrolled.
        if (strip.tabCount != 0) {
            int newScrollX = strip.tabsContainer.getChildAt(position).getLeft() + offset;
            // Only the first tab with zero offset stays flush left; every other target is pulled
            // in by scrollOffset. Example: tab left 300, offset 40 and scrollOffset 78 give a
            // scrollX of 262.
            if (position > 0 || offset > 0) {
                newScrollX -= strip.scrollOffset;
            }
            if (newScrollX != strip.lastScrollX) {
                strip.lastScrollX = newScrollX;
                strip.scrollTo(newScrollX, 0);
            }
        }
    }

    public PagerSlidingTabStrip(Context context) {
        // The one- and two-argument constructors chain down to the three-argument one, which does
        // all of the setup.
        this(context, null);
        this.context = context;
        tagIcons = new HashMap<Integer, String>();
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
        tagIcons = new HashMap<Integer, String>();
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        tagIcons = new HashMap<Integer, String>();
        cornerIcons = new HashMap<Integer, ImageView>();
        // Filling the viewport lets weighted tabs stretch to the strip's width when shouldExpand
        // is set.
        setFillViewport(true);
        // ViewGroups skip onDraw by default; drawing is turned on here so the underline, indicator
        // and dividers get painted.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The dp defaults become pixels, truncated by the cast. For example, 52 dp at density 2.0
        // gives 104 px.
        this.scrollOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, scrollOffset, dm);
        this.indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, indicatorHeight, dm);
        this.underlineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, underlineHeight, dm);
        this.dividerPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dividerPadding, dm);
        this.tabPaddingLeftRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tabPaddingLeftRight, dm);
        this.dividerWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dividerWidth, dm);
        this.tabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, tabTextSize, dm);
        TypedArray a = context.obtainStyledAttributes(attrs, TEXT_ATTRS);
        // An XML textSize replaces the converted default, and textColor is kept only when the
        // attribute is present.
        this.tabTextSize = a.getDimensionPixelSize(0, tabTextSize);
        ColorStateList textColor = a.getColorStateList(1);
        if (textColor != null) {
            this.tabTextColor = textColor;
        }
        a.recycle();
        a = context.obtainStyledAttributes(attrs, R.styleable.PagerSlidingTabStrip);
        // Indices are positions in R.styleable.PagerSlidingTabStrip; each one falls back to the
        // pixel value computed above.
        this.indicatorColor = a.getColor(0, indicatorColor);
        this.underlineColor = a.getColor(1, underlineColor);
        this.dividerColor = a.getColor(2, dividerColor);
        this.indicatorHeight = a.getDimensionPixelSize(3, indicatorHeight);
        this.underlineHeight = a.getDimensionPixelSize(4, underlineHeight);
        this.dividerPadding = a.getDimensionPixelSize(5, dividerPadding);
        this.tabPaddingLeftRight = a.getDimensionPixelSize(6, tabPaddingLeftRight);
        this.tabBackgroundResId = a.getResourceId(8, tabBackgroundResId);
        this.shouldExpand = a.getBoolean(9, shouldExpand);
        this.scrollOffset = a.getDimensionPixelSize(7, scrollOffset);
        this.allCaps = a.getBoolean(10, allCaps);
        this.iconPadding = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsIconPadding, iconPadding);
        a.recycle();
        this.indicatorPaint = new Paint();
        this.indicatorPaint.setAntiAlias(true);
        this.indicatorPaint.setStyle(Paint.Style.FILL);
        this.dividerPaint = new Paint();
        this.dividerPaint.setAntiAlias(true);
        this.dividerPaint.setStrokeWidth(dividerWidth);
        this.defaultTabLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // Zero width with weight 1 splits the row equally among the tabs when shouldExpand is
        // true.
        this.expandedTabLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
        if (locale == null) {
            // updateTabStyles uses this locale to upper-case titles on platforms that lack
            // setAllCaps.
            locale = getResources().getConfiguration().locale;
        }
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Throws IllegalStateException when the pager has no adapter. Otherwise the pager's
        // listener becomes this strip's PageChangeListener, and the tabs are built at once.
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        viewPager.setOnPageChangeListener(pageListener);
        populateTabStrip();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Only stores the listener. The pager keeps the strip's own PageChangeListener as its
        // listener.
        pageChangeListener = listener;
    }

    public final void populateTabStrip() {
        // Every call adds another TabLayoutListener to the view tree observer, then clears and
        // rebuilds all tabs. viewPager is used without a null check.
        this.getViewTreeObserver().addOnGlobalLayoutListener(new TabLayoutListener(this));
        this.tabsContainer.removeAllViews();
        this.tabCount = viewPager.getAdapter().getCount();
        for (int i = 0; i < tabCount; i++) {
            // The adapter type picks the tab kind. A TabIconProvider gives image-only tabs that
            // share one icon, a PageIconProvider gives text tabs with a start icon per page, and
            // any other adapter gives plain text tabs.
            if (viewPager.getAdapter() instanceof TabIconProvider) {
                int pageIconRes = ((TabIconProvider) viewPager.getAdapter()).getTabIconRes();
                ImageButton button = new ImageButton(getContext());
                button.setImageResource(pageIconRes);
                addTab(i, button);
            } else if (viewPager.getAdapter() instanceof PageIconProvider) {
                // getPageTitle must not return null here, because toString() is called on its
                // result.
                addTextTab(i, viewPager.getAdapter().getPageTitle(i).toString(), ((PageIconProvider) viewPager.getAdapter()).getPageIconRes(i));
            } else {
                addTextTab(i, viewPager.getAdapter().getPageTitle(i).toString(), 0);
            }
        }
        updateTabStyles();
    }

    private void addTextTab(final int position, String title, int drawbleId) {
        RelativeLayout layout = new RelativeLayout(context);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        // Id 1 anchors the corner icon's RIGHT_OF rule; it only has to be unique inside this
        // RelativeLayout.
        tab.setId(1);
        // A drawable id of 0 or less means no start icon. From API 17 the relative setter puts the
        // icon on the start side, which flips in right-to-left layouts.
        if (drawbleId > 0) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                tab.setCompoundDrawablesRelativeWithIntrinsicBounds(drawbleId, 0, 0, 0);
                tab.setCompoundDrawablePadding(iconPadding);
            } else {
                tab.setCompoundDrawablesWithIntrinsicBounds(drawbleId, 0, 0, 0);
                tab.setCompoundDrawablePadding(iconPadding);
            }
        }

        RelativeLayout.LayoutParams textLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
        tab.setLayoutParams(textLayout);

        ImageView icon = new ImageView(context);
        RelativeLayout.LayoutParams iconLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        iconLayout.addRule(RelativeLayout.RIGHT_OF, 1);
        // The negated dimension is used as the icon's left margin, pulling it back over the end of
        // the title.
        int rightMargin = -context.getResources().getDimensionPixelSize(R.dimen.tab_text_icon_margin);
        iconLayout.setMargins(rightMargin, 0, 0, 0);
        icon.setLayoutParams(iconLayout);

        if (position == tagIconPosition && !iconsHidden) {
            icon.setBackgroundResource(tagIconResId);
        }
        layout.addView(tab);
        // Tabs at hiddenIconPosition, or built while icons are hidden, hold only the TextView, so
        // updateTabStyles finds no second child there.
        if (position != hiddenIconPosition && !iconsHidden) {
            layout.addView(icon);
            cornerIcons.put(position, icon);
        }
        addTab(position, layout);
    }

    private void addTab(final int position, View tab) {
        // Each tab gets a click listener for its position plus side padding. Weighted or
        // wrap-content params are chosen when the tab is added.
        tab.setFocusable(true);
        tab.setOnClickListener(new TabClickListener(this, position));
        tab.setPadding(tabPaddingLeftRight, 0, tabPaddingLeftRight, 0);
        tabsContainer.addView(tab, position, shouldExpand ? expandedTabLayoutParams : defaultTabLayoutParams);
        // Marking the selected tab lets backgrounds with a selected state show it.
        if (position == selectedPosition) {
            tab.setSelected(true);
        }
    }

    private void updateTabStyles() {
        // Only RelativeLayout tabs get text and icon styling; image-only tabs receive just the
        // background.
        for (int i = 0; i < tabCount; i++) {
            View v = tabsContainer.getChildAt(i);
            v.setBackgroundResource(tabBackgroundResId);
            if (v instanceof RelativeLayout) {
                RelativeLayout layout = (RelativeLayout) v;
                View text = layout.getChildAt(0);
                if (text instanceof TextView) {
                    TextView tab = (TextView) text;
                    // The unit is pixels because tabTextSize already holds a converted pixel
                    // value.
                    tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
                    tab.setTypeface(tabTypeface, tabTypefaceStyle);
                    tab.setTextColor(tabTextColor);
                    if (allCaps) {
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                            tab.setAllCaps(true);
                        } else {
                            // Before API 14, the stored text itself is upper-cased with the saved
                            // locale instead of only its display.
                            tab.setText(tab.getText().toString().toUpperCase(locale));
                        }
                    }
                }
                View icon = layout.getChildAt(1);
                if (icon instanceof ImageView) {
                    ImageView tab = (ImageView) icon;
                    // A null or empty map means no tab has an icon.
                    boolean hasIcon = (tagIcons != null && tagIcons.size() != 0) ? tagIcons.containsKey(i) : false;
                    if (hasIcon && !iconsHidden) {
                        String source = tagIcons.get(i);
                        try {
                            // A decimal string, as setTagIconResource(int, int) stores, is used as
                            // a drawable id. Any string that Integer.parseInt rejects, or any
                            // error while setting the resource, goes to the catch.
                            tab.setBackgroundResource(Integer.parseInt(source));
                        } catch (Exception e) {
                            // not a resource id, load it as an image address
                            f_2 loader = f_2.a();
                            // Null or empty sources are skipped, and so is a null result from
                            // f_2.a().
                            if (loader != null && source != null && source.length() > 0) {
                                loader.a(source, tab, cornerIconSize, cornerIconSize);
                            }
                        }
                    }
                    // INVISIBLE, unlike GONE, keeps the icon's layout space, so the tab's size
                    // does not change.
                    if ((i == hiddenIconPosition) || iconsHidden) {
                        tab.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Draws, from the bottom edge up, a full-width underline, then the indicator over it, then
     * dividers; every shape is measured against the strip's height.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        final int height = getHeight();
        indicatorPaint.setColor(underlineColor);
        // The underline spans tabsContainer's full width, not just the visible part, so it scrolls
        // with the tabs.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, indicatorPaint);
        // draw indicator line
        indicatorPaint.setColor(indicatorColor);
        // default: line below current tab
        View currentTab = tabsContainer.getChildAt(selectedPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        // if there is an offset, start interpolating left and right coordinates
        // between current and next tab
        if (positionOffset > 0f && selectedPosition < tabCount - 1) {

            View nextTab = tabsContainer.getChildAt(selectedPosition + 1);
            final float nextTabLeft = nextTab.getLeft();
            final float nextTabRight = nextTab.getRight();
            // Interpolation only happens when a next tab exists. Example: with offset 0.25,
            // current left 0 and next left 200, the line starts at 0.25*200 + 0.75*0 = 50.
            lineLeft = (positionOffset * nextTabLeft + (1f - positionOffset) * lineLeft);
            lineRight = (positionOffset * nextTabRight + (1f - positionOffset) * lineRight);
        }
        canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, indicatorPaint);
        // draw dividers between tabs
        dividerPaint.setColor(dividerColor);
        // Puts one divider at the right edge of each tab except the last, inset by dividerPadding
        // at top and bottom.
        for (int i = 0; i < tabCount - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
        }
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setIndicatorColorResource(int resId) {
        this.indicatorColor = getResources().getColor(resId);
        invalidate();
    }

    public void setIndicatorHeight(int indicatorLineHeightPx) {
        this.indicatorHeight = indicatorLineHeightPx;
        invalidate();
    }

    public void setUnderlineColor(int underlineColor) {
        this.underlineColor = underlineColor;
        invalidate();
    }

    public void setUnderlineColorResource(int resId) {
        this.underlineColor = getResources().getColor(resId);
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setDividerColorResource(int resId) {
        this.dividerColor = getResources().getColor(resId);
        invalidate();
    }

    public void setUnderlineHeight(int underlineHeightPx) {
        this.underlineHeight = underlineHeightPx;
        invalidate();
    }

    public void setDividerPadding(int dividerPaddingPx) {
        this.dividerPadding = dividerPaddingPx;
        invalidate();
    }

    /**
     * Used by the next scrollToChild call; invalidate alone does not move the strip.
     */
    public void setScrollOffset(int scrollOffsetPx) {
        this.scrollOffset = scrollOffsetPx;
        invalidate();
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        // The new params apply to tabs built by later populateTabStrip calls; requestLayout
        // re-measures the current tabs.
        requestLayout();
    }

    public void setAllCaps(boolean allCaps) {
        // No refresh is triggered; the value takes effect on the next updateTabStyles run, such as
        // one made by populateTabStrip.
        this.allCaps = allCaps;
    }

    public void setTextSize(int textSizePx) {
        // The value is in pixels, matching the COMPLEX_UNIT_PX unit used in updateTabStyles.
        this.tabTextSize = textSizePx;
        updateTabStyles();
    }

    public final void setTabListener(RetryListener listener) {
        this.tabListener = listener;
    }

    public void setTextColor(int textColor) {
        this.tabTextColor = ColorStateList.valueOf(textColor);
        updateTabStyles();
    }

    public void setTextColorResource(int resId) {
        // A ColorStateList resource keeps per-state colors, for example a different color for the
        // selected tab.
        this.tabTextColor = getResources().getColorStateList(resId);
        updateTabStyles();
    }

    /**
     * Decide whether need add a tag icon for this tab or not
     *
     * @param position which tab need this icon
     * @param resId    resId for this icon
     */
    public void setTagIconResource(int position, int resId) {
        // The id is stored as decimal text, which updateTabStyles parses back. All tabs are then
        // rebuilt, which needs setViewPager to have run.
        tagIconResId = resId;
        if (tagIcons != null) {
            tagIcons.put(position, String.valueOf(resId));
        }
        populateTabStrip();
    }

    public void setTagIconResource(int position, String picUrl) {
        if (tagIcons != null) {
            // A source that is not a decimal number goes to f_2.a() when styles are applied; a
            // decimal string is treated as a drawable id.
            tagIcons.put(position, picUrl);
        }
        populateTabStrip();
    }

    public final void hideCornerIcons() {
        // Clears tagIcons and makes visible corner icons invisible by looking up positions from 0
        // up to the map's size.
        iconsHidden = true;
        if (tagIcons != null) {
            tagIcons.clear();
        }
        if (cornerIcons != null && cornerIcons.size() >= 0) {
            for (int i = 0; i < cornerIcons.size(); i++) {
                ImageView tab = cornerIcons.get(i);
                if (tab != null && tab.getVisibility() == View.VISIBLE) {
                    tab.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    public void setTypeface(Typeface typeface, int style) {
        this.tabTypeface = typeface;
        this.tabTypefaceStyle = style;
        updateTabStyles();
    }

    public void setTabBackground(int resId) {
        // Only stored; tabs pick it up on the next updateTabStyles run.
        this.tabBackgroundResId = resId;
    }

    public void setTabPaddingLeftRight(int paddingPx) {
        // Padding is applied in addTab, so tabs get the new value when they are rebuilt.
        this.tabPaddingLeftRight = paddingPx;
        updateTabStyles();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Any state that is not a SavedState throws ClassCastException here. The restored position
        // is drawn once layout runs again.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        selectedPosition = savedState.position;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Only the selected position is saved on top of the base view state.
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.position = selectedPosition;
        return savedState;
    }

}
