/*
 * One element of the features array, pairing a quake's properties with its point.
 */
package model;

public class Feature {
    private Properties properties;
    private Geometry geometry;

    public Properties getProperties() {
        return properties;
    }

    public Geometry getGeometry() {
        return geometry;
    }
}
