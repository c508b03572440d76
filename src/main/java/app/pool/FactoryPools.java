/*
 * Wraps a fixed-size androidx SimplePool so that an empty pool falls back to a Factory, and every
 * release runs a Resetter before the object goes back. For Poolable objects, the wrapper clears
 * the released flag of the object's verifier on acquire and sets it on release, so throwIfReleased
 * can catch use of an object that was handed back.
 */
package app.pool;

import android.util.Log;

import androidx.core.util.Pools;

public final class FactoryPools {
    public static <T extends Poolable> Pools.Pool<T> create(int max, Factory<T> factory) {
        // The shared no-op resetter is cast to the caller's type; it ignores its argument, so any
        // T works.
        return new ResettingPool<>(new Pools.SimplePool<>(max), factory, (Resetter<T>) (Resetter) NO_OP_RESETTER);
    }

    public interface Poolable {
        Releasable getVerifier();
    }

    public interface Factory<T> {
        T create();
    }

    public interface Resetter<T> {
        void reset(T object);
    }

    public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(Object object) {
        }
    };

    public static final class ResettingPool<T> implements Pools.Pool<T> {
        public final Resetter<T> resetter;
        public final Pools.Pool<T> pool;
        public final Factory<T> factory;

        public ResettingPool(Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            T result = pool.acquire();

            if (result == null) {
                result = factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }

            // Runs for reused and newly created objects alike; the cast requires getVerifier to
            // return a ReleasableImpl, or a ClassCastException is thrown.
            if (result instanceof Poolable) {
                ((Releasable.ReleasableImpl) ((Poolable) result).getVerifier()).released = false;
            }

            return result;
        }

        @Override
        public boolean release(T object) {
            if (object instanceof Poolable) {
                ((Releasable.ReleasableImpl) ((Poolable) object).getVerifier()).released = true;
            }
            // The flag and the reset both happen before pool.release, so they take effect even
            // when the pool is full and the call returns false.
            resetter.reset(object);
            return pool.release(object);
        }
    }
}
