/*
 * Factory whose create returns a new ConfigStore on each call; getInstance returns the single
 * SingletonHolder instance.
 */
package app.config;

import app.io.ObjectFactory;

public final class ConfigProvider implements ObjectFactory {
    public static ConfigProvider getInstance() {
        return SingletonHolder.getInstance();
    }

    @Override
    public final Object create() {
        return new ConfigStore();
    }
}
