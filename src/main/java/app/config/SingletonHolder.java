/*
 * Holds the one ConfigProvider, created when this class is first initialized.
 */
package app.config;

final class SingletonHolder {
    private static final ConfigProvider instance = new ConfigProvider();

    static ConfigProvider getInstance() {
        return instance;
    }
}
