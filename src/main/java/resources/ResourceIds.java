/*
 * Holds two kinds of public constants: int positions and int[] lists of attribute ids, with no
 * methods and no mutable fields of its own. A caller hands one of the arrays to an attribute read,
 * which returns one value per id in the array's order. The caller then uses one of the position
 * constants to pick a single value out of that result. Nothing here links a position constant to
 * its array, so each constant is only meaningful against the array its value was counted in. Each
 * array is built once, when the class is first initialized.
 */
package resources;

// Attribute indices and styleable attribute id arrays used when reading view attributes.
public final class ResourceIds {
    /**
     * Each index is a zero-based slot and is valid only when smaller than the length of the array
     * it is used with; attrIndexA = 3 needs an array of at least four ids. These are compile-time
     * constants, so javac copies the number into every class that reads them, and a class compiled
     * against an older value keeps using it until it is recompiled.
     */
    public static final int attrIndexA = 3;
    /**
     * The suffix-0 values step by one per letter, from A0 = 17 through U0 = 37. Because they line
     * up with consecutive slots, inserting an id in front of one of those slots in its array moves
     * every later id by one, and each constant in the run after that point needs the same shift.
     */
    public static final int attrIndexA0 = 17;
    /**
     * attrIndexA1, attrIndexA2 and attrIndexA3 all hold 1. Repeated values are allowed because
     * each constant is read against its own array, so the same number can name a different slot in
     * each one. For the same reason, a value found at run time cannot be mapped back to a single
     * field name.
     */
    public static final int attrIndexA1 = 1;
    public static final int attrIndexA2 = 1;
    public static final int attrIndexA3 = 1;
    public static final int attrIndexA4 = 4;
    public static final int attrIndexA5 = 6;
    /**
     * The suffix-6 fields from A6 to G6 hold 60 to 66, the largest positions in the class. An
     * index of 60 needs an array of at least 61 ids; longer arrays below such as attrIdsV,
     * attrIdsO1, attrIdsP1 and attrIdsR1 can reach it. Used with a one-id array like attrIdsB,
     * position 60 is out of bounds.
     */
    public static final int attrIndexA6 = 60;
    public static final int attrIndexB = 4;
    public static final int attrIndexB0 = 18;
    public static final int attrIndexB2 = 2;
    public static final int attrIndexB3 = 2;
    public static final int attrIndexB4 = 5;
    public static final int attrIndexB5 = 7;
    public static final int attrIndexB6 = 61;
    public static final int attrIndexC = 5;
    public static final int attrIndexC0 = 19;
    /**
     * The suffix-1 run counts up from 0 here: D1 = 1, E1 = 2, and so on to O1 = 12. attrIndexS1
     * and attrIndexX1 later restart at 0, so a constant's neighbours in this list are no guide to
     * which array it belongs with.
     */
    public static final int attrIndexC1 = 0;
    public static final int attrIndexC2 = 3;
    public static final int attrIndexC4 = 6;
    public static final int attrIndexC5 = 8;
    public static final int attrIndexC6 = 62;
    public static final int attrIndexD = 6;
    public static final int attrIndexD0 = 20;
    public static final int attrIndexD1 = 1;
    public static final int attrIndexD2 = 4;
    public static final int attrIndexD4 = 7;
    public static final int attrIndexD5 = 9;
    public static final int attrIndexD6 = 63;
    public static final int attrIndexE = 7;
    public static final int attrIndexE0 = 21;
    public static final int attrIndexE1 = 2;
    public static final int attrIndexE2 = 5;
    /**
     * The plain suffix-3 fields only take 0, 1 or 2 (E3 = 0, F3 = 1, H3 = 0, I3 = 1, L3 = 0, M3 =
     * 1, N3 = 2, P3 = 0, Q3 = 1, R3 = 2). Any array of three or more ids is wide enough for all of
     * them.
     */
    public static final int attrIndexE3 = 0;
    public static final int attrIndexE4 = 8;
    public static final int attrIndexE5 = 10;
    public static final int attrIndexE6 = 64;
    public static final int attrIndexF = 8;
    public static final int attrIndexF0 = 22;
    public static final int attrIndexF1 = 3;
    public static final int attrIndexF3 = 1;
    public static final int attrIndexF4 = 9;
    public static final int attrIndexF5 = 11;
    public static final int attrIndexF6 = 65;
    public static final int attrIndexG0 = 23;
    public static final int attrIndexG1 = 4;
    /**
     * Suffix-2 values restart at 0 with G2 and rise by one through W2 = 16. X2 = 19 and Y2 = 20
     * then skip two slots, so the array they index needs at least 21 ids. A2 to E2 earlier hold 1
     * to 5, the same numbers as H2 to L2.
     */
    public static final int attrIndexG2 = 0;
    public static final int attrIndexG5 = 12;
    public static final int attrIndexG6 = 66;
    public static final int attrIndexH0 = 24;
    public static final int attrIndexH1 = 5;
    public static final int attrIndexH2 = 1;
    public static final int attrIndexH3 = 0;
    public static final int attrIndexH5 = 13;
    public static final int attrIndexI0 = 25;
    public static final int attrIndexI1 = 6;
    public static final int attrIndexI2 = 2;
    public static final int attrIndexI3 = 1;
    public static final int attrIndexI5 = 14;
    /**
     * I6, J6 and K6 hold 0, 1 and 2, far below the 60 to 66 of A6 to G6. Taken together, the plain
     * and Low suffix-6 fields cover 0 to 2, 32 to 56, 59 and 60 to 66.
     */
    public static final int attrIndexI6 = 0;
    /**
     * The unsuffixed fields from J to Z count 0 to 16. attrIndexA to attrIndexF hold 3 to 8, so
     * attrIndexA and attrIndexM share the value 3, and likewise each of B to F shares its value
     * with one of N to R.
     */
    public static final int attrIndexJ = 0;
    public static final int attrIndexJ0 = 26;
    public static final int attrIndexJ1 = 7;
    public static final int attrIndexJ2 = 3;
    public static final int attrIndexJ5 = 15;
    public static final int attrIndexJ6 = 1;
    public static final int attrIndexK = 1;
    public static final int attrIndexK0 = 27;
    public static final int attrIndexK1 = 8;
    public static final int attrIndexK2 = 4;
    /**
     * K4 to T4 count 0 to 9, and A4 to F4 above repeat 4 to 9. The highest, 9, fits any array of
     * ten or more ids.
     */
    public static final int attrIndexK4 = 0;
    public static final int attrIndexK5 = 16;
    public static final int attrIndexK6 = 2;
    public static final int attrIndexL = 2;
    public static final int attrIndexL0 = 28;
    public static final int attrIndexL1 = 9;
    public static final int attrIndexL2 = 5;
    public static final int attrIndexL3 = 0;
    public static final int attrIndexL4 = 1;
    public static final int attrIndexL5 = 17;
    public static final int attrIndexM = 3;
    public static final int attrIndexM0 = 29;
    public static final int attrIndexM1 = 10;
    public static final int attrIndexM2 = 6;
    public static final int attrIndexM3 = 1;
    public static final int attrIndexM4 = 2;
    public static final int attrIndexM5 = 18;
    public static final int attrIndexN = 4;
    public static final int attrIndexN0 = 30;
    public static final int attrIndexN1 = 11;
    public static final int attrIndexN2 = 7;
    public static final int attrIndexN3 = 2;
    public static final int attrIndexN4 = 3;
    public static final int attrIndexN5 = 19;
    public static final int attrIndexO = 5;
    public static final int attrIndexO0 = 31;
    public static final int attrIndexO1 = 12;
    public static final int attrIndexO2 = 8;
    public static final int attrIndexO4 = 4;
    public static final int attrIndexO5 = 20;
    public static final int attrIndexP = 6;
    public static final int attrIndexP0 = 32;
    /**
     * P1 = 15 and Q1 = 16 follow O1 = 12, leaving slots 13 and 14 unnamed. An unnamed slot still
     * takes up its place in the array, so removing the id there would make P1 and Q1 point one
     * entry too early.
     */
    public static final int attrIndexP1 = 15;
    public static final int attrIndexP2 = 9;
    public static final int attrIndexP3 = 0;
    public static final int attrIndexP4 = 5;
    public static final int attrIndexP5 = 21;
    public static final int attrIndexQ = 7;
    public static final int attrIndexQ0 = 33;
    public static final int attrIndexQ1 = 16;
    public static final int attrIndexQ2 = 10;
    public static final int attrIndexQ3 = 1;
    public static final int attrIndexQ4 = 6;
    public static final int attrIndexQ5 = 22;
    public static final int attrIndexR = 8;
    public static final int attrIndexR0 = 34;
    public static final int attrIndexR2 = 11;
    public static final int attrIndexR3 = 2;
    public static final int attrIndexR4 = 7;
    public static final int attrIndexR5 = 23;
    public static final int attrIndexS = 9;
    public static final int attrIndexS0 = 35;
    public static final int attrIndexS1 = 0;
    public static final int attrIndexS2 = 12;
    public static final int attrIndexS4 = 8;
    public static final int attrIndexS5 = 24;
    public static final int attrIndexT = 10;
    public static final int attrIndexT0 = 36;
    public static final int attrIndexT2 = 13;
    public static final int attrIndexT4 = 9;
    public static final int attrIndexT5 = 25;
    public static final int attrIndexU = 11;
    public static final int attrIndexU0 = 37;
    public static final int attrIndexU2 = 14;
    public static final int attrIndexU5 = 26;
    public static final int attrIndexV = 12;
    /**
     * V0 = 39 follows U0 = 37, so slot 38 has no constant here, yet the ids from V0 onwards are
     * still counted past it.
     */
    public static final int attrIndexV0 = 39;
    public static final int attrIndexV2 = 15;
    public static final int attrIndexV5 = 27;
    public static final int attrIndexW = 13;
    public static final int attrIndexW0 = 40;
    public static final int attrIndexW2 = 16;
    public static final int attrIndexW5 = 28;
    public static final int attrIndexX = 14;
    public static final int attrIndexX0 = 41;
    public static final int attrIndexX1 = 0;
    public static final int attrIndexX2 = 19;
    public static final int attrIndexX5 = 29;
    public static final int attrIndexY = 15;
    public static final int attrIndexY1 = 1;
    public static final int attrIndexY2 = 20;
    public static final int attrIndexY5 = 30;
    public static final int attrIndexZ = 16;
    public static final int attrIndexZ1 = 2;
    public static final int attrIndexZ5 = 31;
    /**
     * The Low-prefixed fields are a second set that reuses many of the same numbers;
     * attrIndexLowA0 = 17 equals attrIndexA0 = 17. The prefix only keeps the names apart and does
     * not change how a value is used.
     */
    public static final int attrIndexLowA0 = 17;
    public static final int attrIndexLowA1 = 0;
    public static final int attrIndexLowA3 = 0;
    /**
     * LowA6 through LowY6 climb from 32 to 56, one step per letter. LowZ6 = 59 then skips 57 and
     * 58, and A6 = 60 continues upward from there.
     */
    public static final int attrIndexLowA6 = 32;
    public static final int attrIndexLowB0 = 18;
    public static final int attrIndexLowB1 = 1;
    public static final int attrIndexLowB3 = 1;
    public static final int attrIndexLowB6 = 33;
    public static final int attrIndexLowC0 = 19;
    public static final int attrIndexLowC1 = 2;
    public static final int attrIndexLowC3 = 2;
    public static final int attrIndexLowC6 = 34;
    public static final int attrIndexLowD0 = 20;
    public static final int attrIndexLowD6 = 35;

    /**
     * From here on the Low fields come in small blocks, one block per letter. Within a block each
     * suffix is independent: LowE1 = 0 sits beside LowE6 = 36.
     */
    public static final int attrIndexLowE1 = 0;
    public static final int attrIndexLowE3 = 1;
    /**
     * The Low suffix-5 fields count 0 to 10 from LowE5 to LowO5, then LowP5 = 12 and LowQ5 = 14
     * skip slots. LowS5 and LowU5 are both 0, and LowV5 to LowZ5 go on from 1 to 5, so three
     * constants of this suffix point at slot 0.
     */
    public static final int attrIndexLowE5 = 0;
    public static final int attrIndexLowE6 = 36;

    public static final int attrIndexLowF1 = 1;
    public static final int attrIndexLowF3 = 2;
    public static final int attrIndexLowF5 = 1;
    public static final int attrIndexLowF6 = 37;

    public static final int attrIndexLowG3 = 3;
    public static final int attrIndexLowG5 = 2;
    public static final int attrIndexLowG6 = 38;

    /**
     * Low suffix-1 values stay between 0 and 2 in every block: LowA1 to LowC1 count 0 to 2, LowE1
     * and LowF1 restart at 0, LowH1 to LowJ1 restart again, and LowZ1 is 0.
     */
    public static final int attrIndexLowH1 = 0;
    public static final int attrIndexLowH3 = 4;
    public static final int attrIndexLowH5 = 3;
    public static final int attrIndexLowH6 = 39;

    public static final int attrIndexLowI1 = 1;
    public static final int attrIndexLowI3 = 6;
    public static final int attrIndexLowI5 = 4;
    public static final int attrIndexLowI6 = 40;

    /**
     * LowJ0 to LowZ0 restart at 0 and rise to 16. LowA0 to LowD0 above continue the same count at
     * 17 to 20, so the Low-0 values cover 0 to 20 with no gap, and their array needs at least 21
     * ids.
     */
    public static final int attrIndexLowJ0 = 0;
    public static final int attrIndexLowJ1 = 2;
    public static final int attrIndexLowJ3 = 7;
    public static final int attrIndexLowJ5 = 5;
    public static final int attrIndexLowJ6 = 41;

    public static final int attrIndexLowK0 = 1;
    public static final int attrIndexLowK3 = 8;
    public static final int attrIndexLowK5 = 6;
    public static final int attrIndexLowK6 = 42;

    public static final int attrIndexLowL0 = 2;
    public static final int attrIndexLowL3 = 9;
    public static final int attrIndexLowL5 = 7;
    public static final int attrIndexLowL6 = 43;

    public static final int attrIndexLowM0 = 3;
    public static final int attrIndexLowM5 = 8;
    public static final int attrIndexLowM6 = 44;

    /**
     * The underscore-suffixed fields form two short counts: N_ = 0, O_ = 1 and P_ = 2, then Y_ = 1
     * and Z_ = 2. Each count fits an array of three ids.
     */
    public static final int attrIndexN_ = 0;
    public static final int attrIndexLowN0 = 4;
    public static final int attrIndexLowN3 = 0;
    /**
     * Low suffix-4 values: LowN4, LowT4 and LowW4 are all 0, and LowX4 to LowZ4 then count 1 to 3.
     */
    public static final int attrIndexLowN4 = 0;
    public static final int attrIndexLowN5 = 9;
    public static final int attrIndexLowN6 = 45;

    public static final int attrIndexO_ = 1;
    public static final int attrIndexLowO0 = 5;
    public static final int attrIndexLowO3 = 1;
    public static final int attrIndexLowO5 = 10;
    public static final int attrIndexLowO6 = 46;

    public static final int attrIndexP_ = 2;
    public static final int attrIndexLowP0 = 6;
    /**
     * Low suffix-2 values restart twice: LowP2 = 0 and LowQ2 = 1, then LowT2 = 0 up to LowW2 = 3,
     * then LowZ2 = 0.
     */
    public static final int attrIndexLowP2 = 0;
    public static final int attrIndexLowP3 = 2;
    public static final int attrIndexLowP5 = 12;
    public static final int attrIndexLowP6 = 47;

    public static final int attrIndexLowQ0 = 7;
    public static final int attrIndexLowQ2 = 1;
    public static final int attrIndexLowQ3 = 3;
    public static final int attrIndexLowQ5 = 14;
    public static final int attrIndexLowQ6 = 48;

    public static final int attrIndexLowR0 = 8;
    public static final int attrIndexLowR3 = 4;
    public static final int attrIndexLowR6 = 49;

    public static final int attrIndexLowS0 = 9;
    public static final int attrIndexLowS3 = 5;
    public static final int attrIndexLowS5 = 0;
    public static final int attrIndexLowS6 = 50;

    public static final int attrIndexLowT0 = 10;
    public static final int attrIndexLowT2 = 0;
    /**
     * The Low suffix-3 values run 0 to 9 twice over: LowA3 to LowL3 (with 5 unused), then LowN3 to
     * LowW3. LowZ3 starts again at 0.
     */
    public static final int attrIndexLowT3 = 6;
    public static final int attrIndexLowT4 = 0;
    public static final int attrIndexLowT6 = 51;

    public static final int attrIndexLowU0 = 11;
    public static final int attrIndexLowU2 = 1;
    public static final int attrIndexLowU3 = 7;
    public static final int attrIndexLowU5 = 0;
    public static final int attrIndexLowU6 = 52;

    public static final int attrIndexLowV0 = 12;
    public static final int attrIndexLowV2 = 2;
    public static final int attrIndexLowV3 = 8;
    public static final int attrIndexLowV5 = 1;
    public static final int attrIndexLowV6 = 53;

    public static final int attrIndexLowW0 = 13;
    public static final int attrIndexLowW2 = 3;
    public static final int attrIndexLowW3 = 9;
    public static final int attrIndexLowW4 = 0;
    public static final int attrIndexLowW5 = 2;
    public static final int attrIndexLowW6 = 54;

    public static final int attrIndexLowX0 = 14;
    public static final int attrIndexLowX4 = 1;
    public static final int attrIndexLowX5 = 3;
    public static final int attrIndexLowX6 = 55;

    public static final int attrIndexY_ = 1;
    public static final int attrIndexLowY0 = 15;
    public static final int attrIndexLowY4 = 2;
    public static final int attrIndexLowY5 = 4;
    public static final int attrIndexLowY6 = 56;

    public static final int attrIndexZ_ = 2;
    public static final int attrIndexLowZ0 = 16;
    /**
     * LowZ1, LowZ2 and LowZ3 are all 0, and LowZ4 and LowZ5 hold 3 and 5, which shows again that
     * letters and values are not tied to each other.
     */
    public static final int attrIndexLowZ1 = 0;
    public static final int attrIndexLowZ2 = 0;
    public static final int attrIndexLowZ3 = 0;
    public static final int attrIndexLowZ4 = 3;
    public static final int attrIndexLowZ5 = 5;
    /**
     * LowZ6 = 59 is the highest Low value. An array used with it must hold at least 60 ids.
     */
    public static final int attrIndexLowZ6 = 59;

    /**
     * Each array is one shared instance for every reader, and Java cannot make array elements
     * final, so callers must treat the contents as read-only. attrIdsA holds 29 ids in ascending
     * order, so valid positions against it are 0 to 28. A new id would have to go at its sorted
     * place, moving the later ids up one slot.
     */
    public static final int[] attrIdsA = new int[]{2130903116, 2130903123, 2130903124, 2130903324, 2130903325, 2130903326, 2130903327, 2130903328, 2130903329, 2130903367, 2130903396, 2130903397, 2130903430, 2130903551, 2130903558, 2130903564, 2130903565, 2130903569, 2130903589, 2130903612, 2130903736, 2130903879, 2130903938, 2130903957, 2130903958, 2130904084, 2130904088, 2130904224, 2130904238};
    /**
     * With a single id, only position 0 is valid here. The same id, 16842931, also opens
     * attrIdsN2, attrIdsT1 and attrIdsG4, so one id can sit in several arrays, each time at its
     * own position.
     */
    public static final int[] attrIdsB = new int[]{16842931};
    /**
     * The single id 16843071 also appears in attrIdsG0 at position 0 and in attrIdsO1 at position
     * 11. A position is only meaningful together with the array it was counted in.
     */
    public static final int[] attrIdsC = new int[]{16843071};
    /**
     * attrIdsD and attrIdsQ are empty: reading with them requests nothing, and any position, even
     * 0, is out of range against them.
     */
    public static final int[] attrIdsD = new int[0];
    /**
     * Ids shared between arrays can sit at different positions. 2130903551 is at position 13 in
     * attrIdsA but at position 3 here, because attrIdsE omits the ten ids that come before it in
     * attrIdsA.
     */
    public static final int[] attrIdsE = new int[]{2130903116, 2130903123, 2130903261, 2130903551, 2130904088, 2130904238};
    public static final int[] attrIdsF = new int[]{2130903458, 2130903595};
    public static final int[] attrIdsG = new int[]{16842994, 2130903177, 2130903178, 2130903725, 2130903726, 2130903874, 2130904027, 2130904033};
    /**
     * attrIdsBigW4 holds exactly the same six ids in the same order, so any position valid for one
     * is valid for the other. They are still separate instances, so comparing the two with ==
     * gives false.
     */
    public static final int[] attrIdsH = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] attrIdsI = new int[]{16842960, 16843161};
    /**
     * attrIdsJ opens with 16843161, which is also the last id of attrIdsI (position 1) and the
     * only id of attrIdsBigX4 (position 0).
     */
    public static final int[] attrIdsJ = new int[]{16843161, 16843849, 16843850, 16843851};
    public static final int[] attrIdsK = new int[]{16842964, 16843919, 16844096, 2130903430, 2130903459, 2130903715, 2130903716, 2130904074};
    public static final int[] attrIdsL = new int[]{2130904067, 2130904068, 2130904070, 2130904071};
    public static final int[] attrIdsM = new int[]{2130903711, 2130903712, 2130903713};
    public static final int[] attrIdsQ = new int[0];
    public static final int[] attrIdsR = new int[]{16843033, 2130904057, 2130904222, 2130904223};
    public static final int[] attrIdsS = new int[]{16843074, 2130904218, 2130904219, 2130904220};
    public static final int[] attrIdsT = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * attrIdsU holds 22 ids, so positions 0 to 21 are valid. Its last four ids also end attrIdsD5,
     * but at different slots: 2130903528 is at position 16 here and at 12 in attrIdsD5.
     */
    public static final int[] attrIdsU = new int[]{16842804, 2130903110, 2130903111, 2130903112, 2130903113, 2130903114, 2130903409, 2130903410, 2130903411, 2130903412, 2130903414, 2130903415, 2130903416, 2130903417, 2130903434, 2130903492, 2130903528, 2130903537, 2130903639, 2130903718, 2130904137, 2130904192};
    /**
     * attrIdsV holds well over a hundred ids, which is enough for the highest position constants
     * in this class. Its ids are in ascending order, so an insertion near the front shifts almost
     * every slot after it.
     */
    public static final int[] attrIdsV = new int[]{16842839, 16842926, 2130903043, 2130903044, 2130903045, 2130903046, 2130903047, 2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903053, 2130903054, 2130903055, 2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903071, 2130903072, 2130903073, 2130903074, 2130903075, 2130903080, 2130903086, 2130903087, 2130903088, 2130903089, 2130903109, 2130903152, 2130903170, 2130903171, 2130903172, 2130903173, 2130903174, 2130903180, 2130903181, 2130903208, 2130903218, 2130903274, 2130903275, 2130903276, 2130903278, 2130903279, 2130903280, 2130903281, 2130903298, 2130903300, 2130903311, 2130903339, 2130903387, 2130903392, 2130903393, 2130903399, 2130903404, 2130903421, 2130903422, 2130903426, 2130903427, 2130903429, 2130903564, 2130903583, 2130903721, 2130903722, 2130903723, 2130903724, 2130903727, 2130903728, 2130903729, 2130903730, 2130903731, 2130903732, 2130903733, 2130903734, 2130903735, 2130903908, 2130903909, 2130903910, 2130903937, 2130903939, 2130903965, 2130903967, 2130903968, 2130903969, 2130903994, 2130903999, 2130904001, 2130904002, 2130904045, 2130904046, 2130904100, 2130904160, 2130904162, 2130904163, 2130904164, 2130904166, 2130904167, 2130904168, 2130904169, 2130904180, 2130904181, 2130904240, 2130904241, 2130904243, 2130904244, 2130904282, 2130904297, 2130904298, 2130904299, 2130904300, 2130904301, 2130904302, 2130904303, 2130904304, 2130904305, 2130904306};
    public static final int[] attrIdsW = new int[]{2130903117, 2130903127, 2130903128, 2130903130, 2130903131, 2130903132, 2130903566, 2130903567, 2130903789, 2130903887, 2130904280, 2130904281};
    public static final int[] attrIdsX = new int[]{16843065, 2130903556, 2130903590, 2130903818, 2130904019, 2130904021, 2130904252, 2130904255, 2130904260};
    public static final int[] attrIdsBigG = new int[]{2130903125, 2130903430, 2130903478, 2130903479, 2130903480, 2130903481, 2130903482, 2130903559, 2130903878, 2130903901, 2130903903, 2130903904};
    public static final int[] attrIdsBigH = new int[]{16843072, 2130903606};
    /**
     * The seven ids of attrIdsF2 appear here as one consecutive run at positions 13 to 19. A
     * position from attrIdsF2 therefore maps to this array by adding 13: 2130903901 is at 3 in
     * attrIdsF2 and at 16 here.
     */
    public static final int[] attrIdsBigI = new int[]{16843039, 16843040, 16843840, 2130903125, 2130903139, 2130903140, 2130903141, 2130903142, 2130903143, 2130903145, 2130903146, 2130903147, 2130903544, 2130903741, 2130903742, 2130903743, 2130903901, 2130903903, 2130903904, 2130903907, 2130904006, 2130904014};
    public static final int[] attrIdsE0 = new int[]{2130903093};
    public static final int[] attrIdsF0 = new int[]{2130903964, 2130904017};
    /**
     * attrIdsG0 holds 13 ids. Its last five also appear in attrIdsBigG4, but there they are mixed
     * with 2130903332 and 2130903335, so 2130903333 sits at position 10 here and at position 3 in
     * attrIdsBigG4.
     */
    public static final int[] attrIdsG0 = new int[]{16843071, 16843072, 2130903184, 2130903185, 2130903186, 2130903188, 2130903189, 2130903190, 2130903330, 2130903331, 2130903333, 2130903334, 2130903336};
    public static final int[] attrIdsH0 = new int[]{16843016, 2130903205, 2130903206, 2130903207};
    public static final int[] attrIdsI0 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903211, 2130903212, 2130903216, 2130903217, 2130903219, 2130903220, 2130903221, 2130903223, 2130903224, 2130903225, 2130903226, 2130903227, 2130903228, 2130903229, 2130903234, 2130903235, 2130903236, 2130903238, 2130903254, 2130903255, 2130903256, 2130903257, 2130903258, 2130903259, 2130903260, 2130903446, 2130903557, 2130903570, 2130903575, 2130903981, 2130904006, 2130904014, 2130904023, 2130904182, 2130904197};
    public static final int[] attrIdsY0 = new int[]{2130903210, 2130903230, 2130903231, 2130903232, 2130904003, 2130904034, 2130904036};
    public static final int[] attrIdsZ0 = new int[]{2130903591, 2130903593, 2130903594};
    public static final int[] attrIdsD1 = new int[]{2130903250, 2130903253};
    public static final int[] attrIdsG1 = new int[]{2130903251, 2130903772, 2130904004};
    public static final int[] attrIdsK1 = new int[]{2130903265, 2130903266, 2130903267, 2130903337, 2130903461, 2130903462, 2130903463, 2130903464, 2130903465, 2130903466, 2130903467, 2130903468, 2130903477, 2130903539, 2130903792, 2130903989, 2130903991, 2130904075, 2130904224, 2130904226, 2130904227, 2130904234, 2130904237, 2130904239};
    public static final int[] attrIdsL1 = new int[]{2130903649, 2130903650};
    public static final int[] attrIdsM1 = new int[]{16843173, 16843551, 16844359, 2130903094, 2130903635};
    public static final int[] attrIdsN1 = new int[]{16843015, 2130903175, 2130903182, 2130903183};
    /**
     * attrIdsO1, attrIdsP1 and attrIdsR1 overlap heavily but are not interchangeable. The first
     * thirteen ids of attrIdsO1 and attrIdsR1 match, then attrIdsR1 adds 16843189 and 16843190.
     * From that point on, shared ids such as 16843551 sit at position 13 here and at position 15
     * in attrIdsR1.
     */
    public static final int[] attrIdsO1 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903098, 2130903099, 2130903134, 2130903135, 2130903136, 2130903203, 2130903319, 2130903320, 2130903408, 2130903508, 2130903509, 2130903510, 2130903511, 2130903512, 2130903513, 2130903514, 2130903515, 2130903516, 2130903517, 2130903518, 2130903519, 2130903520, 2130903522, 2130903523, 2130903524, 2130903525, 2130903526, 2130903547, 2130903651, 2130903652, 2130903653, 2130903654, 2130903655, 2130903656, 2130903657, 2130903658, 2130903659, 2130903660, 2130903661, 2130903662, 2130903663, 2130903664, 2130903665, 2130903666, 2130903667, 2130903668, 2130903669, 2130903670, 2130903671, 2130903672, 2130903673, 2130903674, 2130903675, 2130903676, 2130903677, 2130903678, 2130903679, 2130903680, 2130903681, 2130903682, 2130903683, 2130903684, 2130903685, 2130903686, 2130903687, 2130903688, 2130903689, 2130903690, 2130903691, 2130903692, 2130903693, 2130903694, 2130903695, 2130903696, 2130903698, 2130903699, 2130903700, 2130903701, 2130903702, 2130903703, 2130903704, 2130903705, 2130903706, 2130903709, 2130903714, 2130903868, 2130903869, 2130903916, 2130903924, 2130903930, 2130903959, 2130903960, 2130903961, 2130904263, 2130904265, 2130904267, 2130904287};
    public static final int[] attrIdsP1 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130903134, 2130903135, 2130903136, 2130903203, 2130903242, 2130903243, 2130903244, 2130903245, 2130903246, 2130903316, 2130903319, 2130903320, 2130903508, 2130903509, 2130903510, 2130903511, 2130903512, 2130903513, 2130903514, 2130903515, 2130903516, 2130903517, 2130903518, 2130903519, 2130903520, 2130903522, 2130903523, 2130903524, 2130903525, 2130903526, 2130903547, 2130903643, 2130903651, 2130903652, 2130903653, 2130903654, 2130903655, 2130903656, 2130903657, 2130903658, 2130903659, 2130903660, 2130903661, 2130903662, 2130903663, 2130903664, 2130903665, 2130903666, 2130903667, 2130903668, 2130903669, 2130903670, 2130903671, 2130903672, 2130903673, 2130903674, 2130903675, 2130903676, 2130903677, 2130903678, 2130903679, 2130903680, 2130903681, 2130903682, 2130903683, 2130903684, 2130903685, 2130903686, 2130903687, 2130903688, 2130903689, 2130903690, 2130903691, 2130903692, 2130903693, 2130903694, 2130903695, 2130903696, 2130903698, 2130903699, 2130903700, 2130903701, 2130903702, 2130903703, 2130903704, 2130903705, 2130903706, 2130903709, 2130903710, 2130903714};
    public static final int[] attrIdsQ1 = new int[]{2130903322, 2130903929};
    /**
     * attrIdsR1 leaves out some ids that attrIdsO1 holds, such as 2130903669 and 2130903692, so
     * the offset between the two arrays changes along their length. No single shift maps positions
     * from one to the other.
     */
    public static final int[] attrIdsR1 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903098, 2130903099, 2130903134, 2130903135, 2130903136, 2130903203, 2130903315, 2130903319, 2130903320, 2130903385, 2130903408, 2130903508, 2130903509, 2130903510, 2130903511, 2130903512, 2130903513, 2130903514, 2130903515, 2130903516, 2130903517, 2130903518, 2130903519, 2130903520, 2130903522, 2130903523, 2130903524, 2130903525, 2130903526, 2130903547, 2130903651, 2130903652, 2130903653, 2130903654, 2130903655, 2130903656, 2130903657, 2130903658, 2130903659, 2130903660, 2130903661, 2130903662, 2130903663, 2130903664, 2130903665, 2130903666, 2130903667, 2130903668, 2130903670, 2130903671, 2130903672, 2130903673, 2130903674, 2130903675, 2130903676, 2130903677, 2130903678, 2130903679, 2130903680, 2130903681, 2130903682, 2130903683, 2130903684, 2130903685, 2130903686, 2130903687, 2130903688, 2130903689, 2130903690, 2130903691, 2130903693, 2130903694, 2130903695, 2130903696, 2130903698, 2130903699, 2130903700, 2130903701, 2130903702, 2130903703, 2130903704, 2130903705, 2130903706, 2130903709, 2130903714, 2130903868, 2130903869, 2130903916, 2130903924, 2130903930, 2130903961, 2130904265, 2130904267};
    public static final int[] attrIdsS1 = new int[]{2130903634, 2130904073};
    public static final int[] attrIdsT1 = new int[]{16842931, 2130903646, 2130903647, 2130903648, 2130903697, 2130903707, 2130903708};
    public static final int[] attrIdsU1 = new int[]{2130903107, 2130903361, 2130903362, 2130903363, 2130903364, 2130903365, 2130903366, 2130903368, 2130903369, 2130903370, 2130903814};
    public static final int[] attrIdsV1 = new int[]{2130903105, 2130903106, 2130903133, 2130903273, 2130903413, 2130903543, 2130904044, 2130904203};
    public static final int[] attrIdsW1 = new int[]{2130903430};
    public static final int[] attrIdsX1 = new int[]{2130903264, 2130903430, 2130903469, 2130903557, 2130904023, 2130904028};
    public static final int[] attrIdsY1 = new int[]{2130903137, 2130903138};
    public static final int[] attrIdsBigB1 = new int[]{16842766, 2130903125, 2130903126, 2130903151, 2130903430, 2130903446, 2130903483, 2130903484, 2130903557, 2130903568, 2130903791, 2130903955, 2130903981, 2130904006, 2130904014, 2130904023, 2130904276};
    public static final int[] attrIdsR1Big = new int[]{2130903137};
    public static final int[] attrIdsT1Big = new int[]{2130903623, 2130903719};
    public static final int[] attrIdsU1Big = new int[]{2130903529, 2130903530, 2130903531, 2130903532, 2130903533, 2130903534, 2130903535};
    public static final int[] attrIdsV1Big = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130903527, 2130903536, 2130903537, 2130903538, 2130904272};
    public static final int[] attrIdsW1Big = new int[]{16843017, 16843264, 2130903540};
    /**
     * attrIdsA2 and attrIdsB2 differ only by 16842960. Its absence moves 16842961 from position 2
     * here to position 1 in attrIdsB2.
     */
    public static final int[] attrIdsA2 = new int[]{16842755, 16842960, 16842961};
    public static final int[] attrIdsB2 = new int[]{16842755, 16842961};
    public static final int[] attrIdsC2 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] attrIdsD2 = new int[]{16843173, 16844052};
    public static final int[] attrIdsE2 = new int[]{2130903096, 2130903148, 2130903169, 2130903338, 2130903358, 2130903584, 2130903585, 2130903586, 2130903587, 2130903899, 2130903983, 2130903984, 2130903986, 2130904289};
    public static final int[] attrIdsF2 = new int[]{2130903741, 2130903742, 2130903743, 2130903901, 2130903903, 2130903904, 2130903907};
    public static final int[] attrIdsG2 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903360, 2130903542, 2130903868, 2130903870, 2130904263, 2130904265, 2130904267};
    /**
     * attrIdsH2 and attrIdsJ2 match for their first 16 ids, then attrIdsJ2 puts 2130904290 in
     * front. From there, 2130904291 is at position 16 here and at 17 in attrIdsJ2.
     */
    public static final int[] attrIdsH2 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903360, 2130903542, 2130903868, 2130903870, 2130904265, 2130904267, 2130904291, 2130904292, 2130904293, 2130904294, 2130904295};
    public static final int[] attrIdsI2 = new int[]{2130903360, 2130903408, 2130903542, 2130903632, 2130903870, 2130903916, 2130903918, 2130903919, 2130903920, 2130903921, 2130904037, 2130904265};
    public static final int[] attrIdsJ2 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903360, 2130903542, 2130903868, 2130903870, 2130904265, 2130904267, 2130904290, 2130904291, 2130904292, 2130904293, 2130904294};
    public static final int[] attrIdsK2 = new int[]{2130903542, 2130903870, 2130903871, 2130903872, 2130903889, 2130903891, 2130903892, 2130904269, 2130904270, 2130904271, 2130904284, 2130904285, 2130904286};
    public static final int[] attrIdsL2 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130903134, 2130903135, 2130903136, 2130903203, 2130903319, 2130903320, 2130903547, 2130903651, 2130903652, 2130903653, 2130903654, 2130903655, 2130903656, 2130903657, 2130903658, 2130903659, 2130903660, 2130903661, 2130903662, 2130903663, 2130903664, 2130903665, 2130903666, 2130903667, 2130903668, 2130903669, 2130903670, 2130903671, 2130903672, 2130903673, 2130903674, 2130903675, 2130903676, 2130903677, 2130903678, 2130903679, 2130903680, 2130903681, 2130903682, 2130903683, 2130903684, 2130903686, 2130903687, 2130903688, 2130903689, 2130903690, 2130903691, 2130903692, 2130903693, 2130903694, 2130903695, 2130903696, 2130903698, 2130903699, 2130903700, 2130903701, 2130903702, 2130903703, 2130903704, 2130903705, 2130903706, 2130903709, 2130903714, 2130903790, 2130903794, 2130903817, 2130903821};
    public static final int[] attrIdsM2 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130903397, 2130903402, 2130903795, 2130904022};
    public static final int[] attrIdsN2 = new int[]{16842931, 16842996, 16842997, 16843137};
    public static final int[] attrIdsO2 = new int[]{2130903588, 2130903592};
    public static final int[] attrIdsR2 = new int[]{16843436, 16843437};
    public static final int[] attrIdsS2 = new int[]{2130903118, 2130903119, 2130903120, 2130903121};
    public static final int[] attrIdsX2 = new int[]{2130903744, 2130903745, 2130903746, 2130903747, 2130903748, 2130903749};
    public static final int[] attrIdsY2 = new int[]{16843296, 16843916, 2130904029, 2130904030, 2130904031, 2130904032};
    public static final int[] attrIdsBigF2 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903125, 2130903126, 2130903346, 2130903430, 2130903569, 2130903571, 2130903572, 2130903573, 2130903576, 2130903577, 2130903981, 2130904006, 2130904014, 2130904076, 2130904077};
    public static final int[] attrIdsBigZ2 = new int[]{2130903209, 2130904003, 2130904036};
    public static final int[] attrIdsD3 = new int[]{16843277, 2130903373, 2130903374, 2130903375, 2130903376, 2130903885, 2130903966, 2130904307, 2130904308, 2130904309};
    public static final int[] attrIdsM3 = new int[]{16843191, 16843192, 16843193, 16843194, 2130903604, 2130903616, 2130903617, 2130903624, 2130903625, 2130903629};
    public static final int[] attrIdsX3 = new int[]{16843237, 2130903187, 2130903211, 2130903213, 2130903214, 2130903215, 2130903216, 2130903981, 2130904006, 2130904014, 2130904069, 2130904076, 2130904077};
    public static final int[] attrIdsY3 = new int[]{2130903182, 2130903202, 2130904277};
    public static final int[] attrIdsBigC3 = new int[]{2130903398, 2130903400, 2130903401, 2130903403, 2130903640};
    public static final int[] attrIdsBigD3 = new int[]{2130903182, 2130904277};
    public static final int[] attrIdsBigG3 = new int[]{2130904006, 2130904014};
    public static final int[] attrIdsBigJ3 = new int[]{2130904206, 2130904207, 2130904208, 2130904256, 2130904257, 2130904258};
    /**
     * attrIdsBigK3 and attrIdsBigO3 each hold three ids and differ only at position 0. Positions 1
     * and 2 read the same ids in both arrays.
     */
    public static final int[] attrIdsBigK3 = new int[]{16843958, 16844159, 2130903718};
    public static final int[] attrIdsBigO3 = new int[]{16842804, 16844159, 2130903718};
    public static final int[] attrIdsBigS3 = new int[]{2130903252, 2130903633};
    public static final int[] attrIdsBigT3 = new int[]{2130903737, 2130903739, 2130903878, 2130904085, 2130904225};
    public static final int[] attrIdsBigU3 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    /**
     * attrIdsBigV3 holds 23 ids, so positions 0 to 22 are valid against it.
     */
    public static final int[] attrIdsBigV3 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130903056, 2130903076, 2130903078, 2130903095, 2130903323, 2130903576, 2130903577, 2130903888, 2130904020, 2130904246};
    public static final int[] attrIdsBigW3 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903954, 2130904078};
    public static final int[] attrIdsBigX3 = new int[]{2130903822, 2130903823, 2130903824, 2130903825, 2130903826, 2130903827};
    public static final int[] attrIdsBigY3 = new int[]{2130903098, 2130903099, 2130903408, 2130903867, 2130903869, 2130903916, 2130903959, 2130903960, 2130903961, 2130904265};
    public static final int[] attrIdsBigZ3 = new int[]{2130903890, 2130903893};
    public static final int[] attrIdsA4 = new int[]{2130903102, 2130903359, 2130903643, 2130903828, 2130903868, 2130904024};
    public static final int[] attrIdsB4 = new int[]{2130903377, 2130903644};
    public static final int[] attrIdsC4 = new int[]{2130904134, 2130904135, 2130904136};
    public static final int[] attrIdsD4 = new int[]{16843093, 16843097, 16843173, 2130903740, 2130904006};
    public static final int[] attrIdsE4 = new int[]{2130903125, 2130903430, 2130903602, 2130903603, 2130903608, 2130903609, 2130903613, 2130903614, 2130903615, 2130903627, 2130903628, 2130903629, 2130903638, 2130903812};
    public static final int[] attrIdsF4 = new int[]{2130903550, 2130903611, 2130903813, 2130903901, 2130903907};
    public static final int[] attrIdsG4 = new int[]{16842931, 16842964, 16842973, 16843039, 2130903154, 2130903400, 2130903401, 2130903419, 2130903430, 2130903550, 2130903603, 2130903605, 2130903607, 2130903608, 2130903609, 2130903610, 2130903615, 2130903616, 2130903617, 2130903618, 2130903619, 2130903620, 2130903621, 2130903622, 2130903626, 2130903629, 2130903630, 2130903812, 2130904006, 2130904014, 2130904079, 2130904080, 2130904081, 2130904082, 2130904247};
    public static final int[] attrIdsH4 = new int[]{2130903249, 2130904132};
    public static final int[] attrIdsI4 = new int[]{2130903108, 2130903405, 2130903406, 2130903407, 2130903717, 2130903786, 2130903793, 2130903873, 2130903883, 2130903895, 2130903982, 2130904052, 2130904053, 2130904054, 2130904055, 2130904056, 2130904248, 2130904249, 2130904250};
    public static final int[] attrIdsJ4 = new int[]{16843126, 16843465, 2130903898};
    public static final int[] attrIdsK4 = new int[]{2130904066};
    public static final int[] attrIdsL4 = new int[]{16842972, 16843551, 2130903685, 2130903868, 2130904287};
    public static final int[] attrIdsM4 = new int[]{2130903772};
    public static final int[] attrIdsO4 = new int[]{2130903819, 2130904279};
    public static final int[] attrIdsP4 = new int[]{2130903900, 2130903906};
    public static final int[] attrIdsQ4 = new int[]{16842948, 16842987, 16842993, 2130903485, 2130903486, 2130903487, 2130903488, 2130903489, 2130903645, 2130903980, 2130904043, 2130904058};
    public static final int[] attrIdsR4 = new int[]{2130903597};
    public static final int[] attrIdsS4 = new int[]{2130903144};
    public static final int[] attrIdsU4 = new int[]{16842970, 16843039, 16843296, 16843364, 2130903254, 2130903314, 2130903379, 2130903545, 2130903578, 2130903642, 2130903962, 2130903963, 2130903992, 2130903993, 2130904083, 2130904092, 2130904288};
    public static final int[] attrIdsV4 = new int[]{2130903341, 2130903342, 2130903343, 2130903344, 2130903345, 2130903347, 2130903348, 2130903349, 2130903350, 2130903351};
    /**
     * attrIdsBigG4 holds the seven ids from 2130903330 to 2130903336 at positions 0 to 6, then
     * four more. Against attrIdsG0, which skips 2130903332 and 2130903335, the same ids sit at
     * different positions.
     */
    public static final int[] attrIdsBigG4 = new int[]{2130903330, 2130903331, 2130903332, 2130903333, 2130903334, 2130903335, 2130903336, 2130904006, 2130904014, 2130904076, 2130904077};
    public static final int[] attrIdsBigH4 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130903548, 2130903549, 2130903636, 2130903637, 2130904204, 2130904205, 2130904209, 2130904210, 2130904211, 2130904215, 2130904216, 2130904217, 2130904221, 2130904252, 2130904253, 2130904254, 2130904259};
    public static final int[] attrIdsBigI4 = new int[]{2130904039, 2130904040, 2130904041};
    public static final int[] attrIdsBigJ4 = new int[]{16843039, 2130903077, 2130903100, 2130903122, 2130903125, 2130903126, 2130903430, 2130903787, 2130904006, 2130904014};
    public static final int[] attrIdsBigU4 = new int[]{16842930, 16843126, 16843131, 16843362, 2130903938};
    /**
     * The id 2130903321 is at position 1 here, behind 16842960, but at position 0 in attrIdsBigP6.
     */
    public static final int[] attrIdsV4Big = new int[]{16842960, 2130903321};
    public static final int[] attrIdsBigW4 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] attrIdsBigX4 = new int[]{16843161};
    public static final int[] attrIdsBigY4 = new int[]{2130903380};
    public static final int[] attrIdsBigZ4 = new int[]{16843044, 16843045, 16843074, 2130904026, 2130904051, 2130904096, 2130904097, 2130904101, 2130904212, 2130904213, 2130904214, 2130904251, 2130904261, 2130904262};
    public static final int[] attrIdsA5 = new int[]{2130904277};
    public static final int[] attrIdsB5 = new int[]{16842754, 16842994, 16843087};
    /**
     * attrIdsC5 holds 26 ids: the 22 consecutive ids from 2130904104 to 2130904125, then
     * 2130904127, 2130904129, 2130904130 and 2130904131. Positions 0 to 21 therefore equal id
     * minus 2130904104, and that simple offset stops holding after position 21.
     */
    public static final int[] attrIdsC5 = new int[]{2130904104, 2130904105, 2130904106, 2130904107, 2130904108, 2130904109, 2130904110, 2130904111, 2130904112, 2130904113, 2130904114, 2130904115, 2130904116, 2130904117, 2130904118, 2130904119, 2130904120, 2130904121, 2130904122, 2130904123, 2130904124, 2130904125, 2130904127, 2130904129, 2130904130, 2130904131};
    /**
     * attrIdsD5 holds 16 ids, so positions 0 to 15 are valid. Its first six ids are in ascending
     * order, as in every other array checked here.
     */
    public static final int[] attrIdsD5 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130903528, 2130903537, 2130904137, 2130904192};
    public static final int[] attrIdsR5 = new int[]{2130904187};
    public static final int[] attrIdsT5 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130903158, 2130903159, 2130903160, 2130903161, 2130903162, 2130903163, 2130903164, 2130903165, 2130903166, 2130903167, 2130903168, 2130903352, 2130903353, 2130903354, 2130903355, 2130903356, 2130903357, 2130903438, 2130903439, 2130903440, 2130903441, 2130903442, 2130903443, 2130903450, 2130903451, 2130903452, 2130903453, 2130903454, 2130903455, 2130903456, 2130903460, 2130903552, 2130903553, 2130903554, 2130903555, 2130903560, 2130903561, 2130903562, 2130903563, 2130903911, 2130903912, 2130903913, 2130903914, 2130903915, 2130903926, 2130903927, 2130903928, 2130903951, 2130903952, 2130903953, 2130904006, 2130904014, 2130904061, 2130904062, 2130904063, 2130904064, 2130904065, 2130904089, 2130904090, 2130904091};
    /**
     * 16842804 opens attrIdsBigH6, attrIdsT, attrIdsU, attrIdsI0, attrIdsBigM6 and attrIdsBigO3,
     * so in each of those arrays position 0 reads the same id.
     */
    public static final int[] attrIdsBigH6 = new int[]{16842804, 2130903444, 2130903445};
    public static final int[] attrIdsBigL6 = new int[]{16842927, 16843072, 2130903176, 2130903262, 2130903263, 2130903324, 2130903325, 2130903326, 2130903327, 2130903328, 2130903329, 2130903736, 2130903738, 2130903788, 2130903812, 2130903876, 2130903877, 2130903938, 2130904084, 2130904086, 2130904087, 2130904224, 2130904228, 2130904229, 2130904230, 2130904231, 2130904232, 2130904233, 2130904235, 2130904236};
    public static final int[] attrIdsBigM6 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130903125};
    public static final int[] attrIdsBigN6 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130904263};
    public static final int[] attrIdsBigO6 = new int[]{16842960, 2130903115, 2130903317, 2130903318, 2130903424, 2130903644, 2130903865, 2130903916, 2130904059, 2130904264, 2130904266};
    public static final int[] attrIdsBigP6 = new int[]{2130903321, 2130903975, 2130903976, 2130903977, 2130903978};
    public static final int[] attrIdsBigQ6 = new int[]{16842752, 16842970, 2130903902, 2130903905, 2130904202};
    public static final int[] attrIdsBigR6 = new int[]{16842964, 2130903125, 2130903126};
    /**
     * The single id 16842948 is also position 0 of attrIdsO1, attrIdsP1, attrIdsR1, attrIdsL2 and
     * attrIdsQ4, but position 1 of attrIdsM2.
     */
    public static final int[] attrIdsBigS6 = new int[]{16842948};
    /**
     * attrIdsBigT6 holds three ids, so positions 0 to 2 are valid. Its first id, 16842960, is also
     * the first of attrIdsV4Big and attrIdsBigO6.
     */
    public static final int[] attrIdsBigT6 = new int[]{16842960, 16842994, 16842995};
}
