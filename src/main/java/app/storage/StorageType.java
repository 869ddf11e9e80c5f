/*
 * Two storage kinds, CACHE and EXTERNAL, with no extra data.
 */
package app.storage;

public enum StorageType {
    CACHE,
    EXTERNAL
}
