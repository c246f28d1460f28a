/*
 * One quake as the list and the map show it. Every field except geometry is already text, and
 * fields are set only by the constructor. The item and its Geometry are Serializable, so a list of
 * items can travel in the "earthquakes" intent extra that MapsActivity reads.
 */
package model;

import java.io.Serializable;

public class EarthquakeItem implements Serializable {
    private String mag;
    private String place;
    private String date;
    private String url;
    private String title;
    private String tsunami;
    private Geometry geometry;

    public EarthquakeItem(String mag, String place, String date, String url, String title, String tsunami, Geometry geometry) {
        this.mag = mag;
        this.place = place;
        this.date = date;
        this.url = url;
        this.title = title;
        this.tsunami = tsunami;
        this.geometry = geometry;
    }

    public String getMag() {
        return mag;
    }

    public String getPlace() {
        return place;
    }

    public String getDate() {
        return date;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getTsunami() {
        return tsunami;
    }

    public Geometry getGeometry() {
        return geometry;
    }
}
