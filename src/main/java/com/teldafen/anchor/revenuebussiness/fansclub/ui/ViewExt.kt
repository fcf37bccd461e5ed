/*
 * Shorthands that show a view or make it gone by setting its visibility.
 */
package com.teldafen.anchor.revenuebussiness.fansclub.ui

import android.view.View

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}
