package com.zaldebex.global.ui.terms

import androidx.activity.ComponentActivity

/** The terms screen's base: a Compose screen; AppComponents injects no members into it. */
abstract class TermsBaseActivity : ComponentActivity()
