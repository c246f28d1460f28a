/*
 * Shows a list of earthquakes fetched from a web service, filtered by the minimum magnitude and
 * result count saved in the "Settings" preferences. onCreate reads those preferences, loads a
 * banner ad, makes list taps open DetailsActivity with the item's URL, and calls callService.
 * callService shows a spinner dialog and queues an asynchronous request. Its callback turns each
 * returned feature into an EarthquakeItem in the shared earthquakes list, then dismisses the
 * dialog and rebuilds the adapter. The options menu re-runs the request, opens settings, or hands
 * the current list to the map screen.
 */
package com.zaltanex.android.quakereport;

import Network.APIManager;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import model.EarthQuakeResponse;
import model.EarthquakeItem;
import model.Feature;
import model.Geometry;
import model.Properties;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class EarthquakeActivity extends AppCompatActivity {

    /** Tag for the log messages */
    public static final String LOG_TAG = EarthquakeActivity.class.getName();
    ListView earthquakeListView;
    /**
     * Created in the instance initializer so it is never null, even if the map is opened before
     * the first response arrives; each successful response clears and refills it.
     */
    ArrayList<EarthquakeItem> earthquakes;
    /**
     * Created lazily by showLoadingDialog and reused across requests.
     */
    ProgressDialog progress;
    private AdView mAdView;

    {
        earthquakes = new ArrayList<EarthquakeItem>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the content of the activity to use the earthquake_activity.xml layout file

        setContentView(R.layout.earthquake_activity);
        SharedPreferences prefs = getSharedPreferences(
                "Settings", MODE_PRIVATE);
        // The defaults "4" and "20" apply until settings are saved; SettingsActivity reads the
        // same keys with the same defaults.
        String pref_magnitude = prefs.getString("magnitude", "4");
        String pref_limit = prefs.getString("limit", "20");
        // Initializes the mobile ads SDK before the banner below requests its ad.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        earthquakeListView = findViewById(R.id.list);
        earthquakeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is an EarthquakeItem because updateList builds the adapter from the
                // earthquakes list.
                EarthquakeItem earthquake = (EarthquakeItem) earthquakeListView.getItemAtPosition(position);
                Intent navigateToDetailsIntent = new Intent(getBaseContext(),
                        DetailsActivity.class);
                navigateToDetailsIntent.putExtra("url", earthquake.getUrl());
                Toast.makeText(getBaseContext(), earthquake.getTitle(), Toast.LENGTH_SHORT).show();
                startActivity(navigateToDetailsIntent);
            }
        });
        callService(pref_magnitude, pref_limit);
    }

    /**
     * Sends mag as the minimum magnitude; limit is either a count string or "All".
     */
    public void callService(String mag, String limit){

        // "All" means no limit parameter
        String limitValue;
       // Retrofit leaves out a query parameter whose value is null, so for "All" no limit is sent
       // at all.
       if(limit.equals("All"))
       { limitValue=null;}
       else {
           limitValue=limit;
       }

        setProgressBarIndeterminateVisibility(true);
        // The dialog stays up until one of the two callbacks dismisses it.
        showLoadingDialog();
        Call<EarthQuakeResponse> call = APIManager.getEarthquakeService().getResponse("geojson", limitValue, mag);
        // enqueue runs the request in the background and delivers both callbacks on the main
        // thread, so they can update views and show toasts.
        call.enqueue(new Callback<EarthQuakeResponse>() {
            @Override
            public void onResponse(Response<EarthQuakeResponse> response, Retrofit retrofitInstance) {
                // Routing a non-2xx reply to onFailure dismisses the dialog and shows the error
                // toast, and body() is never read here when it may be null.
                if (!response.isSuccess()) { onFailure(new Exception(response.message())); return; }
                System.out.println(response.body().getFeatures().size());
                int size = response.body().getFeatures().size();
                // Clearing first makes a refresh replace the previous results instead of appending
                // to them.
                earthquakes.clear();
                for (int i = 0; i < size; i++) {
                    Feature feature = response.body().getFeatures().get(i);
                    Properties prop = feature.getProperties();

                    // Rounds to one decimal place, e.g. 4.56 becomes "4.6" and 5 becomes "5.0";
                    // this mag is the event's own value, separate from the query argument.
                    DecimalFormat formatter = new DecimalFormat("0.0");
                    String mag = formatter.format(prop.getMag());

                    String place = prop.getPlace();
                    Long timeInMilliseconds = prop.getTime();
                   Date dateObject = new Date(timeInMilliseconds);

                    // Formatting and then parsing with the same formatter returns the event time
                    // as epoch milliseconds; if parsing throws, timeStamp stays 0.
                    String to_pattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
                    SimpleDateFormat toSimpleDateFormat = new SimpleDateFormat(to_pattern);
                   String dateTo = toSimpleDateFormat.format(dateObject);

                    long timeStamp = 0;
                    try {
                        timeStamp= toSimpleDateFormat.parse(dateTo).getTime();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    long currentMillis=System.currentTimeMillis();
                    // Minute resolution gives strings such as "5 minutes ago" or "3 hours ago",
                    // measured against the current time.
                    CharSequence relativeTime= DateUtils.getRelativeTimeSpanString(timeStamp, currentMillis, DateUtils.MINUTE_IN_MILLIS);

                    String dateToDisplay = (String) relativeTime;

                    String url = prop.getUrl();
                    String title = prop.getTitle();
                    //showing tsunami
                    String tsunami = String.valueOf(prop.getTsunami());

                    // showing geometry
                    Geometry geometry = feature.getGeometry();

                    // storing in bean
                    EarthquakeItem earthquakeItem = new EarthquakeItem(mag, place, dateToDisplay, url, title, tsunami, geometry);

                    earthquakes.add(earthquakeItem);
                }
                dismissLoadingDialog();

                // A new adapter is built over the refilled list on every response.
                updateList();
            }

            @Override
            public void onFailure(Throwable t) {
                // Reached both on network errors and from onResponse for unsuccessful status
                // codes; the list keeps its previous contents.
                dismissLoadingDialog();
                System.out.println("error :" + t.getMessage());

                Toast.makeText(EarthquakeActivity.this, "Failed to Connect to earthquake.usgs.gov", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Replaces the list's adapter with a fresh one over earthquakes, so the view shows the list's
     * current contents.
     */
    public void updateList(){
        EarthquakeItemAdapter adapter = new
                EarthquakeItemAdapter(this, earthquakes);
        earthquakeListView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {

            // Rereads the preferences so values saved since onCreate take effect.
            case R.id.action_refresh:
                // use sharedpref
                // call service
                SharedPreferences prefs = getSharedPreferences(
                        "Settings", MODE_PRIVATE);
                String pref_magnitude = prefs.getString("magnitude", "4");
                String pref_limit = prefs.getString("limit", "20");
                callService(pref_magnitude, pref_limit);
                return true;

            case R.id.action_settings:
                Intent settingsIntent = new Intent(this, SettingsActivity.class);
                startActivity(settingsIntent);
                // Because this activity finishes, SettingsActivity must start a new
                // EarthquakeActivity, which savePreferences does, so the list is rebuilt with the
                // saved filters.
                finish();
                return true;
            case R.id.action_map:
                Intent mapIntent = new Intent(this, MapsActivity.class);
                // ArrayList resolves to the Serializable overload of putExtra, so the map gets the
                // most recently loaded items, or an empty list before any load.
                mapIntent.putExtra("earthquakes", earthquakes);
                startActivity(mapIntent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu items for use in the action bar
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_refresh, menu);
        return true;
    }

    /**
     * Builds the dialog once and reuses it; show is called on every request.
     */
    public void showLoadingDialog(){
        if(progress==null) {
            progress = new ProgressDialog(this);
            progress.setMessage("Loading");
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progress.show();
    }

    /**
     * Does nothing when the dialog was never created or is already hidden.
     */
    public void dismissLoadingDialog(){
        if(progress!=null && progress.isShowing()){
            progress.dismiss();
        }
    }

}
