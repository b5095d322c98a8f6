/*
 * A single shared function object whose invoke always returns false.
 */
package com.zenberio.kalender.view.activity

object FalseSupplier : () -> Boolean {
    override fun invoke(): Boolean = false
}
