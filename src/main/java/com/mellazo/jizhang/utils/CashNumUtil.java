package com.mellazo.jizhang.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class CashNumUtil {
    /**
     * new BigDecimal(double) keeps the exact binary value, so 2.675 rounds to 2.67, not 2.68.
     */
    public static BigDecimal toBig(double a) {
        return new BigDecimal(a).setScale(2, RoundingMode.HALF_UP);
    }
}
