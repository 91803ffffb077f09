package app.game3.screens

/**
 * The screens of a phone. They are the same as a tablet's; the large-screen flag is kept for them.
 */
class PhoneScreenFactory(val isLargeScreen: Boolean) : ScreenFactory()
