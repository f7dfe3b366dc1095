// Stand-in for GDAL's org.gdal.ogr.ogr: a registry holding the one vector driver written here, ESRI Shapefile.
package org.gdal.ogr;

public class ogr {

    private static Driver shapefileDriver;

    public static synchronized void RegisterAll() {
        if (shapefileDriver == null) {
            shapefileDriver = new Driver("ESRI Shapefile");
        }
    }

    public static synchronized Driver GetDriverByName(String name) {
        if (shapefileDriver != null && shapefileDriver.getName().equalsIgnoreCase(name)) {
            return shapefileDriver;
        }
        return null;
    }
}
