/*
 * A SAX handler that builds one CityWeather per city element and adds each forecast child under
 * its date and period. The finished city goes into the shared repository at the city's end tag.
 * Between callbacks it keeps the city being built and, once an error element starts, a buffer of
 * its text. The error's end tag turns that text into a SAXException that stops the parse. The
 * static read builds an HourlyForecast from one element's attributes, and the current-conditions
 * handler uses it as well.
 */
package app.parser;

import android.content.Context;

import app.weather2.CityRepository;
import app.weather2.CityWeather;
import app.weather2.DayPart;
import app.weather2.HourlyForecast;

import com.apps.util.ServiceLocator;
import com.apps.util.WeatherUtils;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the forecast XML of indexgeneric.php into the city repository:
 * {@code <weatherdata><city id name lastupdate><forecast date period temperature condition
 * windspeed winddirection pop humidity/>...</city>...</weatherdata>}. An {@code <error>} element
 * ends the parse with its text ("Data not up to date", "Wrong API version").
 */
public class ForecastHandler extends DefaultHandler {
	private final Context context;
	private final CityRepository repository;
	/**
	 * Non-null only between a city's start and end tags; forecast elements outside a city are
	 * ignored.
	 */
	private CityWeather city;
	/**
	 * Null until an error element starts; from then on every character callback appends to it.
	 */
	private StringBuilder error;

	public ForecastHandler(Context context) {
		this.context = context;
		this.repository = (CityRepository) ServiceLocator.getService(CityRepository.class.getName());
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		String name = localName.length() > 0 ? localName : qName;
		if ("city".equals(name)) {
			// Every city element starts a fresh model, so a stored city is replaced whole, and its
			// earlier current conditions are not carried over.
			city = new CityWeather(Integer.parseInt(attributes.getValue("id")), attributes.getValue("name"));
			String lastUpdate = attributes.getValue("lastupdate");
			// A missing lastupdate attribute is stored as an empty string rather than null.
			city.setLastUpdated(lastUpdate == null ? "" : lastUpdate);
		} else if ("forecast".equals(name) && city != null) {
			// valueOf needs the exact constant name, such as MORNING; any other spelling throws
			// IllegalArgumentException and ends the parse.
			city.putForecast(attributes.getValue("date"), DayPart.valueOf(attributes.getValue("period")), read(attributes));
		} else if ("error".equals(name)) {
			error = new StringBuilder();
		}
	}

	/** One forecast element's values. */
	static HourlyForecast read(Attributes attributes) {
		// All four numeric attributes must be present and plain integers, or parseInt throws. For
		// example, temperature="31" gives 31.
		return new HourlyForecast(Integer.parseInt(attributes.getValue("temperature")),
				WeatherUtils.conditionFromName(attributes.getValue("condition")),
				Integer.parseInt(attributes.getValue("windspeed")),
				WeatherUtils.getWindDirectionFromName(attributes.getValue("winddirection")),
				Integer.parseInt(attributes.getValue("pop")), Integer.parseInt(attributes.getValue("humidity")));
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		if (error != null)
			error.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		String name = localName.length() > 0 ? localName : qName;
		if ("city".equals(name) && city != null) {
			// A city is stored only here, so a parse that fails inside a city element never puts
			// that partial city in the repository.
			repository.put(city);
			city = null;
		} else if ("error".equals(name)) {
			// The collected text is trimmed, so an error element holding "\n Wrong API version \n"
			// throws with the message "Wrong API version".
			throw new SAXException(error.toString().trim());
		}
	}
}
