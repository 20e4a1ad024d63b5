// Launch glue standing in for a mod loader's launcher: sets up Mixin with the mod's configs and plays the example in the game class loader.
package standin;

import standin.mixin.MixinSetup;

public final class Launch {
    /// The class loader of the game, with the mod's mixin configs applied; the first call sets it up.
    public static ClassLoader enter() {
        ClassLoader loader = MixinSetup.start(ModDescriptor.find().mixinConfigs());
        Thread.currentThread().setContextClassLoader(loader);
        return loader;
    }

    public static void main(String[] args) throws Exception {
        Class.forName("standin.Play", true, enter()).getMethod("main").invoke(null);
    }
}
