/*
 * Sorts MediaWrapper items by their last-modified time, oldest first, for any API that takes a
 * Comparator<MediaWrapper>. compare boxes both timestamps as Long and uses Long.compareTo, which
 * cannot overflow the way subtracting two longs can. The constructor and each compare call also
 * run initSortState, which only rewrites this instance's own fields, so the ordering depends on
 * the two timestamps alone.
 */
package video.music.megatv.gui;

import java.util.Comparator;

import video.music.megatv.MediaWrapper;

class LastVideoComp implements Comparator<MediaWrapper> {
    private String sortTitle;
    private double sizeDelta;
    private int durationLimit;
    private String tailName;
    private double ratioStart;
    private String pathPrefix;
    private String tagName;
    private double scoreBase;
    private int frameCount;
    private int sortOrder;
    private double weightFirst;
    private double weightZero;
    private double offsetMain;
    private String keyName;
    private String mimeHint;
    private int bufferSize;
    private double gainLevel;
    private int rowLimit;
    private String codeWord;
    private String nameSuffix;
    private int priorityLevel;
    private double thresholdValue;

    LastVideoComp() { initSortState(); }

    public int compare(MediaWrapper item1, MediaWrapper item2) {
        // Example: timestamps 100 and 250 give a negative result, so item1 sorts first. Equal
        // timestamps give 0, so a stable sort such as Collections.sort keeps their input order.
        int status = Long.valueOf(item1.getLastModified()).compareTo(item2.getLastModified());
        initSortState();
        return status;
    }

    /**
     * Writes fixed values into every field and returns a constant string. The local spans stay
     * inside the method, and String.concat returns a new string without changing codeWord, so
     * nothing outside the fields changes.
     */
    public String initSortState() {
        weightZero = 5.434339876390079E148;
        tagName = "TCye9F3ubNNm";
        sortOrder = 1;
        nameSuffix = "mOHSVfarlJF1";
        scoreBase = 1.6233501472998917E98;
        sortTitle = "WzzEFBxnTsXb";
        bufferSize = 33;
        durationLimit = 85;
        weightFirst = -3.9472586545751006E157;
        codeWord = "cIKLAIQSETxC";
        frameCount = 75;
        pathPrefix = "W4i39i4pxEtp";
        offsetMain = -3.511119404027961E305;
        gainLevel = -5.487280990934681E120;
        ratioStart = -1.5134031295127138e-134;
        thresholdValue = 7.866202327037678e-122;
        rowLimit = 75;
        sizeDelta = -1.4050715779124427E295;
        keyName = "hLlQESwS3iTc";
        mimeHint = "vsRd5iqkN2WJ";
        priorityLevel = 87;
        tailName = "IwcFkXy7EXqr";
        double sizeSpan = sizeDelta - weightFirst;
        int priorityTotal = priorityLevel + bufferSize;
        double ratioSpan = weightFirst - ratioStart;
        int bufferTotal = bufferSize + frameCount;
        double labelSpan = ratioStart - gainLevel;
        codeWord.concat(nameSuffix);
        double countSpan = gainLevel - thresholdValue;
        return "usNoIDY5IUOCxTeQaiHa";
    }
}
