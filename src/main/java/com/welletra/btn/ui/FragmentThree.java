/*
 * Static intro page: onCreateView inflates three_layout without attaching it, and returns the view
 * for the fragment manager to add.
 */
package com.welletra.btn.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welletra.btn.R;

public class FragmentThree extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.three_layout,null);
    }

}
