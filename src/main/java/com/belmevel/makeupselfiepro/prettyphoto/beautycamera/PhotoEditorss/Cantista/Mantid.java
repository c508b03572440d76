/*
 * Runs the home screen of the photo editor. It shows a MainFragment, opens the system image
 * chooser through a static handle, sends the chosen image to the uCrop crop screen set up by
 * aspectPreset, and then decodes the cropped file into the shared AppMainHelper bitmaps. It scales
 * that bitmap to fit the display and opens the editor picked by editorTarget. Both static ints are
 * read only in onActivityResult, so they must be set before openImagePicker is called. Request
 * code 1 marks the picker result and UCrop.REQUEST_CROP marks the crop result.
 */
package com.belmevel.makeupselfiepro.prettyphoto.beautycamera.PhotoEditorss.Cantista;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.effects.DialogActivity;
import app.editor.transition.FinishActivityTask;
import app.database.DatabaseAdapter;
import app.fragment.MainFragment;
import app.helper.AppMainHelper;

import app.mask.effect.EditorActivity;
import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.PhotoEditorss.RuthTarvydas.RichardTyler.Pnanterist;
import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.model.AspectRatio;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class Mantid extends DialogActivity {
    /**
     * Tag used when logging a Throwable returned by the crop screen.
     */
    public String logTag = "MainActivity";

    /**
     * Chooses the crop setup: 1 is a locked square, 2 a list of portrait ratios, 3 a list of
     * landscape ratios and 4 free-style cropping. Any other value passes only the input and output
     * URIs.
     */
    public static int aspectPreset = 0;

    /**
     * Set in onCreate. openImagePicker starts the chooser through it, so the picker works only
     * after some instance has been created, and the result returns to that instance.
     */
    public static AppCompatActivity activeInstance = null;

    /**
     * Picks the screen opened after cropping: 1 to 3 open Pnanterist and 4 opens EditorActivity.
     * With any other value no editor opens, but the delayed finish task is still posted.
     */
    public static int editorTarget = 0;
    /**
     * Requested together in onCreate, using request code 1.
     */
    public static String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Static, so fragments can start picking without holding the activity.
     */
    public static void openImagePicker() {
        Intent albumIntent = new Intent();
        albumIntent.setType("image/*");
        albumIntent.setAction(Intent.ACTION_GET_CONTENT);
        albumIntent.addCategory(Intent.CATEGORY_OPENABLE);

        // Request code 1 is the value onActivityResult checks before starting the crop.
        activeInstance.startActivityForResult(Intent.createChooser(albumIntent, "Select Picture"), 1);
    }

    /**
     * Picker results become a crop request, and crop results become a scaled bitmap and an editor
     * launch. Crop errors only show a toast.
     */
    @Override
    public void onActivityResult(
            int requestCode,
            int resultCode,
            Intent data
    ) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // A picker result without a content URI stops here with a toast, so no crop
                // starts.
                if (data.getData() != null) {
                    Uri sourceUri = data.getData();

                    // The cache file name is fixed, so each crop overwrites the previous output.
                    File targetFile = new File(
                            getCacheDir(),
                            "SampleCropImage.jpg"
                    );
                    Uri destinationUri = Uri.fromFile(targetFile);
                    Bundle configuration = new Bundle();

                    Intent cropIntent = new Intent();
                    cropIntent.setClass(this, UCropActivity.class);

                    // These string keys are the input and output extras that UCropActivity reads.
                    configuration.putParcelable("com.yalantis.ucrop.InputUri", sourceUri);
                    configuration.putParcelable("com.yalantis.ucrop.OutputUri", destinationUri);

                    // Options gather in a separate bundle and are merged into configuration by
                    // putAll in each case.
                    Bundle bundle = new Bundle();

                    switch (Mantid.aspectPreset) {
                        case 1:
                            // With X and Y both 1, the crop frame is locked to a square.
                            configuration.putFloat("com.yalantis.ucrop.AspectRatioX", 1);
                            configuration.putFloat("com.yalantis.ucrop.AspectRatioY", 1);

                            //options
                            bundle.putString("com.yalantis.ucrop.CompressionFormatName", Bitmap.CompressFormat.JPEG.name());
                            // JPEG at quality 100 keeps the highest JPEG quality for the cropped
                            // output.
                            bundle.putInt("com.yalantis.ucrop.CompressionQuality", 100);
                            bundle.putBoolean("com.yalantis.ucrop.HideBottomControls", false);
                            // With free-style off, the frame stays at the chosen ratio instead of
                            // being dragged to any shape.
                            bundle.putBoolean("com.yalantis.ucrop.FreeStyleCrop", false);

                            configuration.putAll(bundle);
                            break;

                        case 2: {
                            bundle.putString("com.yalantis.ucrop.CompressionFormatName", Bitmap.CompressFormat.JPEG.name());
                            bundle.putInt("com.yalantis.ucrop.CompressionQuality", 100);
                            bundle.putBoolean("com.yalantis.ucrop.HideBottomControls", false);
                            bundle.putBoolean("com.yalantis.ucrop.FreeStyleCrop", false);

                            // These are the portrait choices offered as tabs. The default index
                            // below selects among them.
                            AspectRatio[] proportions = new AspectRatio[]{
                                    new AspectRatio("3:4", 3, 4),
                                    new AspectRatio("9:16", 9, 16),
                                    new AspectRatio("1:2", 1, 2),
                                    new AspectRatio("3:7", 3, 7),
                                    new AspectRatio("9:24", 9, 24),
                            };
                            // The index is zero-based, so 2 selects "1:2" from the list above.
                            bundle.putInt("com.yalantis.ucrop.AspectRatioSelectedByDefault", 2);
                            bundle.putParcelableArrayList("com.yalantis.ucrop.AspectRatioOptions", new ArrayList<>(Arrays.asList(proportions)));
                            configuration.putAll(bundle);
                            break;
                        }

                        case 3:
                            bundle.putString("com.yalantis.ucrop.CompressionFormatName", Bitmap.CompressFormat.JPEG.name());
                            bundle.putInt("com.yalantis.ucrop.CompressionQuality", 100);
                            bundle.putBoolean("com.yalantis.ucrop.HideBottomControls", false);
                            bundle.putBoolean("com.yalantis.ucrop.FreeStyleCrop", false);

                            AspectRatio[] aspectRatios = new AspectRatio[]{
                                    new AspectRatio("4:3", 4, 3),
                                    new AspectRatio("16:9", 16, 9),
                                    new AspectRatio("2:1", 2, 1),
                                    new AspectRatio("7:3", 7, 3),
                                    new AspectRatio("24:9", 24, 9),
                            };
                            // Index 2 selects "2:1" from the landscape list.
                            bundle.putInt("com.yalantis.ucrop.AspectRatioSelectedByDefault", 2);
                            bundle.putParcelableArrayList("com.yalantis.ucrop.AspectRatioOptions", new ArrayList<>(Arrays.asList(aspectRatios)));
                            configuration.putAll(bundle);
                            break;

                        case 4:
                            bundle.putString("com.yalantis.ucrop.CompressionFormatName", Bitmap.CompressFormat.JPEG.name());
                            bundle.putInt("com.yalantis.ucrop.CompressionQuality", 100);
                            bundle.putBoolean("com.yalantis.ucrop.HideBottomControls", false);
                            // No ratio is set here and free-style is on, so the user can drag the
                            // frame to any shape.
                            bundle.putBoolean("com.yalantis.ucrop.FreeStyleCrop", true);

                            configuration.putAll(bundle);
                            break;
                    }

                    cropIntent.putExtras(configuration);

                    // Request code UCrop.REQUEST_CROP must match the check further down that reads the cropped
                    // result.
                    startActivityForResult(cropIntent, UCrop.REQUEST_CROP);
                } else {
                    Toast.makeText(this, "Cannot Retrieve Selected Image", Toast.LENGTH_SHORT).show();
                }
            }

            // This is checked separately from the picker branch. The two request codes differ, so
            // only one of the branches runs for a given result.
            if (requestCode == UCrop.REQUEST_CROP) {
                Uri outputUri = data.getParcelableExtra("com.yalantis.ucrop.OutputUri");

                if (outputUri != null) {
                    try {
                        // Decodes the full-size cropped image into the shared bitmap that the
                        // editors read.
                        AppMainHelper.bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), outputUri);

                        // The thumbnail is 10% of the decoded size, taken before the display
                        // scaling. For example, 3000x4000 gives 300x400, with integer division
                        // truncating.
                        AppMainHelper.thumbnail = Bitmap.createScaledBitmap(AppMainHelper.bitmap, (AppMainHelper.bitmap.getWidth() * 10) / 100, (AppMainHelper.bitmap.getHeight() * 10) / 100, false);
                        // Display size in pixels. It is the limit that both dimensions are scaled
                        // down to.
                        Display display = getWindowManager().getDefaultDisplay();
                        int width = display.getWidth();
                        int height = display.getHeight();

                        // For portrait images the height is fitted first, then the width, keeping
                        // the ratio each time. On a 1080x1920 display, 3000x4000 becomes 1440x1920
                        // and then 1080x1440. An image already within bounds is left unchanged.
                        if (AppMainHelper.bitmap.getHeight() > AppMainHelper.bitmap.getWidth()) {

                            if (AppMainHelper.bitmap.getHeight() > height) {
                                AppMainHelper.bitmap = Bitmap.createScaledBitmap(AppMainHelper.bitmap, (AppMainHelper.bitmap.getWidth() * height) / AppMainHelper.bitmap.getHeight(), height, false);
                            }

                            if (AppMainHelper.bitmap.getWidth() > width) {
                                AppMainHelper.bitmap = Bitmap.createScaledBitmap(AppMainHelper.bitmap, width, (AppMainHelper.bitmap.getHeight() * width) / AppMainHelper.bitmap.getWidth(), false);
                            }
                        } else {

                            // For landscape or square images the width is fitted first, then the
                            // height. For example, 4000x3000 on 1080x1920 becomes 1080x810, and
                            // the height check then does nothing.
                            if (AppMainHelper.bitmap.getWidth() > width) {
                                AppMainHelper.bitmap = Bitmap.createScaledBitmap(AppMainHelper.bitmap, width, (AppMainHelper.bitmap.getHeight() * width) / AppMainHelper.bitmap.getWidth(), false);
                            }

                            if (AppMainHelper.bitmap.getHeight() > height) {
                                AppMainHelper.bitmap = Bitmap.createScaledBitmap(AppMainHelper.bitmap, (AppMainHelper.bitmap.getWidth() * height) / AppMainHelper.bitmap.getHeight(), height, false);
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Nothing to edit: the home page stays for another pick.
                        Toast.makeText(this, "Cannot retrieve cropped image", Toast.LENGTH_SHORT).show();
                        // Returning here skips the editor launch and the delayed finish task, so
                        // this screen stays open.
                        return;
                    }

                    if (Mantid.editorTarget == 1) {

                        // The editor reads the scaled bitmap through selectedBitmap, and it also
                        // gets the cropped file URI.
                        AppMainHelper.selectedBitmap = AppMainHelper.bitmap;
                        Pnanterist.launch(this, outputUri);
                        // The slide animation must be set right after the launch to apply to that
                        // transition.
                        overridePendingTransition(R.anim.right_in, R.anim.left_out);
                    }
                    if (Mantid.editorTarget == 2) {
                        AppMainHelper.selectedBitmap = AppMainHelper.bitmap;
                        Pnanterist.launch(this, outputUri);
                        overridePendingTransition(R.anim.right_in, R.anim.left_out);
                    }
                    if (Mantid.editorTarget == 3) {
                        AppMainHelper.selectedBitmap = AppMainHelper.bitmap;
                        Pnanterist.launch(this, outputUri);
                        overridePendingTransition(R.anim.right_in, R.anim.left_out);
                    }
                    if (Mantid.editorTarget == 4) {
                        AppMainHelper.selectedBitmap = AppMainHelper.bitmap;
                        EditorActivity.launch(this, outputUri);
                        overridePendingTransition(R.anim.right_in, R.anim.left_out);
                    }

                    // The Handler binds to the main looper. The 1000 ms delay lets the editor
                    // launch and its animation begin before FinishActivityTask runs.
                    Handler handler = new Handler();
                    handler.postDelayed(new FinishActivityTask(this), 1000);
                } else {
                    Toast.makeText(this, "Cannot retrieve cropped image", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            // Result code UCrop.RESULT_ERROR carries the crop screen's failure as a serialized Throwable. A
            // missing Throwable falls back to a generic message.
            final Throwable cropError = (Throwable) data.getSerializableExtra("com.yalantis.ucrop.Error");
            // A missing Throwable gets a short generic toast instead of the library's message.
            if (cropError != null) {
                Log.e(logTag, "handleCropError: ", cropError);
                Toast.makeText(this, cropError.getMessage(), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "Unexpected error", Toast.LENGTH_SHORT).show();
            }
        }
        // Super runs for every result after the local handling, so the base classes still see each
        // result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back has three stages. On any other fragment it returns to a new MainFragment instead of
     * popping a back stack. On MainFragment it first resets a nonzero counter. Only when the
     * counter is zero does it show the rating dialog.
     */
    @Override
    public void onBackPressed() {
        Fragment fragment = this.getSupportFragmentManager().findFragmentById(R.id.MainContainer);
        FragmentManager manager = this.getSupportFragmentManager();

        try {
            if (fragment instanceof MainFragment) {
                if (MainFragment.counter != 0) {
                    MainFragment.counter = 0;
                } else {
                    // The activity finishes only from onRated, so closing the dialog without that
                    // callback leaves it open.
                    showRatingDialog(false, new RatingCallback() {
                        @Override
                        public void onRated() {
                            Mantid.this.finish();
                        }
                    });
                }
            } else {
                MainFragment mainFragment = new MainFragment();
                FragmentTransaction fragmentTransaction = manager.beginTransaction();
                // Replace clears whatever fragment is in the container, so back always lands on
                // the home fragment.
                fragmentTransaction.replace(R.id.MainContainer, mainFragment);
                fragmentTransaction.commit();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Ads and the database start first, storage permission is asked for, and then the static
     * handle is set and the home fragment added.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_photoeditor);
        // The completion listener is empty, so nothing here waits for the ads SDK to finish
        // starting.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AudienceNetworkAds.initialize(this);
        // The adapter is built with this context and not kept, so only its construction matters
        // here.
        new DatabaseAdapter(this);
        // Only write permission is checked, but both storage permissions are requested together
        // when it is missing.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, storagePermissions, 1);
        }
        // Must be set before MainFragment can call openImagePicker.
        Mantid.activeInstance = this;
        this.getSharedPreferences("USER PREFS", MODE_PRIVATE).edit();

        // The cached bitmap is cleared each time this screen is created.
        AppMainHelper.cachedBitmap = null;
        MainFragment mainFragment = new MainFragment();
        FragmentManager manager = this.getSupportFragmentManager();

        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        // Replace removes any fragment restored from saved state, so a recreated activity starts
        // on a fresh home fragment.
        fragmentTransaction.replace(R.id.MainContainer, mainFragment);
        fragmentTransaction.commit();
    }
}
