package app.game3.screens

/**
 * The screens of a tablet.
 */
class TabletScreenFactory : ScreenFactory()
