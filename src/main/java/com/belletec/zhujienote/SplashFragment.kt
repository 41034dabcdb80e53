/*
 * Shows a splash screen with a seconds countdown, then leaves it for home and opens initial setup
 * on top when nobody is logged in. The countdown state lives in public fields on the fragment. A
 * SplashCountdownTimer is created with the fragment and started when the view is created, and it
 * is cancelled when the view is destroyed. proceedToMainFlow does the navigation and takes the
 * fragment as its argument.
 */
package com.belletec.zhujienote

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import unnamed.LoginStateStore

/**
 * 启动页：倒计时结束后进入主流程
 */
class SplashFragment : Fragment() {
    /**
     * Starts at 5 and is shown through updateCountdownText. It is held by the fragment rather than
     * the view, so its value is kept when the view is rebuilt.
     */
    var remainingSeconds = 5
    /**
     * Once true, onViewCreated starts no new timer when the view is rebuilt.
     */
    var timerFinished = false
    private var countdownText: TextView? = null
    private var countdownTimer: SplashCountdownTimer? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_splash, container, false)
        countdownText = view.findViewById(R.id.text_countdown)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shows the current count before the first tick arrives.
        updateCountdownText()
        if (!timerFinished) {
            countdownTimer = SplashCountdownTimer(this).also { it.start() }
        }
    }

    fun updateCountdownText() {
        // Does nothing before onCreateView or after onDestroyView, when countdownText is null.
        countdownText?.text = getString(R.string.splash_countdown, remainingSeconds)
    }

    override fun onDestroyView() {
        // Cancelling here stops the timer from running against a view that is gone. A later
        // onViewCreated starts a fresh one unless timerFinished is set.
        countdownTimer?.cancel()
        countdownTimer = null
        countdownText = null
        super.onDestroyView()
    }
}

/** Leaves the splash screen for the home screen. */
suspend fun proceedToMainFlow(fragment: SplashFragment) {
    // Returns without navigating once the fragment is no longer added to its activity.
    if (!fragment.isAdded) return
    try {
        fragment.findNavController().navigate(R.id.action_splashFragment_to_navigation_home, null, null)
        // Nobody logged in: the login page opens over home, which it returns to on success.
        if (!LoginStateStore(fragment.requireContext()).isLoggedIn) {
            fragment.findNavController().navigate(R.id.initialSetupFragment)
        }
    } catch (e: Exception) {
        // A navigation failure is logged and not rethrown.
        Log.e("SplashFragment", "导航到主页失败", e)
    }
}
