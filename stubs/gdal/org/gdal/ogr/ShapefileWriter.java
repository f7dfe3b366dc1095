// Part of the GDAL stand-in: writes one Layer as an ESRI Shapefile (.shp, .shx and a dBASE III .dbf).
package org.gdal.ogr;

import org.gdal.gdal.gdal;
import org.locationtech.jts.algorithm.Orientation;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Envelope;
import org.locationtech.jts.geom.LineString;
import org.locationtech.jts.geom.Point;
import org.locationtech.jts.geom.Polygon;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

final class ShapefileWriter {

    private static final int SHP_NULL = 0;
    private static final int INTEGER_WIDTH = 9;
    private static final int STRING_WIDTH = 80;
    private static final int REAL_WIDTH = 24;
    private static final int REAL_DECIMALS = 15;

    private ShapefileWriter() {
    }

    static void write(File dir, Layer layer) throws IOException {
        int shapeType = layer.getGeomType() == 1 ? 1 : layer.getGeomType() == 2 ? 3 : 5;
        List<byte[]> records = new ArrayList<>();
        Envelope extent = new Envelope();
        for (Feature feature : layer.getFeatures()) {
            Geometry geometry = feature.GetGeometryRef();
            if (geometry == null || geometry.jts().isEmpty()) {
                records.add(nullRecord());
            } else {
                extent.expandToInclude(geometry.jts().getEnvelopeInternal());
                records.add(shapeType == 1 ? pointRecord((Point) geometry.jts()) : partsRecord(geometry.jts(), shapeType));
            }
        }
        String base = new File(dir, layer.getName()).getPath();
        // The layer's SpatialReference is never written, so no .prj file appears. GDAL's Shapefile
        // driver writes one whenever a reference is given.
        writeShp(base + ".shp", base + ".shx", shapeType, extent, records);
        writeDbf(base + ".dbf", layer);
    }

    private static byte[] nullRecord() {
        return le(4).putInt(SHP_NULL).array();
    }

    private static byte[] pointRecord(Point point) {
        return le(20).putInt(1).putDouble(point.getX()).putDouble(point.getY()).array();
    }

    /** PolyLine (3) or Polygon (5): box, parts and points; polygon shells clockwise, holes counter-clockwise. */
    private static byte[] partsRecord(org.locationtech.jts.geom.Geometry geometry, int shapeType) {
        List<Coordinate[]> parts = new ArrayList<>();
        for (int i = 0; i < geometry.getNumGeometries(); i++) {
            org.locationtech.jts.geom.Geometry part = geometry.getGeometryN(i);
            if (part instanceof Polygon) {
                Polygon polygon = (Polygon) part;
                parts.add(oriented(polygon.getExteriorRing().getCoordinates(), false));
                for (int h = 0; h < polygon.getNumInteriorRing(); h++) {
                    parts.add(oriented(polygon.getInteriorRingN(h).getCoordinates(), true));
                }
            } else if (part instanceof LineString) {
                parts.add(part.getCoordinates());
            }
        }
        int pointCount = 0;
        for (Coordinate[] part : parts) {
            pointCount += part.length;
        }
        Envelope box = geometry.getEnvelopeInternal();
        ByteBuffer buffer = le(44 + 4 * parts.size() + 16 * pointCount)
                .putInt(shapeType)
                .putDouble(box.getMinX()).putDouble(box.getMinY()).putDouble(box.getMaxX()).putDouble(box.getMaxY())
                .putInt(parts.size()).putInt(pointCount);
        int start = 0;
        for (Coordinate[] part : parts) {
            buffer.putInt(start);
            start += part.length;
        }
        for (Coordinate[] part : parts) {
            for (Coordinate c : part) {
                buffer.putDouble(c.x).putDouble(c.y);
            }
        }
        return buffer.array();
    }

    private static Coordinate[] oriented(Coordinate[] ring, boolean counterClockwise) {
        if (ring.length >= 4 && Orientation.isCCW(ring) != counterClockwise) {
            Coordinate[] reversed = Arrays.copyOf(ring, ring.length);
            for (int i = 0; i < reversed.length; i++) {
                reversed[i] = ring[ring.length - 1 - i];
            }
            return reversed;
        }
        return ring;
    }

    private static void writeShp(String shpPath, String shxPath, int shapeType, Envelope extent,
                                 List<byte[]> records) throws IOException {
        int shpLength = 100;
        for (byte[] record : records) {
            shpLength += 8 + record.length;
        }
        try (OutputStream shp = new FileOutputStream(shpPath); OutputStream shx = new FileOutputStream(shxPath)) {
            shp.write(header(shpLength, shapeType, extent));
            shx.write(header(100 + 8 * records.size(), shapeType, extent));
            int offset = 100;
            int number = 1;
            for (byte[] record : records) {
                ByteBuffer recordHeader = ByteBuffer.allocate(8).order(ByteOrder.BIG_ENDIAN)
                        .putInt(number++).putInt(record.length / 2);
                shp.write(recordHeader.array());
                shp.write(record);
                shx.write(ByteBuffer.allocate(8).order(ByteOrder.BIG_ENDIAN)
                        .putInt(offset / 2).putInt(record.length / 2).array());
                offset += 8 + record.length;
            }
        }
    }

    private static byte[] header(int fileLength, int shapeType, Envelope extent) {
        ByteBuffer buffer = ByteBuffer.allocate(100).order(ByteOrder.BIG_ENDIAN);
        buffer.putInt(9994).putInt(0).putInt(0).putInt(0).putInt(0).putInt(0).putInt(fileLength / 2);
        buffer.order(ByteOrder.LITTLE_ENDIAN).putInt(1000).putInt(shapeType);
        if (extent.isNull()) {
            buffer.putDouble(0).putDouble(0).putDouble(0).putDouble(0);
        } else {
            buffer.putDouble(extent.getMinX()).putDouble(extent.getMinY())
                    .putDouble(extent.getMaxX()).putDouble(extent.getMaxY());
        }
        buffer.putDouble(0).putDouble(0).putDouble(0).putDouble(0);
        return buffer.array();
    }

    /** Strings are written in SHAPE_ENCODING when it names a charset, else as UTF-8 bytes. */
    private static void writeDbf(String path, Layer layer) throws IOException {
        FeatureDefn defn = layer.GetLayerDefn();
        int fieldCount = defn.GetFieldCount();
        String encoding = gdal.GetConfigOption("SHAPE_ENCODING", "");
        // If SHAPE_ENCODING is unset, GDAL recodes text in new files to ISO-8859-1 and marks the
        // code page in the header. Here text stays UTF-8, and the header's code page byte stays 0.
        Charset charset = !encoding.isEmpty() && Charset.isSupported(encoding)
                ? Charset.forName(encoding) : StandardCharsets.UTF_8;
        int recordLength = 1;
        for (int i = 0; i < fieldCount; i++) {
            recordLength += width(defn.GetFieldDefn(i));
        }
        int headerLength = 32 + 32 * fieldCount + 1;
        List<Feature> features = layer.getFeatures();
        Calendar today = Calendar.getInstance();
        ByteBuffer buffer = le(headerLength + recordLength * features.size() + 1);
        buffer.put((byte) 3).put((byte) (today.get(Calendar.YEAR) - 1900))
                .put((byte) (today.get(Calendar.MONTH) + 1)).put((byte) today.get(Calendar.DAY_OF_MONTH))
                .putInt(features.size()).putShort((short) headerLength).putShort((short) recordLength)
                .put(new byte[20]);
        for (int i = 0; i < fieldCount; i++) {
            FieldDefn field = defn.GetFieldDefn(i);
            // Names are cut to 10 bytes and never renamed, so two long names can collide. GDAL's
            // driver makes truncated names unique.
            byte[] name = Arrays.copyOf(field.GetName().getBytes(StandardCharsets.US_ASCII), 11);
            name[10] = 0;
            buffer.put(name).put((byte) (field.GetFieldType() == 4 ? 'C' : 'N')).put(new byte[4])
                    .put((byte) width(field)).put((byte) (field.GetFieldType() == 2 ? REAL_DECIMALS : 0))
                    .put(new byte[14]);
        }
        buffer.put((byte) 0x0D);
        for (Feature feature : features) {
            buffer.put((byte) ' ');
            for (int i = 0; i < fieldCount; i++) {
                buffer.put(cell(defn.GetFieldDefn(i), feature.getValue(i), charset));
            }
        }
        buffer.put((byte) 0x1A);
        try (OutputStream out = new FileOutputStream(path)) {
            out.write(buffer.array());
        }
    }

    private static int width(FieldDefn field) {
        switch (field.GetFieldType()) {
            case 0:
                return INTEGER_WIDTH;
            case 2:
                return REAL_WIDTH;
            default:
                return STRING_WIDTH;
        }
    }

    /** Text is left-aligned, numbers right-aligned, both padded with spaces and cut to the width. */
    private static byte[] cell(FieldDefn field, Object value, Charset charset) {
        int width = width(field);
        byte[] cell = new byte[width];
        Arrays.fill(cell, (byte) ' ');
        if (value == null) {
            return cell;
        }
        if (field.GetFieldType() == 4) {
            byte[] text = value.toString().getBytes(charset);
            System.arraycopy(text, 0, cell, 0, Math.min(text.length, width));
        } else {
            String number = field.GetFieldType() == 2
                    ? String.format(java.util.Locale.US, "%." + REAL_DECIMALS + "f", Double.parseDouble(value.toString()))
                    : value.toString();
            byte[] text = number.getBytes(StandardCharsets.US_ASCII);
            int length = Math.min(text.length, width);
            System.arraycopy(text, 0, cell, width - length, length);
        }
        return cell;
    }

    private static ByteBuffer le(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }
}
