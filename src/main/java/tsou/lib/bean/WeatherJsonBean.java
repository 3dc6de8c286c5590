/*
 * Shape of the weather response for Gson: weather0 and city are nested objects with string fields.
 * A JSON key that is missing leaves its field null, so callers check before reading.
 */
package tsou.lib.bean;

public class WeatherJsonBean {
	private Weather weather0;
	private City city;

	public Weather getWeather0() {
		return weather0;
	}

	public City getCity() {
		return city;
	}

	public static class Weather {
		private String temperature;
		/** 天气图标的 raw 资源名 */
		private String logo;

		public String getTemperature() {
			return temperature;
		}

		public String getLogo() {
			return logo;
		}
	}

	public static class City {
		private String city;

		public String getCity() {
			return city;
		}
	}
}
