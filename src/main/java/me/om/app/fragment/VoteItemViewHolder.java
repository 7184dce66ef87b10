/*
 * Groups the views of one home-page vote row as plain public fields with no logic of their own;
 * the code that builds the row fills them. VoteActivityLoadTask writes counts into shareCountText
 * and doCountText. It also toggles voteSection, resultSection, doSection and checkSection so that
 * only the check section stays visible, and wires checkButton to open the vote details.
 */
package me.om.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.beldavia.ui.CountdownTextUpdater;

final class VoteItemViewHolder {
    public View rootView;
    public TextView titleText;
    public TextView subtitleText;
    public TextView footerText;
    public ImageView icon;
    public RelativeLayout headerBar;
    public RelativeLayout bottomBar;
    public TextView statusText;
    public TextView extraText;
    public TextView detailText;
    public RelativeLayout shareAction;
    public TextView shareCountText;
    public LinearLayout voteSection;
    public CountdownTextUpdater voteButton;
    public LinearLayout resultSection;
    public TextView timeText;
    public TextView countText;
    public TextView percentText;
    public LinearLayout doSection;
    public TextView doCountText;
    public LinearLayout checkSection;
    public TextView checkButton;
    public TextView label;
    public RelativeLayout shareButtonContainer;
    public TextView noteText;
    public LinearLayout optionsContainer;
    public TextView optionText;
    public TextView optionCountText;
    public TextView secondOptionText;
}
