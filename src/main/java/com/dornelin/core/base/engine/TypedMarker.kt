/*
 * Generic marker interface with no members, declaring only a type parameter.
 */
package com.dornelin.core.base.engine

interface TypedMarker<T>
