// Stand-in for GDAL's org.gdal.ogr.Driver (ESRI Shapefile only): a data source is a folder of shapefiles.
package org.gdal.ogr;

import java.io.File;
import java.util.Vector;

public class Driver {

    private final String name;

    Driver(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * A path ending in ".shp" stands for its folder, as a path of a folder does; every layer
     * created later becomes {@code <folder>/<layer>.shp/.shx/.dbf}.
     */
    public DataSource CreateDataSource(String utf8_path, Vector options) {
        File dir = new File(utf8_path);
        if (utf8_path.toLowerCase().endsWith(".shp")) {
            dir = dir.getAbsoluteFile().getParentFile();
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        return new DataSource(dir);
    }
}
