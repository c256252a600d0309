// Stand-in for OpenWeatherMapHelper of the OpenWeatherMap Android library
// (JitPack com.github.KwabenBerko:OpenWeatherMap-Android-Library), which no registry serves.
// Written for this project: the app only calls the constructor (YardsDashboard/ApiaryAdapter);
// the weather itself is fetched with Volley.
package com.kwabenaberko.openweathermaplib.implementation;

public class OpenWeatherMapHelper {

    private final String apiKey;

    public OpenWeatherMapHelper(String apiKey) {
        this.apiKey = apiKey;
    }
}
