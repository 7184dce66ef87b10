package me.om.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.om.ax.R;

/**
 * First-run guide: a few pages with a point for each; the entrance on the last page records the
 * first open and goes on to the main screen, so the guide shows once.
 */
public class GuideActivity extends Activity {
	private static final int[] PAGE_TEXTS = new int[] { R.string.guide_page_1, R.string.guide_page_2,
			R.string.guide_page_3 };

	private LinearLayout pointsLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide);

		LayoutInflater inflater = getLayoutInflater();
		List<View> pages = new ArrayList<View>();
		pointsLayout = (LinearLayout) findViewById(R.id.guide_points);
		for (int i = 0; i < PAGE_TEXTS.length; i++) {
			View page = inflater.inflate(R.layout.guide_page, null);
			((TextView) page.findViewById(R.id.guide_text)).setText(PAGE_TEXTS[i]);
			View entrance = page.findViewById(R.id.guide_entrance);
			// Only the last page carries the entrance button.
			if (i == PAGE_TEXTS.length - 1) {
				entrance.setVisibility(View.VISIBLE);
				entrance.setOnClickListener(new GuideEntranceClickListener(this));
			} else {
				entrance.setVisibility(View.GONE);
			}
			pages.add(page);

			ImageView point = new ImageView(this);
			point.setImageResource(R.drawable.guide_point);
			point.setPadding(8, 8, 8, 8);
			pointsLayout.addView(point);
		}

		ViewPager pager = (ViewPager) findViewById(R.id.guide_pager);
		pager.setAdapter(new GuidePagerAdapter(this, pages));
		pager.setOnPageChangeListener(new GuidePageChangeListener(this));
		selectPoint(0);
	}

	/** Marks the point of the selected page; the others are dimmed. */
	final void selectPoint(int index) {
		for (int i = 0; i < pointsLayout.getChildCount(); i++) {
			pointsLayout.getChildAt(i).setAlpha(i == index ? 1.0F : 0.3F);
		}
	}

	/** The entrance: the guide is not shown again and the main screen opens. */
	final void enter() {
		SharedPreferences prefs = getSharedPreferences("BELDAVIA", 0);
		prefs.edit().putInt("FIRST_OPEN_MOBILE_MARKET", 1).commit();
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}
}
