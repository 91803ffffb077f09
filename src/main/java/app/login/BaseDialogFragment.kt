package app.login

import android.content.Context
import android.content.Intent
import androidx.annotation.LayoutRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import app.bridge.getServiceLocator
import app.connection2.ConnectionManager
import app.screen.BaseScreenFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Receivers get the DialogReason ordinal, so reordering that enum changes the value sent.
 * setPackage limits both broadcasts to this app's package.
 */
abstract class BaseDialogFragment(
    val dialog: ConnectionStateFragment.DialogReason,
    @LayoutRes layoutId: Int = 0
) : BaseScreenFragment(layoutId) {

    init {
        lifecycleScope.launch {
            // 监听 Lifecycle 事件，确保 Fragment 进入 RESUMED 状态
            lifecycle.withResumed { }
            // Fragment 进入 RESUMED 状态后发送广播
            context?.sendBroadcast(
                Intent("adf.a_ds")
                    .setPackage(requireActivity().packageName)
                    .putExtra("adf.t_d", dialog.ordinal)
            )
        }
    }

    protected lateinit var connectionKeeper: ConnectionManager
        private set
    protected val connectionManager: ConnectionManager get() = connectionKeeper

    override fun onAttach(context: Context) {
        super.onAttach(context)
        connectionKeeper = context.getServiceLocator().getConnectionManager()
    }

    /**
     * Sent when the dialog stops showing (its removal), which the hosts' prepareSession waits for;
     * the broadcast from init is sent once the dialog shows.
     */
    override fun onStop() {
        super.onStop()

        // 发送广播
        context?.sendBroadcast(
            Intent("adf.a_dd")
                .setPackage(requireActivity().packageName)
                .putExtra("adf.t_d", dialog.ordinal)
        )
    }

    companion object {

    }
}
