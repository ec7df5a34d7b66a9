/*
 * Shows GuestLoginFragment in layMainContent and nothing more; no intent extra is read here.
 */
package com.talrono.obfontpicker.ui.activity;

import com.digitalvideobrochuremaker.R;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.GuestLoginFragment;

/**
 * Hosts the server's font list (GuestLoginFragment), which the code opens with
 * EXTRA_FRAGMENT_SIGNUP 2 (sign up: guest login first) and 8; both start with the guest login
 * when there is no token.
 */
public class ObFontBaseFragmentActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ob_font_base_fragment_activity);
        // Added only on first creation, since the fragment manager restores it after recreation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.layMainContent, new GuestLoginFragment()).commit();
        }
    }
}
