package app.pool;

abstract public class Releasable {
    /**
     * The private constructor means only the nested ReleasableImpl can extend this class.
     */
    private Releasable() {
    }

    public abstract void throwIfReleased();

    public static class ReleasableImpl extends Releasable{
        // Set by FactoryPools while the object sits in its pool.
        public volatile boolean released;


        @Override
        public void throwIfReleased() {
            // This throws only while the owning object is in its pool.
            if (released) {
                throw new IllegalStateException("Already released");
            }
        }
    }
}
