package app.weather2;

/** Where the weather models of the cities are kept. */
public interface DataSource {
}
