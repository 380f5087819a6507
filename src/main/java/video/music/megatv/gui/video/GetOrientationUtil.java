/*
 * Offers two static checks that read boolean resources to tell whether the current configuration
 * is landscape and whether the device counts as a tablet; the value depends on which resource
 * qualifier folder supplies it for the active configuration. Construction calls initConstants,
 * which assigns fixed values to the instance fields and returns a fixed string. No other code
 * shown here reads those fields.
 */
package video.music.megatv.gui.video;

import android.content.Context;

import video.music.megatv.R;

public class GetOrientationUtil {

    private String labelOne;
    private String labelTwo;
    private String labelThree;
    private String labelFour;
    private String labelFive;
    private String labelSix;
    private String labelSeven;
    private String labelEight;

    private int countOne;
    private int countTwo;
    private int countThree;
    private int countFour;
    private int countFive;
    private int countSix;
    private int countSeven;
    private int countEight;
    private int countNine;
    private int countTen;

    private double ratioOne;
    private double ratioTwo;
    private double ratioThree;
    private double ratioFour;
    private double ratioFive;
    private double ratioSix;
    private double ratioSeven;
    private double ratioEight;
    private double ratioNine;
    private double ratioTen;
    private String labelNine;
    private String labelTen;

    /**
     * Needs any Context whose resources are the configuration-aware ones, so the result follows
     * the current orientation resources.
     */
    public static boolean islandscape(Context context) {
        return context.getResources().getBoolean(R.bool.islandscape);
    }

    /**
     * Same lookup pattern as islandscape, using the tablet flag resource instead.
     */
    public static boolean isTablet(Context ctx) {
        return ctx.getResources().getBoolean(R.bool.isTablet);
    }


    public GetOrientationUtil() {
        initConstants();
    }

    public String initConstants()
    {
        this.labelOne = "UWVNdhRd8EZy";
        this.labelTwo = "F7XaA9Ms9JU4";
        this.labelThree = "fM8c5SFFOQ8H";
        this.countOne = 27;
        this.countTwo = 81;
        this.ratioOne = -5.3517068939448583e-297;
        this.ratioTwo = -3.5264830524668625e-38;
        this.ratioThree = -1.0247712975714629E74;
        this.ratioFour = -6.211381958656337E48;
        this.ratioFive = -5.740878879676573E200;
        this.countThree = 52;
        this.countFour = 82;
        this.labelFour = "qNMncnN2tmow";
        this.labelFive = "TmjZCoBl5m1a";
        this.ratioSix = 1.3278449820419177E182;
        this.labelSix = "np8MDl3wbbYZ";
        this.countFive = 15;
        this.ratioSeven = 4.0876414464078247e-106;
        this.countSix = 81;
        this.countSeven = 13;
        this.ratioEight = 1.977742726067751e-135;
        this.labelSeven = "TuhB2gDZ6TWg";
        this.labelEight = "N7TQ1GqCSTfW";
        this.countEight = 33;
        this.countNine = 31;
        this.ratioNine = 4.341325682588042e-164;
        this.labelNine = "OfVtlsyLCwyD";
        this.labelTen = "b7wIsiOmXmgE";
        this.ratioTen = 1.6892576115607414e-146;
        this.countTen = 20;
        int fieldSumA = countTen + countFour;
        labelTwo.concat(labelThree);
        double ratioDiffA = ratioSeven - ratioNine;
        double ratioDiffB = ratioNine - ratioSix;
        double ratioDiffC = ratioSix - ratioEight;
        double ratioDiffD = ratioEight - ratioTwo;
        double ratioDiffE = ratioTwo - ratioFour;
        int fieldSumB = countFour + countThree;
        int fieldSumC = countThree + countSeven;
        return "jwB4kYps4g5OE4DaKpJT";
    }

}
