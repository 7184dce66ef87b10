package me.beldavia.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.om.app.fragment.HomeVoteItems;

/**
 * Counts down in 1000 ms ticks, writing the remaining time into labelView and valueView through
 * HomeVoteItems. The container is hidden while ticking and shown again at the finish.
 */
public final class CountdownTextUpdater extends CountDownTimer {
  private Context context;
  private TextView labelView;
  private TextView valueView;
  private RelativeLayout container;
  
  private String originalLabelText;
  private Drawable originalLabelBackground;
  private Drawable tickLabelBackground;
  private int originalLabelTextColor;
  
  private String originalValueText;
  private Drawable originalValueBackground;
  private Drawable tickValueBackground;
  private int originalValueTextColor;
  
  public CountdownTextUpdater() {
    // default to 1 minute
    super(60 * 1000, 1000);
  }
  
  public CountdownTextUpdater(long millisInFuture) {
    // The tick interval is fixed at 1000 ms, so onTick runs about once per second for
    // millisInFuture.
    super(millisInFuture, 1000);
  }
  
  /**
   * Bind the countdown timer to the context, labelView and valueView. It will memorize the original
   * background and text settings during the binding.
   */
  public final void bind(final Context context, final TextView labelView, final TextView valueView,
      final RelativeLayout container) {
    // bind must run before start. Until then context and the views are null, so onTick and
    // onFinish change nothing.
    this.context = context;
    this.labelView = labelView;
    this.valueView = valueView;
    this.container = container;
    
    // memorize the original design specifications of the labelView and valueView
    this.originalLabelText = this.labelView.getText().toString();
    this.originalLabelBackground = this.labelView.getBackground();
    // Tick backgrounds begin as the bound backgrounds, so ticking keeps each view's own
    // background.
    this.tickLabelBackground = this.originalLabelBackground;
    // The color is captured here and reapplied on every tick and at the finish, so the views keep
    // the text color they had at bind time.
    this.originalLabelTextColor = this.labelView.getCurrentTextColor();
    
    this.originalValueText = this.valueView.getText().toString();
    this.originalValueBackground = this.valueView.getBackground();
    this.tickValueBackground = this.originalValueBackground;
    this.originalValueTextColor = this.valueView.getCurrentTextColor();
  }
  
  /**
   * Override parent, callback when the timer is finished.
   * 
   * labelView and valueView are restored to their original colors and backgrounds
   */
  @Override
  public final void onFinish() {
    if (this.context != null && this.labelView != null && this.valueView != null) {
      // labelView: original color and background
      this.labelView.setText(HomeVoteItems.formatDays(0L));
      this.labelView.setTextColor(this.originalLabelTextColor);
      this.labelView.setBackgroundDrawable(this.originalLabelBackground);
      
      // valueView: original color and background
      this.valueView.setText(HomeVoteItems.formatCountdown(0L));
      this.valueView.setTextColor(this.originalValueTextColor);
      this.valueView.setBackgroundDrawable(this.originalValueBackground);
      
      // container: visible
      if (this.container != null && this.container.getVisibility() == View.GONE) {
        this.container.setVisibility(View.VISIBLE);
      }
    }
  }
  
  @Override
  public final void onTick(long millisUntilFinished) {
    if (this.context != null && this.labelView != null && this.valueView != null) {
      // labelView: tick background, original color
      this.labelView.setBackgroundDrawable(this.tickLabelBackground);
      this.labelView.setTextColor(this.originalLabelTextColor);
      // The value is converted to whole seconds before formatting, e.g. 90500 ms gives 90.
      this.labelView.setText(HomeVoteItems.formatDays(millisUntilFinished / 1000));
      
      // valueView: tick background, original color
      this.valueView.setBackgroundDrawable(this.tickValueBackground);
      this.valueView.setTextColor(this.originalValueTextColor);
      this.valueView.setText(HomeVoteItems.formatCountdown(millisUntilFinished / 1000));
      
      // container: gone
      if (this.container != null && this.container.getVisibility() == View.VISIBLE) {
        this.container.setVisibility(View.GONE);
      }
    }
  }
  
}
