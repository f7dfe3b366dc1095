// Stand-in for GDAL's org.gdal.ogr.FieldDefn: name and type (OFTInteger 0, OFTReal 2, OFTString 4) of an attribute.
package org.gdal.ogr;

public class FieldDefn {

    private final String name;
    private final int type;

    public FieldDefn(String name, int field_type) {
        this.name = name;
        this.type = field_type;
    }

    public String GetName() {
        return name;
    }

    public int GetFieldType() {
        return type;
    }
}
