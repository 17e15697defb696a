package com.evrafen.videoplayer.fragment;

import androidx.fragment.app.Fragment;

/**
 * The fragment that the app's screens extend.
 */
public class BaseFragment extends Fragment {
}
