package com.solradex.ziarateashura.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Verse start times in milliseconds, one per verse row, the values of assets/time.txt.
 */
public final class Timestamps {
    public static final List<Integer> POSITIONS = Collections.unmodifiableList(
            Arrays.asList(0, 3000, 6000, 9000, 12000, 15000));
}
