// Stand-in for Compose Material's icons: named ImageVector values, shown as empty images.
package androidx.compose.material.icons


object Icons {
    object Filled
    val Default = Filled
}
