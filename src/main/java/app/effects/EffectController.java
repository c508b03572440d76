package app.effects;

import android.opengl.Matrix;

import e.a.a.a.a.a0;
import e.a.a.a.a.a1;
import e.a.a.a.a.a2;
import e.a.a.a.a.c_2;
import e.a.a.a.a.d0;
import e.a.a.a.a.d2;
import e.a.a.a.a.e1;
import e.a.a.a.a.f_2;
import e.a.a.a.a.g0;
import e.a.a.a.a.g1;
import e.a.a.a.a.g2;
import e.a.a.a.a.h0;
import e.a.a.a.a.h1;
import e.a.a.a.a.h_2;
import e.a.a.a.a.i;
import e.a.a.a.a.i0;
import e.a.a.a.a.i2;
import e.a.a.a.a.j0;
import e.a.a.a.a.j1;
import e.a.a.a.a.k0;
import e.a.a.a.a.l;
import e.a.a.a.a.o0;
import e.a.a.a.a.p0;
import e.a.a.a.a.p1;
import e.a.a.a.a.q;
import e.a.a.a.a.r;
import e.a.a.a.a.r0;
import e.a.a.a.a.r1;
import e.a.a.a.a.s1;
import e.a.a.a.a.u0;
import e.a.a.a.a.v1;
import e.a.a.a.a.w;
import e.a.a.a.a.y;
import e.a.a.a.a.y1;

/**
 * This class takes a {@link d0} filter and keeps a handler
 * that applies a 0-100 progress value to the filter's parameters.
 */
public class EffectController {
    /**
     * Null when the filter passed to the constructor matches none of the checked types, or is
     * null; apply then does nothing.
     */
    public final EffectHandler<? extends d0> handler;

    /**
     * The constructor sets target right after creating each handler, and apply relies on it being
     * set. Progress is meant to be 0 to 100.
     */
    public abstract class EffectHandler<T extends d0> {
        public T target;
        public abstract void apply(int progress);
        /**
         * Linear map in float arithmetic, so there is no integer truncation. For example, progress
         * 50 over -1..1 gives 2*50/100 - 1 = 0. Progress outside 0..100 is not clamped and
         * extrapolates past start or end.
         */
        public float mapProgress(int progress, float start, float end) {
            return ((end - start) * progress / 100) + start;
        }
    }

    public class ShadowHandler extends EffectHandler<q> {
        @Override
        public void apply(int progress) {
            q effect = (q) target;
            float shadowLevel = mapProgress(progress, 0, 2);
            effect.l = shadowLevel;
            // The field is updated before the same value is handed to k, so the two always match
            // after apply.
            effect.k(effect.k, shadowLevel);
        }
    }

    public class GammaHandler extends EffectHandler<h0> {
        @Override
        public void apply(int progress) {
            h0 effect = (h0) target;
            float gamma = mapProgress(progress, 0, 3);
            effect.l = gamma;
            effect.k(effect.k, gamma);
        }
    }

    public class VignetteHandler extends EffectHandler<h_2> {
        @Override
        public void apply(int progress) {
            h_2 effect = (h_2) target;
            float vignette = mapProgress(progress, -1, 1);
            effect.l = vignette;
            effect.k(effect.k, vignette);
        }
    }

    public class HueHandler extends EffectHandler<r1> {
        @Override
        public void apply(int progress) {
            r1 effect = (r1) target;
            float hue = mapProgress(progress, 0, 2);
            effect.k = hue;
            effect.k(effect.n, hue);
        }
    }

    public class ChildLevelHandler extends EffectHandler<v1> {
        @Override
        public void apply(int progress) {
            // The target's list k needs at least two entries, and the second must be a c_2, or the
            // cast throws.
            g0 effect = (v1) target;
            float level = mapProgress(progress, 0, 5);
            ((c_2) effect.k.get(1)).o(level);
        }
    }

    public class StrengthHandler extends EffectHandler<y> {
        @Override
        public void apply(int progress) {
            y effect = (y) target;
            float strength = mapProgress(progress, 0, 4);
            effect.q(strength);
        }
    }

    public class BlurHandler extends EffectHandler<c_2> {
        @Override
        public void apply(int progress) {
            c_2 effect = (c_2) target;
            float blur = mapProgress(progress, 0, 5);
            effect.o(blur);
        }
    }

    public class RotationAngleHandler extends EffectHandler<r0> {
        @Override
        public void apply(int progress) {
            r0 effect = (r0) target;
            float angle = mapProgress(progress, 0, 360);
            effect.k = angle;
            // Field k keeps degrees while l receives radians. For example, progress 50 gives 180
            // degrees, which is passed as PI. Progress 100 wraps to 0, so full scale equals no
            // rotation.
            angle %= 360.0f;
            angle *= (float) Math.PI;
            angle /= 180.0f;
            effect.k(effect.l, angle);
        }
    }

    public class StepHandler extends EffectHandler<h1> {
        @Override
        public void apply(int progress) {
            h1 effect = (h1) target;
            // Integer steps from 1 to 50, truncating. For example, progress 50 gives 2450/100 + 1
            // = 25, and progress 0 still gives 1.
            int steps = (progress * 49) / 100 + 1;
            effect.l = steps;
            effect.k(effect.k, steps);
        }
    }

    public class ScaleHandler extends EffectHandler<g1> {
        @Override
        public void apply(int progress) {
            g1 effect = (g1) target;
            // The range starts at 1, so progress 0 yields scale 1, not 0.
            float scale = mapProgress(progress, 1, 100);
            effect.o(scale);
        }
    }

    public class FadeHandler extends EffectHandler<p1> {
        @Override
        public void apply(int progress) {
            p1 effect = (p1) target;
            float fade = mapProgress(progress, 0, 2);
            effect.l = fade;
            effect.k(effect.k, fade);
        }
    }

    public class TintHandler extends EffectHandler<a0> {
        @Override
        public void apply(int progress) {
            a0 effect = (a0) target;
            float tint = mapProgress(progress, -10, 10);
            effect.l = tint;
            effect.k(effect.k, tint);
        }
    }

    public class DualLevelHandler extends EffectHandler<p0> {
        @Override
        public void apply(int progress) {
            p0 effect = (p0) target;
            float first = mapProgress(progress, 0, 1);
            effect.l = first;
            effect.k(effect.k, first);
            effect.n = first;
            effect.k(effect.m, first);
        }
    }

    public class BrightnessHandler extends EffectHandler<a1> {
        @Override
        public void apply(int progress) {
            a1 effect = (a1) target;
            float brightness = mapProgress(progress, 0, 1);
            effect.l = brightness;
            effect.k(effect.k, brightness);
        }
    }

    public class LightHandler extends EffectHandler<e1> {
        @Override
        public void apply(int progress) {
            e1 effect = (e1) target;
            float light = mapProgress(progress, 0, 1);
            effect.l = light;
            effect.k(effect.k, light);
        }
    }

    public class ToggleableHandler extends EffectHandler<j1> {
        @Override
        public void apply(int progress) {
            j1 effect = (j1) target;
            float level = mapProgress(progress, 0, 1);
            effect.l = level;
            // The level is always stored, but it is pushed through k only while q is true.
            if (effect.q)
                effect.k(effect.k, level);
        }
    }

    public class TemperatureHandler extends EffectHandler<i2> {
        @Override
        public void apply(int progress) {
            i2 effect = (i2) target;
            // For example, progress 50 gives 5000.
            float temperature = mapProgress(progress, 2000, 8000);
            effect.o(temperature);
        }
    }

    public class WarmthHandler extends EffectHandler<g2> {
        @Override
        public void apply(int progress) {
            g2 effect = (g2) target;
            float warmth = mapProgress(progress, 0, 1);
            effect.p = warmth;
            effect.k(effect.o, warmth);
        }
    }

    public class SaturationHandler extends EffectHandler<w> {
        @Override
        public void apply(int progress) {
            w effect = (w) target;
            float saturation = mapProgress(progress, 0, 1);
            effect.q = saturation;
            effect.k(effect.p, saturation);
        }
    }

    public class ToggleHandler extends EffectHandler<j0> {
        @Override
        public void apply(int progress) {
            j0 effect = (j0) target;
            float toggle = mapProgress(progress, 0, 1);
            effect.r = toggle;
            // r is assigned before i0 is built from the effect, so i0 sees the new value.
            effect.i(new i0(effect));
        }
    }

    public class GrainHandler extends EffectHandler<r> {
        @Override
        public void apply(int progress) {
            r effect = (r) target;
            // One progress feeds two ranges. For example, progress 50 gives 0.03 to o and 0.003 to
            // m.
            float grain = mapProgress(progress, 0, 0.06f);
            effect.o(grain);
            grain = mapProgress(progress, 0, 0.006f);
            effect.m = grain;
            effect.k(effect.n, grain);
        }
    }

    public class ColorHandler extends EffectHandler<i> {
        @Override
        public void apply(int progress) {
            i effect = (i) target;
            // For example, progress 50 gives 0.5 here and 0 for the second value.
            float grain = mapProgress(progress, 0, 1);
            effect.m = grain;
            effect.k(effect.n, grain);
            grain = mapProgress(progress, -1, 1);
            effect.k = grain;
            effect.k(effect.l, grain);
        }
    }

    public class ExposureHandler extends EffectHandler<k0> {
        @Override
        public void apply(int progress) {
            k0 effect = (k0) target;
            float exposure = mapProgress(progress, 0, 1);
            effect.m = exposure;
            effect.k(effect.n, exposure);
        }
    }

    public class DualHandler extends EffectHandler<o0> {
        @Override
        public void apply(int progress) {
            o0 effect = (o0) target;
            // The same value, in -0.3..0.3, goes to both field/handle pairs.
            float dual = mapProgress(progress, -0.3f, 0.3f);
            effect.k = dual;
            effect.k(effect.l, dual);
            effect.m = dual;
            effect.k(effect.n, dual);
        }
    }

    public class ContrastHandler extends EffectHandler<y1> {
        @Override
        public void apply(int progress) {
            y1 effect = (y1) target;
            float contrast = mapProgress(progress, 0, 1);
            effect.m = contrast;
            effect.k(effect.n, contrast);
        }
    }

    public class SingleHandler extends EffectHandler<a2> {
        @Override
        public void apply(int progress) {
            a2 effect = (a2) target;
            float single = mapProgress(progress, 0, 2);
            effect.k = single;
            effect.k(effect.l, single);
        }
    }

    public class TripleHandler extends EffectHandler<l> {
        @Override
        public void apply(int progress) {
            l effect = (l) target;
            // progress / 2 and progress / 3 are integer divisions done before mapping. For
            // example, progress 75 gives 0.75, 0.37 and 0.25.
            effect.p = new float[] {
                mapProgress(progress, 0, 1),
                mapProgress(progress / 2, 0, 1),
                mapProgress(progress / 3, 0, 1)
            };
            effect.l(effect.l, effect.p);
        }
    }

    public class OffsetHandler extends EffectHandler<u0> {
        @Override
        public void apply(int progress) {
            u0 effect = (u0) target;
            // Only the middle argument follows progress; the others stay fixed at 0 and 1.
            effect.o(0.0f, mapProgress(progress, 0.0f, 1.0f), 1.0f);
        }
    }

    public class LevelHandler extends EffectHandler<f_2> {
        @Override
        public void apply(int progress) {
            f_2 effect = (f_2) target;
            float level = mapProgress(progress, 0.0f, 15.0f);
            effect.k = level;
            effect.k(effect.l, level);
        }
    }

    public class RotationHandler extends EffectHandler<d2> {
        @Override
        public void apply(int progress) {
            float[] matrix = new float[16];
            // Integer arithmetic gives whole degrees; for example, progress 33 gives 11880/100 =
            // 118. Rotation is about the z axis, and a fresh array is made on each call, so a
            // matrix stored earlier is never overwritten.
            Matrix.setRotateM(matrix, 0, progress * 360 / 100, 0, 0, 1);
            d2 effect = (d2) target;
            effect.n = matrix;
            effect.n(effect.k, matrix);
        }
    }

    public class ExposureOffsetHandler extends EffectHandler<s1> {
        @Override
        public void apply(int progress) {
            s1 effect = (s1) target;
            float exposureOffset = mapProgress(progress, -4.0f, 4.0f);
            effect.o(exposureOffset);
        }
    }

    /**
     * A safe no-op when no handler matched.
     */
    public void apply(int progress) {
        if (handler != null)
            handler.apply(progress);
    }

    /**
     * The first matching instanceof wins. If any listed type is a subtype of another, reordering
     * these checks changes which handler is chosen.
     */
    public EffectController(d0 effect) {
        if (effect instanceof s1) {
            EffectHandler<s1> handler = new ExposureOffsetHandler();
            handler.target = (s1) effect;
            this.handler = handler;
        }
        else if (effect instanceof r1) {
            EffectHandler<r1> handler = new HueHandler();
            handler.target = (r1) effect;
            this.handler = handler;
        }
        else if (effect instanceof q) {
            EffectHandler<q> handler = new ShadowHandler();
            handler.target = (q) effect;
            this.handler = handler;
        }
        else if (effect instanceof h0) {
            EffectHandler<h0> handler = new GammaHandler();
            handler.target = (h0) effect;
            this.handler = handler;
        }
        else if (effect instanceof h_2) {
            EffectHandler<h_2> handler = new VignetteHandler();
            handler.target = (h_2) effect;
            this.handler = handler;
        }
        else if (effect instanceof v1) {
            EffectHandler<v1> handler = new ChildLevelHandler();
            handler.target = (v1) effect;
            this.handler = handler;
        }
        else if (effect instanceof y) {
            EffectHandler<y> handler = new StrengthHandler();
            handler.target = (y) effect;
            this.handler = handler;
        }
        else if (effect instanceof c_2) {
            EffectHandler<c_2> handler = new BlurHandler();
            handler.target = (c_2) effect;
            this.handler = handler;
        }
        else if (effect instanceof r0) {
            EffectHandler<r0> handler = new RotationAngleHandler();
            handler.target = (r0) effect;
            this.handler = handler;
        }
        else if (effect instanceof h1) {
            EffectHandler<h1> handler = new StepHandler();
            handler.target = (h1) effect;
            this.handler = handler;
        }
        else if (effect instanceof g1) {
            EffectHandler<g1> handler = new ScaleHandler();
            handler.target = (g1) effect;
            this.handler = handler;
        }
        else if (effect instanceof p1) {
            EffectHandler<p1> handler = new FadeHandler();
            handler.target = (p1) effect;
            this.handler = handler;
        }
        else if (effect instanceof a0) {
            EffectHandler<a0> handler = new TintHandler();
            handler.target = (a0) effect;
            this.handler = handler;
        }
        else if (effect instanceof p0) {
            EffectHandler<p0> handler = new DualLevelHandler();
            handler.target = (p0) effect;
            this.handler = handler;
        }
        else if (effect instanceof a1) {
            EffectHandler<a1> handler = new BrightnessHandler();
            handler.target = (a1) effect;
            this.handler = handler;
        }
        else if (effect instanceof e1) {
            EffectHandler<e1> handler = new LightHandler();
            handler.target = (e1) effect;
            this.handler = handler;
        }
        else if (effect instanceof j1) {
            EffectHandler<j1> handler = new ToggleableHandler();
            handler.target = (j1) effect;
            this.handler = handler;
        }
        else if (effect instanceof i2) {
            EffectHandler<i2> handler = new TemperatureHandler();
            handler.target = (i2) effect;
            this.handler = handler;
        }
        else if (effect instanceof g2) {
            EffectHandler<g2> handler = new WarmthHandler();
            handler.target = (g2) effect;
            this.handler = handler;
        }
        else if (effect instanceof w) {
            EffectHandler<w> handler = new SaturationHandler();
            handler.target = (w) effect;
            this.handler = handler;
        }
        else if (effect instanceof j0) {
            EffectHandler<j0> handler = new ToggleHandler();
            handler.target = (j0) effect;
            this.handler = handler;
        }
        else if (effect instanceof r) {
            EffectHandler<r> handler = new GrainHandler();
            handler.target = (r) effect;
            this.handler = handler;
        }
        else if (effect instanceof i) {
            EffectHandler<i> handler = new ColorHandler();
            handler.target = (i) effect;
            this.handler = handler;
        }
        else if (effect instanceof k0) {
            EffectHandler<k0> handler = new ExposureHandler();
            handler.target = (k0) effect;
            this.handler = handler;
        }
        else if (effect instanceof o0) {
            EffectHandler<o0> handler = new DualHandler();
            handler.target = (o0) effect;
            this.handler = handler;
        }
        else if (effect instanceof y1) {
            EffectHandler<y1> handler = new ContrastHandler();
            handler.target = (y1) effect;
            this.handler = handler;
        }
        else if (effect instanceof a2) {
            EffectHandler<a2> handler = new SingleHandler();
            handler.target = (a2) effect;
            this.handler = handler;
        }
        else if (effect instanceof l) {
            EffectHandler<l> handler = new TripleHandler();
            handler.target = (l) effect;
            this.handler = handler;
        }
        else if (effect instanceof u0) {
            EffectHandler<u0> handler = new OffsetHandler();
            handler.target = (u0) effect;
            this.handler = handler;
        }
        else if (effect instanceof f_2) {
            EffectHandler<f_2> handler = new LevelHandler();
            handler.target = (f_2) effect;
            this.handler = handler;
        }
        else if (effect instanceof d2) {
            EffectHandler<d2> handler = new RotationHandler();
            handler.target = (d2) effect;
            this.handler = handler;
        }
        else {
            this.handler = null;
        }
    }
}
