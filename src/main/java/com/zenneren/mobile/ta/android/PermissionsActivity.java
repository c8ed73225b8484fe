/*
 * Shows a two-page pager, with location permission on page 0 and push permission on page 1, and
 * two dot views marking the current page. onCreate builds both fragments, themes the screen
 * through setupWidgets, and then attaches the adapter, which hands back those same fragment
 * instances. Permission results come back to this activity and are routed by request code to the
 * matching fragment. A theme change reruns setupWidgets, which also restyles both fragments.
 */
package com.zenneren.mobile.ta.android;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calvebex.travelsafely.lib.permissions.TsPermissions;
import com.zenneren.mobile.ta.android.analytics.ClickStreamV2;
import com.zenneren.mobile.ta.android.fragment.LocationPermissionFragment;
import com.zenneren.mobile.ta.android.fragment.PushPermissionFragment;
import com.zenneren.mobile.ta.android.json.config.ConfigTheme;
import com.zenneren.mobile.ta.android.managers.AdManager;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.Utilities;

public class PermissionsActivity extends BaseActivity {

	private ViewPager vpPermissions;
	private LinearLayout llPermissions;
	private TextView tvFirst;
	private TextView tvSecond;

	private ScreenSlidePagerAdapter screenSlidePagerAdapter;
	LocationPermissionFragment locationPermissionFragment;
	PushPermissionFragment pushPermissionFragment;
	GradientDrawable gdSelected;
	GradientDrawable gdUnselected;
	/**
	 * Kept so the inner adapter can build a LocationPermissionFragment with this activity.
	 */
	Activity m_activity;
	FragmentActivity activity;

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(Utilities.setLocaleOnAttach(newBase));
	}

	@Override
	protected void onResume() {
		super.onResume();
		TAContext.setCurrentActivity(this);
		AdManager.setupAd(this);
		ClickStreamV2.onResumeSession(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		ClickStreamV2.onPauseSession(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		ClickStreamV2.onStartSession(this);

	}

	@Override
	protected void onStop() {
		super.onStop();
		ClickStreamV2.onEndSession(this);
	}

	@Override
	protected void onBrandInfoChanged() {
	}

	@Override
	protected void onFeatureChanged() {
	}

	@Override
	protected void setupWidgets() {
		// Theming runs only when a theme is already loaded or reinitCurrentTheme() returns true;
		// otherwise the dot drawables keep their earlier values, which are null on first creation.
		if (MyApplication.getInstance().configTheme != null || Utilities.reinitCurrentTheme()) {
			ConfigTheme configTheme = MyApplication.getInstance().configTheme;
			final String brandSecondaryColor = configTheme.getColor().getSecondaryColor();
			final String brandForegroundColor = configTheme.getColor().getForegroundColor();
			final String brandPrimaryBackgroundColor = configTheme.getColor().getPrimaryBackgroundColor();
			final String bandSecondaryBackgroundColor = configTheme.getColor().getSecondaryBackgroundColor();

			// set primary background color
			llPermissions.setBackgroundColor(Color.parseColor(brandPrimaryBackgroundColor));

			// set item background
			gdSelected = new GradientDrawable();
			gdSelected.setShape(GradientDrawable.OVAL);
			gdSelected.setColor(Color.parseColor(brandForegroundColor));

			gdUnselected = new GradientDrawable();
			gdUnselected.setShape(GradientDrawable.OVAL);
			// Adding 0x3F000000 changes the alpha byte: an opaque colour such as 0xFF336699
			// overflows to 0x3E336699, which gives a faint version of the selected dot.
			gdUnselected.setColor(Color.parseColor(brandForegroundColor) + 0x3F000000);

			// The fragments exist once onCreate has created them, so a later theme change restyles
			// their views as well.
			if (locationPermissionFragment != null) {
				locationPermissionFragment.setupWidgets();
			}

			if (pushPermissionFragment != null) {
				pushPermissionFragment.setupWidgets();
			}
		}
	}

	@Override
	protected void onThemeChanged() {
		setupWidgets();
	}

	public void scrollToLocationPage() {
		if (vpPermissions != null) {
			vpPermissions.setCurrentItem(0);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		m_activity = this;
		Utilities.keepScreenOn(this);

		setContentView(R.layout.activity_permissions);
		vpPermissions = findViewById(R.id.vp_permissions);
		llPermissions = findViewById(R.id.ll_permissions);
		tvFirst = findViewById(R.id.tv_first);
		tvSecond = findViewById(R.id.tv_second);

        locationPermissionFragment = new LocationPermissionFragment(this);
        pushPermissionFragment = new PushPermissionFragment();

        // Must run before the dots get their backgrounds, because it creates gdSelected and
        // gdUnselected; if theming was skipped, both are null and the dots get no background.
        setupWidgets();
		tvFirst.setBackground(gdSelected);
		tvSecond.setBackground(gdUnselected);

		screenSlidePagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
		vpPermissions.setAdapter(screenSlidePagerAdapter);

		// Keeps the dots in step with the pager: page 0 highlights the first dot, and any other
		// page highlights the second.
		vpPermissions.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				if (position == 0) {
					tvFirst.setBackground(gdSelected);
					tvSecond.setBackground(gdUnselected);
				} else {
					tvFirst.setBackground(gdUnselected);
					tvSecond.setBackground(gdSelected);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
		public ScreenSlidePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Returns the instances held in the fields, so the fragments shown on screen are the
			// same ones that setupWidgets and onRequestPermissionsResult call.
			if (position == 0) {
				if (locationPermissionFragment == null) {
					locationPermissionFragment = new LocationPermissionFragment(m_activity);
				}

				return locationPermissionFragment;
			}else {
				if (pushPermissionFragment == null) {
					pushPermissionFragment = new PushPermissionFragment();
				}
				return pushPermissionFragment;
			}
		}

		@Override
		public int getCount() {
			return 2;
		}
	}

	@Override
	public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Code 9000 is routed to the location fragment and 9006 to the push fragment; other codes
		// are ignored.
		switch (requestCode) {
			case 9000:
				// An empty grantResults array skips the background check, but permissionConfirmed
				// still runs, and the result is then passed on to TsPermissions.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					if (locationPermissionFragment != null) {
						locationPermissionFragment.checkBackgroundPermission();
					}
				}

				if (locationPermissionFragment != null) {
					locationPermissionFragment.permissionConfirmed();
				}

				TsPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
				break;

			case 9006:
				if (pushPermissionFragment != null) {
					pushPermissionFragment.permissionConfirmed();
				}
				break;

			default:
				break;
		}
	}
}
