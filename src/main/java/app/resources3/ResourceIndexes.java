/*
 * Holds fixed lookup data as static members only: int constants with small non-negative values
 * from 0 to 66, and int arrays of large values that fall into two bands, one near 16.8 million and
 * one near 2.13 billion. The constants form runs that count up by one along a sequence of names,
 * and many runs restart at 0, so one value often sits under several names and a shared suffix
 * digit does not mean a shared run. The arrays list their values in ascending order, lower band
 * first, and many arrays share single values or whole slices with others. Nothing here ties a
 * given constant to a given array.
 */
package app.resources3;

/**
 * Every member is static and the class is final, so it cannot be subclassed and is read through
 * the class name; with no declared constructor Java supplies a public no-argument one, but an
 * instance would carry no state of its own.
 */
public final class ResourceIndexes {
    /**
     * Opens the longest run of constants: it climbs by one per name from 0 here to 26 at indexZ0,
     * then continues through indexSmallA1 at 27 up to indexSmallN1 at 41; the values 2 (between
     * indexB0 and indexC0) and 38 (between indexSmallK1 and indexSmallL1) are skipped.
     */
    public static final int indexA0 = 0;
    /**
     * Starts a run of A3 3, B3 4, C3 6, D3 7, E3 8, F3 9, with 5 skipped; there is no indexG3, and
     * the next suffix-3 name, indexH3, restarts at 0.
     */
    public static final int indexA3 = 3;
    /**
     * Starts a run that climbs by one from 1 here to 25 at indexY5 with no gaps; it has no member
     * at 0 and there is no indexZ5, while indexSmallZ5 stands alone at 0.
     */
    public static final int indexA5 = 1;
    /**
     * Starts a gap-free run from 10 here to 35 at indexZ6, one per letter.
     */
    public static final int indexA6 = 10;
    /**
     * Continues the run that indexSmallA7 starts at 36, so A7, B7 and C7 take 64, 65 and 66; 66 is
     * the largest value among all the constants.
     */
    public static final int indexA7 = 64;
    public static final int indexB0 = 1;
    /**
     * Starts a two-member run with indexC1 at 1; it equals indexA0, and because static final ints
     * set from literals are constant variables that javac copies into every user, two equal
     * constants used as case labels in one switch fail to compile as duplicates, and changing a
     * value needs every user recompiled.
     */
    public static final int indexB1 = 0;
    public static final int indexB3 = 4;
    public static final int indexB5 = 2;
    public static final int indexB6 = 11;
    public static final int indexB7 = 65;
    public static final int indexC0 = 3;
    public static final int indexC1 = 1;
    public static final int indexC3 = 6;
    public static final int indexC5 = 3;
    public static final int indexC6 = 12;
    public static final int indexC7 = 66;
    public static final int indexD0 = 4;
    public static final int indexD3 = 7;
    public static final int indexD5 = 4;
    public static final int indexD6 = 13;
    /**
     * Starts the bare-letter run from E at 0 to P at 11; a second bare-letter run then begins at
     * indexR with 1 and climbs to indexY at 8, with no indexQ and no member at 0.
     */
    public static final int indexE = 0;
    public static final int indexE0 = 5;
    /**
     * E1, F1 and G1 form a three-member run 0, 1, 2 that is separate from the B1/C1 pair.
     */
    public static final int indexE1 = 0;
    public static final int indexE3 = 8;
    public static final int indexE5 = 5;
    public static final int indexE6 = 14;
    /**
     * E7, F7 and G7 take 0, 1, 2, apart from the suffix-7 run that spans 36 to 66.
     */
    public static final int indexE7 = 0;
    public static final int indexF = 1;
    public static final int indexF0 = 6;
    public static final int indexF1 = 1;
    public static final int indexF3 = 9;
    public static final int indexF5 = 6;
    public static final int indexF6 = 15;
    public static final int indexF7 = 1;
    public static final int indexG = 2;
    public static final int indexG0 = 7;
    public static final int indexG1 = 2;
    public static final int indexG5 = 7;
    public static final int indexG6 = 16;
    public static final int indexG7 = 2;
    public static final int indexH = 3;
    public static final int indexH0 = 8;
    /**
     * Restarts suffix 3 at 0 and climbs by one to indexQ3 at 9, letters H through Q.
     */
    public static final int indexH3 = 0;
    public static final int indexH5 = 8;
    public static final int indexH6 = 17;
    public static final int indexI = 4;
    public static final int indexI0 = 9;
    public static final int indexI3 = 1;
    public static final int indexI5 = 9;
    public static final int indexI6 = 18;
    public static final int indexJ = 5;
    public static final int indexJ0 = 10;
    public static final int indexJ3 = 2;
    public static final int indexJ5 = 10;
    public static final int indexJ6 = 19;
    public static final int indexK = 6;
    public static final int indexK0 = 11;
    public static final int indexK3 = 3;
    public static final int indexK5 = 11;
    public static final int indexK6 = 20;
    public static final int indexL = 7;
    public static final int indexL0 = 12;
    public static final int indexL3 = 4;
    /**
     * A lone 0; indexR4 is another lone 0, and the run U4 to Z4 takes 0 through 5.
     */
    public static final int indexL4 = 0;
    public static final int indexL5 = 12;
    public static final int indexL6 = 21;
    public static final int indexM = 8;
    public static final int indexM0 = 13;
    public static final int indexM3 = 5;
    public static final int indexM5 = 13;
    public static final int indexM6 = 22;
    public static final int indexN = 9;
    public static final int indexN0 = 14;
    public static final int indexN3 = 6;
    public static final int indexN5 = 14;
    public static final int indexN6 = 23;
    public static final int indexO = 10;
    public static final int indexO0 = 15;
    public static final int indexO3 = 7;
    public static final int indexO5 = 15;
    public static final int indexO6 = 24;
    public static final int indexP = 11;
    public static final int indexP0 = 16;
    public static final int indexP3 = 8;
    public static final int indexP5 = 16;
    public static final int indexP6 = 25;
    public static final int indexQ0 = 17;
    /**
     * Q2, R2, S2 and T2 take 0 to 3 in one run.
     */
    public static final int indexQ2 = 0;
    public static final int indexQ3 = 9;
    public static final int indexQ5 = 17;
    public static final int indexQ6 = 26;
    /**
     * Begins the second bare-letter run at 1; no bare-letter name in this stretch holds 0.
     */
    public static final int indexR = 1;
    public static final int indexR0 = 18;
    public static final int indexR2 = 1;
    public static final int indexR4 = 0;
    public static final int indexR5 = 18;
    public static final int indexR6 = 27;
    public static final int indexS = 2;
    public static final int indexS0 = 19;
    public static final int indexS2 = 2;
    public static final int indexS5 = 19;
    public static final int indexS6 = 28;
    public static final int indexT = 3;
    public static final int indexT0 = 20;
    public static final int indexT2 = 3;
    /**
     * T3, U3 and V3 take 0, 1, 2.
     */
    public static final int indexT3 = 0;
    public static final int indexT5 = 20;
    public static final int indexT6 = 29;
    public static final int indexU = 4;
    public static final int indexU0 = 21;
    public static final int indexU3 = 1;
    /**
     * Starts the run U4 0, V4 1, W4 2, X4 3, Y4 4, Z4 5.
     */
    public static final int indexU4 = 0;
    public static final int indexU5 = 21;
    public static final int indexU6 = 30;
    public static final int indexV = 5;
    public static final int indexV0 = 22;
    public static final int indexV3 = 2;
    public static final int indexV4 = 1;
    public static final int indexV5 = 22;
    public static final int indexV6 = 31;
    public static final int indexW = 6;
    public static final int indexW0 = 23;
    /**
     * W1 and X1 form a pair 0, 1; alongside, W2, X2 and Y2 take 0, 1, 2.
     */
    public static final int indexW1 = 0;
    public static final int indexW2 = 0;
    public static final int indexW4 = 2;
    public static final int indexW5 = 23;
    public static final int indexW6 = 32;
    public static final int indexX = 7;
    public static final int indexX0 = 24;
    public static final int indexX1 = 1;
    public static final int indexX2 = 1;
    public static final int indexX4 = 3;
    public static final int indexX5 = 24;
    public static final int indexX6 = 33;
    public static final int indexY = 8;
    public static final int indexY0 = 25;
    public static final int indexY2 = 2;
    /**
     * Y3 and Z3 take 0 and 1.
     */
    public static final int indexY3 = 0;
    public static final int indexY4 = 4;
    public static final int indexY5 = 25;
    public static final int indexY6 = 34;
    public static final int indexZ0 = 26;
    /**
     * Stands alone at 0; the next suffix-1 name, indexSmallA1, takes 27 as part of the run started
     * by indexA0.
     */
    public static final int indexZ1 = 0;
    public static final int indexZ3 = 1;
    public static final int indexZ4 = 5;
    public static final int indexZ6 = 35;
    /**
     * Takes 27 because it follows indexZ0 at 26 in the same run; the run then climbs by one per
     * name to indexSmallK1 at 37 before jumping to 39.
     */
    public static final int indexSmallA1 = 27;
    /**
     * Starts a run at 1 that climbs to indexSmallL2 at 12, skips 13 and 14, and ends at
     * indexSmallN2 with 16.
     */
    public static final int indexSmallA2 = 1;
    /**
     * Starts a run from 0 up to indexSmallQ3 at 16, skips 17 and 18, and ends with indexSmallR3 19
     * and indexSmallS3 20.
     */
    public static final int indexSmallA3 = 0;
    /**
     * SmallA5 to SmallD5 take 6 through 9; a separate suffix-5 run starts again at 0 with
     * indexSmallI5.
     */
    public static final int indexSmallA5 = 6;
    /**
     * Starts a run from 0 to indexSmallK6 at 10; then indexSmallL6 takes 12 and indexSmallM6 14,
     * each skipping one value.
     */
    public static final int indexSmallA6 = 0;
    /**
     * Starts the upper suffix-7 run at 36; it climbs by one to indexSmallU7 at 56, jumps to 59 at
     * indexSmallV7, and carries on to indexSmallZ7 63 and indexA7 64.
     */
    public static final int indexSmallA7 = 36;
    public static final int indexSmallB1 = 28;
    public static final int indexSmallB2 = 2;
    public static final int indexSmallB3 = 1;
    /**
     * SmallB4 and SmallC4 take 0 and 1; the following suffix-4 name, indexSmallE4, restarts at 0.
     */
    public static final int indexSmallB4 = 0;
    public static final int indexSmallB5 = 7;
    public static final int indexSmallB6 = 1;
    public static final int indexSmallB7 = 37;
    /**
     * Starts a run that climbs by one from 0 here to indexSmallW0 at 20 with no gaps.
     */
    public static final int indexSmallC0 = 0;
    public static final int indexSmallC1 = 29;
    public static final int indexSmallC2 = 3;
    public static final int indexSmallC3 = 2;
    public static final int indexSmallC4 = 1;
    public static final int indexSmallC5 = 8;
    public static final int indexSmallC6 = 2;
    public static final int indexSmallC7 = 38;
    public static final int indexSmallD0 = 1;
    public static final int indexSmallD1 = 30;
    public static final int indexSmallD2 = 4;
    public static final int indexSmallD3 = 3;
    public static final int indexSmallD5 = 9;
    public static final int indexSmallD6 = 3;
    public static final int indexSmallD7 = 39;
    public static final int indexSmallE0 = 2;
    public static final int indexSmallE1 = 31;
    public static final int indexSmallE2 = 5;
    public static final int indexSmallE3 = 4;
    /**
     * SmallE4, SmallF4 and SmallG4 take 0, 1, 2.
     */
    public static final int indexSmallE4 = 0;
    public static final int indexSmallE6 = 4;
    public static final int indexSmallE7 = 40;
    public static final int indexSmallF0 = 3;
    public static final int indexSmallF1 = 32;
    public static final int indexSmallF2 = 6;
    public static final int indexSmallF3 = 5;
    public static final int indexSmallF4 = 1;
    public static final int indexSmallF6 = 5;
    public static final int indexSmallF7 = 41;
    public static final int indexSmallG0 = 4;
    public static final int indexSmallG1 = 33;
    public static final int indexSmallG2 = 7;
    public static final int indexSmallG3 = 6;
    public static final int indexSmallG4 = 2;
    public static final int indexSmallG6 = 6;
    public static final int indexSmallG7 = 42;
    public static final int indexSmallH0 = 5;
    public static final int indexSmallH1 = 34;
    public static final int indexSmallH2 = 8;
    public static final int indexSmallH3 = 7;
    public static final int indexSmallH6 = 7;
    public static final int indexSmallH7 = 43;
    public static final int indexSmallI0 = 6;
    public static final int indexSmallI1 = 35;
    public static final int indexSmallI2 = 9;
    public static final int indexSmallI3 = 8;
    /**
     * SmallI4 to SmallK4 take 0 to 2, while SmallI5 starts another run that reaches 7 at
     * indexSmallP5.
     */
    public static final int indexSmallI4 = 0;
    public static final int indexSmallI5 = 0;
    public static final int indexSmallI6 = 8;
    public static final int indexSmallI7 = 44;
    public static final int indexSmallJ0 = 7;
    public static final int indexSmallJ1 = 36;
    public static final int indexSmallJ2 = 10;
    public static final int indexSmallJ3 = 9;
    public static final int indexSmallJ4 = 1;
    public static final int indexSmallJ5 = 1;
    public static final int indexSmallJ6 = 9;
    public static final int indexSmallJ7 = 45;
    public static final int indexSmallK0 = 8;
    public static final int indexSmallK1 = 37;
    public static final int indexSmallK2 = 11;
    public static final int indexSmallK3 = 10;
    public static final int indexSmallK4 = 2;
    public static final int indexSmallK5 = 2;
    public static final int indexSmallK6 = 10;
    public static final int indexSmallK7 = 46;
    /**
     * Starts a run from 0 here to indexSmallS at 7; a later run SmallV, SmallW, SmallX restarts at
     * 0.
     */
    public static final int indexSmallL = 0;
    public static final int indexSmallL0 = 9;
    public static final int indexSmallL1 = 39;
    public static final int indexSmallL2 = 12;
    public static final int indexSmallL3 = 11;
    public static final int indexSmallL5 = 3;
    public static final int indexSmallL6 = 12;
    public static final int indexSmallL7 = 47;
    public static final int indexSmallM = 1;
    public static final int indexSmallM0 = 10;
    public static final int indexSmallM1 = 40;
    public static final int indexSmallM2 = 15;
    public static final int indexSmallM3 = 12;
    public static final int indexSmallM5 = 4;
    public static final int indexSmallM6 = 14;
    public static final int indexSmallM7 = 48;
    public static final int indexSmallN = 2;
    public static final int indexSmallN0 = 11;
    public static final int indexSmallN1 = 41;
    public static final int indexSmallN2 = 16;
    public static final int indexSmallN3 = 13;
    /**
     * SmallN4 to SmallR4 take 0 through 4.
     */
    public static final int indexSmallN4 = 0;
    public static final int indexSmallN5 = 5;
    public static final int indexSmallN7 = 49;
    public static final int indexSmallO = 3;
    public static final int indexSmallO0 = 12;
    public static final int indexSmallO3 = 14;
    public static final int indexSmallO4 = 1;
    public static final int indexSmallO5 = 6;
    /**
     * A lone 0; indexSmallQ6 restarts at 0 and climbs to indexSmallZ6 at 9.
     */
    public static final int indexSmallO6 = 0;
    public static final int indexSmallO7 = 50;
    public static final int indexSmallP = 4;
    public static final int indexSmallP0 = 13;
    /**
     * Starts a run from 0 here to indexSmallV1 at 6; indexSmallP2 is a lone 0 and indexSmallR2,
     * indexSmallS2 take 0 and 1.
     */
    public static final int indexSmallP1 = 0;
    public static final int indexSmallP2 = 0;
    public static final int indexSmallP3 = 15;
    public static final int indexSmallP4 = 2;
    public static final int indexSmallP5 = 7;
    public static final int indexSmallP7 = 51;
    public static final int indexSmallQ = 5;
    public static final int indexSmallQ0 = 14;
    public static final int indexSmallQ1 = 1;
    public static final int indexSmallQ3 = 16;
    public static final int indexSmallQ4 = 3;
    public static final int indexSmallQ6 = 0;
    public static final int indexSmallQ7 = 52;
    public static final int indexSmallR = 6;
    public static final int indexSmallR0 = 15;
    public static final int indexSmallR1 = 2;
    public static final int indexSmallR2 = 0;
    public static final int indexSmallR3 = 19;
    public static final int indexSmallR4 = 4;
    public static final int indexSmallR6 = 1;
    public static final int indexSmallR7 = 53;
    public static final int indexSmallS = 7;
    public static final int indexSmallS0 = 16;
    public static final int indexSmallS1 = 3;
    public static final int indexSmallS2 = 1;
    public static final int indexSmallS3 = 20;
    public static final int indexSmallS6 = 2;
    public static final int indexSmallS7 = 54;
    public static final int indexSmallT0 = 17;
    public static final int indexSmallT1 = 4;
    public static final int indexSmallT6 = 3;
    public static final int indexSmallT7 = 55;
    public static final int indexSmallU0 = 18;
    public static final int indexSmallU1 = 5;
    /**
     * SmallU3, SmallV3 and SmallW3 take 0, 1, 2; with no indexSmallX3, SmallY3 and SmallZ3 take 1
     * and 2.
     */
    public static final int indexSmallU3 = 0;
    public static final int indexSmallU6 = 4;
    public static final int indexSmallU7 = 56;
    /**
     * SmallV, SmallW and SmallX take 0, 1, 2.
     */
    public static final int indexSmallV = 0;
    public static final int indexSmallV0 = 19;
    public static final int indexSmallV1 = 6;
    public static final int indexSmallV3 = 1;
    public static final int indexSmallV6 = 5;
    /**
     * Jumps from 56 at indexSmallU7 to 59, so no constant in this file holds 57 or 58.
     */
    public static final int indexSmallV7 = 59;
    public static final int indexSmallW = 1;
    public static final int indexSmallW0 = 20;
    /**
     * SmallW2, SmallX2 and SmallY2 take 0, 1, 2.
     */
    public static final int indexSmallW2 = 0;
    public static final int indexSmallW3 = 2;
    public static final int indexSmallW6 = 6;
    public static final int indexSmallW7 = 60;
    public static final int indexSmallX = 2;
    /**
     * SmallX1, SmallY1 and SmallZ1 take 0, 1, 2.
     */
    public static final int indexSmallX1 = 0;
    public static final int indexSmallX2 = 1;
    public static final int indexSmallX6 = 7;
    public static final int indexSmallX7 = 61;
    public static final int indexSmallY1 = 1;
    public static final int indexSmallY2 = 2;
    public static final int indexSmallY3 = 1;
    public static final int indexSmallY6 = 8;
    public static final int indexSmallY7 = 62;
    public static final int indexSmallZ1 = 2;
    public static final int indexSmallZ3 = 2;
    /**
     * A lone 0 with no neighbours in a run.
     */
    public static final int indexSmallZ5 = 0;
    public static final int indexSmallZ6 = 9;
    public static final int indexSmallZ7 = 63;
    /**
     * Seven lower-band values in ascending order; every array value in this file is at most
     * 2130970010 (in idsX3), below Integer.MAX_VALUE 2147483647, so none overflows int. The first
     * value, 16842804, also leads idsCapB, idsZ0, idsH4, idsCapD7 and idsCapI7.
     */
    public static final int[] idsCapA = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * Twenty-two values, one from the lower band and twenty-one from the upper; its last four
     * values, 2130969169, 2130969179, 2130969823 and 2130969878, are also the last four of
     * idsCapZ5.
     */
    public static final int[] idsCapB = {16842804, 2130968639, 2130968640, 2130968641, 2130968642, 2130968643, 2130969064, 2130969065, 2130969066, 2130969067, 2130969069, 2130969070, 2130969071, 2130969072, 2130969087, 2130969137, 2130969169, 2130969179, 2130969294, 2130969373, 2130969823, 2130969878};
    /**
     * Opens with two lower-band values and ends with ten consecutive values from 2130969998 to
     * 2130970007, preceded by 2130969984.
     */
    public static final int[] idsCapC = {16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968614, 2130968617, 2130968618, 2130968619, 2130968620, 2130968638, 2130968689, 2130968741, 2130968742, 2130968743, 2130968744, 2130968745, 2130968751, 2130968752, 2130968826, 2130968836, 2130968896, 2130968897, 2130968898, 2130968900, 2130968901, 2130968902, 2130968903, 2130968920, 2130968922, 2130968933, 2130968974, 2130969045, 2130969046, 2130969047, 2130969053, 2130969058, 2130969076, 2130969077, 2130969080, 2130969081, 2130969082, 2130969206, 2130969229, 2130969376, 2130969377, 2130969378, 2130969379, 2130969383, 2130969384, 2130969385, 2130969386, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969586, 2130969587, 2130969588, 2130969612, 2130969614, 2130969629, 2130969632, 2130969633, 2130969634, 2130969667, 2130969668, 2130969669, 2130969670, 2130969715, 2130969718, 2130969782, 2130969846, 2130969848, 2130969849, 2130969850, 2130969852, 2130969853, 2130969854, 2130969855, 2130969866, 2130969867, 2130969930, 2130969931, 2130969933, 2130969934, 2130969984, 2130969998, 2130969999, 2130970000, 2130970001, 2130970002, 2130970003, 2130970004, 2130970005, 2130970006, 2130970007};
    public static final int[] idsCapD = {2130968647, 2130968657, 2130968658, 2130968660, 2130968661, 2130968662, 2130969209, 2130969210, 2130969442, 2130969563, 2130969978, 2130969979};
    public static final int[] idsCapQ = {16843065, 2130969196, 2130969237, 2130969498, 2130969681, 2130969683, 2130969944, 2130969947, 2130969949};
    /**
     * Twelve upper-band values; 2130968655 also appears in idsB0, idsCapY1, idsCapZ2, idsCapC4,
     * idsH5, idsCapI7 and idsCapN7, and the last three values also sit in idsB0 and idsCapE2.
     */
    public static final int[] idsCapZ = {2130968655, 2130969083, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969199, 2130969553, 2130969579, 2130969581, 2130969582};
    /**
     * Twenty-nine values, all from the upper band, in ascending order.
     */
    public static final int[] idsSmallA = {2130968646, 2130968653, 2130968654, 2130968959, 2130968960, 2130968961, 2130968962, 2130968963, 2130968964, 2130969029, 2130969050, 2130969051, 2130969083, 2130969191, 2130969198, 2130969206, 2130969207, 2130969212, 2130969236, 2130969262, 2130969392, 2130969554, 2130969613, 2130969621, 2130969622, 2130969770, 2130969774, 2130969912, 2130969928};
    /**
     * Holds one value, so index 0 is the only valid position; idsSmallC has the same shape, and
     * 16842931 here also leads idsCapQ1, idsCapM2 and idsCapE4.
     */
    public static final int[] idsSmallB = {16842931};
    public static final int[] idsSmallC = {16843071};
    /**
     * Has length zero: a loop over it runs no iterations and any indexed read, even at 0, throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] idsSmallD = new int[0];
    /**
     * Six values; five of them also occur in idsSmallA, and only 2130968883 does not.
     */
    public static final int[] idsSmallE = {2130968646, 2130968653, 2130968883, 2130969191, 2130969774, 2130969928};
    public static final int[] idsSmallF = {2130969105, 2130969243};
    public static final int[] idsSmallG = {16842994, 2130968748, 2130968749, 2130969381, 2130969382, 2130969550, 2130969688, 2130969703};
    /**
     * Holds the same six values in the same order as idsS5, but each initializer creates its own
     * array, so idsSmallH == idsS5 is false while Arrays.equals(idsSmallH, idsS5) is true.
     */
    public static final int[] idsSmallH = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * Its second value, 16843161, is also the first of idsSmallJ and the only element of idsT5.
     */
    public static final int[] idsSmallI = {16842960, 16843161};
    public static final int[] idsSmallJ = {16843161, 16843849, 16843850, 16843851};
    /**
     * Eight values: three from the lower band, then five from the upper; 2130969083 is also the
     * single element of idsCapT1.
     */
    public static final int[] idsSmallK = {16842964, 16843919, 16844096, 2130969083, 2130969106, 2130969370, 2130969371, 2130969760};
    public static final int[] idsSmallT = {2130969754, 2130969755, 2130969757, 2130969758};
    public static final int[] idsSmallU = {2130969365, 2130969366, 2130969367};
    public static final int[] idsSmallY = {16843033, 2130969745, 2130969910, 2130969911};
    public static final int[] idsSmallZ = {16843074, 2130969905, 2130969906, 2130969907};
    /**
     * Two values, one per band; 16843072 also appears in idsY0, idsCapL1, idsCapH7 and idsCapI7.
     */
    public static final int[] idsA0 = {16843072, 2130969256};
    /**
     * Contains the seven values of idsCapE2 as one contiguous slice; it jumps from 2130968675 to
     * 2130968677, and the skipped 2130968676 is the single element of idsCapQ4.
     */
    public static final int[] idsB0 = {16843039, 16843040, 16843840, 2130968655, 2130968671, 2130968672, 2130968673, 2130968674, 2130968675, 2130968677, 2130968678, 2130968679, 2130969185, 2130969397, 2130969398, 2130969399, 2130969579, 2130969581, 2130969582, 2130969585, 2130969674, 2130969677};
    public static final int[] idsX0 = {2130968621};
    /**
     * Thirteen values; its last five are all in idsE5, which also holds 2130968967 and 2130968970
     * that this array omits.
     */
    public static final int[] idsY0 = {16843071, 16843072, 2130968755, 2130968756, 2130968757, 2130968760, 2130968761, 2130968764, 2130968965, 2130968966, 2130968968, 2130968969, 2130968971};
    /**
     * Opens with seven lower-band values before its upper-band ones.
     */
    public static final int[] idsZ0 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968829, 2130968830, 2130968834, 2130968835, 2130968837, 2130968838, 2130968839, 2130968841, 2130968842, 2130968843, 2130968844, 2130968845, 2130968846, 2130968847, 2130968852, 2130968853, 2130968854, 2130968856, 2130968876, 2130968877, 2130968878, 2130968879, 2130968880, 2130968881, 2130968882, 2130969097, 2130969197, 2130969213, 2130969218, 2130969648, 2130969674, 2130969677, 2130969685, 2130969868, 2130969883};
    /**
     * Seven values; 2130969671 and 2130969705 also occur in idsT3.
     */
    public static final int[] idsO1 = {2130968828, 2130968848, 2130968849, 2130968850, 2130969671, 2130969704, 2130969705};
    public static final int[] idsW1 = {2130969238, 2130969240, 2130969241};
    public static final int[] idsCapA1 = {2130968872, 2130968875};
    /**
     * Its middle value, 2130969430, is the only element of idsCapK4.
     */
    public static final int[] idsCapD1 = {2130968873, 2130969430, 2130969672};
    public static final int[] idsCapH1 = {2130968887, 2130968888, 2130968889, 2130968972, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969124, 2130969181, 2130969445, 2130969656, 2130969658, 2130969761, 2130969912, 2130969914, 2130969916, 2130969923, 2130969929};
    public static final int[] idsCapI1 = {2130969303, 2130969304};
    public static final int[] idsCapJ1 = {16843173, 16843551, 16844359, 2130968622, 2130969286};
    public static final int[] idsCapK1 = {16843015, 2130968746, 2130968753, 2130968754};
    /**
     * Shares long runs with idsCapM1, idsCapO1 and idsCapK2: one runs from 2130969148 to
     * 2130969166 without 2130969161, and one from 2130969305 to 2130969368; this array omits
     * 2130969351, 2130969361 and 2130969362 from the latter, and all three are in idsCapQ1.
     */
    public static final int[] idsCapL1 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968625, 2130968626, 2130968666, 2130968667, 2130968668, 2130968822, 2130968954, 2130968955, 2130969063, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969187, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969363, 2130969368, 2130969531, 2130969532, 2130969594, 2130969601, 2130969610, 2130969623, 2130969624, 2130969625, 2130969952, 2130969954, 2130969956, 2130969989};
    /**
     * Unlike idsCapL1 it holds 2130969364 next to 2130969363 and 2130969368.
     */
    public static final int[] idsCapM1 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968666, 2130968667, 2130968668, 2130968822, 2130968860, 2130968861, 2130968862, 2130968863, 2130968864, 2130968951, 2130968954, 2130968955, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969187, 2130969297, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969363, 2130969364, 2130969368};
    public static final int[] idsCapN1 = {2130968957, 2130969606};
    /**
     * Holds the same values as idsCapL1 except that it adds 16843189, 16843190, 2130968950 and
     * 2130969044, and omits 2130969323, 2130969346, 2130969623, 2130969624, 2130969952 and
     * 2130969989.
     */
    public static final int[] idsCapO1 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968625, 2130968626, 2130968666, 2130968667, 2130968668, 2130968822, 2130968950, 2130968954, 2130968955, 2130969044, 2130969063, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969187, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969347, 2130969348, 2130969349, 2130969350, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969363, 2130969368, 2130969531, 2130969532, 2130969594, 2130969601, 2130969610, 2130969625, 2130969954, 2130969956};
    public static final int[] idsCapP1 = {2130969285, 2130969759};
    /**
     * Seven values, among them 2130969351, 2130969361 and 2130969362, which fill the gaps in the
     * shared run of idsCapL1.
     */
    public static final int[] idsCapQ1 = {16842931, 2130969300, 2130969301, 2130969302, 2130969351, 2130969361, 2130969362};
    public static final int[] idsCapR1 = {2130968636, 2130969023, 2130969024, 2130969025, 2130969026, 2130969027, 2130969028, 2130969030, 2130969031, 2130969032, 2130969496};
    public static final int[] idsCapS1 = {2130968634, 2130968635, 2130968663, 2130968895, 2130969068, 2130969184, 2130969712, 2130969890};
    /**
     * One element, 2130969083, which also occurs in idsCapZ, idsSmallA, idsSmallK, idsCapU1,
     * idsCapY1, idsCapZ2, idsCapC4, idsCapE4 and idsH5.
     */
    public static final int[] idsCapT1 = {2130969083};
    public static final int[] idsCapU1 = {2130968886, 2130969083, 2130969116, 2130969197, 2130969685, 2130969699};
    public static final int[] idsCapV1 = {2130968669, 2130968670};
    public static final int[] idsCapY1 = {16842766, 2130968655, 2130968656, 2130968688, 2130969083, 2130969097, 2130969130, 2130969131, 2130969197, 2130969211, 2130969444, 2130969619, 2130969648, 2130969674, 2130969677, 2130969685, 2130969972};
    /**
     * One element, 2130968669, equal to the first value of idsCapV1.
     */
    public static final int[] idsO2 = {2130968669};
    public static final int[] idsQ2 = {2130969273, 2130969374};
    /**
     * Seven consecutive values, 2130969171 through 2130969177.
     */
    public static final int[] idsT2 = {2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177};
    public static final int[] idsU2 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969168, 2130969178, 2130969179, 2130969180, 2130969961};
    public static final int[] idsV2 = {16843017, 16843264, 2130969182};
    /**
     * Three lower-band values; idsCapA2 holds the same values minus the middle one, 16842960.
     */
    public static final int[] idsZ2 = {16842755, 16842960, 16842961};
    public static final int[] idsCapA2 = {16842755, 16842961};
    /**
     * Twelve values, all from the lower band.
     */
    public static final int[] idsCapB2 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] idsCapC2 = {16843173, 16844052};
    public static final int[] idsCapD2 = {2130968624, 2130968683, 2130968739, 2130968973, 2130968994, 2130969230, 2130969231, 2130969233, 2130969234, 2130969577, 2130969650, 2130969651, 2130969653, 2130969991};
    /**
     * Seven upper-band values matching one unbroken slice of idsB0, from 2130969397 to 2130969585.
     */
    public static final int[] idsCapE2 = {2130969397, 2130969398, 2130969399, 2130969579, 2130969581, 2130969582, 2130969585};
    /**
     * Nineteen values; every value of idsCapJ7 also appears here, and this array adds 16843551,
     * 2130969022, 2130969183, 2130969531, 2130969533, 2130969954 and 2130969956.
     */
    public static final int[] idsCapF2 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969022, 2130969183, 2130969531, 2130969533, 2130969952, 2130969954, 2130969956};
    /**
     * Twenty-one values whose first sixteen match idsCapI2 in order; the tails differ by one
     * element, as this array ends at 2130969997 while idsCapI2 starts its tail at 2130969992.
     */
    public static final int[] idsCapG2 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969022, 2130969183, 2130969531, 2130969533, 2130969954, 2130969956, 2130969993, 2130969994, 2130969995, 2130969996, 2130969997};
    public static final int[] idsCapH2 = {2130969022, 2130969063, 2130969183, 2130969283, 2130969533, 2130969594, 2130969596, 2130969597, 2130969598, 2130969599, 2130969706, 2130969954};
    public static final int[] idsCapI2 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969022, 2130969183, 2130969531, 2130969533, 2130969954, 2130969956, 2130969992, 2130969993, 2130969994, 2130969995, 2130969996};
    public static final int[] idsCapJ2 = {2130969183, 2130969533, 2130969534, 2130969535, 2130969565, 2130969567, 2130969568, 2130969958, 2130969959, 2130969960, 2130969986, 2130969987, 2130969988};
    /**
     * Carries the 2130969305 to 2130969368 run but skips 2130969339, which appears in idsCapJ4.
     */
    public static final int[] idsCapK2 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968666, 2130968667, 2130968668, 2130968822, 2130968954, 2130968955, 2130969187, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969363, 2130969368, 2130969443, 2130969447, 2130969497, 2130969501};
    public static final int[] idsCapL2 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130969051, 2130969056, 2130969477, 2130969684};
    public static final int[] idsCapM2 = {16842931, 16842996, 16842997, 16843137};
    public static final int[] idsCapN2 = {2130969235, 2130969239};
    public static final int[] idsCapO2 = {16843436, 16843437};
    /**
     * Four consecutive values, 2130968648 to 2130968651, so valid positions are 0 to 3 and
     * idsCapP2[4] throws.
     */
    public static final int[] idsCapP2 = {2130968648, 2130968649, 2130968650, 2130968651};
    /**
     * Six consecutive values, 2130969402 to 2130969407.
     */
    public static final int[] idsCapU2 = {2130969402, 2130969403, 2130969404, 2130969405, 2130969406, 2130969407};
    public static final int[] idsCapV2 = {16843296, 2130969701, 2130969702};
    public static final int[] idsCapZ2 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968655, 2130968656, 2130968982, 2130969083, 2130969212, 2130969215, 2130969216, 2130969217, 2130969222, 2130969223, 2130969648, 2130969674, 2130969677, 2130969762, 2130969763};
    public static final int[] idsT3 = {2130968827, 2130969671, 2130969705};
    public static final int[] idsX3 = {16843277, 2130969033, 2130969034, 2130969035, 2130969036, 2130969559, 2130969631, 2130970008, 2130970009, 2130970010};
    /**
     * Its first four values, 16843191 to 16843194, are also elements 1 to 4 of idsCapZ2.
     */
    public static final int[] idsCapG3 = {16843191, 16843192, 16843193, 16843194, 2130969254, 2130969266, 2130969267, 2130969274, 2130969275, 2130969279};
    /**
     * Shares six values with idsCapZ2: 16843237, 2130969648, 2130969674, 2130969677, 2130969762
     * and 2130969763.
     */
    public static final int[] idsCapR3 = {16843237, 2130968758, 2130968829, 2130968831, 2130968832, 2130968833, 2130968834, 2130969648, 2130969674, 2130969677, 2130969756, 2130969762, 2130969763};
    /**
     * Three values; idsCapX3 holds the same values minus the middle one, and idsW5 holds only the
     * last, 2130969973.
     */
    public static final int[] idsCapS3 = {2130968753, 2130968821, 2130969973};
    public static final int[] idsCapW3 = {2130969052, 2130969054, 2130969055, 2130969057, 2130969295};
    public static final int[] idsCapX3 = {2130968753, 2130969973};
    /**
     * This pair also appears side by side in idsB0, idsZ0, idsCapY1, idsCapZ2, idsCapR3, idsCapE4,
     * idsE5 and idsP6, while idsCapB4 holds only 2130969674.
     */
    public static final int[] idsA4 = {2130969674, 2130969677};
    /**
     * Differs from idsH4 only in its first element: 16843958 here against 16842804 there.
     */
    public static final int[] idsD4 = {16843958, 16844159, 2130969373};
    public static final int[] idsH4 = {16842804, 16844159, 2130969373};
    public static final int[] idsL4 = {2130968874, 2130969284};
    public static final int[] idsM4 = {2130969393, 2130969395, 2130969553, 2130969771, 2130969913};
    /**
     * Six lower-band values; five of them also occur in idsT4, and only 16843232 does not.
     */
    public static final int[] idsS4 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] idsT4 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968623, 2130968958, 2130969222, 2130969223, 2130969564, 2130969682, 2130969936};
    public static final int[] idsU4 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969618, 2130969764};
    /**
     * Six consecutive values, 2130969502 to 2130969507.
     */
    public static final int[] idsV4 = {2130969502, 2130969503, 2130969504, 2130969505, 2130969506, 2130969507};
    public static final int[] idsW4 = {2130968625, 2130968626, 2130969063, 2130969530, 2130969532, 2130969594, 2130969623, 2130969624, 2130969625, 2130969954};
    public static final int[] idsX4 = {2130969566, 2130969569};
    public static final int[] idsY4 = {2130968630, 2130969021, 2130969297, 2130969508, 2130969531, 2130969686};
    /**
     * Two values; 2130969298 also occurs in idsCapK7.
     */
    public static final int[] idsZ4 = {2130969038, 2130969298};
    /**
     * Three consecutive values, 2130969820 to 2130969822.
     */
    public static final int[] idsCapA4 = {2130969820, 2130969821, 2130969822};
    public static final int[] idsCapB4 = {16843093, 16843097, 16843173, 2130969396, 2130969674};
    public static final int[] idsCapC4 = {2130968655, 2130969083, 2130969252, 2130969253, 2130969258, 2130969259, 2130969263, 2130969264, 2130969265, 2130969277, 2130969278, 2130969279, 2130969293, 2130969494};
    public static final int[] idsCapD4 = {2130969190, 2130969261, 2130969495, 2130969579, 2130969585};
    public static final int[] idsCapE4 = {16842931, 16842964, 16842973, 16843039, 2130968692, 2130969054, 2130969055, 2130969074, 2130969083, 2130969190, 2130969253, 2130969255, 2130969257, 2130969258, 2130969259, 2130969260, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969276, 2130969279, 2130969280, 2130969494, 2130969674, 2130969677, 2130969765, 2130969766, 2130969767, 2130969768, 2130969938};
    public static final int[] idsCapF4 = {2130968870, 2130969819};
    public static final int[] idsCapG4 = {2130968637, 2130969059, 2130969060, 2130969061, 2130969372, 2130969439, 2130969446, 2130969536, 2130969557, 2130969571, 2130969649, 2130969721, 2130969722, 2130969723, 2130969724, 2130969725, 2130969939, 2130969940, 2130969941};
    public static final int[] idsCapH4 = {16843126, 16843465, 2130969576};
    public static final int[] idsCapI4 = {2130969753};
    public static final int[] idsCapJ4 = {16842972, 16843551, 2130969339, 2130969531, 2130969989};
    public static final int[] idsCapK4 = {2130969430};
    public static final int[] idsCapM4 = {2130969499, 2130969976};
    public static final int[] idsCapN4 = {2130969578, 2130969584};
    public static final int[] idsCapO4 = {16842948, 16842987, 16842993, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969299, 2130969646, 2130969711, 2130969746};
    public static final int[] idsCapP4 = {2130969244};
    /**
     * One element, 2130968676, the value that idsB0 skips between 2130968675 and 2130968677.
     */
    public static final int[] idsCapQ4 = {2130968676};
    public static final int[] idsCapS4 = {16842970, 16843039, 16843296, 16843364, 2130968876, 2130968949, 2130969039, 2130969186, 2130969224, 2130969296, 2130969626, 2130969627, 2130969665, 2130969666, 2130969769, 2130969778, 2130969990};
    /**
     * Ten values in two consecutive runs, 2130968977 to 2130968981 and 2130968983 to 2130968987;
     * the missing 2130968982 is an element of idsCapZ2.
     */
    public static final int[] idsCapT4 = {2130968977, 2130968978, 2130968979, 2130968980, 2130968981, 2130968983, 2130968984, 2130968985, 2130968986, 2130968987};
    /**
     * Starts with seven consecutive values, 2130968965 to 2130968971, then four more shared with
     * idsCapZ2.
     */
    public static final int[] idsE5 = {2130968965, 2130968966, 2130968967, 2130968968, 2130968969, 2130968970, 2130968971, 2130969674, 2130969677, 2130969762, 2130969763};
    public static final int[] idsF5 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969188, 2130969189, 2130969287, 2130969289, 2130969891, 2130969892, 2130969893, 2130969894, 2130969895, 2130969902, 2130969903, 2130969904, 2130969908, 2130969944, 2130969945, 2130969946, 2130969948};
    /**
     * Three consecutive values, 2130969708 to 2130969710.
     */
    public static final int[] idsG5 = {2130969708, 2130969709, 2130969710};
    public static final int[] idsH5 = {16843039, 2130968612, 2130968627, 2130968652, 2130968655, 2130968656, 2130969083, 2130969440};
    public static final int[] idsQ5 = {16842930, 16843126, 16843131, 16843362, 2130969613};
    /**
     * Its second value, 2130968956, is also the first element of idsCapL7.
     */
    public static final int[] idsR5 = {16842960, 2130968956};
    public static final int[] idsS5 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] idsT5 = {16843161};
    public static final int[] idsU5 = {2130969040};
    public static final int[] idsV5 = {16843044, 16843045, 16843074, 2130969687, 2130969720, 2130969780, 2130969781, 2130969783, 2130969896, 2130969897, 2130969898, 2130969943, 2130969950, 2130969951};
    public static final int[] idsW5 = {2130969973};
    public static final int[] idsX5 = {16842754, 16842994, 16843087};
    /**
     * Twenty-six ascending values starting at 2130969784; 2130969785, 2130969786, 2130969808 and
     * 2130969810 are absent from the range it spans.
     */
    public static final int[] idsY5 = {2130969784, 2130969787, 2130969788, 2130969789, 2130969790, 2130969791, 2130969792, 2130969793, 2130969794, 2130969795, 2130969796, 2130969797, 2130969798, 2130969799, 2130969800, 2130969801, 2130969802, 2130969803, 2130969804, 2130969805, 2130969806, 2130969807, 2130969809, 2130969811, 2130969812, 2130969813};
    /**
     * Sixteen values: twelve from the lower band, then four from the upper.
     */
    public static final int[] idsCapZ5 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969169, 2130969179, 2130969823, 2130969878};
    public static final int[] idsN6 = {2130969873};
    /**
     * Opens with seven lower-band values, then long upper-band runs such as 2130968696 to
     * 2130968706.
     */
    public static final int[] idsP6 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968696, 2130968697, 2130968698, 2130968699, 2130968700, 2130968701, 2130968702, 2130968703, 2130968704, 2130968705, 2130968706, 2130968988, 2130968989, 2130968990, 2130968991, 2130968992, 2130968993, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969107, 2130969192, 2130969193, 2130969194, 2130969195, 2130969202, 2130969203, 2130969204, 2130969205, 2130969589, 2130969590, 2130969591, 2130969592, 2130969593, 2130969603, 2130969604, 2130969605, 2130969615, 2130969616, 2130969617, 2130969674, 2130969677, 2130969748, 2130969749, 2130969750, 2130969751, 2130969752, 2130969775, 2130969776, 2130969777};
    public static final int[] idsCapD7 = {16842804, 2130969095, 2130969096};
    public static final int[] idsCapH7 = {16842927, 16843072, 2130968747, 2130968884, 2130968885, 2130968959, 2130968960, 2130968961, 2130968962, 2130968963, 2130968964, 2130969392, 2130969394, 2130969441, 2130969494, 2130969551, 2130969552, 2130969613, 2130969770, 2130969772, 2130969773, 2130969912, 2130969917, 2130969918, 2130969919, 2130969920, 2130969921, 2130969922, 2130969925, 2130969926};
    public static final int[] idsCapI7 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968655};
    /**
     * Twelve values, each of which also appears in idsCapF2.
     */
    public static final int[] idsCapJ7 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969952};
    public static final int[] idsCapK7 = {16842960, 2130968644, 2130968952, 2130968953, 2130969078, 2130969298, 2130969528, 2130969594, 2130969747, 2130969953, 2130969955};
    public static final int[] idsCapL7 = {2130968956, 2130969640, 2130969641, 2130969642, 2130969643};
    public static final int[] idsCapM7 = {16842752, 16842970, 2130969580, 2130969583, 2130969888};
    /**
     * All three values sit in idsCapZ2, at positions 0, 6 and 7.
     */
    public static final int[] idsCapN7 = {16842964, 2130968655, 2130968656};
    /**
     * One element, 16842948, which is also the first element of idsCapL1, idsCapM1, idsCapO1,
     * idsCapK2 and idsCapO4.
     */
    public static final int[] idsCapO7 = {16842948};
    /**
     * Three lower-band values, the last two consecutive, 16842994 and 16842995.
     */
    public static final int[] idsCapP7 = {16842960, 16842994, 16842995};
}
