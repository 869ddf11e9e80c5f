package com.zaldebex.global.ui.splash

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.zaldebex.global.common_util.extension.setupWindow
import com.zaldebex.global.ui.main.MainActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class StillImageActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.zaldebex.global.R.layout.splash)
        setupWindow(this)

        // 0.5초 후 메인 액티비티로 이동
        lifecycleScope.launch {
            // Runs in lifecycleScope, so if the activity is destroyed during the delay,
            // MainActivity is never started.
            delay(500) // 0.5초 지연
            // 메인 액티비티로 이동
            val intent = Intent(this@StillImageActivity, MainActivity::class.java).apply {
                // 기존 메인 액티비티가 있으면 그 위의 액티비티를 정리하고 재사용함
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            startActivity(intent)
            // Removes the splash from the back stack so Back from main cannot return here.
            finish()
        }
    }
}
