/*
 * Turns the repository's Boolean message flow into MatchStatus values. Each collect of flow wraps
 * the collector in MappedCollector and starts a separate collection of the upstream.
 * MappedCollector converts each value as it arrives: true emits Matched and false emits Unmatched.
 * Values pass through one by one, in upstream order, with nothing buffered or dropped.
 */
package messagebox

import app.messagebox.repository.MessageBoxRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MatchStatusHolder(
    messageBoxRepository: MessageBoxRepository,
) {
    private class MappedFlow(
        private val upstream: Flow<Boolean>
    ) : Flow<MatchStatus> {

        override suspend fun collect(collector: FlowCollector<MatchStatus>) {
            upstream.collect(MappedCollector(collector))
        }

        private class MappedCollector(
            private val downstream: FlowCollector<MatchStatus>
        ) : FlowCollector<Boolean> {

            override suspend fun emit(value: Boolean) {
                if (value) {
                    downstream.emit(MatchStatus.Matched)
                } else {
                    downstream.emit(MatchStatus.Unmatched)
                }
            }
        }
    }

    val flow: Flow<MatchStatus> = MappedFlow(messageBoxRepository.messageFlow())
}
