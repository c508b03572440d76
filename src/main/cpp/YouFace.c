/* libYouFace: the app's own image processing behind com.prinotra.android.YouFace.NativeFunc.
 * Pictures are held in NSLOTS slots of width x height ARGB ints:
 * 0 the original, 1 the committed picture, 2 a tool's working result, 3 the base of a sub-step.
 *
 * Slot rules, as the Java callers use the slots:
 * - init clears all slots; LayerUtils.init then fills slot 0, and
 *   MakeupEditor.resetEditors copies slot 0 into slot 1.
 * - onStartEditor(mode) opens a tool's session: slots 2 and 3 start as the committed picture (slim
 *   and sharpen copy slot 3 back into the photo when a step is discarded).
 * - A step works from slot 3 and leaves its result in slot 2, which the callers copy into the photo.
 * - onEndSubMode(keep) closes a step: keep makes its result the base of the next (3 <- 2); discard
 *   drops it (2 <- 3), which matters for slim, whose commit takes slot 2 as it is.
 * - onEndEditor(keep) closes the session: keep commits the working result (1 <- 2); the callers
 *   always keep, having copied the photo into slot 2 in commitEdit where the tool changed it.
 *   Discard leaves slot 1 as it was; the next session starts from it.
 * - A picture copied into slot 3 from Java is a new base, and the working result starts over from
 *   it (2 <- 3): a look (MakeupEditor.applyAllFilters, ApplyMakeupTask) copies its filtered photo
 *   into slot 3, whitens teeth from there into slot 2 or not at all, and then keeps the session and
 *   shows slot 1; so slot 2 must hold the filtered photo too. */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include "com_prinotra_android_YouFace_NativeFunc.h"
#include "FaceDetect.h"
#include "slots.h"

jint width, height;
jint *slots[NSLOTS];
static char cacheFolder[1024];

static jint *row_ptr(jint slot, jint y) {
    if (slot < 0 || slot >= NSLOTS || !slots[slot] || y < 0 || y >= height) return NULL;
    return slots[slot] + (size_t)y * width;
}

static void copy_slot(int dst, int src) {
    if (slots[dst] && slots[src]) memcpy(slots[dst], slots[src], (size_t)width * height * sizeof(jint));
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
    if (!dst || (*env)->GetArrayLength(env, row) < width) return;
    (*env)->GetIntArrayRegion(env, row, 0, width, dst);
    if (slot == 3) memcpy(row_ptr(2, y), dst, (size_t)width * sizeof(jint));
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

JNIEXPORT void JNICALL Java_com_prinotra_android_YouFace_NativeFunc_onStartEditor(JNIEnv *env, jclass cls, jint mode) {
    copy_slot(2, 1);
    copy_slot(3, 1);
}

JNIEXPORT void JNICALL Java_com_prinotra_android_YouFace_NativeFunc_onEndEditor(JNIEnv *env, jclass cls, jint keep) {
    if (keep) copy_slot(1, 2);
}

JNIEXPORT void JNICALL Java_com_prinotra_android_YouFace_NativeFunc_onEndSubMode(JNIEnv *env, jclass cls, jint keep) {
    if (keep) copy_slot(3, 2);
    else copy_slot(2, 3);
}

JNIEXPORT jint JNICALL Java_com_prinotra_android_YouFace_NativeFunc_facialDetect(JNIEnv *env, jclass cls, jfloatArray points, jint length) {
    if (!slots[0] || (*env)->GetArrayLength(env, points) < length) return 0;
    jfloat *pts = (*env)->GetFloatArrayElements(env, points, NULL);
    if (!pts) return 0;
    int faces = detectFace(slots[0], width, height, pts, length);
    (*env)->ReleaseFloatArrayElements(env, points, pts, 0);
    return faces;
}
