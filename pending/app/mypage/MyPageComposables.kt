/*
 * Supplies the title slot of the MyPage logo header as a RowScope composable lambda. The lambda
 * draws the localized my_page_title string with HoneyText in color3, at font size 20 and with 2 dp
 * start padding. Each call builds a new lambda.
 */
package app.mypage

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.res.StringIds
import app.sentinel.HoneyText
import app.sentinel.HoneyTextType
import app.theme.HoneyColors

object MyPageComposables {
    /** MyPage 로고 헤더에 표시되는 타이틀 콘텐츠 */
    fun getHeaderContent(): @Composable RowScope.() -> Unit =
        {
            HoneyText(
                modifier = Modifier.padding(start = 2.dp),
                text = stringResource(StringIds.my_page_title),
                color = HoneyColors.color3,
                fontSize = 20.dp.value,
                textType = HoneyTextType.Default
            )
        }
}
