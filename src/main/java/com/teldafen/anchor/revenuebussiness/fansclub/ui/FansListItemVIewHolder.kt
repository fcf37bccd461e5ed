/*
 * Hands a FansListItemView's root view to RecyclerView and keeps the binder for later binding.
 */
package com.teldafen.anchor.revenuebussiness.fansclub.ui

import android.support.v7.widget.RecyclerView

class FansListItemVIewHolder(fansItemView: FansListItemView): RecyclerView.ViewHolder(fansItemView.rootView){
    var localFansItemView: FansListItemView = fansItemView
}
