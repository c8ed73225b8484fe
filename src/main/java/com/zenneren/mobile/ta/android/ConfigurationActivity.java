/*
 * A settings screen that picks which configuration server the app uses (default, production or
 * staging). It shows the hashed device id and device token and holds a simulator flag. Each server
 * choice stores its setting and config URL and restarts configuration loading through
 * configAction. Back does not close the screen at once: ProgressTask stores the checkbox and the
 * edited device id while a dialog shows, then finishes the activity.
 */
package com.zenneren.mobile.ta.android;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenneren.mobile.ta.android.managers.ConfigManager;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.ToastHelper;
import com.zenneren.mobile.ta.android.utilities.Utilities;

public class ConfigurationActivity extends BaseActivity {

	private EditText deviceIdEditText;
	private TextView tvDeviceToken;
	private CheckBox usePrefixCheckBox;
	private Button backToDefaultButton;

	private LinearLayout llDefault;
	private LinearLayout llProduction;
	private LinearLayout llStaging;
	private ImageView ivDefault;
	private ImageView ivProduction;
	private ImageView ivStaging;
	private Context context;

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(Utilities.setLocaleOnAttach(newBase));
	}

	@Override
	protected void onResume()
	{
		TAContext.setCurrentActivity(this);
		super.onResume();
	}

	@Override
	protected void setupWidgets() {}

	@Override
	protected void onThemeChanged() {}

	@Override
	protected void onBrandInfoChanged() {}

	@Override
	protected void onFeatureChanged() {}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			this.context = this;
			Utilities.keepScreenOn(this);
			setContentView(R.layout.activity_configurations);
			this.context = this;

			// The checkbox and device id are stored only when back is pressed, which this toast
			// tells the user.
			ToastHelper.showLongDurationToast(this, getString(R.string.press_back_to_save_changes));

			backToDefaultButton = (Button) findViewById(R.id.btn_back_to_default);
			usePrefixCheckBox = (CheckBox) findViewById(R.id.chckbx_use_prefix);
			deviceIdEditText = (EditText) findViewById(R.id.txt_device_id);
			tvDeviceToken = (TextView) findViewById(R.id.tv_device_token);

			llDefault = (LinearLayout) findViewById(R.id.ll_default);
			llProduction = (LinearLayout) findViewById(R.id.ll_production);
			llStaging = (LinearLayout) findViewById(R.id.ll_staging);
			ivDefault = (ImageView) findViewById(R.id.iv_default);
			ivProduction = (ImageView) findViewById(R.id.iv_production);
			ivStaging = (ImageView) findViewById(R.id.iv_staging);

			backToDefaultButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Resets to the default server, reloads the local configuration and refreshes
					// the shown values before restarting configuration loading.
					TAConfigurations.setString("configuration_server_setting","default");
					TAConfigurations.loadLocalConfigurations();
					setupConfigValues();
					configAction();
				}
			});

			llDefault.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ivDefault.setVisibility(View.VISIBLE);
					ivProduction.setVisibility(View.INVISIBLE);
					ivStaging.setVisibility(View.INVISIBLE);

					TAConfigurations.setString("configuration_server_setting","default");
					// Default uses the stored default_config_url when set; production and staging
					// use fixed URLs.
					TAConfigurations.setString("config_url", TAConfigurations.getString("default_config_url", "https://config-dev.example"));
					TAConfigurations.setInt("revision", 0);
					configAction();
				}
			});

			llProduction.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ivDefault.setVisibility(View.INVISIBLE);
					ivProduction.setVisibility(View.VISIBLE);
					ivStaging.setVisibility(View.INVISIBLE);

					TAConfigurations.setString("configuration_server_setting","production");
					TAConfigurations.setString("config_url", "https://config.example");
					TAConfigurations.setInt("revision", 0);
					configAction();
				}
			});

			llStaging.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ivDefault.setVisibility(View.INVISIBLE);
					ivProduction.setVisibility(View.INVISIBLE);
					ivStaging.setVisibility(View.VISIBLE);

					TAConfigurations.setString("configuration_server_setting","staging");
					TAConfigurations.setString("config_url", "https://config-dev.example");
					TAConfigurations.setInt("revision", 0);
					configAction();
				}
			});


			setupConfigValues();

		} catch (Exception e) {
		}

	}

	/**
	 * Every server choice ends here, so the stored revision is zero whenever ConfigManager starts.
	 */
	private void configAction() {
		TAConfigurations.setInt("revision", 0);
		ConfigManager.getInstance().start();
	}

	private void setupConfigValues() {
		usePrefixCheckBox.setChecked(TAConfigurations.getBoolean("enable_simulator", false));

		String token = TAContext.getHashedDeviceID();
		deviceIdEditText.setText(token);
		String devToken = TAConfigurations.getString("device_token","");
		tvDeviceToken.setText(devToken);

		// All three check marks are hidden first, then one is shown for a non-null value. Any
		// value other than production or staging, in any letter case, marks default.
		String configServer = TAConfigurations.getString("configuration_server_setting","default");
		ivDefault.setVisibility(View.INVISIBLE);
		ivProduction.setVisibility(View.INVISIBLE);
		ivStaging.setVisibility(View.INVISIBLE);
		if(configServer!=null) {
			if (configServer.equalsIgnoreCase("production")) {
				ivProduction.setVisibility(View.VISIBLE);
			}
			else if (configServer.equalsIgnoreCase("staging")) {
				ivStaging.setVisibility(View.VISIBLE);
			}
			else {
				ivDefault.setVisibility(View.VISIBLE);
			}
		}
	}



	@Override
	public void onBackPressed() {
		// Back does not call super; the task finishes the activity once it completes.
		new ProgressTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	public class ProgressTask extends AsyncTask<String, Void, Boolean> {

		private Activity activity;
		private ProgressDialog dialog;

		public ProgressTask(Activity activity) {
			this.activity = activity;
			// The dialog uses the context field set in onCreate.
			dialog = new ProgressDialog(context);
		}

		@Override
		protected void onPreExecute() {
			dialog.setMessage(getString(R.string.saving_configuration));
			dialog.show();
			// The saves run here on the main thread before the background step. That step just
			// returns true so onPostExecute can close the screen.
			if(usePrefixCheckBox!=null){
				TAConfigurations.setBoolean("enable_simulator", usePrefixCheckBox.isChecked());
			}
			String deviceId = deviceIdEditText.getText().toString();
			if(!deviceId.isEmpty()){
				// Strips the stored device_id when it ends the text, then a leading "simulator-",
				// before saving. Example: with device_id "XYZ", "simulator-abcXYZ" becomes
				// "simulator-abc", then "abc". An empty field keeps the current id.
				if(deviceId.endsWith(TAConfigurations.getString("device_id", " "))){
					int index = deviceId.lastIndexOf(TAConfigurations.getString("device_id", " "));
					deviceId = deviceId.substring(0, index);
				}
				if(deviceId.startsWith("simulator-")){
					deviceId = deviceId.substring("simulator-".length());
				}
				TAContext.setHashedDeviceID(deviceId);
			}
		}

		@Override
		protected Boolean doInBackground(final String... args) {

			return true;
		}

		@Override
		protected void onPostExecute(final Boolean success) {

			finish();
		}


	}

}
