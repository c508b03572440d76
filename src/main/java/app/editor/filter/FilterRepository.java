/*
 * Provides the list of filter entries through a lazily created shared instance. getInstance
 * creates the repository on first use. getFilters builds a new list of 45 FilterItem objects on
 * every call, each pairing a FilterType constant with a raw resource id. When the list is passed
 * to FilterAdapter, its order becomes the adapter's positions, and the adapter chooses the filter
 * from the enum constant alone.
 */
package app.editor.filter;

import c.b.a.a.a.c.FilterType;

import com.belmevel.makeupselfiepro.prettyphoto.beautycamera.R;

import java.util.ArrayList;
import java.util.List;

public class FilterRepository {
    /**
     * Null until the first getInstance call creates the repository.
     */
    public static FilterRepository instance;

    public static FilterRepository getInstance() {
        // The unlocked first check lets calls after creation return without taking the lock.
        if (instance == null) {
            synchronized (FilterRepository.class) {
                // Checked again under the lock so that a thread that waited on the lock does not
                // replace an instance created by another thread in the meantime.
                if (instance == null) {
                    instance = new FilterRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Builds the list from scratch each time, so callers get their own copy and may change it
     * without affecting later calls.
     */
    public List<FilterItem> getFilters() {
        List<FilterItem> list = new ArrayList<>();
        // Name strings run "1" to "45" in list order and the res argument is always 0. The first
        // entry pairs NORMAL with the afterglow curve file, and each later entry pairs an ACV_
        // constant with the raw file of the same suffix; FilterAdapter does not read rawResId.
        list.add(new FilterItem("1", FilterType.NORMAL, 0,R.raw.afterglow));
        list.add(new FilterItem("2", FilterType.ACV_alice_in_wonderland, 0,R.raw.alice_in_wonderland));
        list.add(new FilterItem("3", FilterType.ACV_ambers, 0,R.raw.ambers));
        list.add(new FilterItem("4", FilterType.ACV_august_march, 0,R.raw.august_march));
        list.add(new FilterItem("5", FilterType.ACV_aurora, 0,R.raw.aurora));
        list.add(new FilterItem("6", FilterType.ACV_blood_orange, 0,R.raw.blood_orange));
        list.add(new FilterItem("7", FilterType.ACV_blue_poppies, 0,R.raw.blue_poppies));
        list.add(new FilterItem("8", FilterType.ACV_carousel, 0,R.raw.carousel));
        list.add(new FilterItem("9", FilterType.ACV_cold_desert, 0,R.raw.cold_desert));
        list.add(new FilterItem("10", FilterType.ACV_cold_heart, 0,R.raw.cold_heart));
        list.add(new FilterItem("11", FilterType.ACV_digital_film, 0,R.raw.digital_film));
        list.add(new FilterItem("12", FilterType.ACV_documentary, 0,R.raw.documentary));
        list.add(new FilterItem("13", FilterType.ACV_electric, 0,R.raw.electric));
        list.add(new FilterItem("14", FilterType.ACV_ghosts_in_your_head, 0,R.raw.ghosts_in_your_head));
        list.add(new FilterItem("15", FilterType.ACV_good_luck_charm, 0,R.raw.good_luck_charm));
        list.add(new FilterItem("16", FilterType.ACV_green_envy, 0,R.raw.green_envy));
        list.add(new FilterItem("17", FilterType.ACV_humming_bees, 0,R.raw.humming_bees));
        list.add(new FilterItem("18", FilterType.ACV_hummingbirds, 0,R.raw.hummingbirds));
        list.add(new FilterItem("19", FilterType.ACV_kiss_kiss, 0,R.raw.kiss_kiss));
        list.add(new FilterItem("20", FilterType.ACV_left_hand_blues, 0,R.raw.left_hand_blues));
        list.add(new FilterItem("21", FilterType.ACV_light_parades, 0,R.raw.light_parades));
        list.add(new FilterItem("22", FilterType.ACV_lullabye, 0,R.raw.lullabye));
        list.add(new FilterItem("23", FilterType.ACV_midnight_hour, 0,R.raw.midnight_hour));
        list.add(new FilterItem("24", FilterType.ACV_moth_wings, 0,R.raw.moth_wings));
        list.add(new FilterItem("25", FilterType.ACV_old_postcards, 0,R.raw.old_postcards));
        list.add(new FilterItem("26", FilterType.ACV_old_postcards_ii, 0,R.raw.old_postcards_ii));
        list.add(new FilterItem("27", FilterType.ACV_peacock_feathers, 0,R.raw.peacock_feathers));
        list.add(new FilterItem("28", FilterType.ACV_pistol, 0,R.raw.pistol));
        list.add(new FilterItem("29", FilterType.ACV_ragdoll, 0,R.raw.ragdoll));
        list.add(new FilterItem("30", FilterType.ACV_rivers_and_rain, 0,R.raw.rivers_and_rain));
        list.add(new FilterItem("31", FilterType.ACV_rose_thorns_one, 0,R.raw.rose_thorns_one));
        list.add(new FilterItem("32", FilterType.ACV_rose_thorns_two, 0,R.raw.rose_thorns_two));
        list.add(new FilterItem("33", FilterType.ACV_set_you_free, 0,R.raw.set_you_free));
        list.add(new FilterItem("34", FilterType.ACV_snow_white, 0,R.raw.snow_white));
        list.add(new FilterItem("35", FilterType.ACV_sparks, 0,R.raw.sparks));
        list.add(new FilterItem("36", FilterType.ACV_toes_in_the_ocean, 0,R.raw.toes_in_the_ocean));
        list.add(new FilterItem("37", FilterType.ACV_twin_lungs, 0,R.raw.twin_lungs));
        list.add(new FilterItem("38", FilterType.ACV_tz_curves_s, 0,R.raw.tz_curves_s));
        list.add(new FilterItem("39", FilterType.ACV_wild_at_heart, 0,R.raw.wild_at_heart));
        list.add(new FilterItem("40", FilterType.ACV_window_warmth, 0,R.raw.window_warmth));
        list.add(new FilterItem("41", FilterType.ACV_daisyspell, 0,R.raw.daisyspell));
        list.add(new FilterItem("42", FilterType.ACV_goldvase, 0,R.raw.goldvase));
        list.add(new FilterItem("43", FilterType.ACV_lemonpell, 0,R.raw.lemonpell));
        list.add(new FilterItem("44", FilterType.ACV_oldpoppy, 0,R.raw.oldpoppy));
        list.add(new FilterItem("45", FilterType.ACV_ivorybow, 0,R.raw.ivorybow));

        return list;


    }
}
