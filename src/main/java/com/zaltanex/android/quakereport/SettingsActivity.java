/*
 * Lets the user choose the minimum magnitude and result limit for the earthquake list from two
 * spinners filled from string-array resources. onCreate loads a banner ad, fills both spinners and
 * preselects the values stored in the "Settings" preferences, falling back to "4" and "20".
 * savePreferences writes the current selections back under the same keys and returns to a new
 * EarthquakeActivity.
 */
package com.zaltanex.android.quakereport;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class SettingsActivity extends AppCompatActivity {
    Spinner magnitude_spinner;
    Spinner spinner_limit;
    private AdView mAdView;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        mAdView =
                findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        magnitude_spinner = findViewById(R.id.magnitude_spinner);

        // Create an ArrayAdapter using the string array and a default spinner layout
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.magnitude_array, android.R.layout.simple_spinner_item);

        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Apply the adapter to the spinner
        magnitude_spinner.setAdapter(adapter);

        spinner_limit = findViewById(R.id.limit_spinner);

        // Create an ArrayAdapter using the string array and a default spinner layout
        ArrayAdapter<CharSequence> adapter_limit = ArrayAdapter.createFromResource(this,
                R.array.limit_array, android.R.layout.simple_spinner_item);

        // Specify the layout to use when the list of choices appears
        adapter_limit.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Apply the adapter to the spinner
        spinner_limit.setAdapter(adapter_limit);

        SharedPreferences prefs = getSharedPreferences(
                "Settings", MODE_PRIVATE);
        String pref_magnitude = prefs.getString("magnitude", "4");
        String pref_limit = prefs.getString("limit", "20");

        // getPosition matches the stored string against the array entries, so a stored value is
        // preselected only if it equals an entry exactly.
        spinner_limit.setSelection(adapter_limit.getPosition(pref_limit));
        magnitude_spinner.setSelection(adapter.getPosition(pref_magnitude));


    }

    /**
     * Takes a View so it can serve as a click handler; the view itself is never read.
     */
    public void savePreferences(View view){
        // The stored values are the array strings themselves, so a limit entry of "All" reaches
        // EarthquakeActivity.callService, which then sends no limit.
        String limit = (String) spinner_limit.getSelectedItem();
        String magnitude = (String) magnitude_spinner.getSelectedItem();
        SharedPreferences prefs = getSharedPreferences(
                "Settings", MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("magnitude", magnitude);
        editor.putString("limit", limit);
        // commit writes synchronously, so the values are stored before the new activity reads
        // them.
        editor.commit();
        Intent intent = new Intent(this, EarthquakeActivity.class);
        startActivity(intent);
        // Finishing keeps settings off the back stack; EarthquakeActivity finished itself when it
        // opened this screen, so only one list screen remains.
        finish();
    }


    /**
     * Inflates a preference hierarchy from the settings_main XML resource when created.
     */
    public static class EarthquakePreferenceFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.settings_main);

        }
    }

}
