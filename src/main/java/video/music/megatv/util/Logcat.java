/*
 * Runs the device's logcat command with -d, so it prints the log gathered so far and exits. It
 * reads that output to its end and returns the lines joined by newline characters.
 */
package video.music.megatv.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class Logcat {
    /** What the device's "logcat -d" prints; IOException when it can't run. */
    public static String getLogcat() throws IOException {
        Process process = Runtime.getRuntime().exec(new String[] {"logcat", "-d"});
        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        StringBuilder log = new StringBuilder();
        try {
            String line;
            while ((line = reader.readLine()) != null)
                log.append(line).append('\n');
        } finally {
            // Closes the reader even when a read throws; the IOException still reaches the caller.
            Util.close(reader);
        }
        return log.toString();
    }
}
