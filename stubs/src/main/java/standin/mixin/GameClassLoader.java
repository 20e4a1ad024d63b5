// Stand-in (launch glue) for a mod loader's game class loader: defines game classes itself, passed through Mixin.
package standin.mixin;

import java.io.IOException;
import java.util.List;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class GameClassLoader extends ClassLoader {
    static { registerAsParallelCapable(); }
    /**
     * Names with these prefixes come from the parent loader, so Mixin and this package exist once
     * and are never transformed.
     */
    private static final List<String> SHARED = List.of("java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.",
            "org.objectweb.", "standin.mixin.", "org.junit.", "org.opentest4j.", "org.apiguardian.");
    private final IMixinTransformer transformer;

    GameClassLoader(IMixinTransformer transformer) {
        super("game", GameClassLoader.class.getClassLoader());
        this.transformer = transformer;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (SHARED.stream().anyMatch(name::startsWith)) return super.loadClass(name, resolve);
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                byte[] bytes;
                try { bytes = MixinService.classBytes(name); } catch (IOException e) { throw new ClassNotFoundException(name, e); }
                if (bytes == null) throw new ClassNotFoundException(name);
                bytes = transformer.transformClassBytes(name, name, bytes);
                c = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) resolveClass(c);
            return c;
        }
    }
}
