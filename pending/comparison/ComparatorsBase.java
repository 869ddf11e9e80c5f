/*
 * Empty package-private link placing MinMaxFunctions above ComparatorUtil in its superclass chain.
 */
package comparison;

abstract class ComparatorsBase extends MinMaxFunctions {
}
