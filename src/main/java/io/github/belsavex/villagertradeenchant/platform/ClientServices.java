/*
 * Holds the loader's ClientPlatformHelper, looked up once through Services.load when this class is
 * initialised.
 */
package io.github.belsavex.villagertradeenchant.platform;

/**
 * Loads platform-specific client implementations.
 */
public final class ClientServices {
    public static final ClientPlatformHelper PLATFORM = Services.load(ClientPlatformHelper.class);

    private ClientServices() {
    }
}
