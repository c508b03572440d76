/* Stand-in for a face landmark detector (detectFace, see src/main/cpp/FaceDetect.h). A real one
 * needs a trained model that no package here serves. This one does not look at the pixels: it
 * reports one face and places a plain 68-point face shape in a face box centred in the picture,
 * half the picture wide and 1.2 times as tall as wide, clipped to the picture. */
#include "../../src/main/cpp/FaceDetect.h"

/* A front-facing face in a unit box (x right, y down), iBUG 300-W order: jaw 0-16, brows 17-26,
 * nose 27-35, eyes 36-47, outer lip 48-59, inner lip 60-67. Eyes at 40%, mouth at 77%. */
static const float faceShape[68][2] = {
    {0.00f, 0.35f}, {0.01f, 0.46f}, {0.03f, 0.57f}, {0.06f, 0.67f}, {0.11f, 0.77f}, {0.18f, 0.86f},
    {0.27f, 0.93f}, {0.38f, 0.98f}, {0.50f, 1.00f}, {0.62f, 0.98f}, {0.73f, 0.93f}, {0.82f, 0.86f},
    {0.89f, 0.77f}, {0.94f, 0.67f}, {0.97f, 0.57f}, {0.99f, 0.46f}, {1.00f, 0.35f},
    {0.10f, 0.28f}, {0.17f, 0.23f}, {0.25f, 0.22f}, {0.33f, 0.23f}, {0.41f, 0.26f},
    {0.59f, 0.26f}, {0.67f, 0.23f}, {0.75f, 0.22f}, {0.83f, 0.23f}, {0.90f, 0.28f},
    {0.50f, 0.36f}, {0.50f, 0.45f}, {0.50f, 0.53f}, {0.50f, 0.62f},
    {0.41f, 0.66f}, {0.45f, 0.675f}, {0.50f, 0.69f}, {0.55f, 0.675f}, {0.59f, 0.66f},
    {0.19f, 0.40f}, {0.24f, 0.37f}, {0.32f, 0.37f}, {0.38f, 0.405f}, {0.32f, 0.42f}, {0.24f, 0.42f},
    {0.62f, 0.405f}, {0.68f, 0.37f}, {0.76f, 0.37f}, {0.81f, 0.40f}, {0.76f, 0.42f}, {0.68f, 0.42f},
    {0.36f, 0.76f}, {0.41f, 0.73f}, {0.46f, 0.715f}, {0.50f, 0.72f}, {0.54f, 0.715f}, {0.59f, 0.73f},
    {0.64f, 0.76f}, {0.59f, 0.81f}, {0.54f, 0.83f}, {0.50f, 0.835f}, {0.46f, 0.83f}, {0.41f, 0.81f},
    {0.38f, 0.76f}, {0.45f, 0.755f}, {0.50f, 0.76f}, {0.55f, 0.755f},
    {0.62f, 0.76f}, {0.55f, 0.775f}, {0.50f, 0.78f}, {0.45f, 0.775f},
};

int detectFace(const jint *pixels, int width, int height, float *points, int length) {
    if (length < 140) return 0;
    float boxWidth = width * 0.5f;
    float boxHeight = boxWidth * 1.2f;
    if (boxHeight > height) boxHeight = height;
    float left = (width - boxWidth) / 2, top = (height - boxHeight) / 2;
    for (int i = 0; i < 68; i++) {
        points[2 * i] = left + faceShape[i][0] * boxWidth;
        points[2 * i + 1] = top + faceShape[i][1] * boxHeight;
    }
    points[136] = left;
    points[137] = top;
    points[138] = left + boxWidth;
    points[139] = top + boxHeight;
    return 1;
}
