/*
 * Gets the locator from the application context, which must be a ServiceLocatorHolder.
 */
@file:JvmName("ServiceLocatorKt")

package app.markup

import android.content.Context
import app.core2.ServiceLocatorHolder

fun Context.getServiceLocator() =
    (applicationContext as ServiceLocatorHolder<*>).locator
