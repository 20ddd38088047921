package pl.norririo.library.viewUtilsLibrary

import android.content.Context
import android.view.LayoutInflater
import android.view.View

/** The inflater of the view's context (called as a function where a view inflates rows). */
fun View.getLayoutInflater(): LayoutInflater = LayoutInflater.from(context)

/** The context's inflater, read as a property. */
val Context.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(this)
