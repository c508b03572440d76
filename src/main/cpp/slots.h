/* The picture slots of libYouFace (YouFace.c): 0 original, 1 committed, 2 working result,
 * 3 sub-step base; each width x height ARGB ints. A processing step reads slot 3 and writes slot 2. */
#ifndef SLOTS_H
#define SLOTS_H
#include <jni.h>

#define NSLOTS 4

extern jint width, height;
extern jint *slots[NSLOTS];

#endif
