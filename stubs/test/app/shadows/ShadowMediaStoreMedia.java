/*
 * Takes the place of Robolectric's own shadow of MediaStore.Images.Media, whose getBitmap hands
 * back a blank 100x100 picture in NATIVE graphics mode. This shadow implements nothing, so the
 * framework's real getBitmap runs and decodes the picture at the given Uri. Registered for every
 * test in src/test/resources/robolectric.properties.
 */
package app.shadows;

import android.provider.MediaStore;

import org.robolectric.annotation.Implements;

@Implements(MediaStore.Images.Media.class)
public class ShadowMediaStoreMedia {
}
