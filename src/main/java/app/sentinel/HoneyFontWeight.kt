/*
 * Maps role names onto three shared TextWeight instances, so any two names for the same weight are
 * the same object and compare equal by identity. Several names overlap. Emphasis and Emphasized
 * are both bold. ButtonLabel is medium like Label, and Base, Basic and Content are normal like
 * Plain.
 */
package app.sentinel

/**
 * The weights that HoneyText takes, under the names its callers use: Medium is TextWeight.Medium,
 * Normal (Regular, Default) is TextWeight.Normal and Bold is TextWeight.Bold. A title is bold
 * and a subtitle medium. By role: primary, emphasized (selected), pressed and heading text is
 * bold; labels, links and standard text are medium; body, secondary, compact, caption and plain
 * text is normal.
 */
object HoneyFontWeight {
    val Default: TextWeight = TextWeight.Normal.INSTANCE
    val Normal: TextWeight = TextWeight.Normal.INSTANCE
    val Regular: TextWeight = TextWeight.Normal.INSTANCE
    val Medium: TextWeight = TextWeight.Medium.INSTANCE
    val Bold: TextWeight = TextWeight.Bold.INSTANCE
    val Title: TextWeight = TextWeight.Bold.INSTANCE
    val Subtitle: TextWeight = TextWeight.Medium.INSTANCE
    /**
     * Primary is bold, so the head-up message's nickname, which uses it, draws bold.
     */
    val Primary: TextWeight = TextWeight.Bold.INSTANCE
    val Emphasized: TextWeight = TextWeight.Bold.INSTANCE
    val Pressed: TextWeight = TextWeight.Bold.INSTANCE
    val Label: TextWeight = TextWeight.Medium.INSTANCE
    val Standard: TextWeight = TextWeight.Medium.INSTANCE
    val Body: TextWeight = TextWeight.Normal.INSTANCE
    /**
     * Secondary is normal; the head-up message body uses it beneath the bold nickname.
     */
    val Secondary: TextWeight = TextWeight.Normal.INSTANCE
    val Compact: TextWeight = TextWeight.Normal.INSTANCE
    val Emphasis: TextWeight = TextWeight.Bold.INSTANCE
    val Heading: TextWeight = TextWeight.Bold.INSTANCE
    val ButtonLabel: TextWeight = TextWeight.Medium.INSTANCE
    val Link: TextWeight = TextWeight.Medium.INSTANCE
    val Caption: TextWeight = TextWeight.Normal.INSTANCE
    val Base: TextWeight = TextWeight.Normal.INSTANCE
    val Basic: TextWeight = TextWeight.Normal.INSTANCE
    val Content: TextWeight = TextWeight.Normal.INSTANCE
    val Plain: TextWeight = TextWeight.Normal.INSTANCE
}
