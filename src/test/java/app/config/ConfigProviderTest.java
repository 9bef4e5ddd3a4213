/*
 * Checks that ConfigProvider.getInstance returns the same factory on every call, that each create
 * call builds a new ConfigStore, and that a new store reports asset-only updates off for the
 * "assetOnlyUpdates" key.
 */
package app.config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import app.io.ObjectFactory;

public class ConfigProviderTest {

    @Test
    public void oneSharedProviderCreatesNewStoresWithAssetOnlyUpdatesOff() {
        ObjectFactory factory = ConfigProvider.getInstance();
        assertSame(factory, ConfigProvider.getInstance());

        ConfigStore store = (ConfigStore) factory.create();
        assertNotSame(store, factory.create());
        assertFalse(store.isAssetOnlyUpdates("assetOnlyUpdates"));
    }
}
