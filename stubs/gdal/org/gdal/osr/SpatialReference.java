// Stand-in for GDAL's org.gdal.osr.SpatialReference: layers here are written without a projection.
package org.gdal.osr;

public class SpatialReference {
}
