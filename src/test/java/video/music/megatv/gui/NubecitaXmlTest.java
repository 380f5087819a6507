/*
 * Checks NubecitaXml.read against a loopback HTTP server whose body and status each test sets
 * before reading. The handler serves mBody with mStatus at /config.xml, and read() builds the URL
 * from the port the server picked. The tests cover parsing adtype and layout elements into XmlInfo
 * lists, a non-200 status, and an element that lacks attributes.
 */
package video.music.megatv.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Reading the remote config XML from a loopback server. */
@RunWith(RobolectricTestRunner.class)
public class NubecitaXmlTest {
    /**
     * Ad element template. %d fills the admob value, so two elements can be told apart by it.
     */
    private static final String AD = "<adtype admob=\"%d\" appnext=\"2\" staticAds=\"3\" exitadFB=\"4\" exitadAppnext=\"5\"/>";
    private static final String LAYOUT = "<layout messageEs=\"hola\" messageEn=\"hello\" buttonYesEn=\"Yes\" buttonNoEn=\"No\""
            + " buttonYesEs=\"Si\" buttonNoEs=\"No\" forceExit=\"1\"/>";

    private HttpServer mServer;
    private String mBody;
    /**
     * Defaults to 200; a test may change it before reading.
     */
    private int mStatus = 200;

    @Before
    public void setUp() throws Exception {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/config.xml", exchange -> {
            // mBody must be set before read(), or getBytes throws on null inside the handler.
            byte[] body = mBody.getBytes(StandardCharsets.UTF_8);
            // The exact byte length is sent, so the client receives a complete, fixed-length body.
            exchange.sendResponseHeaders(mStatus, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        mServer.start();
    }

    @After
    public void tearDown() {
        mServer.stop(0);
    }

    private boolean read(NubecitaXml xml) {
        return xml.read(RuntimeEnvironment.getApplication(), "http://127.0.0.1:" + mServer.getAddress().getPort() + "/config.xml");
    }

    @Test
    public void readKeepsTheAdTypesAndLayouts() {
        // Two ads with admob 1 and 7, then one layout. The list order follows the order in the
        // document.
        mBody = "<config>" + String.format(AD, 1) + String.format(AD, 7) + LAYOUT + "</config>";
        NubecitaXml xml = new NubecitaXml();
        assertTrue(read(xml));
        List<NubecitaXml.XmlInfo> ads = xml.adTypes();
        assertEquals(2, ads.size());
        assertEquals(1, ads.get(0).admob);
        assertEquals(7, ads.get(1).admob);
        assertEquals(5, ads.get(1).exitadAppnext);
        List<NubecitaXml.XmlInfo> layouts = xml.layoutTypes();
        assertEquals(1, layouts.size());
        assertEquals("hello", layouts.get(0).messageEn);
        assertEquals("Si", layouts.get(0).buttonYesEs);
        assertEquals(1, layouts.get(0).forceExit);

        // What is handed out are copies.
        ads.get(0).admob = 99;
        ads.clear();
        // Both the element and the list were changed through the returned values, yet a fresh call
        // still gives admob 1.
        assertEquals(1, xml.adTypes().get(0).admob);
    }

    @Test
    public void aStatusOtherThan200ParsesNothing() {
        mBody = "<config>" + String.format(AD, 1) + "</config>";
        // A valid body with status 404 must be ignored, so read returns false and no ads are kept.
        mStatus = 404;
        NubecitaXml xml = new NubecitaXml();
        assertFalse(read(xml));
        assertTrue(xml.adTypes().isEmpty());
    }

    @Test
    public void aMissingAttributeFailsButKeepsWhatWasReadBefore() {
        // The second adtype has only admob. Reading fails there: the first ad stays, and the
        // layout after it is never added.
        mBody = "<config>" + String.format(AD, 1) + "<adtype admob=\"2\"/>" + LAYOUT + "</config>";
        NubecitaXml xml = new NubecitaXml();
        assertFalse(read(xml));
        assertEquals(1, xml.adTypes().size());
        assertTrue(xml.layoutTypes().isEmpty());
    }
}
