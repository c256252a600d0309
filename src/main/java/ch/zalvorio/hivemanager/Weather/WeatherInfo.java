/*
 * Holds a parsed weather forecast. Gson @SerializedName annotations map JSON keys onto the public
 * fields of the outer class and its inner classes, so a field name can differ from its key. The
 * top level carries a list of forecast entries, a count and a city. Each entry nests its main
 * readings, weather descriptions, clouds and wind. Every class implements Serializable. The inner
 * classes are non-static, so each instance holds a hidden reference to its enclosing WeatherInfo,
 * and Java serialization writes that outer object along with it.
 */
package ch.zalvorio.hivemanager.Weather;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WeatherInfo implements Serializable {
    @SerializedName("list")
    public List<WeatherList> list = null;
    @SerializedName("message")
    public double message;
    @SerializedName("cnt")
    public Integer cnt;
    @SerializedName("city")
    public City city;

    public class City implements Serializable{
        @SerializedName("id")
        public Integer id;
        @SerializedName("name")
        public String name;
        @SerializedName("coord")
        public Coord coord;
        @SerializedName("country")
        public String country;
    }

    public class Coord implements Serializable {
        @SerializedName("lat")
        public double lat;
        @SerializedName("lon")
        public double lon;
    }

    public class WeatherList implements Serializable{
        @SerializedName("dt")
        public Integer dt;
        @SerializedName("main")
        public Main main;
        @SerializedName("weather")
        public List<Weather> weather = null;
        @SerializedName("clouds")
        public Clouds clouds;
        @SerializedName("wind")
        public Wind wind;
        @SerializedName("dt_txt")
        public String dtTxt;
    }

    public class Weather implements Serializable{
        @SerializedName("id")
        public Integer id;
        @SerializedName("main")
        public String main;
        @SerializedName("description")
        public String description;
        @SerializedName("icon")
        public String icon;
    }

    public class Clouds implements Serializable{
        @SerializedName("all")
        public Integer all;
    }

    public class Main implements Serializable {
        @SerializedName("temp")
        public double temp;
        /**
         * The JSON key pressure is read into the field spelled preasure, so any code reading this
         * value must use that field name.
         */
        @SerializedName("pressure")
        public double preasure;
        @SerializedName("humidity")
        public Integer humidity;
        @SerializedName("temp_min")
        public double tempMin;
        @SerializedName("temp_max")
        public double tempMax;
    }

    public class Wind implements Serializable {
        @SerializedName("speed")
        public double speed;
        @SerializedName("deg")
        public double deg;

    }

}
