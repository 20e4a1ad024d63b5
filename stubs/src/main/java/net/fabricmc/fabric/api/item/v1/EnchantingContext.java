// Stand-in for Fabric API's EnchantingContext: which items of an enchantment count.
package net.fabricmc.fabric.api.item.v1;

public enum EnchantingContext {
    PRIMARY, ACCEPTABLE
}
