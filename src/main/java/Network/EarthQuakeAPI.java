/*
 * Declares the Retrofit endpoint that fetches earthquake events, sending the format, result limit
 * and minimum magnitude as query parameters.
 */
package Network;

import model.EarthQuakeResponse;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.Query;

public interface EarthQuakeAPI {
    @GET("/fdsnws/event/1/query")
    Call<EarthQuakeResponse> getResponse(@Query("format") String format, @Query("limit") String limit, @Query("minmagnitude") String minmagnitude);

}
