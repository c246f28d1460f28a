/*
 * Puts one map marker on the map for each earthquake passed in by the starting intent. onCreate
 * asks the map fragment for its map, and onMapReady then reads the "earthquakes" extra and adds a
 * marker titled with each quake's title.
 */
package com.zaltanex.android.quakereport;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import model.EarthquakeItem;

public class MapsActivity extends AppCompatActivity implements OnMapReadyCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
    }

    /** Marks each quake of the "earthquakes" extra, titled with its title. */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        for (EarthquakeItem earthquake : (ArrayList<EarthquakeItem>) getIntent().getSerializableExtra("earthquakes")) {
            // GeoJSON gives longitude first, then latitude.
            List<Double> coordinates = earthquake.getGeometry().getCoordinates();
            // For coordinates [6.2, -6.2, 10] the marker sits at latitude -6.2 and longitude 6.2,
            // and the depth is not used.
            googleMap.addMarker(new MarkerOptions().position(new LatLng(coordinates.get(1), coordinates.get(0)))
                    .title(earthquake.getTitle()));
        }
    }
}
