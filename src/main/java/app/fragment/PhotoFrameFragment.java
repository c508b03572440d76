package app.fragment;

import androidx.fragment.app.Fragment;

/**
 * The Photo Frame page MainFragment puts into MainContainer. Only its callers are known: they
 * create it and show it, so it is a plain fragment.
 */
public class PhotoFrameFragment extends Fragment {
}
