/*
 * Downloads the full forecast and refreshes the current condition for the displayed city.
 * updateWeather runs fetchWeather on the calling thread. fetchWeather checks connectivity, posts a
 * fixed registration id to the register URL and keeps the reply, then posts the forecast query,
 * carrying a checksum of that reply, to the index URL and feeds the XML response to a
 * ForecastHandler. Any exception on the main server sets failed and repeats both requests against
 * the fallback server, whose outcome decides the status returned. Separately, settings calls
 * onDataChanged, which starts a background WeatherUpdateTask guarded by the shared updating flag
 * that the task clears.
 */
package app.weather;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;

import app.parser.ForecastHandler;
import app.weather2.CityRepository;
import app.weather2.DataSource;
import app.weather2.WeatherSettings;
import app.weather2.ForecastListener;
import app.weather2.WeatherController;

import com.apps.util.ServiceLocator;
import com.apps.util.WeatherUtils;
import com.seltevex.MainActivity;
import com.seltevex.WeatherStatus;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class WeatherManager implements ForecastListener {

    /**
     * Set in onDataChanged before the thread starts and cleared by WeatherUpdateTask on success
     * and on failure. It is package-visible so the task can reset it.
     */
    boolean updating = false;
    /**
     * Set when the main server attempt throws; nothing in this class clears it afterwards.
     */
    private boolean failed = false;
    private boolean fallbackFailed = false;
    /**
     * The city name that WeatherUpdateTask puts in its query. It is written before the task's
     * thread is started.
     */
    String currentCondition = "";
    ArrayList<String> cities;

    private DataSource dataSource;
    /**
     * The registration reply body; its checksum is sent as the "data" parameter of the forecast
     * query.
     */
    private String responseXml = "";
    private String userId = "";
    Context context;

    WeatherSettings settings;

    /**
     * Registers with the shared settings so that onDataChanged is called when settings report a
     * change.
     */
    public WeatherManager(Context context) {
        ServiceLocator sl = ServiceLocator.instance;
        settings = (WeatherSettings) sl.getService(WeatherController.class.getName());
        settings.addListener(this);

        this.dataSource = (CityRepository) sl.getService(CityRepository.class.getName());

        this.context = context;
        Log.println(1, "Weather Manager ", "Init");
        cities = new ArrayList<String>();

        // When nothing is stored under the key, the key string itself is used as the id.
        userId = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("sudanweatherusrid", "sudanweatherusrid");

    }

    /**
     * Returns FAILED_DATA_NOT_UP_TO_DATE when offline, SUCCESS when the main server round trip
     * parses, and otherwise whatever fetchWeatherFallback returns.
     */
    private WeatherStatus fetchWeather() {
        if (!isOnline(context)) {
            // The offline case neither tries the fallback server nor changes lastUpdateSuccessful.
            return WeatherStatus.FAILED_DATA_NOT_UP_TO_DATE;
        }

        try {
            String data = settings.getMainServer(context);
            settings.setServerHost(data);

            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);

            URL remoteUrl = new URL(((WeatherController) settings).registerUrl);

            final HttpURLConnection conRegister = (HttpURLConnection) remoteUrl.openConnection();
            // Only a 10-second connect timeout is set; no read timeout is set on either
            // connection.
            conRegister.setConnectTimeout(10000);

            conRegister.setRequestMethod("POST");
            conRegister
                    .setRequestProperty(
                            "User-Agent",
                            "curl/7.25.0 (i386-pc-win32) libcurl/7.25.0 OpenSSL/0.9.8u zlib/1.2.6 libidn/1.18 libssh2/1.4.0 librtmp/2.3");
            conRegister
                    .setRequestProperty(
                            "Accept",
                            "*/*");

            conRegister.setRequestMethod("POST");
            conRegister.setDoOutput(true);

            // The body is form-encoded: one parameter holding the fixed registration id.
            String urlParameters = "idel=" + URLEncoder.encode("YOUR_REGISTER_ID", "UTF-8");

            DataOutputStream wr = new DataOutputStream(conRegister.getOutputStream());

            wr.writeBytes(urlParameters);
            wr.flush();
            wr.close();

            StringBuffer answer = new StringBuffer();

            InputStreamReader in = new InputStreamReader(conRegister.getInputStream());
            BufferedReader reader = new BufferedReader(in);
            String temp = "";

            // readLine strips line terminators, so the stored reply is the lines joined without
            // separators, and the checksum is computed over that joined text.
            while ((temp = reader.readLine()) != null) {
                answer.append(temp);
            }
            reader.close();
            conRegister.disconnect();

            responseXml = answer.toString();
            URL url = new URL(((WeatherController) settings).indexUrl);

            System.err.print("Gettting Data from " + ((WeatherController) settings).indexUrl);

            XMLReader xr = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
            ForecastHandler handler = new ForecastHandler(context);

            xr.setContentHandler(handler);

            // The same query is sent as the POST body. "data" is the checksum of the registration
            // reply, "usrid" is the stored user id and "appversion" is the package versionCode.
            String getData = "method=" + URLEncoder.encode("getAll", "UTF-8") + "&country="
                    + URLEncoder.encode("Sudan", "UTF-8") + "&encrypt="
                    + URLEncoder.encode("no", "UTF-8") + "&format="
                    + URLEncoder.encode("xml", "UTF-8") + "&applanguage="
                    + URLEncoder.encode("AR", "UTF-8") + "&dec="
                    + URLEncoder.encode("YOUR_DEC_CODE", "UTF-8") + "&appversion="
                    + URLEncoder.encode(String.valueOf(info.versionCode), "UTF-8")
                    + "&phonelang="
                    + URLEncoder.encode(Locale.getDefault().getDisplayLanguage(), "UTF-8")
                    + "&data=" + URLEncoder.encode(settings.computeChecksum(responseXml), "UTF-8") + "&usrid="
                    + URLEncoder.encode(userId, "UTF-8") + "&dual="
                    + URLEncoder.encode("no", "UTF-8");

            final HttpURLConnection conData = (HttpURLConnection) url.openConnection();

            conData.setRequestProperty(
                    "User-Agent",
                    "curl/7.25.0 (i386-pc-win32) libcurl/7.25.0 OpenSSL/0.9.8u zlib/1.2.6 libidn/1.18 libssh2/1.4.0 librtmp/2.3");
            conData.setRequestProperty(
                    "Accept",
                    "*/*");

            conData.setRequestMethod("POST");
            conData.setDoOutput(true);

            DataOutputStream wrData = new DataOutputStream(conData.getOutputStream());

            wrData.writeBytes(getData);
            wrData.flush();
            wrData.close();

            // The response is streamed straight into the SAX parser. The ForecastHandler does its
            // work during parse, and the finally block closes the stream and disconnects even when
            // parsing throws.
            InputStream con = conData.getInputStream();
            try {
                xr.parse(new InputSource(con));
            } finally {
                con.close();
                conData.disconnect();
            }

            // The success flag is set only after both requests and the parse finish without an
            // exception.
            settings.setLastUpdateSuccessful(true);
        } catch (Exception ex) {
            failed = true;
            settings.setLastUpdateSuccessful(false);
            return fetchWeatherFallback();
        }

        return WeatherStatus.SUCCESS;
    }

    /**
     * Repeats fetchWeather's two requests against the fallback host, without a connectivity check,
     * and maps failures to specific statuses.
     */
    private WeatherStatus fetchWeatherFallback() {
        settings.setServerHost(settings.getFallbackServer(context));
        try {
            PackageManager manager = context.getPackageManager();

            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);

            URL remoteUrl = new URL(((WeatherController) settings).registerUrl);

            final HttpURLConnection conRegister = (HttpURLConnection) remoteUrl.openConnection();
            conRegister.setConnectTimeout(10000);

            conRegister.setRequestMethod("POST");
            conRegister
                    .setRequestProperty(
                            "User-Agent",
                            "curl/7.25.0 (i386-pc-win32) libcurl/7.25.0 OpenSSL/0.9.8u zlib/1.2.6 libidn/1.18 libssh2/1.4.0 librtmp/2.3");
            conRegister
                    .setRequestProperty(
                            "Accept",
                            "*/*");
            conRegister.setRequestMethod("POST");
            conRegister.setDoOutput(true);

            String urlParameters = "idel=" + URLEncoder.encode("YOUR_REGISTER_ID", "UTF-8");

            DataOutputStream wr = new DataOutputStream(conRegister.getOutputStream());

            wr.writeBytes(urlParameters);
            wr.flush();
            wr.close();

            StringBuffer answer = new StringBuffer();

            InputStreamReader in = new InputStreamReader(conRegister.getInputStream());
            BufferedReader reader = new BufferedReader(in);
            String temp = "";

            while ((temp = reader.readLine()) != null) {
                answer.append(temp);
            }
            reader.close();
            conRegister.disconnect();

            responseXml = answer.toString();
            URL url = new URL(((WeatherController) settings).indexUrl);

            XMLReader xr = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
            ForecastHandler handler = new ForecastHandler(context);

            xr.setContentHandler(handler);

            String getData = "method=" + URLEncoder.encode("getAll", "UTF-8") + "&country="
                    + URLEncoder.encode("Sudan", "UTF-8") + "&encrypt="
                    + URLEncoder.encode("no", "UTF-8") + "&format="
                    + URLEncoder.encode("xml", "UTF-8") + "&applanguage="
                    + URLEncoder.encode("AR", "UTF-8") + "&dec="
                    + URLEncoder.encode("YOUR_DEC_CODE", "UTF-8") + "&appversion="
                    + URLEncoder.encode(String.valueOf(info.versionCode), "UTF-8")
                    + "&phonelang="
                    + URLEncoder.encode(Locale.getDefault().getDisplayLanguage(), "UTF-8")
                    + "&data=" + URLEncoder.encode(settings.computeChecksum(responseXml), "UTF-8") + "&usrid="
                    + URLEncoder.encode(userId, "UTF-8") + "&dual="
                    + URLEncoder.encode("no", "UTF-8");

            final HttpURLConnection conData = (HttpURLConnection) url.openConnection();

            conData.setRequestProperty(
                    "User-Agent",
                    "curl/7.25.0 (i386-pc-win32) libcurl/7.25.0 OpenSSL/0.9.8u zlib/1.2.6 libidn/1.18 libssh2/1.4.0 librtmp/2.3");
            conData.setRequestProperty(
                    "Accept",
                    "*/*");
            conData.setRequestMethod("POST");
            conData.setDoOutput(true);

            DataOutputStream wrData = new DataOutputStream(conData.getOutputStream());

            wrData.writeBytes(getData);
            wrData.flush();
            wrData.close();

            InputStream con = conData.getInputStream();
            // Unlike the main path, the whole body is read into a string first, and only then
            // parsed.
            String res = WeatherUtils.readStream(con);

            // getBytes uses the platform default charset to turn the text back into bytes for the
            // parser.
            ByteArrayInputStream bis = new ByteArrayInputStream(res.getBytes());
            try {
                xr.parse(new InputSource(bis));
            } finally {
                bis.close();

                conData.disconnect();
            }

            settings.setLastUpdateSuccessful(true);
        } catch (Exception ex) {
            fallbackFailed = true;
            settings.setLastUpdateSuccessful(false);

            // The status is chosen from the exception message. For example, a message containing
            // "Data not up to date" gives FAILED_DATA_NOT_UP_TO_DATE. That check runs first, so a
            // message holding both phrases maps there. A null message or any other text gives
            // FAILED.
            if (ex.getMessage() != null && ex.getMessage().contains("Data not up to date")) {
                return WeatherStatus.FAILED_DATA_NOT_UP_TO_DATE;
            }

            if (ex.getMessage() != null && ex.getMessage().contains("Wrong API version")) {
                return WeatherStatus.FAILED_API_VERSION_OLD;
            }

            return WeatherStatus.FAILED;
        }

        return WeatherStatus.SUCCESS;
    }

    /**
     * Performs blocking network I/O on the calling thread. It marks data as updated only on
     * SUCCESS.
     */
    public WeatherStatus updateWeather() {
        WeatherStatus status = fetchWeather();

        if (status.equals(WeatherStatus.SUCCESS)) {

            settings.setDataUpdated(true);
        }

        return status;
    }

    @Override
    public void onDataChanged() {
        // Setting updating before the thread starts makes later notifications do nothing until the
        // task clears the flag.
        if (settings.isContentReady() && !updating) {
            updating = true;
            System.err.println(" Curernt Condition request ");
            // WeatherUpdateTask reads currentCondition, which is why it is assigned before refresh
            // is called.
            currentCondition = settings.getDisplayedCity();
            this.refresh(settings.getDisplayedCity());
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public boolean hasFailed() {
        return failed;
    }

    public boolean hasFallbackFailed() {
        return fallbackFailed;
    }

    /**
     * Returns true only when an active network exists and is connected or connecting.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        // if no network is available networkInfo will be null, otherwise check
        // if we are connected
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            return true;
        }

        return false;
    }

    /**
     * Starts WeatherUpdateTask on a new thread and returns SUCCESS at once; the real outcome
     * reaches the UI as a message on the activity's main handler.
     */
    public WeatherStatus refresh(String city) {

        new Thread(new WeatherUpdateTask(this)).start();

        return WeatherStatus.SUCCESS;
    }

    /**
     * Base64-decodes the input, then decrypts it with AES in CBC mode without padding removal. The
     * input must therefore decode to a multiple of 16 bytes, and the output may carry trailing
     * filler that callers must trim. Key and IV are the bytes of fixed strings in the default
     * charset. Any failure prints a stack trace and returns null.
     */
    public static byte[] decryptResponse(byte[] response) {

        try {

            String key = new String("YOUR_AES_KEY_16B");
            String vi = new String("abcdefghijklmnop");

            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");

            final SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), "AES");
            final IvParameterSpec ivParameterSpec = new IvParameterSpec(vi.getBytes());

            cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec);

            return cipher.doFinal(Base64.decode(response, Base64.DEFAULT));

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /** Keeps the time of the last successful refresh in the preferences. */
    public void store(MainActivity activity) {
        // commit writes synchronously, and its boolean result is not checked.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putLong("lastupdate", System.currentTimeMillis()).commit();
    }
}
