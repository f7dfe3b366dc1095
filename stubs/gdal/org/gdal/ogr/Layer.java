// Stand-in for GDAL's org.gdal.ogr.Layer: one shapefile layer (point, line or polygon) kept in memory until the data source is synced.
package org.gdal.ogr;

import org.locationtech.jts.geom.LineString;
import org.locationtech.jts.geom.MultiLineString;
import org.locationtech.jts.geom.MultiPolygon;
import org.locationtech.jts.geom.Point;
import org.locationtech.jts.geom.Polygon;

import java.util.ArrayList;
import java.util.List;

public class Layer {

    private final String name;
    private final int geomType;
    private final FeatureDefn defn = new FeatureDefn();
    private final List<Feature> features = new ArrayList<>();

    Layer(String name, int geomType) {
        this.name = name;
        this.geomType = geomType;
    }

    public int CreateField(FieldDefn field, int approx_ok) {
        defn.addField(field);
        return 0;
    }

    public FeatureDefn GetLayerDefn() {
        return defn;
    }

    /**
     * Field values are taken by index against this layer's fields. A geometry of another kind
     * than the layer's is refused with 6 (OGRERR_FAILURE), as the Shapefile driver does.
     */
    public int CreateFeature(Feature feature) {
        Geometry geometry = feature.GetGeometryRef();
        if (geometry != null && !accepts(geometry.jts())) {
            return 6;
        }
        features.add(feature);
        return 0;
    }

    private boolean accepts(org.locationtech.jts.geom.Geometry g) {
        switch (geomType) {
            case 1:
                return g instanceof Point;
            case 2:
                return g instanceof LineString || g instanceof MultiLineString;
            default:
                return g instanceof Polygon || g instanceof MultiPolygon;
        }
    }

    String getName() {
        return name;
    }

    int getGeomType() {
        return geomType;
    }

    List<Feature> getFeatures() {
        return features;
    }
}
