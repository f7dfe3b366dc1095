package com.dorrotec.draw.helper

/**
 * This object declares no members.
 */
object EmptyUtils
