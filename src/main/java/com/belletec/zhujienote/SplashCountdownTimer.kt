/*
 * Runs a 5-second splash countdown with one tick per second. Each tick pushes the remaining whole
 * seconds into SplashFragment. When it finishes, it marks the timer done and starts the main flow.
 */
package com.belletec.zhujienote

import android.os.CountDownTimer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class SplashCountdownTimer(val fragment: SplashFragment) : CountDownTimer(5000, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // Division truncates, so 4990 ms left shows as 4.
        val seconds = (millisUntilFinished / 1000).toInt()
        fragment.remainingSeconds = seconds
        fragment.updateCountdownText()
    }

    override fun onFinish() {
        fragment.remainingSeconds = 0
        fragment.updateCountdownText()
        fragment.timerFinished = true
        fragment.lifecycleScope.launch {
            proceedToMainFlow(fragment)
        }
    }
}
