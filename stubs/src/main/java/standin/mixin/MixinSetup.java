// Stand-in (launch glue) for how a mod loader starts Mixin and runs the game through it.
package standin.mixin;

import java.util.List;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.*;

public final class MixinSetup {
    private static GameClassLoader loader;

    /** Starts Mixin with these configs (once per JVM; later calls return the first loader). */
    public static synchronized GameClassLoader start(List<String> mixinConfigs) {
        if (loader != null) return loader;
        System.setProperty("mixin.service", MixinService.class.getName()); // else Mixin's own services may fail first
        MixinBootstrap.init();
        mixinConfigs.forEach(Mixins::addConfiguration);
        MixinService service = (MixinService) org.spongepowered.asm.service.MixinService.getService();
        service.phaseSetter.accept(MixinEnvironment.Phase.DEFAULT);
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        return loader = new GameClassLoader(service.createTransformer());
    }
}
