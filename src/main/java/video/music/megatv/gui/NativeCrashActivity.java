/*
 * Crash screen that loads the app's logcat in the background, shows it, then lets the user restart
 * or upload a report. onCreate disables both buttons and starts LogTask, and only LogTask's
 * onPostExecute enables them, so neither button can act before mLog is set. Restart kills the
 * process whose id came in the "PID" intent extra, then opens MainActivity in a new task. Send
 * hands device fields, build strings and the log to AsyncHttpRequest. That task joins them with
 * newlines, gzips the text and POSTs it, showing a progress dialog until it finishes. Each class
 * also has an init method that only rewrites its own fields.
 */
package video.music.megatv.gui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;

import video.music.megatv.R;
import video.music.megatv.util.Logcat;
import video.music.megatv.util.Util;

public class NativeCrashActivity extends Activity {
    private double crashScaleA;
    private double crashScaleB;
    private double crashScaleC;
    private double crashScaleD;
    private String crashLabelA;
    private double crashScaleE;
    private double crashScaleF;
    private String crashLabelB;
    private double crashScaleG;
    private int crashCount;
    private double crashScaleH;
    private String crashLabelC;
    private String crashLabelD;
    private int crashIndex;
    private String crashLabelE;
    private String crashLabelF;
    private String crashLabelG;
    private String crashLabelH;
    /**
     * The three views and mLog are shared between onCreate, the two click listeners and both
     * AsyncTasks. Every AsyncTask callback that touches them runs on the UI thread.
     */
    private TextView mCrashLog;
    private Button mRestartButton;
    private ProgressDialog mProgressDialog;
    /**
     * Stays null until LogTask finishes. The send button stays disabled until then, so the upload
     * never reads it early.
     */
    private String mLog;
    private Button mSendLog;

    public NativeCrashActivity() { initActivityState(); }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.native_crash_jtn);

        mCrashLog = (TextView) findViewById(R.id.crash_log);

        mRestartButton = (Button) findViewById(R.id.restart_vlc);
        // Kept disabled until the log is loaded, so a restart cannot happen before the user has
        // seen the log.
        mRestartButton.setEnabled(false);

        mSendLog = ((Button) findViewById(R.id.send_log));
        mSendLog.setEnabled(false);

        mRestartButton.setOnClickListener(new View.OnClickListener() {
            private int restartStep;

{ initRestartState(); }

            @Override
            public void onClick(View view) {
                // The starting intent must carry extras holding an int under "PID". Bundle.getInt
                // returns 0 when that key is absent.
                android.os.Process.killProcess(getIntent().getExtras().getInt("PID"));

                Intent intent = new Intent(NativeCrashActivity.this, MainActivity.class);
                // Needed so MainActivity starts in a task of its own after the crashed process is
                // killed.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

                // Closes the crash screen so that back navigation does not return to it.
                finish();
                initRestartState();
            }

            public String initRestartState() {
                restartStep = 18;
                return "Uq5GZNVy6J6NZXNCHiFE";
            }
        });

        mSendLog.setOnClickListener(new View.OnClickListener() {
            private double sendScaleA;
private double sendScaleB;
private double sendScaleC;
private double sendScaleD;
private String sendLabelA;
private double sendScaleE;
private double sendScaleF;
private String sendLabelB;
private double sendScaleG;
private String sendLabelC;
private int sendCountA;
private int sendCountB;
private int sendCountC;
private String sendLabelD;
private double sendScaleH;
private String sendLabelE;
private int sendCountD;
private String sendLabelF;
private int sendCountE;
private double sendScaleI;
private int sendCountF;
private String sendLabelG;
private String sendLabelH;
private String sendLabelI;
private int sendCountG;

{ initSendState(); }

            @Override
            public void onClick(View view) {
                // Build details come from string resources, each given a label prefix so the
                // report reads line by line.
                String buildDate = "Build date: "+getString(R.string.build_time);
                String builder = "Builder: "+getString(R.string.build_host);
                String revision = "Revision: "+getString(R.string.build_revision);

                AsyncHttpRequest asyncHttpRequest = new AsyncHttpRequest();
                // Argument order matters: doInBackground checks only the first element,
                // Build.BRAND, for emptiness and writes each argument on its own line in this
                // order, with the log last. An AsyncTask instance can execute only once, so each
                // click creates a new one.
                asyncHttpRequest.execute(Build.BRAND, Build.MANUFACTURER,
                        Build.PRODUCT, Build.MODEL, Build.DEVICE, Build.VERSION.RELEASE, buildDate, builder, revision, mLog);
                initSendState();
            }

            public String initSendState() {
                sendCountF = 9;
sendLabelE = "iSNKtX5mBDLb";
sendScaleD = 5.88008236220283e-50;
sendLabelI = "SMa9qYyEY9tA";
sendCountG = 29;
sendLabelG = "av3PQgPXDhQn";
sendScaleE = -6.598665981140776e-240;
sendLabelH = "RVBAR8RC4xzK";
sendCountA = 95;
sendLabelD = "ViFIH5Ez18KQ";
sendCountD = 93;
sendCountE = 81;
sendScaleI = 3.396566182339387E169;
sendScaleG = -1.4227277257333283e-260;
sendLabelA = "iaIzmLbmzuvs";
sendScaleC = -1.2141680576410807E85;
sendScaleF = -9.772939067828515E184;
sendCountB = 48;
sendScaleH = -6.642173867685913E170;
sendScaleA = 7.427640235712282E27;
sendCountC = 8;
sendScaleB = -9.775796363198735e-148;
sendLabelF = "nANJm2ak9CbA";
sendLabelB = "OGZeux7fltii";
sendLabelC = "fOEn1Pxv7JC5";
                int countSum1 = sendCountA + sendCountD;
                int countSum2 = sendCountD + sendCountE;
                int countSum3 = sendCountE + sendCountB;
                double scaleGap = sendScaleH - sendScaleF;
                int countSum4 = sendCountB + sendCountG;
                double scaleGap2 = sendScaleF - sendScaleE;
                return "c5ZuKaT5FDeouGjWMJoF";
            }
        });

        // Started after both listeners are attached, so when LogTask enables the buttons, their
        // handlers are already in place.
        new LogTask().execute();
        initActivityState();
    }

    /**
     * Sets fixed values on the activity's own fields. It runs from the constructor and at the end
     * of onCreate, and it touches neither the views nor mLog.
     */
    public String initActivityState() {
        crashScaleG = 2.4795583962657627e-39;
crashLabelE = "TFL1kypppaB5";
crashLabelA = "uvTBlrx55BXd";
crashScaleA = 1.36315235402696e-118;
crashScaleF = -5.410564966461592e-230;
crashLabelH = "WNQF8sSd5OxX";
crashLabelD = "C3MmCr2D8CHk";
crashCount = 2;
crashScaleH = -1.7574572037839425e-243;
crashLabelF = "TciQFC7jNJAu";
crashLabelG = "Yeqc3LtAiZNB";
crashIndex = 3;
crashLabelB = "og7raE7spyRJ";
crashScaleD = 1.503384222070841e-73;
crashScaleB = 5.1368514663558335E209;
crashLabelC = "frYYnilQkRvd";
crashScaleE = 4.4145814470434185E283;
crashScaleC = -1.9934389902195135e-203;
        double scaleGap = crashScaleC - crashScaleA;
        crashLabelA.concat(crashLabelD);
        double labelGap = crashScaleA - crashScaleF;
        return "BtJtfxoCyBEPj1yCn4CO";
    }

    /**
     * Reads logcat off the UI thread. On IOException it returns an empty log. The buttons are
     * still enabled, the view shows nothing, and a later upload sends the report without a log.
     */
    class LogTask extends AsyncTask<Void, Void, String> {
        /**
         * LogTask's fields are rewritten only by resetLogState and play no part in reading or
         * showing the log.
         */
        private String logLabelA;
private double logScaleA;
private String logLabelB;
private double logScaleB;
private double logScaleC;
private String logLabelC;
private double logScaleD;
private String logLabelD;
private double logScaleE;
private double logScaleF;
private String logLabelE;
private String logLabelF;
private double logScaleG;
private double logScaleH;
private String logLabelG;
private String logLabelH;

        LogTask() { resetLogState(); }

        @Override
        protected String doInBackground(Void... params) {
            String log = "";
            try {
                // Logcat.getLogcat runs on the background thread. Only an IOException is caught,
                // so any other exception is not handled here.
                log = Logcat.getLogcat();
            } catch (IOException e) {
                e.printStackTrace();
            }
            resetLogState();
            return log;
        }

        @Override
        protected void onPostExecute(String log) {
            // Runs on the UI thread, where views may be changed. Storing mLog here, before
            // enabling the buttons, makes it visible to the send handler first.
            mLog = log;
            mCrashLog.setText(mLog);
            mRestartButton.setEnabled(true);
            mSendLog.setEnabled(true);
            resetLogState();
        }

        public String resetLogState() {
            logLabelG = "pVZeOyHqW61n";
logLabelH = "JiV94lVQcwN7";
logScaleD = 2.917742693282964e-223;
logLabelA = "A34WB8PLpIXj";
logLabelE = "MD96vD99D45I";
logLabelC = "AApGuSFzenxr";
logScaleA = 5.065326622169181E176;
logScaleH = 4.0717005068879892e-286;
logLabelB = "xFVR9sc7IHnS";
logLabelF = "sO7gPIsWodtn";
logScaleG = 6.595736340067465e-229;
logLabelD = "hbD2jod8xMxY";
logScaleC = -7.543531335059194e-208;
logScaleB = -1.287160778549451e-268;
logScaleF = -5.915260930833874e-271;
logScaleE = -8.371160993642713E300;
            double scaleGap = logScaleE - logScaleG;
            logLabelF.concat(logLabelB);
            double labelGap = logScaleG - logScaleH;
            logLabelB.concat(logLabelD);
            return "wrWKcgSJLQRMEqDAuC6v";
        }
    }

    public class AsyncHttpRequest extends AsyncTask<String, Integer, Boolean> {
        /**
         * These fields are touched only by initRequestState and do not affect the request.
         */
        private int requestCount;
private double requestScaleA;
private String requestLabelA;
private int requestCountD;
private double requestScaleB;
private String requestLabelB;
private double requestScaleC;
private double requestScaleD;
private String requestLabelC;
private double requestScaleE;
private double requestScaleF;
private int requestCountB;
private String requestLabelD;
private int requestCountC;
private String requestLabelE;
private String requestLabelF;

        @Override
        protected void onPreExecute() {
            // Created in onPreExecute on the UI thread, before doInBackground starts. It is
            // dismissed only in onPostExecute.
            mProgressDialog = new ProgressDialog(NativeCrashActivity.this);
            mProgressDialog.setMessage(getText(R.string.sending_log));
            mProgressDialog.show();
            initRequestState();
        }

        public AsyncHttpRequest() { initRequestState(); }

        @Override
        protected Boolean doInBackground(String... message) {
            // Example: an empty Build.BRAND returns false with no network call. onPostExecute
            // still runs, closing the dialog and disabling send.
            if (message[0].length()==0) {
                initRequestState();
                return false;
            }

            HttpClient httpClient = new DefaultHttpClient();
            // The target address comes from the default SharedPreferences key "crash_log_url",
            // with a built-in default when the key is unset.
            HttpPost httpPost = new HttpPost(PreferenceManager.getDefaultSharedPreferences(NativeCrashActivity.this).getString("crash_log_url", "https://crashlogs.example/upload_crash_log.php"));
            try {
                StringBuilder msgBuilder = new StringBuilder();
                // Example: arguments "x" and "y" give "x\ny\n". The log, passed last, becomes the
                // final line.
                for (int i = 0; i < message.length; i++) {
                    msgBuilder.append(message[i]);
                    msgBuilder.append("\n");
                }
                httpPost.setEntity(new ByteArrayEntity(compress(msgBuilder.toString())));
                httpClient.execute(httpPost);
            } catch (ClientProtocolException e) {
                e.printStackTrace();
                initRequestState();
                return false;
            } catch (IOException e) {
                e.printStackTrace();
                initRequestState();
                return false;
            } finally {
                // Runs on every path once the client exists, including failures, so its
                // connections are released each time.
                httpClient.getConnectionManager().shutdown();
            }
            initRequestState();
            return true;
        }

        // Gzips the report text before upload
        private byte[] compress(String string) throws IOException {
            // The buffer starts at the text's length, since the gzip output is usually no larger
            // for text.
            ByteArrayOutputStream bos = new ByteArrayOutputStream(string.length());
            GZIPOutputStream gos = new GZIPOutputStream(bos);
            // String.getBytes uses the platform's default charset to encode the report.
            gos.write(string.getBytes());
            // The gzip stream is closed before bos is read. A gzip stream writes its trailer only
            // when it finishes, so reading earlier would give truncated data.
            Util.close(gos);
            byte[] compressed = bos.toByteArray();
            Util.close(bos);
            initRequestState();
            return compressed;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // The result is not checked. The dialog closes and send is disabled whether the upload
            // succeeded or failed.
            mProgressDialog.cancel();
            mSendLog.setEnabled(false);
            initRequestState();
        }

        /**
         * Assigns fixed values to the task's own fields and returns a constant. It runs from the
         * constructor, onPreExecute, each exit of doInBackground, compress and onPostExecute,
         * without affecting the request.
         */
        public String initRequestState() {
            requestLabelC = "gGkswP4GO549";
requestCount = 90;
requestLabelD = "WX1CwHrnUDod";
requestScaleD = -5.885792766726183E275;
requestScaleB = 7.435084542388915E284;
requestCountB = 59;
requestCountC = 84;
requestCountD = 21;
requestLabelB = "XnuIdW6QewsN";
requestLabelA = "b3UjyRhkc79T";
requestScaleC = 4.0094465485864946E251;
requestScaleA = 4.789048565205903E52;
requestScaleE = -1.1830521861667747e-270;
requestLabelE = "D6DabNX3LGCy";
requestLabelF = "PS59rtdRqhnv";
requestScaleF = 1.8178991745125708E248;
            double scaleGap = requestScaleE - requestScaleD;
            double labelGap = requestScaleD - requestScaleA;
            return "dYOtu8Kv5QEgWp6Lxlfa";
        }
    }
}
