/*
 * Holds nine public int arrays of literal values, each a static final field, with no other code.
 * Seven arrays hold three values, and queenColor and lastSeen hold five. A value is identified
 * only by its position, so reordering an array changes what each index yields.
 */
package ch.zalvorio.hivemanager.Utility;

public final class ImageGroup {
    public static final int[] sunExposure = new int[]{
            2131230979,
            2131230980,
            2131230981
    };

    public static final int[] landscape = new int[]{
            2131230918,
            2131230917,
            2131230919
    };

    public static final int[] queenOrigin = new int[]{
            2131230960,
            2131230956,
            2131230958
    };

    public static final int[] temper = new int[]{
            2131230982,
            2131230983,
            2131230984
    };

    public static final int[] layingPattern = new int[]{
            2131230920,
            2131230921,
            2131230922
    };

    public static final int[] severity = new int[]{
            2131230971,
            2131230972,
            2131230973
    };

    public static final int[] flyingPattern = new int[]{
            2131230869,
            2131230870,
            2131230871
    };

    /**
     * Holds five entries, so indices 3 and 4 are valid only here and in lastSeen.
     */
    public static final int[] queenColor = new int[]{
            2131230962,
            2131230963,
            2131230961,
            2131230959,
            2131230957
    };

    public static final int[] lastSeen = new int[]{
            2131230969,
            2131230967,
            2131230968,
            2131230966,
            2131230970
    };
}
