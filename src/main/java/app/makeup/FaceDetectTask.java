/*
 * Runs native face detection off the UI thread and then sets up the editor's eye outlines.
 * onPreExecute stops editor drawing and dismisses the progress dialog. doInBackground fills
 * studio.facePoints through NativeFunc.facialDetect and hands them to the editor, or shows a toast
 * when no face comes back. onPostExecute applies the default filters, resumes drawing and builds
 * smoothed paths from each eye's landmark points. The task shares facePoints and the editor with
 * MakeupStudio, so the points must be filled before the eye paths are built.
 */
package app.makeup;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;
import com.prinotra.android.YouFace.MakeupStudio;
import com.prinotra.android.YouFace.NativeFunc;

import java.util.ArrayList;

import app.makeup.math.AppData;
import app.makeup.math.DisplayUtil;

public class FaceDetectTask extends AsyncTask<Void, Void, Boolean> {
    public String errorMessage;
    public final MakeupStudio studio;

    public FaceDetectTask(MakeupStudio makeupstudio) {
        // Replaced by the no-faces string resource when detection finds nothing; getStringById
        // gives "App" if that lookup throws.
        errorMessage = "Error occurred! Please try again.";
        studio = makeupstudio;
    }

    @Override
    public Boolean doInBackground(Void... voids) {
        boolean succeeded;
        try {
            // facialDetect fills facePoints in place and returns a count; only a count above zero
            // passes the points on to the editor.
            if (NativeFunc.facialDetect(studio.facePoints, studio.facePoints.length) > 0) {
                studio.editor.setFaceLandmarks(studio.facePoints);
            } else {
                errorMessage = DisplayUtil.getStringById(R.string.detect_no_faces);
                // A toast must be shown on the UI thread, so it is posted through runOnUiThread
                // from this background thread.
                studio.runOnUiThread(() -> Toast.makeText(studio.getApplicationContext(), "Face not Detected Please reselect Image!", Toast.LENGTH_SHORT).show());
                Log.e("Face Detenathi Thayu", "na");
                Log.d("kkkkkkkkkkk", "kkkkkkk,,,,,,Face Detenathi Thayu,,,,," );
            }
            // Set true even when no face was found, so onPostExecute still takes the success
            // branch; it is false only when an exception is thrown.
            succeeded = true;
        } catch (Exception exception) {
            exception.printStackTrace();
            succeeded = false;
        }
        return Boolean.valueOf(succeeded);
    }

    @Override
    public void onPostExecute(final Boolean success) {
        super.onPostExecute(success);
        studio.dismissProgressDelayed();

        Log.e("m9200a::",""+success);
        // Applied on both outcomes, before the success check, with AppData.defaults.
        studio.editor.applyAllFilters(1, AppData.defaults, 0, false);

        if(success){
            // Reverses what onPreExecute set: isSaving goes back to true and editor drawing
            // resumes.
            studio.isSaving = true;
            studio.editor.setSkipDraw(false);
            final float[] facePoints = studio.facePoints;
            try {
                final Canvas canvas = new Canvas(studio.editor.photoBitmap);
                final Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setStrokeWidth(1.5f);
                paint.setStyle(Paint.Style.STROKE);
                final Paint paint2 = new Paint();
                paint2.setAntiAlias(true);
                paint2.setDither(true);
                paint2.setStyle(Paint.Style.STROKE);
                paint2.setColor(Color.WHITE);
                paint2.setColor(Color.WHITE);
                final float[] array = {(facePoints[74] + facePoints[76]) / 2.0f,(facePoints[75] + facePoints[77]) / 2.0f,
                        (facePoints[80] + facePoints[82]) / 2.0f,  (facePoints[81] + facePoints[83]) / 2.0f,
                        (facePoints[86] + facePoints[88]) / 2.0f,  (facePoints[87] + facePoints[89]) / 2.0f,
                        (facePoints[92] + facePoints[94]) / 2.0f, (facePoints[93] + facePoints[95]) / 2.0f };
                paint2.setColor(Color.WHITE);
                for (int i = 0; i < 4; ++i) {
                }
                final ArrayList rightEyePoints = new ArrayList<PointF>();
                // Right Eye
                for (int j = 36; j < 42; ++j) {
                    rightEyePoints.add(new PointF(facePoints[j * 2], facePoints[j * 2 + 1]));
                }
                studio.buildSmoothPath(rightEyePoints);
                final ArrayList leftEyePoints = new ArrayList<PointF>();
                // Left Eye
                for (int k = 42; k < 48; ++k) {
                    leftEyePoints.add(new PointF(facePoints[k * 2], facePoints[k * 2 + 1]));
                }
                studio.buildSmoothPath(leftEyePoints);
                // Redraws once both eye paths are built; the return skips the code after the
                // catch.
                studio.editor.invalidate();
                return;
            }
            catch (Exception ex) {
               ex.printStackTrace();
            }
        }else{
            studio.doNothing();
        }

    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // Drawing is paused before detection starts; onPostExecute resumes it only when the task
        // succeeded.
        studio.isSaving = false;
        studio.editor.setSkipDraw(true);
        studio.dismissProgress();
    }
}
