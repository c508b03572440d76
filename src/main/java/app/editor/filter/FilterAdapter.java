package app.editor.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import b.r.t;

import c.a.a.a.FilterLoader;
import c.b.a.a.a.c.FilterType;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;

import e.a.a.a.a.a0;
import e.a.a.a.a.a1;
import e.a.a.a.a.a2;
import e.a.a.a.a.b0;
import e.a.a.a.a.b1;
import e.a.a.a.a.b2;
import e.a.a.a.a.c1;
import e.a.a.a.a.c2;
import e.a.a.a.a.d0;
import e.a.a.a.a.d1;
import e.a.a.a.a.d2;
import e.a.a.a.a.d_2;
import e.a.a.a.a.e1;
import e.a.a.a.a.e_2;
import e.a.a.a.a.f0;
import e.a.a.a.a.f1;
import e.a.a.a.a.g0;
import e.a.a.a.a.g1;
import e.a.a.a.a.g2;
import e.a.a.a.a.g_2;
import e.a.a.a.a.h0;
import e.a.a.a.a.h1;
import e.a.a.a.a.h2;
import e.a.a.a.a.h_2;
import e.a.a.a.a.i;
import e.a.a.a.a.i1;
import e.a.a.a.a.i2;
import e.a.a.a.a.j;
import e.a.a.a.a.j0;
import e.a.a.a.a.j1;
import e.a.a.a.a.j2;
import e.a.a.a.a.k;
import e.a.a.a.a.k0;
import e.a.a.a.a.l;
import e.a.a.a.a.l0;
import e.a.a.a.a.m;
import e.a.a.a.a.m0;
import e.a.a.a.a.n;
import e.a.a.a.a.n0;
import e.a.a.a.a.o;
import e.a.a.a.a.o0;
import e.a.a.a.a.o1;
import e.a.a.a.a.p;
import e.a.a.a.a.p0;
import e.a.a.a.a.p1;
import e.a.a.a.a.q;
import e.a.a.a.a.q0;
import e.a.a.a.a.q1;
import e.a.a.a.a.r;
import e.a.a.a.a.r0;
import e.a.a.a.a.r1;
import e.a.a.a.a.s;
import e.a.a.a.a.s0;
import e.a.a.a.a.s1;
import e.a.a.a.a.t0;
import e.a.a.a.a.t1;
import e.a.a.a.a.u;
import e.a.a.a.a.u0;
import e.a.a.a.a.u1;
import e.a.a.a.a.v;
import e.a.a.a.a.v0;
import e.a.a.a.a.v1;
import e.a.a.a.a.w;
import e.a.a.a.a.w0;
import e.a.a.a.a.w1;
import e.a.a.a.a.x;
import e.a.a.a.a.x0;
import e.a.a.a.a.x1;
import e.a.a.a.a.y;
import e.a.a.a.a.y0;
import e.a.a.a.a.y1;
import e.a.a.a.a.z;
import e.a.a.a.a.z1;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.LinkedList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

/**
 * List adapter that shows each FilterItem as a small GPUImageView preview of the same bitmap with
 * that item's filter applied.
 */
public class FilterAdapter extends BaseAdapter {
    public List<FilterItem> items;
    public int selectedPosition = 0;
    public Context context;
    public Bitmap image;

    public FilterAdapter(Context context, List<FilterItem> items, Bitmap image) {
        this.items = items;
        this.context = context;
        this.image = image;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Builds or reuses a row, then picks and sets a new filter instance on every bind. Unknown
     * ordinals throw instead of showing an unfiltered preview.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are inflated once and then recycled; the holder saves a findViewById on each later
        // bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.xpro_bottom_filter, null);
            holder = new ViewHolder();
            holder.imageView = (GPUImageView) convertView.findViewById(R.id.small_filter);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FilterItem item = items.get(position);
        // The image is set on every bind because a recycled view may still hold state from its
        // previous position.
        holder.imageView.setImage(image);
        Context context1 = context;
        FilterType filterType = item.filter;
        // The tone curve filter is the starting value. Cases 89 to 134 leave filter pointing at it
        // and only load a curve into it.
        b2 toneCurve = new b2();
        d0 filter = toneCurve;
        new LinkedList<>();
        // 32 bytes hold 8 floats, that is 4 vertices of 2 texture coordinates each.
        float[] textureCords = e.a.a.a.a.k2.a_2.b(j2.NORMAL, false, false);
        FloatBuffer GLRenderBuffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        GLRenderBuffer.put(textureCords);
        // flip() sets the limit to the 8 written floats and the position back to 0, so reads start
        // at the first coordinate.
        GLRenderBuffer.flip();
        // Filters are picked by the enum's ordinal; from 89 on a curve file is loaded into the tone curve filter.
        int ordinal = filterType.ordinal();
        // Every ordinal without a case here, such as 71 to 87 or any past 134, reaches the default
        // and throws. New FilterType constants need a matching case.
        switch (ordinal) {
            case 0:
                filter = new q(2.0f);
                break;
            case 1:
                filter = new l0();
                break;
            case 2: {
                // Created with 0.0 and then set to 2.0 through o() before use.
                s1 configured = new s1(0.0f);
                filter = configured;
                configured.o(2.0f);
                break;
            }
            case 3:
                filter = new r1(1.0f);
                break;
            case 4:
                filter = new v1();
                break;
            case 5: {
                e.a.a.a.a.b_2 conv = new e.a.a.a.a.b_2();
                filter = conv;
                // 3x3 convolution kernel, handed to the shader on the next draw
                float mat[] = conv.q = new float[]{
                        -1.0f, 0.0f, 1.0f,
                        -2.0f, 0.0f, 2.0f,
                        -1.0f, 0.0f, 1.0f
                };
                // The location is read now and passed with the kernel into the f0 task queued by
                // i().
                int kernelLocation = conv.r;
                filter.i(new f0(filter, kernelLocation, mat));
                break;
            }
            case 6: {
                // The three filters are added in this order and handed to g0 as a single filter.
                LinkedList<d0> filts = new LinkedList<>();
                filts.add(new q(1.2f));
                filts.add(new v());
                filts.add(new l0());
                filter = new g0(filts);
                break;
            }
            case 7:
                filter = new y();
                break;
            case 8:
                filter = new h1();
                break;
            case 9:
                filter = new h0(2.0f);
                break;
            case 10:
                filter = new h_2(1.5f);
                break;
            case 11:
                filter = new p();
                break;
            case 12:
                filter = new r0(90.0f);
                break;
            case 13:
                filter = new g1();
                break;
            case 14:
                filter = new p1(1.0f);
                break;
            case 15:
                filter = new a0(0.0f);
                break;
            case 16:
                filter = new p0(0.0f, 1.0f);
                break;
            case 17:
                filter = new a1(1.0f, new float[]{0.6f, 0.45f, 0.3f, 1.0f});
                break;
            case 18:
                filter = new e1(1.0f);
                break;
            case 19:
                filter = new j1(1.0f, 1.0f, 1.0f);
                break;
            case 20:
                filter = new i2(5000.0f, 0.0f);
                break;
            case 21: {
                PointF center = new PointF();
                center.x = 0.5f;
                center.y = 0.5f;
                filter = new g2(center, new float[]{0.0f, 0.0f, 0.0f}, 0.3f, 0.75f);
                break;
            }
            case 22:
                // Cases 22 to 45 all build their filter through t.z with the context and a filter
                // class.
                filter = t.z(context1, n.class);
                break;
            case 23:
                filter = t.z(context1, o.class);
                break;
            case 24:
                filter = t.z(context1, s.class);
                break;
            case 25:
                filter = t.z(context1, e.a.a.a.a.t.class);
                break;
            case 26:
                filter = t.z(context1, w.class);
                break;
            case 27:
                filter = t.z(context1, z.class);
                break;
            case 28:
                filter = t.z(context1, x1.class);
                break;
            case 29:
                filter = t.z(context1, n0.class);
                break;
            case 30:
                filter = t.z(context1, v0.class);
                break;
            case 31:
                filter = t.z(context1, d_2.class);
                break;
            case 32:
                filter = t.z(context1, x.class);
                break;
            case 33:
                filter = t.z(context1, b1.class);
                break;
            case 34:
                filter = t.z(context1, f1.class);
                break;
            case 35:
                filter = t.z(context1, q1.class);
                break;
            case 36:
                filter = t.z(context1, e_2.class);
                break;
            case 37:
                filter = t.z(context1, m.class);
                break;
            case 38:
                filter = t.z(context1, q0.class);
                break;
            case 39:
                filter = t.z(context1, o1.class);
                break;
            case 40:
                filter = t.z(context1, y0.class);
                break;
            case 41:
                filter = t.z(context1, w0.class);
                break;
            case 42:
                filter = t.z(context1, w1.class);
                break;
            case 43:
                filter = t.z(context1, z1.class);
                break;
            case 44:
                filter = t.z(context1, k.class);
                break;
            case 45:
                filter = t.z(context1, d1.class);
                break;
            case 46: {
                x0 lookupFilter = new x0();
                filter = lookupFilter;
                // The lookup bitmap is decoded from resources again on each bind of this position.
                lookupFilter.o(BitmapFactory.decodeResource(context1.getResources(), R.drawable.lookup_amatorka));
                break;
            }
            case 47:
                filter = new j0(1.0f);
                break;
            case 48:
                filter = new r();
                break;
            case 49:
                filter = new g_2();
                break;
            case 50:
                filter = new j();
                break;
            case 51:
                filter = new u();
                break;
            case 52:
                filter = new s0();
                break;
            case 53:
                filter = new i1();
                break;
            case 54:
                filter = new t1();
                break;
            case 55:
                filter = new c2();
                break;
            case 56:
                filter = new u1();
                break;
            case 57:
                filter = new i();
                break;
            case 58:
                filter = new k0();
                break;
            case 59:
                filter = new o0();
                break;
            case 60:
                filter = new t0();
                break;
            case 61:
                filter = new c1();
                break;
            case 62:
                filter = new y1();
                break;
            case 63:
                filter = new a2();
                break;
            case 64:
                filter = new h2();
                break;
            case 65:
                filter = new b0();
                break;
            case 66:
                filter = new l();
                break;
            case 67: {
                u0 configured = new u0();
                filter = configured;
                // Constructed with no arguments, then given three values through o() before use.
                configured.o(0.0f, 3.0f, 1.0f);
                break;
            }
            case 68:
                filter = new e.a.a.a.a.f_2();
                break;
            case 69:
                filter = new m0();
                break;
            case 70:
                filter = new d2();
                break;
            // Plain d0 filter.
            case 88:
                filter = new d0();
                break;
            case 89:
                // load() fills the tone curve from the raw curve resource. The resource is chosen
                // by ordinal here, not from FilterItem.rawResId.
                FilterLoader.load(context1, R.raw.afterglow, toneCurve);
                break;
            case 90:
                FilterLoader.load(context1, R.raw.alice_in_wonderland, toneCurve);
                break;
            case 91:
                FilterLoader.load(context1, R.raw.ambers, toneCurve);
                break;
            case 92:
                FilterLoader.load(context1, R.raw.august_march, toneCurve);
                break;
            case 93:
                FilterLoader.load(context1, R.raw.aurora, toneCurve);
                break;
            case 94:
                FilterLoader.load(context1, R.raw.blood_orange, toneCurve);
                break;
            case 95:
                FilterLoader.load(context1, R.raw.blue_poppies, toneCurve);
                break;
            case 96:
                FilterLoader.load(context1, R.raw.blue_yellow_field, toneCurve);
                break;
            case 97:
                FilterLoader.load(context1, R.raw.carousel, toneCurve);
                break;
            case 98:
                FilterLoader.load(context1, R.raw.cold_desert, toneCurve);
                break;
            case 99:
                FilterLoader.load(context1, R.raw.cold_heart, toneCurve);
                break;
            case 100:
                FilterLoader.load(context1, R.raw.daisyspell, toneCurve);
                break;
            case 101:
                FilterLoader.load(context1, R.raw.digital_film, toneCurve);
                break;
            case 102:
                FilterLoader.load(context1, R.raw.documentary, toneCurve);
                break;
            case 103:
                FilterLoader.load(context1, R.raw.electric, toneCurve);
                break;
            case 104:
                FilterLoader.load(context1, R.raw.ghosts_in_your_head, toneCurve);
                break;
            case 105:
                FilterLoader.load(context1, R.raw.goldvase, toneCurve);
                break;
            case 106:
                FilterLoader.load(context1, R.raw.good_luck_charm, toneCurve);
                break;
            case 107:
                FilterLoader.load(context1, R.raw.green_envy, toneCurve);
                break;
            case 108:
                FilterLoader.load(context1, R.raw.humming_bees, toneCurve);
                break;
            case 109:
                FilterLoader.load(context1, R.raw.hummingbirds, toneCurve);
                break;
            case 110:
                FilterLoader.load(context1, R.raw.kiss_kiss, toneCurve);
                break;
            case 111:
                FilterLoader.load(context1, R.raw.left_hand_blues, toneCurve);
                break;
            case 112:
                FilterLoader.load(context1, R.raw.light_parades, toneCurve);
                break;
            case 113:
                FilterLoader.load(context1, R.raw.lullabye, toneCurve);
                break;
            case 114:
                FilterLoader.load(context1, R.raw.midnight_hour, toneCurve);
                break;
            case 115:
                FilterLoader.load(context1, R.raw.moth_wings, toneCurve);
                break;
            case 116:
                FilterLoader.load(context1, R.raw.old_postcards, toneCurve);
                break;
            case 117:
                FilterLoader.load(context1, R.raw.old_postcards_ii, toneCurve);
                break;
            case 118:
                FilterLoader.load(context1, R.raw.peacock_feathers, toneCurve);
                break;
            case 119:
                FilterLoader.load(context1, R.raw.pistol, toneCurve);
                break;
            case 120:
                FilterLoader.load(context1, R.raw.ragdoll, toneCurve);
                break;
            case 121:
                FilterLoader.load(context1, R.raw.rivers_and_rain, toneCurve);
                break;
            case 122:
                FilterLoader.load(context1, R.raw.rose_thorns_one, toneCurve);
                break;
            case 123:
                FilterLoader.load(context1, R.raw.rose_thorns_two, toneCurve);
                break;
            case 124:
                FilterLoader.load(context1, R.raw.set_you_free, toneCurve);
                break;
            case 125:
                FilterLoader.load(context1, R.raw.snow_white, toneCurve);
                break;
            case 126:
                FilterLoader.load(context1, R.raw.sparks, toneCurve);
                break;
            case 127:
                FilterLoader.load(context1, R.raw.toes_in_the_ocean, toneCurve);
                break;
            case 128:
                FilterLoader.load(context1, R.raw.twin_lungs, toneCurve);
                break;
            case 129:
                FilterLoader.load(context1, R.raw.tz_curves_s, toneCurve);
                break;
            case 130:
                FilterLoader.load(context1, R.raw.wild_at_heart, toneCurve);
                break;
            case 131:
                FilterLoader.load(context1, R.raw.window_warmth, toneCurve);
                break;
            case 132:
                FilterLoader.load(context1, R.raw.lemonpell, toneCurve);
                break;
            case 133:
                FilterLoader.load(context1, R.raw.oldpoppy, toneCurve);
                break;
            case 134:
                FilterLoader.load(context1, R.raw.ivorybow, toneCurve);
                break;
            default:
                throw new IllegalStateException("No filter of that type!");
        }
        // Each bind gives the view a new filter object; nothing is shared between rows.
        holder.imageView.setFilter(filter);
        return convertView;
    }

    /**
     * Caches the preview view of a row so recycled rows skip the lookup.
     */
    public class ViewHolder {
        public GPUImageView imageView;
    }
}
