/*
 * Marker interface with no members; EventBean implements it.
 */
package com.dorrotec.draw.data

interface EventRecord {
}
