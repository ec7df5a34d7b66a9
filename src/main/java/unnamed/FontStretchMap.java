/*
 * Maps the nine CSS font-stretch keywords to their width as a percentage of normal, from 50 for
 * ultra-condensed to 200 for ultra-expanded.
 */
package unnamed;

import java.util.HashMap;

public abstract class FontStretchMap {
    /**
     * A raw map with Float values. An unknown keyword looks up as null.
     */
    public static final HashMap widthByName;

    static {
        HashMap map = new HashMap(9);
        widthByName = map;
        map.put("ultra-condensed", Float.valueOf(50.0f));
        map.put("extra-condensed", Float.valueOf(62.5f));
        map.put("condensed", Float.valueOf(75.0f));
        map.put("semi-condensed", Float.valueOf(87.5f));
        map.put("normal", Float.valueOf(100.0f));
        map.put("semi-expanded", Float.valueOf(112.5f));
        map.put("expanded", Float.valueOf(125.0f));
        map.put("extra-expanded", Float.valueOf(150.0f));
        map.put("ultra-expanded", Float.valueOf(200.0f));
    }
}
