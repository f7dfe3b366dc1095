// Stand-in for GDAL's org.gdal.ogr.Geometry: a geometry read from WKT (parsed with JTS).
package org.gdal.ogr;

import org.locationtech.jts.io.ParseException;
import org.locationtech.jts.io.WKTReader;

public class Geometry {

    private final org.locationtech.jts.geom.Geometry geometry;

    Geometry(org.locationtech.jts.geom.Geometry geometry) {
        this.geometry = geometry;
    }

    /**
     * Gives null for text that is not WKT, as GDAL does with exceptions off.
     */
    public static Geometry CreateFromWkt(String wkt) {
        try {
            return new Geometry(new WKTReader().read(wkt));
        } catch (ParseException | IllegalArgumentException e) {
            return null;
        }
    }

    public String ExportToWkt() {
        return geometry.toText();
    }

    org.locationtech.jts.geom.Geometry jts() {
        return geometry;
    }
}
