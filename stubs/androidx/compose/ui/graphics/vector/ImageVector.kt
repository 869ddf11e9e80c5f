// Stand-in for Compose UI's ImageVector: a named icon value, shown as an empty image.
package androidx.compose.ui.graphics.vector

/**
 * Keeps only a name.
 */
class ImageVector(val name: String)
