/*
 * A SAX handler that acts only on current elements. Each one's cityid finds the city's model in
 * the shared repository, or creates and stores a new one. Its attributes become the current
 * conditions, and the model's listeners are then told.
 */
package app.parser;

import app.weather2.CityRepository;
import app.weather2.CityWeather;

import com.apps.util.ServiceLocator;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the current conditions of currentworldweather.php into the city's model:
 * {@code <weatherdata><current cityid name temperature condition windspeed winddirection pop
 * humidity/></weatherdata>}.
 */
public class CurrentWeatherHandler extends DefaultHandler {
	/**
	 * Looked up once, when the handler is built, so the repository must already be registered with
	 * the service locator.
	 */
	private final CityRepository repository = (CityRepository) ServiceLocator.getService(CityRepository.class.getName());

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		// Without namespace processing the parser leaves localName empty, so the qualified name is
		// used instead.
		String name = localName.length() > 0 ? localName : qName;
		if (!"current".equals(name))
			return;
		// A missing or non-numeric cityid makes parseInt throw NumberFormatException, which ends
		// the parse.
		int cityId = Integer.parseInt(attributes.getValue("cityid"));
		CityWeather city = repository.getCity(cityId);
		if (city == null) {
			city = new CityWeather(cityId, attributes.getValue("name"));
			// put already tells the repository's listeners and this new model's listeners once,
			// before the current conditions are set below.
			repository.put(city);
		}
		city.setCurrent(ForecastHandler.read(attributes));
		city.notifyListeners();
	}
}
