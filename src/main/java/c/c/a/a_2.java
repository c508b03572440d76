package c.c.a;

import com.bumptech.glide.manager.RequestManagerRetriever;

import java.util.Set;

/**
 * Glide's GeneratedAppGlideModule (package-private in com.bumptech.glide, which the Glide AAR
 * brings into the build); nothing here extends or uses this copy.
 */
public abstract class a_2 extends com.bumptech.glide.module.AppGlideModule {
    /**
     * Still abstract, so every subclass must implement it despite the deprecation.
     */
    @Deprecated
    public abstract Set<Class<?>> getExcludedModuleClasses();

    /**
     * Returns null unless a subclass overrides it.
     */
    public RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return null;
    }
}
