/*
 * Shows one switch bound to the "view_type_my_video" preference and saves each change at once. The
 * switch is set from the stored value before its listener is attached, so opening the screen does
 * not write the preference.
 */
package com.evrafen.videoplayer.activity;

import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import app.player.core.util.Preferences;

import com.evrafen.videoplayer.R;

/**
 * Sets whether folders and videos show as a list ("view_type_my_video"); the folder screens read
 * it when they open.
 */
public class SettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        final Preferences preferences = new Preferences(getApplicationContext());
        SwitchCompat switchViewType = findViewById(R.id.switchViewType);
        switchViewType.setChecked(preferences.getBoolean("view_type_my_video"));
        switchViewType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes through Preferences.putBoolean, so the value is in memory at once even
                // before it reaches disk.
                preferences.putBoolean("view_type_my_video", isChecked);
            }
        });
    }
}
