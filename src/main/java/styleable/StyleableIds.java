/*
 * Holds fixed tables of int ids as public static final arrays and has no logic of its own. Every
 * array lists its values in strictly rising order with no repeats inside one array, so the shorter
 * eight-digit values always come before the ten-digit ones. Many values occur in more than one
 * array, for example 16842960 in ATTRS_G, ATTRS_S, ATTRS_T and ATTRS_GROUP_D. Code that reads
 * these tables gets the same shared array objects and not copies.
 */
package styleable;

/**
 * Abstract only so that it cannot be instantiated; it just groups the static tables.
 */
public abstract class StyleableIds {
    /**
     * The final modifier fixes only the array reference. Any code can still overwrite an element,
     * and every reader of this shared array would then see the change. It shares 2130903101,
     * 2130903102, 2130903310, 2130903481 and 2130903563 with ATTRS_D.
     */
    public static final int[] ATTRS_MAIN = {
            2130903101, 2130903102, 2130903103, 2130903203, 2130903204, 2130903205, 2130903206,
            2130903207, 2130903208, 2130903222, 2130903228, 2130903229, 2130903257, 2130903310, 2130903315, 2130903320,
            2130903321, 2130903323, 2130903335, 2130903345, 2130903383, 2130903395, 2130903415, 2130903420, 2130903421,
            2130903478, 2130903481, 2130903552, 2130903563
    };

    /**
     * A one-element table; its value also opens ATTRS_Q.
     */
    public static final int[] ATTRS_ANDROID_LIST = {
            16842931
    };

    /**
     * A one-element table, with a value found in no other array here.
     */
    public static final int[] ATTRS_ANDROID_SPINNER = {
            16843071
    };

    /**
     * Six values; all but 2130903183 also appear in ATTRS_MAIN.
     */
    public static final int[] ATTRS_D = {
            2130903101, 2130903102, 2130903183, 2130903310, 2130903481, 2130903563
    };

    /**
     * One eight-digit value followed by seven ten-digit values, keeping the rising order.
     */
    public static final int[] ATTRS_E = {
            16842994, 2130903134, 2130903135, 2130903374, 2130903375, 2130903392, 2130903452,
            2130903453
    };

    /**
     * Six eight-digit values; 16843156 also appears in ATTRS_S and ATTRS_T.
     */
    public static final int[] ATTRS_F = {
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };

    public static final int[] ATTRS_G = {
            16842960, 16843161
    };

    /**
     * Starts with 16843161, which is also the last entry of ATTRS_G.
     */
    public static final int[] ATTRS_H = {
            16843161, 16843849, 16843850, 16843851
    };

    public static final int[] ATTRS_I = {
            16843033, 2130903464, 2130903550, 2130903551
    };

    public static final int[] ATTRS_J = {
            16843074, 2130903547, 2130903548, 2130903549
    };

    /**
     * Its first value, 16842804, also opens ATTRS_L.
     */
    public static final int[] ATTRS_K = {
            16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
    };

    /**
     * The last two values also close ATTRS_Z.
     */
    public static final int[] ATTRS_L = {
            16842804, 2130903096, 2130903097, 2130903098, 2130903099, 2130903100, 2130903286,
            2130903289, 2130903354, 2130903369, 2130903515
    };

    /**
     * The largest table here. Its ten-digit run climbs mostly in steps of one, with gaps where
     * values are left out.
     */
    public static final int[] ATTRS_M = {
            16842839, 16842926, 2130903052, 2130903053, 2130903054, 2130903055, 2130903056,
            2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064, 2130903066,
            2130903067, 2130903068, 2130903069, 2130903070, 2130903071, 2130903072, 2130903073, 2130903074, 2130903075,
            2130903076, 2130903077, 2130903078, 2130903079, 2130903080, 2130903081, 2130903082, 2130903085, 2130903086,
            2130903087, 2130903088, 2130903089, 2130903095, 2130903114, 2130903128, 2130903129, 2130903130, 2130903131,
            2130903132, 2130903137, 2130903138, 2130903150, 2130903155, 2130903189, 2130903190, 2130903191, 2130903192,
            2130903193, 2130903194, 2130903195, 2130903196, 2130903197, 2130903200, 2130903215, 2130903224, 2130903225,
            2130903226, 2130903230, 2130903232, 2130903235, 2130903236, 2130903254, 2130903255, 2130903256, 2130903320,
            2130903334, 2130903372, 2130903373, 2130903376, 2130903377, 2130903378, 2130903379, 2130903380, 2130903381,
            2130903382, 2130903406, 2130903407, 2130903408, 2130903414, 2130903416, 2130903425, 2130903427, 2130903428,
            2130903429, 2130903439, 2130903440, 2130903441, 2130903442, 2130903461, 2130903462, 2130903487, 2130903526,
            2130903527, 2130903528, 2130903529, 2130903531, 2130903532, 2130903533, 2130903534, 2130903537, 2130903538,
            2130903566, 2130903567, 2130903568, 2130903569, 2130903578, 2130903586, 2130903587, 2130903588, 2130903589,
            2130903590, 2130903591, 2130903592, 2130903593, 2130903594, 2130903595
    };

    /**
     * A single ten-digit value.
     */
    public static final int[] ATTRS_N = {
            2130903090
    };

    public static final int[] ATTRS_O = {
            16843015, 2130903139, 2130903140
    };

    public static final int[] ATTRS_P = {
            16842927, 16842948, 16843046, 16843047, 16843048, 2130903229, 2130903231, 2130903390,
            2130903449
    };

    public static final int[] ATTRS_Q = {
            16842931, 16842996, 16842997, 16843137
    };

    public static final int[] ATTRS_R = {
            16843436, 16843437
    };

    /**
     * Five of its six values also appear in ATTRS_T; only 16843232 does not.
     */
    public static final int[] ATTRS_S = {
            16842766, 16842960, 16843156, 16843230, 16843231, 16843232
    };

    /**
     * Thirteen eight-digit values come first, then ten ten-digit ones.
     */
    public static final int[] ATTRS_T = {
            16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233,
            16843234, 16843235, 16843236, 16843237, 16843375, 2130903065, 2130903083, 2130903084, 2130903092,
            2130903202, 2130903329, 2130903330, 2130903398, 2130903448, 2130903570
    };

    public static final int[] ATTRS_U = {
            16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903417,
            2130903476
    };

    /**
     * 16843126 also appears in ATTRS_Y.
     */
    public static final int[] ATTRS_V = {
            16843126, 16843465, 2130903400
    };

    public static final int[] ATTRS_W = {
            2130903401, 2130903404
    };

    /**
     * 16842970 also appears in ATTRS_GROUP_B.
     */
    public static final int[] ATTRS_X = {
            16842970, 16843039, 16843296, 16843364, 2130903176, 2130903201, 2130903223,
            2130903308, 2130903331, 2130903355, 2130903422, 2130903423, 2130903437, 2130903438, 2130903477, 2130903482,
            2130903579
    };

    public static final int[] ATTRS_Y = {
            16842930, 16843126, 16843131, 16843362, 2130903415
    };

    public static final int[] ATTRS_Z = {
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
            16843107, 16843108, 16843692, 2130903289, 2130903515
    };

    /**
     * Shares the run 2130903203 to 2130903208 and several later values with ATTRS_MAIN.
     */
    public static final int[] ATTRS_GROUP_A = {
            16842927, 16843072, 2130903133, 2130903184, 2130903185, 2130903203, 2130903204,
            2130903205, 2130903206, 2130903207, 2130903208, 2130903383, 2130903384, 2130903388, 2130903393, 2130903394,
            2130903415, 2130903478, 2130903479, 2130903480, 2130903552, 2130903554, 2130903555, 2130903556, 2130903557,
            2130903558, 2130903559, 2130903561, 2130903562
    };

    public static final int[] ATTRS_GROUP_B = {
            16842752, 16842970, 2130903402, 2130903403, 2130903542
    };

    public static final int[] ATTRS_GROUP_C = {
            16842964, 2130903104, 2130903105
    };

    /**
     * All three values occur in other tables: 16842960 in ATTRS_G, and 16842994 in ATTRS_E.
     */
    public static final int[] ATTRS_GROUP_D = {
            16842960, 16842994, 16842995
    };
}
