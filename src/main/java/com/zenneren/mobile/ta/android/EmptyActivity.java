/*
 * Relaunches the app from WelcomeActivity when no activity has registered itself as current in
 * TAContext, forwarding the incoming intent's extras.
 */
package com.zenneren.mobile.ta.android;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.Logger;

public class EmptyActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        if(TAContext.getCurrentActivity() == null) {
            Intent intent = new Intent(this, WelcomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtras(getIntent());
            startActivity(intent);
            Logger.e("gcm", "Current Activity is null, it will launch screen splash page.");
        }
        // finish runs in both cases, so this activity never stays on screen.
        finish();
    }
}
