package app.viewmodel

import android.app.Application
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import logging.Logger
import kotlinx.coroutines.delay
import app.backup.DepositBox
import app.backup.RestoreGroup
import java.util.regex.Pattern

class MainViewModel(application: Application) : AndroidViewModel(application) {
    private var progressFinished = false;

    /**
     * first extract time millis
     * [timeMillis] ms
     */
    private suspend fun resumeExtractProgress(timeMillis: Long, scale: Float = 1f) {
        // Splits the first band into 70 equal waits, e.g. 7000 ms gives 100 ms per percent.
        val effectDelayMillis = (timeMillis / 70f).toLong()
        Logger.d("delay timeMillis: $effectDelayMillis")

        // Resumes from the current value plus one; a null value counts as zero.
        var count = (progressCount.value ?: 0) + 1
        if (count <= 70) {
            while (count < 70 + 1) {
                delay(effectDelayMillis)
                // Keeps waiting but skips updates after finishExtractProgress, so a late step
                // cannot overwrite 100.
                if (!progressFinished) {
                    updateProgressCount(count)
                }

                count++
            }
        }

        // Returns when progress already passed 85; below 71 the count is lifted to 71, so the
        // second band always starts there.
        if (count > 85) return
        if (count < 70 + 1) {
            count = 70 + 1
        }

        val effectDelayMillis1 =
            ((timeMillis * scale) / (85 - 70)).toLong()
        Logger.d("[over 70] delay timeMillis: $effectDelayMillis1")
        while (count < 85 + 1) {
            delay(effectDelayMillis1)
            if (!progressFinished) {
                updateProgressCount(count)
            }

            count++
        }
    }

    private suspend fun startDepositExtractProgress() {
        updateProgressCount(0)
    }

    /**
     * Exactly control the progress bar during extract total time;
     * The first 70% divides the total time to 70 equal parts and progresses them every normal delayTime (id est, timeMillis / 70);
     * The percentage between 70 and 85 is progressed with the delayTime timeMillis * scale / 15.
     *
     * P.S.  After 85%, the final percentage will be set to 100!
     */
    private suspend fun finishExtractProgress() {
        // Sets 100 before raising progressFinished, so the final value is pushed even though
        // resumeExtractProgress stops updating once the flag is true.
        updateProgressCount(100)
        progressFinished = true
        delay(200)
    }

    private suspend fun startDepositingProgress(
        estimateSeconds: Int,
        store: DepositBox,
        isFinish: Boolean
    ) {
        val effectDelayMillis =
            (estimateSeconds.toFloat() / 70 * 1000).toLong()
        Logger.d("delay timeMillis: $effectDelayMillis")

        setDepositProgressCount(store, 0, isFinish)
        var count = 1
        while (count < 70 + 1) {
            delay(effectDelayMillis)

            setDepositProgressCount(store, count, isFinish)
            count++
        }
        val effectDelayMillis1 =
            estimateSeconds * 10 / (85 - 70).toFloat() * 1000
        count = 70 + 1
        while (count < 85 + 1) {
            delay(effectDelayMillis1.toLong())
            setDepositProgressCount(store, count, isFinish)
            count++
        }
    }

    private suspend fun startRestoreExtractProgress() {
        updateProgressCount(0)
    }

    private suspend fun startRestoringProgress(
        estimateSeconds: Int,
        group: RestoreGroup,
        isFinish: Boolean
    ) {
        val effectDelayMillis =
            (estimateSeconds.toFloat() / 70 * 1000).toLong()
        Logger.d("delay timeMillis: $effectDelayMillis")

        setGroupProgressCount(group, 0, isFinish)
        var count = 1
        while (count < 70 + 1) {
            delay(effectDelayMillis)

            setGroupProgressCount(group, count, isFinish)
            count++
        }
        val effectDelayMillis1 =
            estimateSeconds * 10 / (85 - 70).toFloat() * 1000
        count = 70 + 1
        while (count < 85 + 1) {
            delay(effectDelayMillis1.toLong())
            setGroupProgressCount(group, count, isFinish)
            count++
        }
    }

    companion object {
        /**
         * This getter returns a lambda, not a String: reading ModelName yields a function, and
         * Build.MODEL is only read when that function is invoked.
         */
        val ModelName get() = {
            val model = Build.MODEL
            val p = Pattern.compile(" ")
            val m = p.matcher(model)
            val modelAfterFancy = m.replaceAll("")
            modelAfterFancy
        }
    }
}
