package util;

import android.os.Build;

public final class Utils {
    public static final int sdkInt = Build.VERSION.SDK_INT;

    public static long msToUs(long timeMs) {
        return timeMs * 1000;
    }

    public static long constrain(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
