package com.prinotra.android.YouFace;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric with libYouFace. The JVM binds a native library to one class loader, and every
 * sandbox has its own; so the library is loaded once here, and NativeFunc is shared by all
 * sandboxes from this class loader. AppMain's System.loadLibrary is a no-op in the sandbox.
 * Every test runs with it, so all tests share one configuration.
 */
public class JniTestRunner extends RobolectricTestRunner {
    static {
        // Loaded into the runner's class loader, once per JVM, before any sandbox exists.
        System.loadLibrary("YouFace");
    }

    public JniTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // doNotAcquireClass makes every sandbox use this loader's NativeFunc, whose native methods
        // are bound here.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass(NativeFunc.class.getName())
                // instrumented, so Robolectric makes its System.loadLibrary a no-op
                .addInstrumentedClass("com.prinotra.android.YouFace.AppMain")
                .build();
    }
}
