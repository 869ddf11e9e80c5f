/*
 * Image view that shows a country flag loaded from a URL built from a country code, with a
 * placeholder drawable. The code comes either from an XML attribute at inflation or from
 * setCountryCode at runtime. Both paths end in loadFlag.
 */
package com.zaldebex.global.common_ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import app.core.context.AppConfig
import res.CommonUiStyleable
import app.res.DrawableIds
import com.zaldebex.global.common_util.extension.loadUrlWithPlaceholder

class NationBadge @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {
  init {
    applyAttributes(attrs)
  }

  private var countryCode = ""

  private fun loadFlag() {
    // The URL is the configured base followed by the code and ".png"; for example, the code "kr"
    // gives the base plus "kr.png".
    loadUrlWithPlaceholder(
      "${AppConfig.flagImageUrl}$countryCode.png",
      DrawableIds.flagPlaceholder,
      ResourcesCompat.getDrawable(context.resources, DrawableIds.flagPlaceholder, null)
    )
  }

  fun applyAttributes(attrs: AttributeSet?) {
    context.obtainStyledAttributes(attrs, CommonUiStyleable.NationBadge).apply {
      countryCode = getString(CommonUiStyleable.NationBadge_countryCode) ?: ""
      // An empty or missing attribute skips loading, but setCountryCode loads even when the code
      // is empty.
      if(countryCode.isNotEmpty()) loadFlag()
    }
  }

  fun setCountryCode(code: String?) {
    countryCode = code ?: ""
    loadFlag()
  }
}
