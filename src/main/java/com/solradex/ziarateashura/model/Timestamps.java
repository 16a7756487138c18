package com.solradex.ziarateashura.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Verse bounds in milliseconds, the values of assets/time.txt: where each verse row starts, then
 * where the last one ends.
 */
public final class Timestamps {
    public static final List<Integer> POSITIONS = Collections.unmodifiableList(
            Arrays.asList(0, 3000, 6000, 9000, 12000, 15000, 18000));
}
