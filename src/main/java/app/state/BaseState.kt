package app.state

/** Base of a screen's state. */
open class BaseState
