/*
 * Downloads an XML document over HTTP and turns its adtype and layout elements into XmlInfo
 * records. read performs the GET and, only on a 200 status, parses the body and hands the DOM to
 * _buildStructures. That method appends one XmlInfo per adtype element to _adtypes and one per
 * layout element to _layouttypes. adTypes and layoutTypes then return fresh lists of copies, so
 * callers can change what they get without touching the stored records. The stored lists are only
 * ever appended to, so calling read twice on one instance accumulates both documents' records.
 */
package video.music.megatv.gui;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class NubecitaXml {
    public enum XmlType {
        Layout,
        AdType;

        private String textB;
        private String textJ;
        private double ratioB;
        private int bucketSize;
        private int poolSize;
        private int cacheSize;
        private String textD;
        private String textG;
        private double ratioE;
        private String textK;
        private int chunkSize;
        private double ratioH;
        private double ratioI;
        private double ratioK;
        private double ratioD;
        private double ratioG;
        private String textC;
        private String textF;
        private int boxSize;
        private String textE;
        private int jarSize;
        private int drumSize;
        private double ratioL;
        private String textH;
        private double ratioJ;
        XmlType()
        {
            initDefaults();
        }

        // Fills the filler fields with fixed values; the results are not used.
        public String initDefaults()
        {
            ratioJ = 4.389571793477675E-198;
            ratioE = 4.4962950557823146E-215;
            textC = "LfPEiudTKEeU";
            textD = "t1hSsWG9xrgQ";
            textK = "W8rsXHEUas4F";
            ratioB = 9.113902524445497E-305;
            chunkSize = 79;
            textJ = "gYgFoHnPwRXX";
            jarSize = 42;
            textG = "OT78Ju42aVXP";
            textF = "pFlPimX8IMpb";
            ratioK = -1.663265562503184E-110;
            drumSize = 70;
            cacheSize = 77;
            ratioL = -1.3254552356303862E-89;
            ratioI = 1.420269514503319E198;
            textE = "jV35kOBQixVK";
            textB = "pldOUxV5mMqm";
            bucketSize = 5;
            textH = "OSHpeoIWMq44";
            poolSize = 43;
            boxSize = 99;
            ratioD = -6.266920648525902E-173;
            ratioH = -2.8698592549372254E-41;
            ratioG = 1.4446120781712268E-134;
            double diff1 = ratioE - ratioB;
            int sum13 = poolSize + boxSize;
            double diff2 = ratioB - ratioL;
            int sum16 = boxSize + drumSize;
            double diff3 = ratioL - ratioJ;
            double diff4 = ratioJ - ratioH;
            int sum17 = drumSize + jarSize;
            int sum18 = jarSize + cacheSize;
            textK.concat(textF);
            return "j6q2aMVrzkCXDLmHbKru";
        }

    }

    XmlInfo _xmlType;
    /**
     * Filled by _buildStructures in document order and handed out only as copies through adTypes.
     */
    List<XmlInfo> _adtypes = new ArrayList<XmlInfo>();
    /**
     * Filled by _buildStructures after all adtype records, and handed out only as copies through
     * layoutTypes.
     */
    List<XmlInfo> _layouttypes = new ArrayList<XmlInfo>();
    private String nameKeyB;
    private String queryKey;
    private double seedC;
    private double baseOffset;
    private double weightD;
    private double limitFactor;
    private String pathKey;
    private double weightE;
    private double weightC;
    private String suffixKey;
    private double weightF;
    private String tokenA;
    private String prefixKey;
    private String sourceKey;

    public NubecitaXml()
    {
        initDefaults();
    }

    // Fills the filler fields with fixed values; the results are not used.
    public String initDefaults()
    {
        weightC = -1.7574572037839425E-243;
        pathKey = "UTwz7Rjnk9kf";
        sourceKey = "TPGDhEiBKFUt";
        weightD = -9.512617535129178E-141;
        limitFactor = 1.4047439336792783E123;
        tokenA = "Ni84V1CYW6WU";
        weightF = 6.180446018961722E-137;
        suffixKey = "KRPMLxvTsxBa";
        prefixKey = "AFPsVvJweJQz";
        weightE = -2.4563850913090466E97;
        queryKey = "ZB8ssmLT1KJn";
        baseOffset = -7.858215819253763e-24;
        seedC = 1.8707220957835557E52;
        nameKeyB = "bitKPTJJLCM2";
        double delta1 = seedC - weightD;
        nameKeyB.concat(prefixKey);
        double val6 = weightD - weightF;
        double diff2 = weightF - baseOffset;
        double diff3 = baseOffset - weightE;
        double diff4 = weightE - weightC;
        prefixKey.concat(suffixKey);
        return "Ful3ySm6kPnUBwUwLZGO";
    }

    /**
     * url is the address to fetch. The request runs on the calling thread. On the Android main
     * thread the platform refuses network access, and that exception lands in the catch, giving
     * false.
     */
    public boolean read(Context context, String url)
    {
        // Stays false unless the status is 200 and parsing and building both finish; any exception
        // on the way leaves it false.
        boolean result = false;
        // A new client is made for each call. Its connection manager is shut down in finally,
        // whether the request succeeds, throws or returns another status.
        DefaultHttpClient client = new DefaultHttpClient();
        try
        {
            HttpGet get = new HttpGet(url);

            HttpResponse response = client.execute(get);
            StatusLine status = response.getStatusLine();

            // Any other status, such as 404 or 500, skips parsing entirely: the lists stay
            // unchanged and the method returns false.
            if (status.getStatusCode() == HttpStatus.SC_OK)
            {

                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                try
                {
                    // Asks the parser not to resolve external general or parameter entities
                    // declared in the downloaded document. A parser that rejects either feature
                    // throws ParserConfigurationException, which is caught so parsing still goes
                    // ahead with its defaults.
                    dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                }
                catch (ParserConfigurationException ignored)
                {
                    // The parser does not support these features.
                }
                // Created after the feature calls so the builder carries those settings.
                // newDocumentBuilder can itself throw ParserConfigurationException, which the
                // outer catch turns into a false result.
                DocumentBuilder db = dbf.newDocumentBuilder();

                // Parses straight from the response body stream; a malformed document throws
                // SAXException, which the outer catch handles.
                Document doc = db.parse(response.getEntity().getContent());

                // If building throws partway, the records added before the failure stay in the
                // lists, even though read returns false.
                _buildStructures(context, doc);
                result = true;

            }
        }
        catch (Exception ex)
        {
            // Failures are only printed; callers learn of them solely through the false return
            // value.
            ex.printStackTrace();
        }
        finally
        {
            // Runs on every path, including after an exception, so the client's connections are
            // closed before the method returns.
            client.getConnectionManager().shutdown();
        }
        initDefaults();
        return(result);
    }

    void _buildStructures(Context context, Document doc)
    {
        // getElementsByTagName searches the whole tree, so adtype elements are found at any depth,
        // in document order.
        NodeList elements = doc.getElementsByTagName("adtype");

        // A document with no adtype elements gives a length of 0 and adds nothing, and the same
        // holds for layout below.
        for (int i=0; i<elements.getLength(); i++)
        {
            Node element = elements.item(i);
            XmlInfo xml = _buildXmlInfoAdType(context, element);
            _adtypes.add(xml);
        }

        elements = doc.getElementsByTagName("layout");

        for (int i=0; i<elements.getLength(); i++)
        {
            Node element = elements.item(i);
            XmlInfo xml = _buildXmlInfoLayout(context, element);
            _layouttypes.add(xml);
        }
        initDefaults();
    }

    XmlInfo _buildXmlInfoAdType(Context context, Node nodeInfo)
    {
        NamedNodeMap info = nodeInfo.getAttributes();

        // All five attributes must be present: getNamedItem returns null for a missing one, and
        // getNodeValue then throws NullPointerException. Each value must be a decimal int, so
        // admob="1" gives 1, while "yes" or "1.0" throws NumberFormatException. Either exception
        // aborts the rest of read.
        String admob = info.getNamedItem("admob").getNodeValue();
        String appnext = info.getNamedItem("appnext").getNodeValue();
        String staticAds = info.getNamedItem("staticAds").getNodeValue();
        String exitadFB = info.getNamedItem("exitadFB").getNodeValue();
        String exitadAppnext = info.getNamedItem("exitadAppnext").getNodeValue();

        XmlInfo xml = new XmlInfo();

        // Only the five ad fields are set; forceExit stays 0 and the six message and button
        // strings stay null.
        xml.admob = Integer.parseInt(admob);
        xml.appnext = Integer.parseInt(appnext);
        xml.staticAds = Integer.parseInt(staticAds);
        xml.exitadFB = Integer.parseInt(exitadFB);
        xml.exitadAppnext = Integer.parseInt(exitadAppnext);

        initDefaults();
        return(xml);
    }

    XmlInfo _buildXmlInfoLayout(Context context, Node nodeInfo)
    {
        NamedNodeMap info = nodeInfo.getAttributes();

        // All seven attributes must exist, with the same null failure as for adtype. The six
        // message and button values are kept as raw strings, and only forceExit is parsed, so
        // forceExit="0" gives 0 and a non-numeric value throws NumberFormatException.
        String messageEs = info.getNamedItem("messageEs").getNodeValue();
        String messageEn = info.getNamedItem("messageEn").getNodeValue();
        String buttonYesEn = info.getNamedItem("buttonYesEn").getNodeValue();
        String buttonNoEn = info.getNamedItem("buttonNoEn").getNodeValue();
        String buttonYesEs = info.getNamedItem("buttonYesEs").getNodeValue();
        String buttonNoEs = info.getNamedItem("buttonNoEs").getNodeValue();
        String forceExit = info.getNamedItem("forceExit").getNodeValue();

        XmlInfo xml = new XmlInfo();

        // The ad fields stay 0, so layout and ad records share one type and are told apart only by
        // the list that holds them.
        xml.forceExit = Integer.parseInt(forceExit);
        xml.messageEn = messageEn;
        xml.messageEs = messageEs;
        xml.buttonYesEn = buttonYesEn;
        xml.buttonNoEn = buttonNoEn;
        xml.buttonYesEs = buttonYesEs;
        xml.buttonNoEs = buttonNoEs;

        initDefaults();
        return(xml);
    }

    /**
     * Each call builds a new list of new objects via copy, so changes to the result or its
     * elements never reach _layouttypes. It is empty until read has added layout records.
     */
    public List<XmlInfo> layoutTypes()
    {
        List<XmlInfo> xml = new ArrayList<XmlInfo>();
        for (XmlInfo xmlInfo : _layouttypes)
        {
            xml.add(xmlInfo.copy());
        }
        initDefaults();
        return (xml);
    }

    /**
     * Copies the adtype records in the same way layoutTypes copies the layout ones, with the same
     * independence from the stored list.
     */
    public List<XmlInfo> adTypes()
    {
        List<XmlInfo> xml = new ArrayList<XmlInfo>();
        for (XmlInfo xmlInfo : _adtypes)
        {
            xml.add(xmlInfo.copy());
        }
        initDefaults();
        return (xml);
    }

    /**
     * A non-static inner class, so each instance holds a reference to the NubecitaXml that created
     * it and can only be made through such an instance.
     */
    public class XmlInfo
    {
        private double ratioC;
        private int endIndex;
        private String textKeyA;
        private String typeKey;
        private double ratioG;
        private int midIndex;
        private double ratioF;
        private String textKeyB;
        private double ratioD;
        private String titleKey;
        private String urlKey;
        private double ratioE;
        private String idKey;
        private double ratioB;
        private int startIndex;
        private int rowSpan;
        private int bannerRows;
        /**
         * An adtype record fills admob, appnext, staticAds, exitadFB and exitadAppnext; a layout
         * record fills forceExit and the six message and button strings.
         */
        public int forceExit;
        public int admob;
        public int appnext;
        public String messageEn;
        public String messageEs;
        public String buttonYesEn;
        public String buttonNoEn;
        public String buttonYesEs;
        public String buttonNoEs;
        public int staticAds;
        public int exitadFB;
        public int exitadAppnext;
        @Override
        public Object clone() throws CloneNotSupportedException
        {
            // Returns copy's result instead of calling Object.clone, so CloneNotSupportedException
            // is never thrown, even though the class does not implement Cloneable.
            XmlInfo xml = copy();
            initDefaults();
            return xml;
        }

        public XmlInfo()
        {
            initDefaults();
        }

        public XmlInfo copy()
        {
            // Created through this object's own outer instance, so the copy belongs to the same
            // NubecitaXml.
            XmlInfo xml = new XmlInfo();

            // All twelve public fields are copied; ints are values and Strings are immutable, so
            // later changes to either object never show in the other.
            xml.forceExit = forceExit;
            xml.admob = admob;
            xml.appnext = appnext;
            xml.messageEn = messageEn;
            xml.messageEs = messageEs;
            xml.buttonYesEn = buttonYesEn;
            xml.buttonNoEn = buttonNoEn;
            xml.buttonYesEs = buttonYesEs;
            xml.buttonNoEs = buttonNoEs;
            xml.staticAds = staticAds;
            xml.exitadFB = exitadFB;
            xml.exitadAppnext = exitadAppnext;

            initDefaults();
            return(xml);
        }

        // Fills the filler fields with fixed values; the results are not used.
        public String initDefaults()
        {
            ratioC = 8.758115402030107E-47;
            endIndex = 35;
            startIndex = 12;
            midIndex = 78;
            ratioG = 8.936314941956774E-32;
            ratioB = 8.474069661551462E92;
            rowSpan = 35;
            ratioD = -5.915260930833874E-271;
            ratioE = 1.2609137053588612E-285;
            bannerRows = 56;
            titleKey = "ZqEUWfls4Yik";
            idKey = "tlTGdxG8PWh9";
            urlKey = "JiD6FpsRfnG3";
            textKeyA = "kMBvM5EbIEZB";
            ratioF = -9.229107385615898E139;
            textKeyB = "guTzTVipaYEj";
            typeKey = "xDhvlSFGMHAh";
            int sum9 = startIndex + midIndex;
            int sum7 = midIndex + endIndex;
            int sum10 = endIndex + rowSpan;
            return "tXXr7VHAVb79xTXVUP4Y";
        }

    }
}
