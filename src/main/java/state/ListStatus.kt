/*
 * Sealed, so a when over a ListStatus is exhaustive once it covers each subtype.
 */
package state

/**
 * Where one of LorriTroState's lists stands; each list starts Initial.
 */
sealed interface ListStatus {
    object Initial : ListStatus
}
