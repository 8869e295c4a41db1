/*
 * Shows one intro page whose title, body text and image come from resource IDs passed in the
 * fragment arguments under the three key constants.
 */
package com.briteto.vpn.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.briteto.vpn.databinding.FragmentIntroBinding;

public class IntroFragment extends Fragment {
    /**
     * The keys hold int resource IDs, two for strings and one for a drawable, not the text or
     * image itself.
     */
    public static final String TITLE = "frg_title";
    public static final String CONTENT = "frg_content";
    public static final String RES_ID = "frg_res_id";
    private FragmentIntroBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentIntroBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the views keep their layout defaults.
        if (bundle != null) {
            int title = bundle.getInt(TITLE);
            int content = bundle.getInt(CONTENT);
            int resId = bundle.getInt(RES_ID);
            binding.introContent.setText(content);
            binding.introTitle.setText(title);
            binding.introImg.setImageResource(resId);
        }
    }
}
