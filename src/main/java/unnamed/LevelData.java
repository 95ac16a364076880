/*
 * Static level tables. Level names come from Texts.sponsorLines, one level layout holds a long
 * number sequence followed by the pair {0, 16}, and a size table holds ten entries with the same
 * pair.
 */
package unnamed;

public final class LevelData {

    public static final String[] levelNames = Texts.sponsorLines;

    public static final int[][][] levelLayouts = {
        {{11,10,11,11,11,9,12,11,4,8,11,8,13,10,12,10,12,11,9,
        11,10,10,14,10,10,10,9,8,8,9,8,6,9,9,3,5,8,5,12,8,10,
        8,9,6,7,6,8,8,11,8,8,8,5,12,8,9,7,9,8,9,8,9,9,9,9,8,9,
        9,9,5,9,8,9,9,8,11,5,7,4,6,10,4,6,9,9,13,10,4,6,6,6,7,4,
        7,4,6,5,5,9,9,9,9,15,4,5,6,8,10,4},{0,16}},
    };

    public static final int[][][] levelSizes = {
        {{9,8,9,8,9,9,9,9,8,9},{0,16}}
    };
}
