/*
 * Empties a pooled List on release, so it is reused starting empty.
 */
package app.pool;

import java.util.List;

public final class ListResetter implements FactoryPools.Resetter {

    @Override
    public void reset(Object object) {
        ((List) object).clear();
    }
}
