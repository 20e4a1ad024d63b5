// Stand-in for Forge's FMLClientSetupEvent (posted on the main thread: work runs at once).
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.bus.*;

public class FMLClientSetupEvent {
    public static EventBus<FMLClientSetupEvent> getBus(BusGroup group) { return group.bus(FMLClientSetupEvent.class); }

    public void enqueueWork(Runnable work) { work.run(); }
}
