// Stand-in for Forge's CustomPayloadEvent.Context: the sending player of a serverbound payload.
package net.minecraftforge.event.network;

public class CustomPayloadEvent {
    public record Context(net.minecraft.server.level.ServerPlayer getSender) {
    }
}
