package app.base2

/**
 * The base activity the fragments and dialogs of this package require as their host; it is
 * ComponentActivityBase, whose binding type they name.
 */
typealias BaseActivity<Binding> = ComponentActivityBase
