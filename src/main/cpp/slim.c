/* imageSlimFilter: the hair tool's reshape (SlimFilterTask, after a drag on the hair). The pixels
 * are the hair picture's own ARGB pixels, and delta holds the drag's start and end in them
 * {sx, sy, ex, ey}. A local forward warp moves the picture along the drag: the start point takes
 * what lay one drag behind it, and the pull fades to nothing at a radius of a quarter of the
 * picture's smaller side around the start. */
#include <stdlib.h>
#include <string.h>
#include "com_prinotra_android_YouFace_NativeFunc.h"
#include "slots.h"

/* The pixel at (x, y), each channel mixed from the four around it; outside points take the edge. */
static jint sample(const jint *px, int w, int h, float x, float y) {
    if (x < 0) x = 0;
    if (y < 0) y = 0;
    if (x > w - 1) x = w - 1;
    if (y > h - 1) y = h - 1;
    int x0 = (int) x, y0 = (int) y;
    int x1 = x0 < w - 1 ? x0 + 1 : x0, y1 = y0 < h - 1 ? y0 + 1 : y0;
    float fx = x - x0, fy = y - y0;
    jint a = px[y0 * w + x0], b = px[y0 * w + x1], c = px[y1 * w + x0], d = px[y1 * w + x1];
    unsigned int out = 0;
    for (int shift = 0; shift < 32; shift += 8) {
        float top = ((a >> shift) & 0xff) * (1 - fx) + ((b >> shift) & 0xff) * fx;
        float bottom = ((c >> shift) & 0xff) * (1 - fx) + ((d >> shift) & 0xff) * fx;
        out |= (unsigned int) (top * (1 - fy) + bottom * fy + 0.5f) << shift;
    }
    return (jint) out;
}

JNIEXPORT void JNICALL Java_com_prinotra_android_YouFace_NativeFunc_imageSlimFilter(JNIEnv *env, jclass cls, jintArray pixels, jint w, jint h, jintArray delta) {
    jint d[4];
    (*env)->GetIntArrayRegion(env, delta, 0, 4, d);
    float mx = d[2] - d[0], my = d[3] - d[1], m2 = mx * mx + my * my;
    float r = (w < h ? w : h) / 4.0f, r2 = r * r;
    if (m2 == 0 || r < 1) return;
    jint *px = (*env)->GetIntArrayElements(env, pixels, NULL);
    jint *src = malloc((size_t) w * h * sizeof(jint));
    memcpy(src, px, (size_t) w * h * sizeof(jint));
    int left = d[0] - r < 0 ? 0 : d[0] - r, right = d[0] + r > w - 1 ? w - 1 : d[0] + r;
    int top = d[1] - r < 0 ? 0 : d[1] - r, bottom = d[1] + r > h - 1 ? h - 1 : d[1] + r;
    for (int y = top; y <= bottom; y++) {
        for (int x = left; x <= right; x++) {
            float dx = x - d[0], dy = y - d[1], dist2 = dx * dx + dy * dy;
            if (dist2 >= r2) continue;
            float f = (r2 - dist2) / (r2 - dist2 + m2);
            f *= f;
            px[y * w + x] = sample(src, w, h, x - f * mx, y - f * my);
        }
    }
    free(src);
    (*env)->ReleaseIntArrayElements(env, pixels, px, 0);
}
