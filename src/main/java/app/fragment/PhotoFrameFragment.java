package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.PhotoEditorss.Cantista.Mantid;
import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;

/**
 * The Photo Frame page MainFragment puts into MainContainer: one button for each of Mantid's crop
 * setups that the home buttons leave out (portrait 2, landscape 3, free-form 4). The crop goes to
 * the photo editor (editorTarget 1), whose Frame tool puts a frame on it.
 */
public class PhotoFrameFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_photo_frame, container, false);
        // All three buttons share this fragment as their listener, and onClick tells them apart by
        // id.
        rootView.findViewById(R.id.btn_portrait).setOnClickListener(this);
        rootView.findViewById(R.id.btn_landscape).setOnClickListener(this);
        rootView.findViewById(R.id.btn_free).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View view) {
        // As MainFragment's picker buttons: both static fields are written before the picker opens.
        Mantid.editorTarget = 1;
        // Only portrait and landscape are matched by id, so any other view, btn_free included,
        // gets preset 4.
        switch (view.getId()) {
            case R.id.btn_portrait:
                Mantid.aspectPreset = 2;
                break;
            case R.id.btn_landscape:
                Mantid.aspectPreset = 3;
                break;
            default:
                Mantid.aspectPreset = 4;
                break;
        }
        Mantid.openImagePicker();
    }
}
