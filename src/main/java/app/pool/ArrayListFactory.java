/*
 * A pool factory whose create call returns a new, empty ArrayList each time.
 */
package app.pool;

import java.util.ArrayList;

public class ArrayListFactory implements FactoryPools.Factory {

    @Override
    public Object create() {
        return new ArrayList<Object>();
    }
}
