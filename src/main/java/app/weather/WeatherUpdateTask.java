/*
 * Runs on the background thread started by WeatherManager.refresh. It requests the current weather
 * for the manager's currentCondition city, decrypts the body, trims it at the last closing
 * weatherdata tag and parses it with a CurrentWeatherHandler. On success and on failure it posts
 * message 1 with a status text to the activity's main handler, then clears the manager's updating
 * flag.
 */
package app.weather;

import android.os.Message;

import app.parser.CurrentWeatherHandler;

import com.apps.util.WeatherUtils;
import com.seltevex.MainActivity;

import java.io.ByteArrayInputStream;
import java.net.URL;
import java.net.URLEncoder;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

class WeatherUpdateTask implements Runnable
{
  final WeatherManager weatherManager;

  WeatherUpdateTask(WeatherManager weatherManager)
  {
    this.weatherManager = weatherManager;
  }

  @Override
  public void run()
  {
    try
    {

      String realurl = "http://weather-api.example/api/currentworldweather.php?cityname=" + URLEncoder.encode(weatherManager.currentCondition, "UTF-8");
      URL url = new URL(realurl);

      XMLReader xr = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
      CurrentWeatherHandler handler = new CurrentWeatherHandler();

      xr.setContentHandler(handler);

      String response = WeatherUtils.readStream(url.openStream());

      // A null result from decryptResponse makes this line throw, and the catch below handles that
      // as a failed update.
      String decryptedResponse = new String(WeatherManager.decryptResponse(response.getBytes()), "UTF8");

      int divisionTag = decryptedResponse.lastIndexOf("</weatherdata>");

      // 14 is the length of "</weatherdata>", so the text keeps the closing tag and drops what
      // follows, such as the filler left by unpadded decryption. Without the tag, lastIndexOf
      // gives -1 and only the first 13 characters are kept.
      decryptedResponse = decryptedResponse.substring(0, divisionTag + 14);

      ByteArrayInputStream bis = new ByteArrayInputStream(decryptedResponse.getBytes());
      xr.parse(new InputSource(bis));

      Message message = weatherManager.settings.getActivity().getMainHandler()
        .obtainMessage(1, "Mise à jour effectuée avec succés ");

      weatherManager.settings.getActivity().getMainHandler().sendMessage(message);

      // The flag is cleared last, so onDataChanged can start another refresh only after the
      // message has been posted.
      weatherManager.updating = false;
    }
    catch (Exception ex)
    {

      Message message = weatherManager.settings.getActivity().getMainHandler().obtainMessage(1,
        "erreur lors le mise à jour  ");

      weatherManager.settings.getActivity().getMainHandler().sendMessage(message);
      ex.printStackTrace();
      // Clearing the flag on failure too keeps one bad update from blocking all later refreshes.
      weatherManager.updating = false;

    }
  }
}
