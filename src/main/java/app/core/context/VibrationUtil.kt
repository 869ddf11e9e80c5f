/*
 * Plays a vibration pattern chosen by the click type, only when enabled is true. Where a branch
 * exists, it uses the amplitude-capable API on SDK 29 and above.
 */
package app.core.context

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

/**
 * 클릭과 관련된 진동 생성 함수
 * @param context 컨텍스트
 * @param enabled 비브레이션 사용 여부
 * @param vibratorState 클릭 상태
 */
fun vibrate(context: Context, enabled: Boolean, vibratorState: ClickType) {
    if (enabled) {
        val vibrator = context.getSystemService(Vibrator::class.java)
        when (vibratorState) {
            ClickType.SINGLE -> {
                if (Build.VERSION.SDK_INT >= 29) {
                    // 100 ms at amplitude 10 out of 255, a light tap. Older devices get 100 ms at
                    // default strength.
                    vibrator.vibrate(
                        VibrationEffect.createOneShot(
                            100,
                            10
                        )
                    )
                } else {
                    vibrator.vibrate(100)
                }
            }

            ClickType.DOUBLE -> {
                if (Build.VERSION.SDK_INT >= 29) {
                    // Timings 0, 100, 100, 100 ms mean no delay, buzz, pause, buzz. Amplitudes 0,
                    // 255, 0, 255 make both buzzes full strength, and -1 means no repeat.
                    vibrator.vibrate(
                        VibrationEffect.createWaveform(
                            longArrayOf(0, 100, 100, 100),
                            intArrayOf(0, 255, 0, 255),
                            -1
                        )
                    )
                } else {
                    vibrator.vibrate(
                        VibrationEffect.createWaveform(
                            longArrayOf(0, 100, 100, 100),
                            -1
                        )
                    )
                }
            }

            ClickType.LIKE_LONG -> {
                // Zero-length entries split the pattern into eight 100 ms steps ramping 5, 10, 50,
                // 100, 200, 225, 255, 255, giving 800 ms that grows stronger. This branch has no
                // SDK check.
                vibrator.vibrate(
                    VibrationEffect.createWaveform(
                        longArrayOf(100, 0, 100, 0, 100, 0, 100, 0, 100, 0, 100, 0, 100, 0, 100),
                        intArrayOf(5, 0, 10, 0, 50, 0, 100, 0, 200, 0, 225, 0, 255, 0, 255),
                        -1
                    )
                )
            }

            ClickType.BACK_LONG -> {
                if (Build.VERSION.SDK_INT >= 29) {
                    // -1 is VibrationEffect.DEFAULT_AMPLITUDE, giving an 800 ms buzz at the
                    // device's default strength.
                    vibrator.vibrate(VibrationEffect.createOneShot(800, -1))
                } else {
                    vibrator.vibrate(800)
                }
            }

            else -> {
            }
        }
    }
}
