/*
 * Holds one navigation drawer entry, made of a title string and a boolean notify flag. These are
 * set through either constructor or the setters and read back through the getters. Both
 * constructors, both getters and both setters also call initDefaults, which rewrites only the
 * other private fields. So title and showNotify always keep whatever value was last assigned to
 * them.
 */
package video.music.megatv.gui;

public class NavDrawerItem
{
    private double ratioX;
    private int borderWidth;
    private int maxHeight;
    private double ratioY;
    private int minWidth;
    private int offsetY;
    private int marginTop;
    private String hintText;
    private int spacing;
    private int iconRes;
    private double baseScale;
    private String colorName;
    private double scaleFactor;
    private String urlPath;
    private String labelText;
    private String keyName;
    private double angle;
    private int padding;
    private boolean showNotify;
    private String title;

    /**
     * Leaves title null and showNotify false, the Java field defaults, until a setter is called.
     */
    public NavDrawerItem()
    {
        initDefaults();
    }

    /**
     * Both fields are assigned before initDefaults runs; the order is harmless because
     * initDefaults never writes either of them.
     */
    public NavDrawerItem(boolean showNotify, String title)
    {
        this.showNotify = showNotify;
        this.title = title;
        initDefaults();
    }

    public boolean isShowNotify()
    {
        boolean result = showNotify;
        initDefaults();
        return(result);
    }

    public void setShowNotify(boolean showNotify)
    {
        this.showNotify = showNotify;
        initDefaults();
    }

    public String getTitle()
    {
        String result = title;
        initDefaults();
        return(result);
    }

    /**
     * Accepts null; NavigationDrawerAdapter passes the stored title straight to a TextView without
     * checking it.
     */
    public void setTitle(String title)
    {
        this.title = title;
        initDefaults();
    }

    // Fills the filler fields with fixed values; the results are not used.
    public String initDefaults()
    {
        minWidth = 77;
        borderWidth = 95;
        maxHeight = 19;
        offsetY = 22;
        spacing = 26;
        marginTop = 64;
        iconRes = 12;
        padding = 60;
        scaleFactor = -1.3627024347203706e-207;
        ratioX = 1.2865132619627424E249;
        ratioY = 1.9857586684779958E-198;
        baseScale = 1.1985091468012028E-92;
        angle = -8.78694100496718E158;
        colorName = "oGEVlOYUNTjS";
        hintText = "fPeZeVXTtctm";
        keyName = "y9SedRSLDIi5";
        labelText = "sLrjdbZzebAb";
        urlPath = "gi7r7yVlxFZp";
        urlPath.concat(labelText);
        int sum9 = minWidth + borderWidth;
        int sum18 = borderWidth + maxHeight;
        int sum19 = maxHeight + offsetY;
        labelText.concat(hintText);
        hintText.concat(keyName);
        double val5 = scaleFactor - baseScale;
        int sum20 = offsetY + spacing;
        return "pMt5utVfsX2wEXHYgfRj";
    }
}
