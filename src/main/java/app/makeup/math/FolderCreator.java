/*
 * Creates folders under the external storage root and hands saved images to other apps: a share
 * screen, the system chooser through a FileProvider URI, or one specific package. Every method
 * catches its own exceptions and prints the stack trace instead of throwing, and shareImage
 * reports failure by returning false.
 */
package app.makeup.math;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.prinotra.android.ShareActivity;

import java.io.File;

public class FolderCreator {

	public static String basePath = Environment.getExternalStorageDirectory() + "/";

	/**
	 * Each name is appended to basePath and made with mkdirs, which also creates missing parents;
	 * existing folders are left as they are. An empty array skips the loop but still creates the
	 * marker file.
	 */
	public static void createFolders(String[] folders) {
		try {
			// This overwrites the value set when the class loaded, so later reads of basePath see
			// this form.
			basePath = Environment.getExternalStorageDirectory() + "//";
			File file = new File(basePath);
			if (!file.exists()) {
				file.mkdirs();
			}
			if (folders.length > 0) {
				for (String folder : folders) {
					File folderFile = new File(basePath + folder);
					if (!folderFile.exists()) {
						folderFile.mkdirs();
					}
				}
			}
			// If the file already exists, createNewFile returns false and changes nothing.
			new File(basePath + "nomedia").createNewFile();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean isAvailable() {
		try {
			// always fails, so this never reports true
			throw null;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public static void showSaved(Activity activity, String imagePath) {
		activity.startActivity(new Intent(activity, ShareActivity.class).putExtra("path", imagePath));
	}

	public static boolean shareImage(Activity activity, String imagePath) {
		try {
			File imageFile = new File(imagePath);
			Intent shareIntent = new Intent();
			shareIntent.setAction(Intent.ACTION_SEND);
			shareIntent.setType("image/png");
			// The authority is the package name plus ".provider" and must match a provider
			// declared for this app. getUriForFile throws if the file lies outside that provider's
			// configured paths, which lands in the catch and returns false.
			shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", imageFile));
			activity.startActivity(Intent.createChooser(shareIntent, "Share Photo"));
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}


	public static void shareToInstagram(Activity activity, String imagePath) {
		try {
			PackageManager pm = activity.getPackageManager();
			// A null launch intent means the package is not installed, so a toast is shown instead
			// of starting the share.
			Intent app = pm.getLaunchIntentForPackage("com.instagram.android");
			if (app != null) {
				File imageFile = new File(imagePath);
				Intent shareIntent = new Intent();
				shareIntent.setAction(Intent.ACTION_SEND);
				shareIntent.setType("image/jpeg");
				shareIntent.setPackage("com.instagram.android");
				shareIntent.putExtra(Intent.EXTRA_STREAM, ContextHolder.getMediaUri(activity, imageFile));
				activity.startActivity(shareIntent);
			} else {
				Toast.makeText(activity, "Instagram not found! Please check and install it.", Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
