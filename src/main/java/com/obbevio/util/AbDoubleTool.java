/*
 * Multiplies numbers through their decimal text so the result avoids binary rounding.
 */
package com.obbevio.util;

import java.math.BigDecimal;

public class AbDoubleTool {
    /** Exact decimal product, e.g. 0.1 × 3 = 0.3 (not 0.30000000000000004). */
    public static double mul(Number v1, Number v2) {
        // A null argument throws NullPointerException.
        return new BigDecimal(v1.toString()).multiply(new BigDecimal(v2.toString())).doubleValue();
    }
}
