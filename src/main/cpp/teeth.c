/* Teeth whitening (NativeFunc.procTeethWhiten, called by RenderEngine.whitenTeeth).
 * bounds is the photo rectangle l,t,r,b of the mouth; mask is an ALPHA_8 picture of that rectangle
 * (rows of equal length, possibly padded) in which the inside of the mouth is drawn, with soft edges;
 * strength is a percentage. As every step, it reads slot 3 and writes slot 2: inside the rectangle
 * slot 2 becomes slot 3 with each masked pixel moved toward a light grey of its own brightness, by
 * strength percent where the mask is strongest and less toward its edges. */
#include <jni.h>
#include "com_prinotra_android_YouFace_NativeFunc.h"
#include "slots.h"

/* c moved toward target by amount / 100 */
static int toward(int c, int target, int amount) {
    return c + (target - c) * amount / 100;
}

static jint whiten(jint pixel, int amount) {
    int r = (pixel >> 16) & 0xFF, g = (pixel >> 8) & 0xFF, b = pixel & 0xFF;
    int brightness = (299 * r + 587 * g + 114 * b) / 1000;
    int grey = brightness + (255 - brightness) / 2;
    r = toward(r, grey, amount);
    g = toward(g, grey, amount);
    b = toward(b, grey, amount);
    return (pixel & 0xFF000000) | (r << 16) | (g << 8) | b;
}

JNIEXPORT void JNICALL Java_com_prinotra_android_YouFace_NativeFunc_procTeethWhiten(JNIEnv *env, jclass cls, jintArray bounds, jbyteArray mask, jint strength) {
    if (!slots[2] || !slots[3] || (*env)->GetArrayLength(env, bounds) < 4) return;
    jint box[4];
    (*env)->GetIntArrayRegion(env, bounds, 0, 4, box);
    int left = box[0], top = box[1], right = box[2], bottom = box[3];
    jsize length = (*env)->GetArrayLength(env, mask);
    if (right <= left || bottom <= top || length < (right - left) * (bottom - top)) return;
    int stride = length / (bottom - top);
    if (strength < 0) strength = 0;
    if (strength > 100) strength = 100;

    jbyte *alpha = (*env)->GetByteArrayElements(env, mask, NULL);
    if (!alpha) return;
    /* the strongest mask value marks the inside of the mouth */
    int peak = 0;
    for (int i = 0; i < length; i++) {
        if ((alpha[i] & 0xFF) > peak) peak = alpha[i] & 0xFF;
    }
    for (int y = top; y < bottom; y++) {
        if (y < 0 || y >= height) continue;
        for (int x = left; x < right; x++) {
            if (x < 0 || x >= width) continue;
            int weight = alpha[(y - top) * stride + (x - left)] & 0xFF;
            jint pixel = slots[3][y * width + x];
            slots[2][y * width + x] = weight == 0 ? pixel : whiten(pixel, strength * weight / peak);
        }
    }
    (*env)->ReleaseByteArrayElements(env, mask, alpha, JNI_ABORT);
}
