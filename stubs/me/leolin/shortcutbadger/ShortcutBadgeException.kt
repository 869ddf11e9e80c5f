// Stand-in for ShortcutBadger's exception (me.leolin.shortcutbadger), thrown by app.badge.ShortcutBadgeHelper,
// a copy of its broadcast helper, when no launcher takes the badge intent.
package me.leolin.shortcutbadger

class ShortcutBadgeException(message: String) : Exception(message)
