package com.fenbeza.coreapp.rm.aviator.fragments

import app.markup.PageController

/**
 * A parent screen that shares its PageController with the server markup pages (PortalFragment)
 * shown inside it.
 */
interface AviatorPortalSessionOwner {
    val session: PageController
}
