/*
 * Supplies static Comparator instances that order MediaWrapper items by title, location, length,
 * album, artist, genre, or disc and track number. The string-keyed comparators go through
 * nullInsensitiveStringCompare, which puts null before non-null and otherwise compares ignoring
 * case. Album, artist and genre form a chain: a tie on genre falls to artist, a tie on artist
 * falls to album, and a tie on album falls to location, so byGenre sorts on four keys. Each
 * comparator is a single anonymous instance whose private fields its init method rewrites at
 * construction and after every comparison, and none of those fields feed into any result.
 */
package video.music.megatv.gui.audio;

import java.util.Comparator;

import video.music.megatv.MediaWrapper;

/**
 * This class contains commonly used comparators.
 */
public class MediaComparators {

    /**
     * The instance fields below are assigned only by initDefaults, which the constructor calls;
     * none of the static comparators read them.
     */
    private int flagCounter;
    private double ratioWeight;
    private double scoreWeight;
    private double capWeight;
    private double baseWeight;
    private int stepCounter;
    private double offsetWeight;
    private String labelText;
    private double floorWeight;
    private double spanWeight;
    private int capCounter;
    private String tagText;
    private String prefixText;
    private String nameText;
    private String keyText;
    private int rankCounter;
    private String headerText;
    private double marginWeight;
    private String suffixText;
    private int indexCounter;
    private int limitCounter;
    private int widthCounter;
    private String codeText;

    /**
     * Orders by getTitle() through nullInsensitiveStringCompare, so an untitled item comes before
     * any titled one. The anonymous class implements the raw Comparator, so calls made through
     * this Comparator<MediaWrapper> field reach compare(Object, Object), which casts and then
     * hands off to the typed overload; an argument that is not a MediaWrapper throws
     * ClassCastException at that cast.
     */
    public static final Comparator<MediaWrapper> byName = new Comparator() {
        private String nameTagA;
        private int countOne;
        private int countThree;
        private double minWeight;
        private double scaleWeight;
        private int rankOne;
        private int countFour;
        private int rankTwo;
        private int rankThree;
        private int rankFour;
        private String nameTagB;
        private String nameTagC;
        private int countTwo;
        private int rankFive;
        private double baseScore;

        {
            // Runs once when the shared instance is created, before any compare call can reach it.
            initNameDefaults();
        }

        // The result is captured before initNameDefaults runs, and that method touches only this
        // comparator's own fields, so the returned sign comes solely from the two titles.
        @Override
        public int compare(Object o, Object o1) {
            int mediaCompareName = compare((MediaWrapper)o, (MediaWrapper)o1);
            initNameDefaults();
            return mediaCompareName ;
        }
        // A null MediaWrapper argument throws NullPointerException at getTitle before any string
        // comparison happens.
        public int compare(MediaWrapper mw1, MediaWrapper mw2) {
            int mediaName = nullInsensitiveStringCompare(mw1.getTitle(), mw2.getTitle());
            initNameDefaults();
            return mediaName ;
        }
        // Assigns the same constants to every field on each call, so repeated calls leave the
        // instance in the same state; neither compare method reads the local arithmetic results or
        // the returned string.
        public String initNameDefaults(){
            minWeight = 1.7793127380610797E-40D;
            rankOne = 86;
            rankTwo = 96;
            baseScore = -7.742953005213299E96D;
            rankFive = 81;
            rankFour = 39;
            nameTagA = "eAgS3R9XHB5l";
            nameTagB = "srNADv43bFim";
            countOne = 28;
            countTwo = 7;
            countThree = 60;
            scaleWeight = -1.951954375489222E257D;
            countFour = 48;
            nameTagC = "Tn55o9Fo46by";
            rankThree = 23;
            double minusNamDblOne = baseScore - minWeight;
            int naBalOne = countTwo + rankThree;
            int minNam4 = rankFour + countTwo;
            String text = "pCKJvWG81lXMjrdLUZSO";
            return text;
        }

    };

    /**
     * Orders by getLocation() under the same null-first, case-insensitive rule; byAlbum uses it as
     * its last tie-breaker, so changing it also changes the album, artist and genre orderings.
     */
    public static final Comparator<MediaWrapper> byMRL = new Comparator() {
        private double mrlWeightA;
        private double mrlWeightG;
        private String mrlTextA;
        private double mrlWeightB;
        private String mrlTextC;
        private String mrlTextF;
        private String mrlTextG;
        private double mrlWeightE;
        private String mrlTextH;
        private double mrlWeightH;
        private String mrlTextB;
        private String mrlTextE;
        private int mrlCounter;
        private double mrlWeightD;
        private double mrlWeightF;
        private double mrlWeightC;
        private String mrlTextD;

        {
            initMrlDefaults();
        }

        @Override
        public int compare(Object o, Object o1) {
            int mediaCompareMRL = compare((MediaWrapper)o, (MediaWrapper)o1);
            initMrlDefaults();
            return mediaCompareMRL ;
        }
        public int compare(MediaWrapper mw1, MediaWrapper mw2) {
            int mediaMRL = nullInsensitiveStringCompare(mw1.getLocation(), mw2.getLocation());
            initMrlDefaults();
            return mediaMRL ;
        }
        // Like the other init methods, it restores fixed values into this instance's fields; both
        // callers discard the string it returns.
        public String initMrlDefaults(){
            mrlWeightA = -1.60544903119305E106D;
            mrlWeightB = -8.802718417897835E83D;
            mrlTextA = "sI5atpgEjOWR";
            mrlTextB = "UJ87lqp4rz75";
            mrlTextC = "lj3mTaUFqWbr";
            mrlWeightC = -1.1544872091648E13D;
            mrlWeightD = 6.972235792609817E107D;
            mrlTextD = "Z8eudaoeq1RJ";
            mrlWeightE = -2.2914633949264135E-251D;
            mrlTextE = "MQBw9K1Pr4zh";
            mrlTextF = "Gx8runGzLbfq";
            mrlWeightF = 2.7410405271551403E-128D;
            mrlWeightG = -1.3888240839097118E54D;
            mrlTextG = "kmLz5DfWc8ug";
            mrlCounter = 43;
            mrlWeightH = -5.865477817919241E-149D;
            mrlTextH = "yDYa1eKdtGB4";
            double wminDE = mrlWeightF - mrlWeightD;
            String textET = mrlTextH.concat(mrlTextF);
            double c_max = mrlWeightD - mrlWeightB;
            String tCat = "Ly7c1RJT65gjEfQkpgkQ";
            return tCat;
        }

    };

    /**
     * Sorts longest first because the sign is inverted relative to natural order: lengths 300 and
     * 120 give -1, so the 300 item is placed ahead. Equal lengths return 0 with no further
     * tie-breaker, so a stable sort such as Collections.sort keeps their input order.
     */
    public static final Comparator<MediaWrapper> byLength = new Comparator() {
        private String lengthTextE;
        private String lengthTextA;
        private double lengthWeightC;
        private int lengthCounterE;
        private double lengthWeightD;
        private double lengthWeightH;
        private String lengthTextF;
        private String lengthTextD;
        private String lengthTextG;
        private String lengthTextI;
        private int lengthCounterA;
        private double lengthWeightG;
        private int lengthCounterH;
        private String lengthTextC;
        private int lengthCounterF;
        private int lengthCounterG;
        private double lengthWeightF;
        private int lengthCounterB;
        private double lengthWeightB;
        private double lengthWeightA;
        private double lengthWeightI;
        private String lengthTextB;
        private int lengthCounterC;
        private double lengthWeightE;
        private String lengthTextH;
        private int lengthCounterD;

        {
            initLengthDefaults();
        }

        @Override
        public int compare(Object o, Object o1) {
            int mediaCompareLength = compare((MediaWrapper)o, (MediaWrapper)o1);
            initLengthDefaults();
            return mediaCompareLength ;
        }
        public int compare(MediaWrapper mw1, MediaWrapper mw2) {
            int i;
            // Using > and < instead of subtracting the lengths keeps the result to -1, 0 or 1,
            // whatever the size of the values.
            if (mw1.getLength() > mw2.getLength())
                i = -1;
            else if (mw1.getLength() < mw2.getLength())
                i = 1;
            else
                i = 0;
            initLengthDefaults();
            return i ;
        }
        public String initLengthDefaults(){
            lengthWeightA = -4.043174611952195E-174D;
            lengthTextA = "ptcAQpQAzx7e";
            lengthTextB = "Y8L8VbONSQPl";
            lengthCounterA = 11;
            lengthCounterB = 60;
            lengthWeightB = 6.381389304483995E256D;
            lengthTextC = "zpHQfrqkfdtK";
            lengthWeightC = 3.857313147601671E280D;
            lengthWeightD = -4.286034428745069E303D;
            lengthWeightE = -1.5053010847239246E-47D;
            lengthTextD = "tqZgSGpvuZFk";
            lengthWeightF = 2.6800006960525004E-222D;
            lengthCounterC = 86;
            lengthCounterD = 60;
            lengthTextE = "dp2irUXo1Acs";
            lengthCounterE = 99;
            lengthTextF = "kEjAst6oWUEU";
            lengthTextG = "LHfbAmJwF6qz";
            lengthWeightG = 4.2377982792670856E99D;
            lengthWeightH = -1.8609191940988822E37D;
            lengthCounterF = 63;
            lengthTextH = "wjDzgIPFHu2r";
            lengthTextI = "KdElHhRbmOIo";
            lengthCounterG = 23;
            lengthWeightI = -2.4418998167284623E237D;
            lengthCounterH = 16;
            String sLenCat = lengthTextH.concat(lengthTextA);
            double maxLenAB = lengthWeightB - lengthWeightH;
            String tCat = "IZHnLdS9ZFY1Lq5sHJkP";
            return tCat;
        }
    };

    /**
     * The primary key is getAlbum(); when the two albums match ignoring case, or both are null,
     * byMRL decides. For example, albums Live and live tie here, so their locations are compared
     * next.
     */
    public static final Comparator<MediaWrapper> byAlbum = new Comparator() {
        private String albumTextA;
        private int albumCounterA;
        private int albumCounterB;
        private double albumWeight;

        {
            initAlbumDefaults();
        }

        @Override
        public int compare(Object o, Object o1) {
            int mediaCompare = compare((MediaWrapper)o, (MediaWrapper)o1);
            initAlbumDefaults();
            return mediaCompare ;
        }

        public int compare(MediaWrapper mw1, MediaWrapper mw2) {
            int i = nullInsensitiveStringCompare(mw1.getAlbum(), mw2.getAlbum());
            // This call goes through the generic interface, so it reaches byMRL's
            // cast-and-delegate override, which then compares locations.
            if (i == 0)
                i = byMRL.compare(mw1, mw2);
            initAlbumDefaults();
            return i ;
        }
        public String initAlbumDefaults(){
            albumCounterA = 2;
            albumTextA = "SxwdVzOf6teR";
            albumCounterB = 55;
            albumWeight = 3.9326081379414466E-95D;
            String albumTexta = "NUMdsOMYAD9Obr6OMu63";
            return albumTexta;
        }
    };

    /**
     * Keys in order are getReferenceArtist(), then album, then location by way of byAlbum. The
     * byAlbum field is read when compare runs, not when this instance is built, so the textual
     * order of the static fields does not affect it.
     */
    public static final Comparator<MediaWrapper> byArtist = new Comparator() {
        private int artistCounterE;
        private int artistCounterC;
        private String artistTextB;
        private int artistCounterD;
        private String artistTextA;
        private double artistWeightB;
        private int artistCounterA;
        private int artistCounterB;
        private double artistWeightA;

        {
            initArtistDefaults();
        }

        @Override
        public int compare(Object o, Object o1) {
            int mediaCompareA = compare((MediaWrapper)o, (MediaWrapper)o1);
            initArtistDefaults();
            return mediaCompareA;
        }

        public int compare(MediaWrapper mw1, MediaWrapper mw2) {
            // Two items with null reference artists tie here, because null against null returns 0,
            // and then fall through to the album comparison.
            int i = nullInsensitiveStringCompare(mw1.getReferenceArtist(), mw2.getReferenceArtist());
            if (i == 0)
                i = byAlbum.compare(mw1, mw2);
            initArtistDefaults();
            return i ;
        }
        public String initArtistDefaults(){
            artistCounterA = 27;
            artistTextA = "OPfxie99H3hD";
            artistWeightA = -9.97162209951723E-217D;
            artistCounterB = 89;
            artistCounterC = 36;
            artistCounterD = 90;
            artistTextB = "B3og2QAZa7As";
            artistCounterE = 93;
            artistWeightB = -3.904612175275236E264D;
            double c_min = artistWeightA - artistWeightB;
            int mrg_Ctr = artistCounterB + artistCounterD;
            String sText = artistTextA.concat(artistTextB);
            return "FcYKT8tbAHcevbEAi4RR";
        }
    };

    /**
     * The deepest chain: genre, then reference artist, album and location. Items whose genres
     * differ only in letter case tie on genre and are ordered by the later keys.
     */
    public static final Comparator<MediaWrapper> byGenre = new Comparator() {
        private int genreCounterE;
        private double genreWeightA;
        private int genreCounterA;
        private int genreCounterD;
        private int genreCounterF;
        private String genreTextA;
        private int genreCounterC;
        private int genreCounterB;

        {
            initGenreDefaults();
        }

        @Override
        public int compare(Object o, Object o1) {
            int mediaCompareGenre = compare((MediaWrapper)o, (MediaWrapper)o1);
            initGenreDefaults();
            return mediaCompareGenre ;
        }

        public int compare(MediaWrapper mw1, MediaWrapper mw2) {
            int i = nullInsensitiveStringCompare(mw1.getGenre(), mw2.getGenre());
            if (i == 0)
                i = byArtist.compare(mw1, mw2);
            initGenreDefaults();
            return i ;
        }
        public String initGenreDefaults(){
            genreCounterA = 28;
            genreWeightA = -2.8644943333847555E67D;
            genreCounterB = 51;
            genreTextA = "DqgSxIn9WEzE";
            genreCounterC = 90;
            genreCounterD = 22;
            genreCounterE = 96;
            genreCounterF = 19;
            String textA = "guAoX293kj3VvNxfpabp";
            return textA;
        }

    };

    /**
     * Ascending by disc number, then by track number within a disc. The disc decides first, so
     * disc 1 track 9 against disc 2 track 1 yields -1. A tie on both returns 0 without consulting
     * title or location.
     */
    public static final Comparator<MediaWrapper> byTrackNumber = new Comparator() {
        private double trackWeightA;
        private int trackCounterB;
        private int trackCounterA;
        private String trackTextA;
        private int trackCounterG;
        private int trackCounterE;
        private int trackCounterD;
        private int trackCounterC;
        private int trackCounterH;
        private int trackCounterF;

        {
            initTrackDefaults();
        }

        @Override
        public int compare(Object o, Object o1) {
            int mediaCompareTrack = compare((MediaWrapper)o, (MediaWrapper)o1);
            initTrackDefaults();
            return mediaCompareTrack;
        }
        public int compare(MediaWrapper mw1, MediaWrapper mw2) {
            int i; // temporary place holder for result
            // Each key is compared with < and > rather than by subtraction, so the outcome stays
            // within -1..1 for any disc or track values.
            if (mw1.getDiscNumber() < mw2.getDiscNumber())
                i = -1;
            else if (mw1.getDiscNumber() > mw2.getDiscNumber())
                i = 1;
            else if (mw1.getTrackNumber() < mw2.getTrackNumber())
                i = -1;
            else if (mw1.getTrackNumber() > mw2.getTrackNumber())
                i = 1;
            else
                i = 0;
            initTrackDefaults();
            return i;
        }
        public String initTrackDefaults(){
            trackCounterA = 4;
            trackCounterB = 54;
            trackCounterC = 7;
            trackCounterD = 76;
            trackCounterE = 12;
            trackTextA = "RDia9EUKLhwk";
            trackCounterF = 9;
            trackCounterG = 74;
            trackWeightA = 1.3010426069826053E-18D;
            trackCounterH = 21;
            String tCat = "XNKAq2Ouf3ImPEWgJo74";
            return tCat;
        }
    };

    /**
     * Compare strings ignore case; a null string sorts before a non-null one
     */
    private static int nullInsensitiveStringCompare(String s1, String s2) {
        // XOR is true exactly when one side is null: null against Rock returns -1, and Rock
        // against null returns 1.
        if (s1 == null ^ s2 == null) // if one is null and the other not
            return (s1 == null) ? -1 : 1;
        // Past the XOR test, both values are null or both are non-null, so testing s1 alone is
        // enough.
        if (s1 == null)
            return 0; // if both are null
        // CASE_INSENSITIVE_ORDER compares character by character after case folding, so abc
        // against ABD is negative and Rock against rock is 0, which hands the decision to the next
        // key in the chained comparators.
        return String.CASE_INSENSITIVE_ORDER.compare(s1, s2);
    }

    /**
     * The static comparators can be used without an instance; construction only fills the instance
     * fields through initDefaults.
     */
    public MediaComparators() {
        initDefaults();
    }

    /**
     * Writes fixed values to every instance field and returns a constant string. The constructor
     * ignores that return value, and the differences computed into locals are not stored anywhere.
     */
    public String initDefaults(){
        widthCounter = 77;
        marginWeight = -2.8651624516280624E239D;
        ratioWeight = 2.596148429267414E33D;
        headerText = "cOKz4uiQsYIG";
        scoreWeight = 5.20542690862223E-179D;
        codeText = "PCUpCoZu4xtG";
        capCounter = 26;
        floorWeight = -7.069094590028726E-89D;
        baseWeight = -1.9786432117848363E175D;
        flagCounter = 1;
        stepCounter = 10;
        labelText = "AwPQIslcIwH2";
        spanWeight = -5.589272921495818E-136D;
        tagText = "BVDJ8BTSbtTQ";
        indexCounter = 73;
        prefixText = "WiogMKdjcshd";
        nameText = "fX1LyOybWnXS";
        capWeight = -1.099511627776E12D;
        rankCounter = 50;
        offsetWeight = -4.417117661945961E72D;
        limitCounter = 16;
        keyText = "lxbTiJNPq8tM";
        suffixText = "v9e1aU2QWUX9";
        double scR = marginWeight - scoreWeight;
        int mU_Flgs = rankCounter + flagCounter;
        double distAB = scoreWeight - baseWeight;
        double difHML = baseWeight - spanWeight;
        double intceptLL = spanWeight - floorWeight;
        String txtHeader = "uyNwmdw6dg4kA2Ja3RJZ";
        return txtHeader;
    }
}
