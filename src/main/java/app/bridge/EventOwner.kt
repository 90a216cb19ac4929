/*
 * Anything that keeps a ViewCallback to which its subscriptions are handed.
 */
package app.bridge

interface EventOwner {
    val disposables: ViewCallback
}
