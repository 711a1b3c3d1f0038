/*
 * Two insertion-ordered maps, entriesByKey and entriesByName, with no logic of their own.
 */
package app.ui.callbacks;

import java.util.LinkedHashMap;

public final class RegistryMaps {
    public final LinkedHashMap entriesByKey = new LinkedHashMap();
    public final LinkedHashMap entriesByName = new LinkedHashMap();
}
