package app.sentinel

/**
 * The weights that HoneyText takes, under the names its callers use: Medium is Placeholder2.Unset,
 * Normal (Regular, Default) is Placeholder2.Empty and Bold is Placeholder2.Absent. A title is bold
 * and a subtitle medium. By role: primary, emphasized (selected) and pressed text is bold; labels
 * and standard text are medium; body, secondary and compact text is normal.
 */
object HoneyFontWeight {
    val Default: Placeholder2 = Placeholder2.Empty.INSTANCE
    val Normal: Placeholder2 = Placeholder2.Empty.INSTANCE
    val Regular: Placeholder2 = Placeholder2.Empty.INSTANCE
    val Medium: Placeholder2 = Placeholder2.Unset.INSTANCE
    val Bold: Placeholder2 = Placeholder2.Absent.INSTANCE
    val Absent: Placeholder2 = Placeholder2.Absent.INSTANCE
    val Title: Placeholder2 = Placeholder2.Absent.INSTANCE
    val Subtitle: Placeholder2 = Placeholder2.Unset.INSTANCE
    val Unset: Placeholder2 = Placeholder2.Unset.INSTANCE
    val Primary: Placeholder2 = Placeholder2.Absent.INSTANCE
    val Emphasized: Placeholder2 = Placeholder2.Absent.INSTANCE
    val Pressed: Placeholder2 = Placeholder2.Absent.INSTANCE
    val Label: Placeholder2 = Placeholder2.Unset.INSTANCE
    val Standard: Placeholder2 = Placeholder2.Unset.INSTANCE
    val Body: Placeholder2 = Placeholder2.Empty.INSTANCE
    val Secondary: Placeholder2 = Placeholder2.Empty.INSTANCE
    val Compact: Placeholder2 = Placeholder2.Empty.INSTANCE
}
