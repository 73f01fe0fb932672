package com.teldatix.mockmap

import com.teldatix.mockmap.ui.splash.SplashActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start: the local server up, the app pointed at it (TestMyApplication), the Application booted, the
 * launcher activity launched; prints the visible texts and saves the screen as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    @Test
    fun start() {
        // setup() takes the activity through create, start and resume.
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // A first run waits for the app info, then asks for consent.
        AppScreen.idleUntil { AppScreen.latestDialog() != null || activity.isFinishing }
        // Neither a dialog nor finishing is required: the screen is read whatever state the wait
        // ended in, and only non-empty text is asserted.
        val texts = AppScreen.screenTexts(activity)
        println("=== ${activity.javaClass.simpleName}")
        texts.forEach { println(it) }
        // Real pixels come only from the NATIVE graphics mode set on the class.
        AppScreen.savePicture(activity, File("target/start-screen.png"))
        assertTrue(texts.isNotEmpty())
    }
}
