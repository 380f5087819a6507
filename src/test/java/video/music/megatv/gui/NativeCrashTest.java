/*
 * Drives the crash screen under Robolectric, with a local HTTP server on a free loopback port
 * acting as the report endpoint. setUp writes a known log into the file named by the LOGCAT_FILE
 * environment variable, starts the server, and stores its URL under the crash_log_url preference,
 * so the activity reads that log and uploads there. The /upload handler gunzips each request body
 * into mReceived, where a null means nothing arrived. start() waits until the restart button is
 * enabled and send() until the send button is disabled, so each test checks the state after the
 * activity's work has settled.
 */
package video.music.megatv.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.GZIPInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowProcess;

import video.music.megatv.R;
import video.music.megatv.TestSupport;

/** The crash screen, started as the engine would after a crash, with a loopback upload server. */
@RunWith(RobolectricTestRunner.class)
public class NativeCrashTest {
    /**
     * Two-line log text. The view must show exactly this, and the report must end with it followed
     * by one more newline.
     */
    private static final String LOG = "E/vlc: crashed\nI/vlc: line two\n";

    /**
     * Written on the server's thread and read on the test thread, hence atomic. It stays null when
     * no upload got through.
     */
    private final AtomicReference<String> mReceived = new AtomicReference<String>();
    private HttpServer mServer;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        // The path comes from the environment, so the build must set LOGCAT_FILE. The log the
        // activity shows is expected to match these bytes.
        try (FileOutputStream out = new FileOutputStream(System.getenv("LOGCAT_FILE"))) {
            out.write(LOG.getBytes(StandardCharsets.UTF_8));
        }
        // Port 0 lets the system pick a free port; the real port is read back from getAddress()
        // for the preference URL.
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/upload", exchange -> {
            // The report is expected to arrive gzip-compressed. A plain body would make
            // GZIPInputStream throw before mReceived is set, so it would stay null.
            try (InputStream body = new GZIPInputStream(exchange.getRequestBody())) {
                ByteArrayOutputStream text = new ByteArrayOutputStream();
                body.transferTo(text);
                mReceived.set(text.toString(StandardCharsets.UTF_8));
            }
            // A length of -1 sends the 200 status with no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        mServer.start();
        // commit() writes synchronously, so the URL is in place before any test starts the
        // activity.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("crash_log_url", "http://127.0.0.1:" + mServer.getAddress().getPort() + "/upload").commit();
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        mServer.stop(0);
    }

    private NativeCrashActivity start() {
        // PID 4242 is the process the restart button is expected to kill, which the first test
        // checks through ShadowProcess.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NativeCrashActivity.class).putExtra("PID", 4242);
        NativeCrashActivity activity = Robolectric.buildActivity(NativeCrashActivity.class, intent).setup().get();
        // The restart button turning enabled marks that the log has been loaded into the screen.
        TestSupport.waitFor(() -> activity.findViewById(R.id.restart_vlc).isEnabled());
        return activity;
    }

    private static void send(NativeCrashActivity activity) {
        Button send = (Button) activity.findViewById(R.id.send_log);
        assertTrue(send.isEnabled());
        send.performClick();
        // The send button turning disabled marks the end of the upload attempt, whether it
        // succeeded or not.
        TestSupport.waitFor(() -> !send.isEnabled());
    }

    @Test
    public void showsTheLogThenSendsTheReportAndRestarts() {
        NativeCrashActivity activity = start();
        assertEquals(LOG, ((TextView) activity.findViewById(R.id.crash_log)).getText().toString());

        send(activity);
        String report = mReceived.get();
        // The report begins with the brand line and then the manufacturer line, and ends with the
        // build lines, the log and one trailing newline.
        assertTrue(report.startsWith(Build.BRAND + "\n" + Build.MANUFACTURER + "\n"));
        assertTrue(report.endsWith("Build date: unknown\nBuilder: unknown\nRevision: 1.0.0\n" + LOG + "\n"));

        // Restart is expected to kill PID 4242, start MainActivity with FLAG_ACTIVITY_NEW_TASK,
        // and finish this screen.
        activity.findViewById(R.id.restart_vlc).performClick();
        assertTrue(ShadowProcess.wasKilled(4242));
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutTheLogToolTheViewIsEmptyAndTheButtonsWork() {
        // Renaming the log tool makes reading the log fail. The finally block renames it back so
        // later tests still find it.
        File tool = new File("target/bin/logcat");
        File away = new File("target/bin/logcat.away");
        assertTrue(tool.renameTo(away));
        try {
            NativeCrashActivity activity = start();
            // With no log, the view is empty, yet sending stays possible.
            assertEquals("", ((TextView) activity.findViewById(R.id.crash_log)).getText().toString());
            assertTrue(activity.findViewById(R.id.send_log).isEnabled());
        } finally {
            away.renameTo(tool);
        }
    }

    @Test
    public void anEmptyBrandSendsNothing() {
        // An empty brand is expected to stop the report before any upload, so the server never
        // records a body.
        ShadowBuild.setBrand("");
        send(start());
        assertNull(mReceived.get());
    }

    @Test
    public void aServerThatCannotBeReachedEndsTheAttempt() {
        NativeCrashActivity activity = start();
        // Stopping the server after the screen has loaded but before sending makes the connection
        // fail.
        mServer.stop(0);
        send(activity);
        assertNull(mReceived.get());
        // After a failed attempt the send button stays disabled.
        assertFalse(activity.findViewById(R.id.send_log).isEnabled());
    }
}
