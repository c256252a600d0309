/*
 * Holds fixed lookup data: an int-to-int-array table, a list of queen lineage names, and two
 * builders that turn a string array into a map keyed by index. The TreatmentMethods keys run from
 * 0 to 14, the same keys getTreatments produces. Its values run from 0 to 15, the same keys
 * getMethods produces.
 */
package ch.zalvorio.hivemanager.Utility;

import java.util.HashMap;
import java.util.Map;

public final class ArrayGroup {

    /**
     * Built as an anonymous HashMap subclass whose instance initializer fills it once, when the
     * class loads. Keys 1, 2 and 10 each get their own array holding 5, 6 and 7, and keys 13 and
     * 14 each hold 0 to 4.
     */
    public static final Map<Integer, Integer[]> TreatmentMethods = new HashMap<Integer, Integer[]>() {
        {
            put(0, new Integer[]{11, 12, 13, 14, 15});

            put(1, new Integer[]{5, 6, 7});

            put(2, new Integer[]{5, 6, 7});

            put(3, new Integer[]{8});

            put(4, new Integer[]{9});

            put(5, new Integer[]{10});

            put(6, new Integer[]{4});

            put(7, new Integer[]{9});

            put(8, new Integer[]{7});

            put(9, new Integer[]{8});

            put(10, new Integer[]{5, 6, 7});

            put(11, new Integer[]{10});

            put(12, new Integer[]{10});

            put(13, new Integer[]{0, 1, 2, 3, 4});

            put(14, new Integer[]{0, 1, 2, 3, 4});
        }
    };

    public static final String[] queen = {
            "A.M. Mellifera",
            "A.M. Iberica",
            "A.M. Carnica",
            "A.M. Liguista",
            "A.M. Scutellata",
            "A.M. Capensis",
            "Buckfast",
            "Elgon bee",
            "Unknow"
    };

    /**
     * Needs at least 16 strings, because indices 0 to 15 are read while the map is built. A
     * shorter array throws ArrayIndexOutOfBoundsException, and any extra entries are ignored.
     */
    public static Map<Integer, String> getMethods(String[] methods) {
        return new HashMap<Integer, String>() {
            {
                put(0, methods[0]);
                put(1, methods[1]);
                put(2, methods[2]);
                put(3, methods[3]);
                put(4, methods[4]);
                put(5, methods[5]);
                put(6, methods[6]);
                put(7, methods[7]);
                put(8, methods[8]);
                put(9, methods[9]);
                put(10, methods[10]);
                put(11, methods[11]);
                put(12, methods[12]);
                put(13, methods[13]);
                put(14, methods[14]);
                put(15, methods[15]);
            }
        };
    }

    /**
     * Works like getMethods but reads indices 0 to 14, so the array needs at least 15 entries.
     */
    public static Map<Integer, String> getTreatments(String[] treatments) {
        return new HashMap<Integer, String>() {
            {
                put(0, treatments[0]);
                put(1, treatments[1]);
                put(2, treatments[2]);
                put(3, treatments[3]);
                put(4, treatments[4]);
                put(5, treatments[5]);
                put(6, treatments[6]);
                put(7, treatments[7]);
                put(8, treatments[8]);
                put(9, treatments[9]);
                put(10, treatments[10]);
                put(11, treatments[11]);
                put(12, treatments[12]);
                put(13, treatments[13]);
                put(14, treatments[14]);
            }
        };
    }
}
