// Stand-in for GDAL's org.gdal.ogr.FeatureDefn: the ordered fields of one layer.
package org.gdal.ogr;

import java.util.ArrayList;
import java.util.List;

public class FeatureDefn {

    private final List<FieldDefn> fields = new ArrayList<>();

    void addField(FieldDefn field) {
        fields.add(field);
    }

    public int GetFieldCount() {
        return fields.size();
    }

    public FieldDefn GetFieldDefn(int index) {
        return fields.get(index);
    }
}
