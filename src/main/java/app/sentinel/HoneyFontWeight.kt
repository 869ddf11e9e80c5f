package app.sentinel

/**
 * The weights that HoneyText takes, under the names its callers use: Medium is Placeholder2.Unset,
 * Normal (Regular, Default) is Placeholder2.Empty and Bold is Placeholder2.Absent. A title is bold
 * and a subtitle medium. By role: primary, emphasized (selected), pressed and heading text is
 * bold; labels, links and standard text are medium; body, secondary, compact, caption and plain
 * text is normal.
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
    val Present: Placeholder2 = Placeholder2.Empty.INSTANCE
    val Secondary: Placeholder2 = Placeholder2.Empty.INSTANCE
    val Compact: Placeholder2 = Placeholder2.Empty.INSTANCE
    val Emphasis: Placeholder2 = Placeholder2.Absent.INSTANCE
    val Heading: Placeholder2 = Placeholder2.Absent.INSTANCE
    val ButtonLabel: Placeholder2 = Placeholder2.Unset.INSTANCE
    val Link: Placeholder2 = Placeholder2.Unset.INSTANCE
    val Caption: Placeholder2 = Placeholder2.Empty.INSTANCE
    val Base: Placeholder2 = Placeholder2.Empty.INSTANCE
    val Basic: Placeholder2 = Placeholder2.Empty.INSTANCE
    val Content: Placeholder2 = Placeholder2.Empty.INSTANCE
    val Plain: Placeholder2 = Placeholder2.Empty.INSTANCE
}
