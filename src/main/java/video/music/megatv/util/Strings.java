package video.music.megatv.util;

import java.util.Locale;

public class Strings {
    /**
     * H:MM:SS from an hour up, else M:SS. For example 5400000 gives "1:30:00" and 65000 "1:05".
     */
    public static String millisToText(long millis) {
        // Parts of a second are dropped, so 59999 ms shows as "0:59".
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        if (hours > 0)
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
