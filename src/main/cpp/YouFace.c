/* libYouFace: the app's own image processing behind com.prinotra.android.YouFace.NativeFunc.
 * Pictures are held in NSLOTS slots of width x height ARGB ints:
 * 0 the original, 1 the committed picture, 2 a tool's working result, 3 the base of a sub-step. */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include "com_prinotra_android_YouFace_NativeFunc.h"

#define NSLOTS 4

static jint width, height;
static jint *slots[NSLOTS];
static char cacheFolder[1024];

static jint *row_ptr(jint slot, jint y) {
    if (slot < 0 || slot >= NSLOTS || !slots[slot] || y < 0 || y >= height) return NULL;
    return slots[slot] + (size_t)y * width;
}

JNIEXPORT void JNICALL Java_com_prinotra_android_YouFace_NativeFunc_init(JNIEnv *env, jclass cls, jint w, jint h) {
    if (w <= 0 || h <= 0) return;
    for (int i = 0; i < NSLOTS; i++) {
        free(slots[i]);
        slots[i] = calloc((size_t)w * h, sizeof(jint));
    }
    width = w;
    height = h;
}

JNIEXPORT void JNICALL Java_com_prinotra_android_YouFace_NativeFunc_setRowPixels(JNIEnv *env, jclass cls, jint slot, jint y, jintArray row) {
    jint *dst = row_ptr(slot, y);
    if (dst && (*env)->GetArrayLength(env, row) >= width) (*env)->GetIntArrayRegion(env, row, 0, width, dst);
}

JNIEXPORT void JNICALL Java_com_prinotra_android_YouFace_NativeFunc_getRowPixels(JNIEnv *env, jclass cls, jint slot, jint y, jintArray row) {
    jint *src = row_ptr(slot, y);
    if (src && (*env)->GetArrayLength(env, row) >= width) (*env)->SetIntArrayRegion(env, row, 0, width, src);
}

JNIEXPORT void JNICALL Java_com_prinotra_android_YouFace_NativeFunc_setCacheFolder(JNIEnv *env, jclass cls, jstring folder) {
    const char *s = (*env)->GetStringUTFChars(env, folder, NULL);
    if (!s) return;
    strncpy(cacheFolder, s, sizeof cacheFolder - 1);
    (*env)->ReleaseStringUTFChars(env, folder, s);
}
