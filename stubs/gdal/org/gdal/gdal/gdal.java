// Stand-in for GDAL's Java bindings (org.gdal.gdal.gdal): the configuration options only.
package org.gdal.gdal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class gdal {

    private static final Map<String, String> options = new ConcurrentHashMap<>();

    public static void SetConfigOption(String key, String value) {
        if (value == null) {
            options.remove(key);
        } else {
            options.put(key, value);
        }
    }

    public static String GetConfigOption(String key, String defaultValue) {
        // Unlike GDAL, this stub never falls back to an environment variable of the same name.
        String value = options.get(key);
        return value == null ? defaultValue : value;
    }
}
