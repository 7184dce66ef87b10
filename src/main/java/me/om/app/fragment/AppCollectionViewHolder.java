/*
 * Holds one row's child views so bindView finds them once per view; a field stays null when the
 * row's layout lacks that view, and bindView checks most fields for null.
 */
package me.om.app.fragment;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import me.beldavia.layout.RobotoButton;
import me.beldavia.layout.RobotoTextView;

final class AppCollectionViewHolder {
  ImageView icon;
  RobotoTextView orderNumber;
  RobotoTextView name;
  RatingBar rating;
  ImageView operation;
  RobotoButton twOperation;
  RobotoTextView status;
  RobotoTextView author;
  RobotoTextView description;
  RobotoTextView downloadCount;
  ImageView downloadIcon;
  ImageView trendDiagram;
  TextView countryCode;
}
