package pi.service.factory;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Numbers {

    /**
     * Rounds half up to the scale given: (12.345, 2) gives 12.35.
     */
    public static BigDecimal getBD(BigDecimal value, int scale) {
        return value.setScale(scale, RoundingMode.HALF_UP);
    }
}
