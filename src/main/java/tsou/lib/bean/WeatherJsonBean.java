/*
 * Weather reply parsed by Gson: the city name and the weather0 object's temperature and icon logo,
 * each nested to match the JSON shape.
 */
package tsou.lib.bean;

public class WeatherJsonBean {

	private City city;
	private Weather weather0;

	public City getCity() {
		return city;
	}

	public Weather getWeather0() {
		return weather0;
	}

	public static class City {

		private String city;

		public String getCity() {
			return city;
		}
	}

	public static class Weather {

		private String temperature, logo;

		public String getTemperature() {
			return temperature;
		}

		public String getLogo() {
			return logo;
		}
	}
}
