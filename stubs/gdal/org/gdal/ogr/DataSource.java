// Stand-in for GDAL's org.gdal.ogr.DataSource: holds the layers of one shapefile folder and writes them to disk.
package org.gdal.ogr;

import org.gdal.osr.SpatialReference;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class DataSource {

    private final File dir;
    private final List<Layer> layers = new ArrayList<>();

    DataSource(File dir) {
        this.dir = dir;
    }

    /**
     * geom_type is OGR's wkbPoint (1), wkbLineString (2) or wkbPolygon (3); any other type, or a
     * name already used, gives null.
     */
    public Layer CreateLayer(String name, SpatialReference srs, int geom_type, Vector options) {
        if (geom_type < 1 || geom_type > 3) {
            return null;
        }
        for (Layer layer : layers) {
            if (layer.getName().equalsIgnoreCase(name)) {
                return null;
            }
        }
        Layer layer = new Layer(name, geom_type);
        layers.add(layer);
        return layer;
    }

    /**
     * Writes every layer as .shp, .shx and .dbf; returns 0 (OGRERR_NONE) or 6 (OGRERR_FAILURE).
     */
    public int SyncToDisk() {
        try {
            for (Layer layer : layers) {
                ShapefileWriter.write(dir, layer);
            }
            return 0;
        } catch (IOException e) {
            return 6;
        }
    }
}
