/*
 * Holds flag values in a map. isAssetOnlyUpdates loads the defaults while initialized reads false,
 * then reads the "assetOnlyUpdates" entry under the same lock as applyDefaults.
 */
package app.config;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ConfigStore {
    private final Map values = new HashMap();
    private final AtomicBoolean initialized = new AtomicBoolean(false);

    // Puts the default flag values into the map.
    private final synchronized void applyDefaults() {
        this.values.put("assetOnlyUpdates", false);
    }

    public final synchronized boolean isAssetOnlyUpdates(String key) {
        Object value;
        if (!this.initialized.get()) {
            applyDefaults();
        }
        value = this.values.get("assetOnlyUpdates");
        // A missing or non-Boolean entry yields false.
        return !(value instanceof Boolean) ? false : (Boolean) value;
    }
}
