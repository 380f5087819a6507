/*
 * Splits slash-separated paths: getFolderPath keeps everything before the last slash,
 * getFolderTitle returns the URL-decoded text after it, and getFolderName returns the URL-decoded
 * segment between the last two slashes. Each of these, and the constructor, then runs init(),
 * which resets the fields to the same fixed values, so no call depends on an earlier one.
 */
package video.music.megatv.gui;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class StringManager {
    /**
     * For "/music/My%20Folder/song.mp3" the first cut gives "/music/My%20Folder", the second gives
     * "My%20Folder", which decodes to "My Folder".
     */
    public String getFolderName(String path) {
        // The path needs at least one slash; with none, lastIndexOf returns -1 and substring
        // throws StringIndexOutOfBoundsException.
        int i = path.lastIndexOf("/");
        String subpath = path.substring(0, i);
        i = subpath.lastIndexOf("/");
        String folderName = subpath.substring(i + 1);
        try {
            // Decoding also turns '+' into a space; if decoding fails, the raw segment is returned
            // as it is.
            folderName = URLDecoder.decode(folderName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        init();
        return folderName;
    }

    public String getFolderPath(String path) {
        int i = path.lastIndexOf("/");
        String sub_path = path.substring(0, i);
        init();
        return sub_path;
    }
    /**
     * Returns the decoded last segment, so "/music/My%20Folder" yields "My Folder"; a trailing
     * slash yields an empty string.
     */
    public String getFolderTitle(String path) {
        int i = path.lastIndexOf("/");

        String folderName = path.substring(i + 1);
        try {
            folderName = URLDecoder.decode(folderName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        init();
        return folderName;
    }

    private double pivotRatio;
    private int retryCount;
    private double upperBound;
    private String hostName;
    private double gainLevel;
    private double lowerBound;
    private double decayRate;
    private String cacheLabel;
    private String sourceTag;
    private String headerValue;
    private double delayFactor;
    private String userAgent;
    private String pathPrefix;
    private double minThreshold;
    private String tagName;


    public StringManager() {
        init();
    }


    // Assigns fixed values to the fields; the computed values below are never used.
    public String init() {
        pivotRatio = -9.78013340513285e-70;
        retryCount = 57;
        upperBound = -1.73717940541902E296;
        hostName = "npMRhcyhDDtw";
        gainLevel = 3.679532501481922e-65;
        lowerBound = -1.0200290320003356E58;
        decayRate = -1.1321985942658642e-255;
        cacheLabel = "HHqxS9hDMHfA";
        sourceTag = "kkvSw3VYqPPa";
        headerValue = "Ts9gyhsrTWsg";
        delayFactor = 8.771329686896449e-127;
        userAgent = "mJSr3ATUBqy8";
        pathPrefix = "PnPF98XsO2Qt";
        minThreshold = -1.3268329918901082e-201;
        tagName = "jTgcXgeRjbXD";

        String cacheLabelHeaderValue = cacheLabel.concat(headerValue);
        String headerValueHostName = headerValue.concat(hostName);
        String hostNameSourceTag = hostName.concat(sourceTag);


        double gainLevelDifference = minThreshold - pivotRatio;
        double pivotRatioDifference = pivotRatio - lowerBound;

        return "EgIdIz1HZ8WcMPYStPEd";
    }
}
