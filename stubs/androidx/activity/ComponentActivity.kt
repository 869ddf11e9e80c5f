// Stand-in for androidx.activity.ComponentActivity (temporary, minimal): a plain Activity.
package androidx.activity

open class ComponentActivity : android.app.Activity()
