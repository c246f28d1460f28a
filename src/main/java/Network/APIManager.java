package Network;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;

/**
 * Builds the Retrofit service for the earthquake query. The base address is the system property
 * "usgs.url" (default https://earthquake.usgs.gov), read on every call.
 */
public class APIManager {

    public static EarthQuakeAPI getEarthquakeService() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("usgs.url", "https://earthquake.usgs.gov"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(EarthQuakeAPI.class);
    }
}
