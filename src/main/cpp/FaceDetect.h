/* The face detector behind NativeFunc.facialDetect (stubs/cpp/FaceDetectStandIn.c stands in for it).
 * It looks for faces in a width x height ARGB picture and writes the first face's 68 landmarks
 * (iBUG 300-W order) as x,y pairs into points[0..135] and its box l,t,r,b into points[136..139].
 * Returns the number of faces found, 0 when length < 140. */
#include <jni.h>

int detectFace(const jint *pixels, int width, int height, float *points, int length);
