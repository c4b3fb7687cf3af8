package com.vallavel.ufc.fans.ui.fmlive;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallavel.ufc.fans.R;

/**
 * First tab of the live screen: tells what the live tabs show. It is the only tab until the live
 * feed answers.
 */
public class InstructionsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_instructions, container, false);
    }
}
