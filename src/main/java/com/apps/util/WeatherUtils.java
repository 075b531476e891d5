/*
 * Static helpers that turn raw forecast data (date strings, wind bearings and codes, condition
 * names, percentages and enum values) into display values: drawable and color resource ids, asset
 * icon paths, localized labels and enum constants. The lookup tables are built once when the class
 * loads and are only read after that. Condition names go through conditionFromName to a
 * WeatherCondition, which getWeatherIconPath or getWeatherIconRes then turn into an icon chosen by
 * a day/night flag. Forecast day codes and indexes become ForecastDay values; getDayLabel and
 * getForecastDate then turn each one into a day offset from a start date. The class holds no
 * instance state, and every method is static.
 */
package com.apps.util;

import android.content.Context;
import android.content.res.Resources;

import app.weather2.AdProvider;
import app.weather2.DayPart;
import app.weather2.ForecastDay;
import app.weather2.WeatherSettings;
import app.weather2.MoonPhase;
import app.weather2.WeatherCondition;
import app.weather2.WindDirection;

import com.apps.articles.ArticleCategory;
import com.seltevex.sudanweather.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

/**
 * Declared abstract with only static members, so it is used through the class name and is never
 * instantiated.
 */
public abstract class WeatherUtils {

  /**
   * Static fields are initialized in the order they are written, when the class loads; each
   * builder is self-contained, so the order does not matter.
   */
  private static final Vector stripChars = buildStripChars();
  /**
   * Maps a city name to the name to use instead; the only entry maps "Riyad" to itself.
   */
  private static final HashMap<String, String> cityNames = buildCityAliases();

  /**
   * Wind code table read by getWindDirectionFromName; keys are case-sensitive and written without
   * spaces.
   */
  private static final HashMap<String, WindDirection> windDirections = buildWindDirections();

  private static final HashMap<WindDirection, Integer> arrowIcons = newIconMap();

  private static final  HashMap<WindDirection, Integer> arrowColors = newColorMap();

  private static final HashMap<WindDirection, Integer> arrowSizes = newSizeMap();

  /**
   * Picks the category's rectangle background: ALERT gives red, DISASTER purple, NEWS green, and
   * any other category blue. Calling equals on c means c must not be null.
   */
  public static int getArticleDrawable(ArticleCategory c){
    if(c.equals(ArticleCategory.ALERT)){
      return R.drawable.colored_rectangle_red;
    }else if(c.equals(ArticleCategory.DISASTER)){
      return R.drawable.colored_rectangle_purple;
    }else if(c.equals(ArticleCategory.NEWS)){
      return R.drawable.colored_rectangle_green;
    }else{
      return R.drawable.colored_rectangle_blue;
    }
  }

  /**
   * Maps an alert category code to a numbered rectangle drawable. The match is exact and
   * case-sensitive, so "rain" or an unknown code falls through to colored_rectangle_alert_1, and a
   * null category throws NullPointerException.
   */
  public static int getAlertDrawable(String category){
    if(category.equals("RAIN")){
      return R.drawable.colored_rectangle_alert_2;
    }else if(category.equals("FLOOD")){
      return R.drawable.colored_rectangle_alert_3;
    }else if(category.equals("WIND")){
      return R.drawable.colored_rectangle_alert_4;
    }else if(category.equals("STORM")){
      return R.drawable.colored_rectangle_alert_5;
    }else if(category.equals("RAIN_WIND")){
      return R.drawable.colored_rectangle_alert_6;
    }else if(category.equals("DUST")){
      return R.drawable.colored_rectangle_alert_7;
    }else {
      return R.drawable.colored_rectangle_alert_1;
    }
  }

  private static HashMap<WindDirection, Integer> newIconMap() {
    HashMap<WindDirection, Integer> result = new HashMap<WindDirection, Integer>();
    return result;
  }

  /**
   * Builds an ordered list of letter strings, first an uppercase block and then a lowercase block.
   * Vector keeps insertion order and duplicates, so a letter added several times in a row takes
   * several consecutive positions; any reader that goes by position depends on this exact order.
   */
  private static Vector buildStripChars() {
    Vector t = new Vector();
    String A = new String("A");
    String AE = new String("AE");
    String E = new String("E");
    String I = new String("I");
    String O = new String("O");
    String U = new String("U");
    String Y = new String("Y");
    t.add(A);
    t.add(A);
    t.add(A);
    t.add(A);
    t.add(A);
    t.add(A);
    t.add(AE);
    t.add(new String("C"));
    t.add(E);
    t.add(E);
    t.add(E);
    t.add(E);
    t.add(I);
    t.add(I);
    t.add(I);
    t.add(I);
    t.add(new String("D"));
    t.add(new String("N"));
    t.add(O);
    t.add(O);
    t.add(O);
    t.add(O);
    t.add(O);
    t.add(new String("*"));
    t.add(new String("0"));
    t.add(U);
    t.add(U);
    t.add(U);
    t.add(U);
    t.add(Y);
    t.add(new String("?"));
    t.add(new String("B"));

    String a = new String("a");
    String ae = new String("ae");
    String e = new String("e");
    String i = new String("i");
    String o = new String("o");
    String u = new String("u");
    String y = new String("y");
    t.add(a);
    t.add(a);
    t.add(a);
    t.add(a);
    t.add(a);
    t.add(a);
    t.add(ae);
    t.add(new String("c"));
    t.add(e);
    t.add(e);
    t.add(e);
    t.add(e);
    t.add(i);
    t.add(i);
    t.add(i);
    t.add(i);
    t.add(new String("d"));
    t.add(new String("n"));
    t.add(o);
    t.add(o);
    t.add(o);
    t.add(o);
    t.add(o);
    t.add(new String("/"));
    t.add(new String("0"));
    t.add(u);
    t.add(u);
    t.add(u);
    t.add(u);
    t.add(new String("y"));
    t.add(new String("?"));
    t.add(y);
    t.add(y);
    return t;
  }

  private static HashMap<WindDirection, Integer> newColorMap() {
    HashMap<WindDirection, Integer> result = new HashMap<WindDirection, Integer>();

    return result;
  }

  private static HashMap<WindDirection, Integer> newSizeMap() {
    HashMap<WindDirection, Integer> result = new HashMap<WindDirection, Integer>();
    return result;
  }

  /**
   * Builds the wind code table. Abbreviations with O stand for west in the same slots where W is
   * used, so "O" and "W" both give WEST and "SO" and "SW" both give SOUTH_WEST. Some three-letter
   * codes fold into a neighboring direction: "NNW", "SSE" and "SSW" give NORTH or SOUTH, while
   * "NNO" gives NORTH_WEST.
   */
  private static HashMap<String, WindDirection> buildWindDirections() {
    HashMap<String, WindDirection> result = new HashMap<String, WindDirection>();
    result.put("East", WindDirection.EAST);
    result.put("N", WindDirection.NORTH);
    result.put("North", WindDirection.NORTH);
    result.put("NW", WindDirection.NORTH_WEST);
    result.put("NNW", WindDirection.NORTH);
    result.put("NNE", WindDirection.NORTH_EAST);
    result.put("NE", WindDirection.NORTH_EAST);
    result.put("ENE", WindDirection.EAST);
    result.put("NNO", WindDirection.NORTH_WEST);
    result.put("NO", WindDirection.NORTH_WEST);
    result.put("ONO", WindDirection.WEST);
    result.put("S", WindDirection.SOUTH);
    result.put("E", WindDirection.EAST);
    result.put("O", WindDirection.WEST);
    result.put("SO", WindDirection.SOUTH_WEST);
    result.put("SE", WindDirection.SOUTH_EAST);
    result.put("OSO", WindDirection.WEST);
    result.put("SSO", WindDirection.SOUTH_WEST);
    result.put("SSE", WindDirection.SOUTH);
    result.put("ESE", WindDirection.SOUTH_EAST);
    result.put("South", WindDirection.SOUTH);
    result.put("SSW", WindDirection.SOUTH);
    result.put("Variable", WindDirection.VARIABLE);
    result.put("WNW", WindDirection.WEST);
    result.put("WSW", WindDirection.WEST);
    result.put("W", WindDirection.WEST);
    result.put("West", WindDirection.WEST);
    result.put("SW", WindDirection.SOUTH_WEST);
    return result;
  }

  /**
   * Buckets a bearing in degrees into eight directions. The bands are uneven; each excludes its
   * lower bound and includes its upper bound. Anything not caught by a band keeps the NORTH
   * default: 0 to 11, above 350, and negative values. Example: 200 is above 198 and at most 245,
   * so it gives SOUTH_WEST; 11 gives NORTH and 12 gives NORTH_EAST.
   */
  public static WindDirection getWindDirection(int windDirection){
    WindDirection direction = WindDirection.NORTH;
    if(windDirection > 11 && windDirection <=56){
        direction = WindDirection.NORTH_EAST;
    }else if(windDirection > 56 && windDirection<=110){
        direction = WindDirection.EAST;
    }else if( windDirection > 110 && windDirection <=168){
        direction = WindDirection.SOUTH_EAST;
    }else if( windDirection > 168 && windDirection <=198){
        direction = WindDirection.SOUTH;
    }else if( windDirection > 198 && windDirection <=245){
        direction = WindDirection.SOUTH_WEST;
    }else if( windDirection > 245 && windDirection <=290){
       direction = WindDirection.WEST;
    }else if( windDirection > 290 && windDirection <=350){
        direction = WindDirection.NORTH_WEST;
    }
      return direction;
  }

  /**
   * Returns the day after a yyyy-MM-dd date in the same format. Calendar.add rolls over month and
   * year ends, so the last day of a month gives the first of the next.
   */
  public static String nextDate(String date){
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.FRANCE);
    Calendar calendar = Calendar.getInstance();
      try {
        calendar.setTime(sdf.parse(date));
      }catch (ParseException e){
          e.printStackTrace();
      }
    calendar.add(Calendar.DAY_OF_MONTH, 1);
    return sdf.format(calendar.getTime());
  }

  /**
   * Turns a "DAY1" to "DAY7" code into the matching ForecastDay. Any other code, including one in
   * a different case, gives DAY_ONE; a null code throws.
   */
  public static ForecastDay getForecastDay(String odfmDay) {
    ForecastDay result;
    if (odfmDay.equals("DAY1")) {
      result = ForecastDay.DAY_ONE;
    } else if (odfmDay.equals("DAY2")) {
      result = ForecastDay.DAY_TWO;
    } else if (odfmDay.equals("DAY3")) {
      result = ForecastDay.DAY_THREE;
    }else if (odfmDay.equals("DAY4")) {
      result = ForecastDay.DAY_FOUR;
    }else if (odfmDay.equals("DAY5")) {
      result = ForecastDay.DAY_FIVE;
    } else if(odfmDay.equals("DAY6")){
    result = ForecastDay.DAY_SIX;
  }else if(odfmDay.equals("DAY7")){
      result = ForecastDay.DAY_SEVEN;
    } else {
      result = ForecastDay.DAY_ONE;
    }
    return result;
  }

  /**
   * Reads the single character at position i of prov: "A" and "F" select their own providers, and
   * anything else selects MOPUB. i must be between 0 and prov.length() - 1, or substring throws
   * StringIndexOutOfBoundsException.
   */
  public static AdProvider getAdProvider(String prov, int i) {
    String s = prov.substring(i, i+1);
    if("A".equals(s)){
      return AdProvider.ADMOB;
    }else if("F".equals(s)){
      return AdProvider.FACEBOOK;
    }else{
      return AdProvider.MOPUB;
    }
  }

  private static HashMap<String, String> buildCityAliases() {
    HashMap<String, String> result = new HashMap<String, String>();
    result.put("Riyad", "Riyad");
    return result;
  }

  /**
   * The cast truncates toward zero rather than rounding. Examples: 21 gives 37.8 + 32 = 69.8,
   * returned as 69; -21 gives -37.8 + 32 = -5.8, returned as -5.
   */
  public static int celsiusToFahrenheit(int celsius) {
    return (int) (celsius * 1.8d + 32.0);
  }

  /**
   * Both arguments must start with a fixed "HH:mm" layout: hours at positions 0-1 and minutes at
   * 3-4. The separator is not checked. Example: "08:45" to "10:15" gives 2 * 60 + (15 - 45) = 90.
   * The result does not wrap past midnight, so an earlier second time gives a negative count.
   * Digits that do not parse throw NumberFormatException.
   */
  public static int minutesBetween(String date, String nextDate) {
    String hour1 = date.substring(0, 2);
    String hour2 = nextDate.substring(0, 2);

    String min1 = date.substring(3, 5);
    String min2 = nextDate.substring(3, 5);

    int hourDifference =
        Integer.valueOf(hour2).intValue() - Integer.valueOf(hour1).intValue();

    int minDifference =
        Integer.valueOf(min2).intValue() - Integer.valueOf(min1).intValue();

    return hourDifference * 60 + minDifference;
  }

  /**
   * Text color for a category. Unlike getArticleDrawable, NEWS has no entry of its own here and
   * gets blue along with every other category except ALERT and DISASTER.
   */
  public static int getArticleColor(ArticleCategory category) {
    int result;
    if (category.equals(ArticleCategory.ALERT)) {
      result = R.color.red_color;
    } else if (category.equals(ArticleCategory.DISASTER)) {
      result = R.color.purple_color;
    } else {
      result = R.color.blue_color;
    }
    return result;
  }

  /**
   * Removes spaces before the lookup, so "N W" finds "NW". A code missing from the table, or an
   * empty string, gives NORTH. The lookup is case-sensitive, so "nw" also gives NORTH.
   */
  public static WindDirection getWindDirectionFromName(String name) {
    WindDirection dir = WindDirection.NORTH;
    name = name.replace(" ", "");
    dir = windDirections.get(name);
    if(dir == null){
      dir = WindDirection.NORTH;
    }

    return dir;
  }

  /**
   * Takes uppercase three-letter day codes and returns the localized string resource for that day.
   * An unknown code gives an empty string. The comparison runs on the literal, so a null code also
   * gives an empty string instead of throwing.
   */
  public static String getDayNameLocalized(String daysmallName, Resources resources){
    String result = "";
    if("DIM".equals(daysmallName)){
      result = resources.getString(R.string.sunday_string);
    }else if("SAM".equals(daysmallName)){
      result = resources.getString(R.string.saturday_string);
    }else if("LUN".equals(daysmallName)){
      result = resources.getString(R.string.monday_string);
    }else if("MAR".equals(daysmallName)){
      result = resources.getString(R.string.tuesday_string);
    } else if("MER".equals(daysmallName)){
      result = resources.getString(R.string.wesnesday_string);
    }else if("JEU".equals(daysmallName)){
      result = resources.getString(R.string.thursday_string);
    } else if("VEN".equals(daysmallName)){
      result = resources.getString(R.string.friday_string);
    }
    return result;
  }

  /**
   * Builds a short French weekday, day and month label for the date that lies index days after
   * startDate. The output uses the French locale's own date symbols through sdf2.
   */
  public static String formatDayLabel(int index, String startDate) {
    Locale frLocale = Locale.FRANCE;
    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy HH:mm:ss", frLocale);

    DateFormatSymbols symbols = new DateFormatSymbols();
    String[] shortFrenchDays = new String[]{"",
            "Lundi", "Mardi", "Mercredi",
            "Jeudi", "Vendredi",
            "Samedi", "Dimanche"};

    String[] frenchMonths = new String[]{"", "Jan", "F\u00e9v",
            "Mars", "Avr", "Mai", "Juin", "Juil",
            "Aout", "Sept",
            "Oct", "Nov", "D\u00e9c"};
    symbols.setShortWeekdays(shortFrenchDays);
    symbols.setShortMonths(frenchMonths);

    DateFormatSymbols frenchSymbols = new DateFormatSymbols(frLocale);

    SimpleDateFormat sdf2 = new SimpleDateFormat("EEE dd MMM", frenchSymbols);
    Date d = null;
    try {
      SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
      // startDate must be in yyyy-MM-dd form: if parsing fails, d stays null and d.getTime() below
      // throws NullPointerException.
      d = sdf3.parse(startDate);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    SimpleDateFormat sdf4 = new SimpleDateFormat("EEE dd/MM");
    // offset by whole days plus two hours
    long t = d.getTime() + 86400000 * index + 7200000L;
    return sdf2.format(t);
  }

  /**
   * Returns an asset path for the arrow of each direction. NORTH, VARIABLE and any constant not
   * listed keep the north arrow. A null direction throws NullPointerException when the switch
   * runs.
   */
  public static String getArrowIconPath(WindDirection windDirection) {
    String result = "icons/arrow_north.png";
    switch(windDirection){
      case EAST:
        result = "icons/arrow_east.png";
        break;
      case WEST:
        result = "icons/arrow_west.png";
        break;
      case NORTH_EAST:
        result = "icons/arrow_north_east.png";
        break;
      case NORTH_WEST:
        result = "icons/arrow_north_west.png";
        break;
      case SOUTH:
        result = "icons/arrow_south.png";
        break;
      case SOUTH_EAST:
        result = "icons/arrow_south_east.png";
        break;
      case SOUTH_WEST:
        result = "icons/arrow_south_west.png";
        break;
    }
    return result;
  }

  /**
   * Returns the localized name of a day part; a part not listed gives an empty string. part must
   * not be null because equals is called on it.
   */
  public static String getDayPartName(DayPart part, Context ctx){
    String result = "";
    if(part.equals(DayPart.EVENING)){
      result = ctx.getResources().getString(R.string.evening_string);
    }else if(part.equals(DayPart.NIGHT)){
      result = ctx.getResources().getString(R.string.night_string);
    }else if(part.equals(DayPart.MORNING)){
      result = ctx.getResources().getString(R.string.morning_string);
    }else if (part.equals(DayPart.NOON)){
      result = ctx.getResources().getString(R.string.day_string);
    }
    return result;
  }

  /**
   * EVENING and NIGHT count as night, and every other part, null included, counts as day. Callers
   * can negate this to get the isDay flag that the icon methods take.
   */
  public static boolean isNightPart(DayPart dayPart) {
    boolean result = false;
    if (dayPart == DayPart.EVENING) {
      result = true;
    } else if (dayPart == DayPart.NIGHT) {
      result = true;
    }
    return result;
  }

  /**
   * Returns an asset path under "icons/". Some conditions have one icon used by day and by night;
   * others choose a day or night file. Conditions with no case of their own, such as HAZY, SLEET,
   * Flurries and SNOW_QUESTION, which conditionFromName can return, fall to the partly cloudy
   * icon. CHANCE_OF_SNOW and SNOW share snow.png.
   */
  public static String getWeatherIconPath(WeatherCondition weatherCondition, boolean isDay) {
    String iconName;
    switch(weatherCondition){
      case THUNDERSTORM:
        iconName = "storm.png";
        break;
      case CLOUDY:
        iconName = "cloudy.png";
        break;
      case MOSTLY_CLOUDY:
        iconName = isDay ? "day_mostlycloudy.png" : "night_mostlycloudy.png";
        break;
      case DUST_LOW_QUESTION:
        iconName = "dust_low_question.png";
        break;
      case DUST_LOW:
        iconName = "dust_low.png";
        break;
      case DUST_HIGH:
        iconName = "dust_high.png";
        break;
      case DUST_HIGH_QUESTION:
        iconName = "dust_high_question.png";
        break;
      case PARTLY_CLOUDY:
        iconName = isDay ? "day_partlycloudy.png" : "night_partlycloudy.png";
        break;
      case MOSTLY_SUNNY:
        iconName = isDay ? "day_mostlyclear.png" : "night_mostlyclear.png";
        break;
      case SNOW_MIXED:
          iconName = "snowmixed.png";
          break;
      case QUITE_CLOUDY:
        iconName = isDay ? "day_quitecloudy.png": "night_quitecloudy.png";
        break;
      case RAIN:
        iconName = "rain.png";
        break;
      case HEAVY_RAIN:
        iconName = "heavyrain.png";
        break;
      case HEAVY_RAIN_STORM:
        iconName = "heavyrain_storm.png";
        break;
      case CHANCE_OF_RAIN:
        iconName = isDay ? "day_chancerain.png" :"night_chancerain.png" ;
        break;
      case CHANCE_OF_RAIN_QUESTION:
        iconName = isDay ? "day_chancerain_question.png":"night_chancerain_question.png";
        break;
      case CHANCE_OF_SNOW:
        iconName = "snow.png";
        break;
      case chancetstorms:
        iconName = isDay ? "day_chancestorm.png" : "night_chancestorm.png";
        break;
      case chancetstorms_question:
        iconName = isDay?"day_chancestorm_question.png":"night_chancestorm_question.png";
        break;
      case chancetstormswithout:
        iconName = isDay?"day_chancestorm_without.png":"night_chancestorm_without.png";
        break;
      case SNOW:
        iconName = "snow.png";
        break;
      case MIST:
        iconName = isDay?"day_mist.png": "night_mist.png";
        break;
      case FOG:
        iconName = "fog.png";
        break;
      case SOME_RAIN:
        iconName ="pluieeparse.png";
        break;
      case SOME_RAIN_QUESTION:
        iconName ="pluieeparse_question.png";
        break;
      case SNOW_SHOWERS:
        iconName = isDay?"day_somesnow.png":"night_somesnow.png";
        break;
      case SNOW_SHOWERS_QUESTION:
        iconName = isDay?"day_somesnow_question.png":"snow_question.png";
        break;
      case FEW_SHOWERS:
        iconName = isDay?"rareaverses.png":"night_fewshwoers.png";
        break;
      case CLEAR:
        iconName = isDay?"day_clear.png":"night_clear.png";
        break;
      default:
        iconName = isDay?"day_partlycloudy.png":"night_partlycloudy.png";
    }
    return "icons/"+iconName;
  }

  /**
   * The same mapping as getWeatherIconPath, but it returns packaged drawable ids instead of asset
   * paths. A condition added to one method needs the same case in the other to look the same on
   * both paths.
   */
  public static int getWeatherIconRes(WeatherCondition weatherCondition, boolean isDay) {
    int result = R.drawable.day_partlycloudy;
    switch(weatherCondition){
      case THUNDERSTORM:
        result = R.drawable.storm;
        break;
      case CLOUDY:
        result = R.drawable.cloudy;
        break;
      case MOSTLY_CLOUDY:
        result = isDay?R.drawable.day_mostlycloudy:R.drawable.night_mostlycloudy;
        break;
      case DUST_LOW_QUESTION:
          result = R.drawable.dust_low_question;
          break;
      case DUST_LOW:
          result = R.drawable.dust_low;
          break;
      case DUST_HIGH:
          result = R.drawable.dust_high;
          break;
      case DUST_HIGH_QUESTION:
          result = R.drawable.dust_high_question ;
          break;
      case PARTLY_CLOUDY:
        result = isDay?R.drawable.day_partlycloudy:R.drawable.night_partlycloudy;
        break;
      case MOSTLY_SUNNY:
        result = isDay?R.drawable.day_mostlyclear:R.drawable.night_mostlyclear;
        break;
      case SNOW_MIXED:
          result = R.drawable.snowmixed ;
          break;
      case QUITE_CLOUDY:
        result = isDay?R.drawable.day_quitecloudy:R.drawable.night_quitecloudy;
        break;
      case RAIN:
        result = R.drawable.rain;
        break;
      case CHANCE_OF_RAIN:
        result = isDay?R.drawable.day_chancerain:R.drawable.night_chancerain;
        break;
      case CHANCE_OF_RAIN_QUESTION:
        result = isDay?R.drawable.day_chancerain_question:R.drawable.night_chancerain_question;
        break;
      case SNOW:
      case CHANCE_OF_SNOW:
        result = R.drawable.snow;
        break;
      case HEAVY_RAIN:
        result = R.drawable.heavyrain;
        break;
      case HEAVY_RAIN_STORM:
        result = R.drawable.heavyrain_storm;
        break;
      case chancetstorms:
        result = isDay?R.drawable.day_chancestorm:R.drawable.night_chancestorm;
        break;
      case chancetstorms_question:
        result = isDay?R.drawable.day_chancestorm_question:R.drawable.night_chancestorm_question;
        break;
      case chancetstormswithout:
        result = isDay?R.drawable.day_chancestorm_without:R.drawable.night_chancestorm_without;
        break;
      case MIST:
        result = isDay?R.drawable.day_mist:R.drawable.night_mist;
        break;
      case FOG:
        result = R.drawable.fog;
        break;
      case SOME_RAIN:
        result = R.drawable.pluieeparse;
        break;
      case SOME_RAIN_QUESTION:
        result = R.drawable.pluieeparse_question;
        break;
      case SNOW_SHOWERS:
        result = isDay?R.drawable.day_somesnow:R.drawable.night_somesnow;
        break;
      case SNOW_SHOWERS_QUESTION:
        result = isDay?R.drawable.day_somesnow_question:R.drawable.snow_question;
        break;
      case FEW_SHOWERS:
        result = isDay?R.drawable.rareaverses:R.drawable.night_fewshwoers;
        break;
      case CLEAR:
        result = isDay?R.drawable.day_clear:R.drawable.night_clear;
        break;
      default:
        result = isDay?R.drawable.day_partlycloudy:R.drawable.night_partlycloudy;
    }
    return result;
  }

  /**
   * CURRENT gets a fixed French label. DAY_ONE to DAY_SEVEN become formatDayLabel with offsets 0
   * to 6 from odfmDate, so DAY_ONE labels odfmDate itself. Any other value gives an empty string.
   */
  public static String getDayLabel(ForecastDay forecastDay, String odfmDate) {
    String result = "";
    switch (forecastDay) {
      case CURRENT:
      result = "Maintenant";
      break;
      case DAY_ONE:
        result = formatDayLabel(0, odfmDate);
        break;
      case DAY_TWO:
        result = formatDayLabel(1, odfmDate);
        break;
      case DAY_THREE:
        result = formatDayLabel(2, odfmDate);
        break;
      case DAY_FOUR:
        result = formatDayLabel(3, odfmDate);
        break;
      case DAY_FIVE:
        result = formatDayLabel(4, odfmDate);
        break;
      case DAY_SIX:
        result = formatDayLabel(5, odfmDate);
        break;
      case DAY_SEVEN:
        result = formatDayLabel(6, odfmDate);
        break;
      default:
        result = "";
    }
    return result;
  }

  /**
   * Returns the yyyy-MM-dd date of the given forecast day, counted from the selected date in the
   * settings.
   */
  public static String getForecastDate(ForecastDay day,
                                       WeatherSettings forecast) {

    String format = "yyyy-MM-dd";
    SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.FRANCE);
    Date date = new Date();
    try {
      date = sdf.parse(forecast.getSelectedDate());
    }catch (ParseException e){
      e.printStackTrace();
    }

    Calendar cal = Calendar.getInstance();
    cal.setTime(date);
    // DAY_ONE, CURRENT and any other unlisted value keep offset 0. Example: DAY_THREE adds 2 days;
    // Calendar.DATE rolls into the next month or year when needed.
    int offset = 0;
    switch (day) {
      case DAY_TWO:
        offset = 1;
        break;
      case DAY_THREE:
        offset = 2;
        break;
      case DAY_FOUR:
        offset = 3;
        break;
      case DAY_FIVE:
        offset = 4;
        break;
      case DAY_SIX:
        offset = 5;
        break;
      case DAY_SEVEN:
        offset = 6;
        break;
    }
    cal.add(Calendar.DATE, offset);

    return sdf.format(cal.getTime());
  }

  /**
   * Reads the whole stream as text in the platform default charset. Each line is appended with
   * "\n", so "\r\n" endings become "\n" and a final line without a line ending still gains one. An
   * empty stream gives "". The stream is closed only after the whole stream has been read.
   */
  public static String readStream(InputStream is) throws IOException {
    BufferedReader reader = new BufferedReader(
        new InputStreamReader(is)
    );
    StringBuilder sb = new StringBuilder();
    String line = null;

    while ((line = reader.readLine()) != null) {
      sb.append(line + "\n");
    }
    is.close();
    return sb.toString();
  }

  /**
   * Steps one day forward through CURRENT, then DAY_ONE to DAY_SEVEN. DAY_SEVEN, and any value not
   * listed, returns null, so callers must check for null before using the result.
   */
  public static ForecastDay nextForecastDay(ForecastDay currentDay) {
    switch (currentDay) {
      case CURRENT:
        return ForecastDay.DAY_ONE;
      case DAY_ONE:
        return ForecastDay.DAY_TWO;
      case DAY_TWO:
        return ForecastDay.DAY_THREE;
      case DAY_THREE:
        return ForecastDay.DAY_FOUR;
      case DAY_FOUR:
        return ForecastDay.DAY_FIVE;
      case DAY_FIVE:
        return ForecastDay.DAY_SIX;
      case DAY_SIX:
        return ForecastDay.DAY_SEVEN;
    }
    return null;
  }

  /**
   * Zero-based index to ForecastDay: 0 gives DAY_ONE and 6 gives DAY_SEVEN. Indexes outside 0 to 6
   * give DAY_ONE.
   */
  public static ForecastDay getForecastDayByIndex(int index) {
    ForecastDay result = ForecastDay.DAY_ONE;
    switch (index) {
      case 0:
        result = ForecastDay.DAY_ONE;
        break;
      case 1:
        result = ForecastDay.DAY_TWO;
        break;
      case 2:
        result = ForecastDay.DAY_THREE;
        break;
      case 3:
        result = ForecastDay.DAY_FOUR;
        break;
      case 4:
        result = ForecastDay.DAY_FIVE;
        break;
      case 5:
        result = ForecastDay.DAY_SIX;
        break;
      case 6:
        result = ForecastDay.DAY_SEVEN;
        break;
    }
    return result;
  }

  /**
   * Matches substrings in a fixed order and returns at the first hit, so a longer name is tested
   * before any name it contains. For example, "dustlowquestion" comes before "dustlow",
   * "mostlyclear" before "clear", and "heavyrainstorm" before "heavyrain" before "rain". Because
   * "rain" is tested before the snow checks, a name that contains both gives RAIN. Matching is
   * case-sensitive, and a name that matches nothing gives CLEAR. A null name throws.
   */
  public static WeatherCondition conditionFromName(String name) {
    WeatherCondition result = WeatherCondition.CLEAR;
    if (name.contains("mist") ) {
      result = WeatherCondition.MIST;
    }else if(name.contains("dustlowquestion")){
      result = WeatherCondition.DUST_LOW_QUESTION;
    }else if(name.contains("dustlow")){
      result = WeatherCondition.DUST_LOW;
    }else if(name.contains("dusthighquestion")){
      result = WeatherCondition.DUST_HIGH_QUESTION;
    }else if(name.contains("dusthigh")){
      result = WeatherCondition.DUST_HIGH;
    }else if(name.contains("chancerainquestion")){
      result = WeatherCondition.CHANCE_OF_RAIN_QUESTION;
    }else if(name.contains("chanceflurries")){
      result = WeatherCondition.Flurries;
    }else if(name.contains("chancerain")){
      result = WeatherCondition.CHANCE_OF_RAIN;
    }else if(name.contains("chancesleet")){
      result = WeatherCondition.SLEET;
    }else if(name.contains("snowquestion")){
      result = WeatherCondition.SNOW_QUESTION;
    }else if(name.contains("chancesnow")){
      result = WeatherCondition.CHANCE_OF_SNOW;
    }else if(name.contains("chancetstormswithout")){
      result = WeatherCondition.chancetstormswithout;
    }else if(name.contains("chancetstormsquestion")){
      result = WeatherCondition.chancetstorms_question;
    }else if(name.contains("chancetstorms")){
      result = WeatherCondition.chancetstorms;
    }else if(name.contains("mostlyclear")){
      result = WeatherCondition.MOSTLY_SUNNY;
    }else if(name.contains("clear")){
      result = WeatherCondition.CLEAR;
    }else if(name.contains("partlycloudy")){
      result = WeatherCondition.PARTLY_CLOUDY;
    }else if(name.contains("quitecloudy")){
      result = WeatherCondition.QUITE_CLOUDY;
    }else if(name.contains("partlysunny")){
      result = WeatherCondition.QUITE_CLOUDY;
    }else if(name.contains("mostlysunny")){
      result = WeatherCondition.MOSTLY_SUNNY;
    }else if(name.contains("fog")){
      result = WeatherCondition.FOG;
    }else if(name.contains("mostlycloudy")){
      result = WeatherCondition.MOSTLY_CLOUDY;
    }else if(name.contains("hazy")){
      result = WeatherCondition.HAZY;
    }else if(name.contains("flurries")){
      result = WeatherCondition.Flurries;
    }else if(name.contains("cloudy")){
      result = WeatherCondition.CLOUDY;
    }else if(name.contains("tstorms")){
      result = WeatherCondition.THUNDERSTORM;
    }else if(name.contains("sunny")){
      result = WeatherCondition.CLEAR;
    }else if(name.contains("sleet")){
      result = WeatherCondition.SLEET;
    }else if(name.contains("somerainquestion")){
      result = WeatherCondition.SOME_RAIN_QUESTION;
    }else if(name.contains("somerain")){
      result = WeatherCondition.SOME_RAIN;
    }else if(name.contains("fewshowers")){
      result = WeatherCondition.FEW_SHOWERS;
    }else if(name.contains("heavyrainstorm")){
      result = WeatherCondition.HEAVY_RAIN_STORM;
    }else if(name.contains("heavyrain")){
      result = WeatherCondition.HEAVY_RAIN;
    }else if(name.contains("rain")){
      result =  WeatherCondition.RAIN;
    }else if(name.contains("snowmixed")){
      result = WeatherCondition.SNOW_MIXED;
    }else if(name.contains("snowshowersquestion")){
      result = WeatherCondition.SNOW_SHOWERS_QUESTION;
    }else if(name.contains("snowshowers")){
      result = WeatherCondition.SNOW_SHOWERS;
    }else if(name.contains("snow")){
      result = WeatherCondition.SNOW;
    }
    return result;
  }

  public static int getMoonIcon(MoonPhase phase) {
    int result = R.drawable.moon3;
    return result;
  }

	/**
	 * Severity level to background: 1 to 4 give yellow, orange, red and black; 0, negative values
	 * and anything above 4 give green.
	 */
	public static int getLevelColor(int intensity) {

		switch(intensity){
			case 1:
				return R.drawable.colored_rectangle_yellow;
			case 2:
				return R.drawable.colored_rectangle_orange;
			case 3:
				return R.drawable.colored_rectangle_red;
			case 4:
				return R.drawable.colored_rectangle_black;
			default:
				return R.drawable.colored_rectangle_green;
		}
  }


  /**
   * Four percentage bands: above 60, 41 to 60, 16 to 40, and 15 or below, which includes negative
   * values. Example: 50 gives pot50 and 15 gives pot10.
   */
  public static String getPotIcon(int pot) {
    if(pot > 60){
      return "icons/pot75.png";
    }else if(pot <=60 && pot > 40){
      return "icons/pot50.png";
    }else if(pot <= 40 && pot >15){
      return "icons/pot25.png";
    }else {
      return "icons/pot10.png";
    }
  }

  /**
   * Each band includes its lower bound: 90 and up, 60 to 89, 30 to 59, 10 to 29, and below 10.
   * Example: 59 gives the yellow bullet and 60 the light blue one.
   */
  public static String getBulletIcon(int pot) {
    if(pot >= 90){
      return "icons/bullet_blue_dark.png";
    }else if(pot >= 60){
      return "icons/bullet_blue_light.png";
    }else if(pot >= 30){
      return "icons/bullet_yellow.png";
    }else if(pot >= 10){
      return "icons/bullet_orrange.png";
    }else {
      return "icons/bullet_red.png";
    }
  }

  /**
   * Bands include their lower bounds: 90 and up, 60 to 89, 50 to 59, 20 to 49, and below 20.
   * Example: 55 gives the half umbrella.
   */
  public static String getUmbrellaIcon(int pot){
    if(pot >= 90){
      return "icons/umberllafull.png";
    }else if(pot >= 60){
      return "icons/umberlla2out3.png";
    }else if(pot >= 50){
      return "icons/umberllahalf.png";
    }else if(pot >= 20){
      return "icons/umberlla1out3.png";
    }else {
      return "icons/umberllaempty.png";
    }
  }

  /**
   * Low values get the blue bullets: 0 or less gives dark blue, 1 to 8 light blue, 9 to 15 yellow
   * and 16 to 25 orange. Every band is tested before the else, so only values above 25 reach the
   * red bullet.
   */
  public static String getRangeIcon(int pot){
    if(pot >= 16 && pot <= 25){
      return "icons/bullet_orrange.png";
    }else if(pot >= 9 && pot <= 15){
      return "icons/bullet_yellow.png";
    }else if(pot >= 1 && pot <= 8){
      return "icons/bullet_blue_light.png";
    }else if(pot <= 0){
      return "icons/bullet_blue_dark.png";
    }else {
      return "icons/bullet_red.png";
    }
  }

  /**
   * 50 and up gives red, 21 to 49 orange, and 20 or below, negatives included, yellow.
   */
  public static String getAlertLevelIcon(int level){
    if(level >= 50){
      return "icons/bullet_red.png";
    }else if(level > 20){
      return "icons/bullet_orrange.png";
    }else {
      return "icons/bullet_yellow.png";
    }
  }

  /**
   * Divides by 1.6 in float and truncates toward zero. Example: 100 gives 62.5, returned as 62.
   */
  public static int kmToMiles(int kmPerHour){
    float miles = (float) kmPerHour / (float )1.6;
    return (int) miles;
  }

}
