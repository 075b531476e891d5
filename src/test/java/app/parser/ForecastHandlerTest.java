/*
 * Drives ForecastHandler through a plain SAX reader on the Robolectric application and checks the
 * error path. An error element inside a city must abort parsing with a SAXException carrying the
 * element's text. The city with id 664 must then be absent from the CityRepository registered in
 * ServiceLocator.
 */
package app.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import app.weather2.CityRepository;

import com.apps.util.ServiceLocator;

import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

@RunWith(RobolectricTestRunner.class)
public class ForecastHandlerTest {

    /** The server's error answer ends the parse with its text, which WeatherManager maps to a status. */
    @Test
    public void errorElementEndsTheParseWithItsText() throws Exception {
        XMLReader reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
        reader.setContentHandler(new ForecastHandler(RuntimeEnvironment.getApplication()));
        try {
            reader.parse(new InputSource(new StringReader(
                    "<weatherdata><city id=\"664\" name=\"x\"><error>Wrong API version</error></city></weatherdata>")));
            // Reached only if parsing completes, which means the error element did not stop it.
            fail();
        } catch (SAXException e) {
            assertEquals("Wrong API version", e.getMessage());
        }
        // Needs a CityRepository registered before this test runs; the check proves the aborted
        // city was not stored.
        assertNull(((CityRepository) ServiceLocator.getService(CityRepository.class.getName())).getCity(664));
    }
}
