/*
 * Posted by a waiting screen; when it runs, it goes back exactly one destination on that
 * fragment's nav controller.
 */
package runnable

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

/**
 * The runnable the waiting screens post to the UI thread when the condition they wait for returns (charging,
 * Wi-Fi). Every caller's case leaves the waiting screen for the transfer screen below it, so it
 * pops the back stack once while the fragment is still added.
 */
class RestoreRunnable(private val fragment: Fragment, private val which: Int) : Runnable {
    override fun run() {
        // The isAdded check skips the pop when the fragment was removed before the posted runnable
        // got its turn, since a removed fragment has no nav controller to find.
        if (fragment.isAdded) {
            NavHostFragment.findNavController(fragment).popBackStack()
        }
    }
}
