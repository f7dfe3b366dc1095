// Stand-in for GDAL's org.gdal.ogr.Feature: field values and a geometry, to be added to a layer.
package org.gdal.ogr;

public class Feature {

    private final FeatureDefn defn;
    private final Object[] values;
    private Geometry geometry;

    public Feature(FeatureDefn defn) {
        this.defn = defn;
        this.values = new Object[defn.GetFieldCount()];
    }

    public void SetField(int index, int value) {
        values[index] = value;
    }

    public void SetField(int index, String value) {
        values[index] = value;
    }

    public int SetGeometry(Geometry geometry) {
        // Keeps the given object itself, while GDAL's SetGeometry stores a copy.
        this.geometry = geometry;
        return 0;
    }

    public Geometry GetGeometryRef() {
        return geometry;
    }

    FeatureDefn getDefn() {
        return defn;
    }

    Object getValue(int index) {
        return index < values.length ? values[index] : null;
    }
}
