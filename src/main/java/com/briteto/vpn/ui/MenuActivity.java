/*
 * Settings screen opened from the menu: the back image closes it with a left slide animation, and
 * the switch shows and writes the auto-connect preference kept by Auto.
 */
package com.briteto.vpn.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.briteto.vpn.R;
import com.briteto.vpn.databinding.ActivitySettingBinding;
import com.briteto.vpn.ui.fragments.settings.Auto;

/**
 * Menu screen (slides in from the left): back closes it; the switch stores the auto-connect choice.
 */
public class MenuActivity extends AppCompatActivity {

    ActivitySettingBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.imgBack.setOnClickListener(v -> {
            finish();
            // Called after finish() so the closing transition uses the slide-out-left animation
            // instead of the default one.
            overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
        });
        // The checked state is set before the listener is attached, so restoring it does not write
        // the preference back.
        binding.switchAuto.setChecked(Auto.isAuto());
        binding.switchAuto.setOnCheckedChangeListener((button, checked) -> Auto.setAuto(checked));
    }
}
