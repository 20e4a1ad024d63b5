package io.github.belsavex.villagertradeenchant;

import java.lang.reflect.*;

import org.junit.jupiter.api.extension.*;

import standin.Launch;

/**
 * Runs each test method inside the stand-in game's class loader, where the mixins are applied and the mod is loaded
 * the way the loader on the class path loads it.
 */
public final class InGame implements InvocationInterceptor {
    @Override
    public void interceptTestMethod(Invocation<Void> invocation, ReflectiveInvocationContext<Method> context,
                                    ExtensionContext extensionContext) throws Throwable {
        invocation.skip();
        ClassLoader loader = Launch.enter();
        Class.forName("standin.Loader", true, loader).getMethod("boot").invoke(null);
        Class<?> testClass = Class.forName(context.getExecutable().getDeclaringClass().getName(), true, loader);
        Method method = testClass.getDeclaredMethod(context.getExecutable().getName());
        Constructor<?> constructor = testClass.getDeclaredConstructor();
        constructor.setAccessible(true);
        method.setAccessible(true);
        try {
            method.invoke(constructor.newInstance());
        } catch (InvocationTargetException exception) {
            throw exception.getCause();
        }
    }
}
