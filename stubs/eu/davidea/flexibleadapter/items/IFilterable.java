/*
 * Stand-in for FlexibleAdapter 5.1.0's IFilterable (eu.davidea, not served): an item that decides
 * whether it passes the adapter's filter.
 */
package eu.davidea.flexibleadapter.items;

import java.io.Serializable;

public interface IFilterable<F extends Serializable> {
    boolean filter(F constraint);
}
