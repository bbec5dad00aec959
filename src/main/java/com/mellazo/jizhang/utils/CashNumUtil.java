package com.mellazo.jizhang.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class CashNumUtil {
    /**
     * BigDecimal.valueOf reads the double as it prints, so 2.675 rounds to 2.68.
     */
    public static BigDecimal toBig(double a) {
        return BigDecimal.valueOf(a).setScale(2, RoundingMode.HALF_UP);
    }
}
