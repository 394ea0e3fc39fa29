/*
 * Shows the static welcome page of the quick-setup flow by inflating its layout; it holds no state
 * and attaches no listeners.
 */
package com.calvofen.launcher.quicksetting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.calvofen.launcher.R;

public class QuickSettingWelcomeFragement extends Fragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup,
            Bundle savedInstanceState) {

        return inflater.inflate(R.layout.quick_setting_welcome_page, viewGroup, false);
    }
}
