/* procHealColor, for the brow tool's clean (BrowDecorator.healColor, renderBrowMasks): pixels is a
 * width x height mask (white, its alpha the shape to erase) that the tool draws over the photo rect
 * (rectLeft, rectTop, rectWidth, rectHeight), given in photo pixels. Each mask pixel gets the skin
 * colour of its place, taken from the committed picture (slot 1) just above and just below the rect
 * and blended by height; the mask's alpha stays. */
#include <jni.h>
#include "com_prinotra_android_YouFace_NativeFunc.h"
#include "slots.h"

static jint clampi(jint v, jint lo, jint hi) {
    return v < lo ? lo : v > hi ? hi : v;
}

/* mean colour of the 3 x 3 pixels of slot 1 around (x, y), clipped to the picture */
static void sample(jint x, jint y, float rgb[3]) {
    rgb[0] = rgb[1] = rgb[2] = 0;
    for (jint dy = -1; dy <= 1; dy++) {
        for (jint dx = -1; dx <= 1; dx++) {
            jint c = slots[1][(size_t)clampi(y + dy, 0, height - 1) * width + clampi(x + dx, 0, width - 1)];
            rgb[0] += (c >> 16) & 0xff;
            rgb[1] += (c >> 8) & 0xff;
            rgb[2] += c & 0xff;
        }
    }
    for (int i = 0; i < 3; i++) rgb[i] /= 9;
}

JNIEXPORT void JNICALL Java_com_prinotra_android_YouFace_NativeFunc_procHealColor(JNIEnv *env, jclass cls, jintArray pixels, jint w, jint h,
        jint rectLeft, jint rectTop, jint rectWidth, jint rectHeight) {
    if (!slots[1] || w <= 0 || h <= 0 || rectWidth <= 0 || (*env)->GetArrayLength(env, pixels) < w * h) return;
    jint *px = (*env)->GetIntArrayElements(env, pixels, NULL);
    if (!px) return;
    jint above = rectTop - 2, below = rectTop + rectHeight + 1;
    for (jint x = 0; x < w; x++) {
        jint sx = rectLeft + (jint)((x + 0.5f) * rectWidth / w);
        float top[3], bottom[3];
        sample(sx, above, top);
        sample(sx, below, bottom);
        for (jint y = 0; y < h; y++) {
            float t = (y + 0.5f) / h;
            unsigned int alpha = ((unsigned int)px[y * w + x]) >> 24, rgb = 0;
            for (int i = 0; i < 3; i++) rgb = (rgb << 8) | (unsigned int)(top[i] + (bottom[i] - top[i]) * t + 0.5f);
            px[y * w + x] = (jint)(alpha << 24 | rgb);
        }
    }
    (*env)->ReleaseIntArrayElements(env, pixels, px, 0);
}
