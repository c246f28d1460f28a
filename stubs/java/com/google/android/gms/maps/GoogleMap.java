// Stand-in for Google Maps' map (no map is rendered here): it keeps the markers it is given.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public final List<MarkerOptions> markers = new ArrayList<>();

    public void addMarker(MarkerOptions options) {
        markers.add(options);
    }
}
