package c.c.a;

import c.c.a.n.l;

import java.util.Set;

public abstract class a_2 extends c.c.a.o.a_2 {
    /**
     * Still abstract, so every subclass must implement it despite the deprecation.
     */
    @Deprecated
    public abstract Set<Class<?>> d();

    /**
     * Returns null unless a subclass overrides it.
     */
    public l.b_2 e() {
        return null;
    }
}
