package io.github.belsavex.villagertradeenchant.platform;

import java.util.ServiceLoader;

/**
 * Loads the one implementation of a platform interface that the loader's jar names in META-INF/services.
 */
public final class Services {
    public static final PlatformHelper PLATFORM = load(PlatformHelper.class);

    private Services() {
    }

    public static <T> T load(Class<T> type) {
        return ServiceLoader.load(type, Services.class.getClassLoader()).findFirst()
                .orElseThrow(() -> new IllegalStateException("No implementation of " + type.getName() + " on this loader"));
    }
}
