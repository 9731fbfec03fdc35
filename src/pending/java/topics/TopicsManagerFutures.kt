/*
 * Passes a request to the held topicsManager inside a block given to helper calls, and returns the
 * outcome as a Guava ListenableFuture.
 */
package topics

import af.d0_2
import af.o0_2
import com.google.common.util.concurrent.ListenableFuture
import f1.a_2
import f1.b_2
import f1.d_2
import ff.w_2
import mf.p_2

abstract class TopicsManagerFutures {
    class Api33Ext4JavaImpl(@JvmField val topicsManager: d_2) : TopicsManagerFutures() {
        /** Asynchronously gets the result from the topics manager. */
        fun getTopicsAsync(request: a_2): ListenableFuture<b_2> {
            val dispatcher = o0_2.a
            return p_2.a(
                p_2.b(d0_2.a(w_2.a)) {
                    // Forwards the caller's request unchanged to topicsManager.a.
                    topicsManager.a(request)
                }
            )
        }
    }
}
