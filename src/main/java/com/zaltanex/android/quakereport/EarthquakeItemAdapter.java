/*
 * Turns each EarthquakeItem into a list row, reusing the row view the list passes in when there is
 * one. Each string is shown exactly as the item holds it, so rounding and relative-time wording
 * are already done before the adapter sees the item.
 */
package com.zaltanex.android.quakereport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import model.EarthquakeItem;

/** Shows each earthquake as a row: magnitude, place, relative time and tsunami flag. */
public class EarthquakeItemAdapter extends ArrayAdapter<EarthquakeItem> {

    /**
     * Resource id 0 is never used, because getView inflates the row layout itself.
     */
    public EarthquakeItemAdapter(Context context, ArrayList<EarthquakeItem> earthquakes) {
        super(context, 0, earthquakes);
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        if (row == null) {
            // A new row is inflated only when there is no recycled one; attachToRoot false leaves
            // adding it to the list.
            row = LayoutInflater.from(getContext()).inflate(R.layout.earthquake_list_item, parent, false);
        }
        EarthquakeItem item = getItem(position);
        ((TextView) row.findViewById(R.id.magnitude)).setText(item.getMag());
        ((TextView) row.findViewById(R.id.place)).setText(item.getPlace());
        ((TextView) row.findViewById(R.id.date)).setText(item.getDate());
        ((TextView) row.findViewById(R.id.tsunami)).setText("Tsunami: " + item.getTsunami());
        return row;
    }
}
