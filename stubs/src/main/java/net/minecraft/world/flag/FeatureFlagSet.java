// Stand-in for Minecraft's FeatureFlagSet: the feature flags a content type needs.
package net.minecraft.world.flag;

import java.util.Set;

public record FeatureFlagSet(Set<String> flags) {
}
