/*
 * Concrete state that adds nothing to BaseState.
 */
package app.state

class DefaultState : BaseState()
