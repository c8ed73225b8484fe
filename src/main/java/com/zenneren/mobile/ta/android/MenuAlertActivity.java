/*
 * Shows the activity_menu_alert layout and adds no logic of its own beyond that.
 */
package com.zenneren.mobile.ta.android;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MenuAlertActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_alert);
    }
}
