/*
 * Abstract base whose private constructor blocks instantiation and subclassing from outside code.
 */
package app.base

abstract class NonInstantiableBase private constructor()
