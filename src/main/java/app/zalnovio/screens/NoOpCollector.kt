/*
 * Discards every ConnectionState it receives, so collecting with it only keeps the flow
 * subscribed.
 */
package app.zalnovio.screens

import app.connection2.ConnectionManager as ConnectionKeeper
import kotlinx.coroutines.flow.FlowCollector

object NoOpCollector : FlowCollector<ConnectionKeeper.ConnectionState> {
    override suspend fun emit(value: ConnectionKeeper.ConnectionState) {
    }
}
