/*
 * Orders shapes by ascending id; both compared values must be MgShape instances.
 */
package com.dorrotec.draw.edit

import brimeria.touchvg.core.MgShape
import java.util.Comparator

class ShapeIdComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int = compareValues((o1 as MgShape).id, (o2 as MgShape).id)
}
