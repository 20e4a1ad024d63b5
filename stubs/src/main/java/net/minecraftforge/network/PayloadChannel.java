// Stand-in for Forge's PayloadChannel.
package net.minecraftforge.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public class PayloadChannel {
    public void send(CustomPacketPayload payload, java.util.function.Consumer<CustomPacketPayload> target) { target.accept(payload); }
}
