/*
 * Registers the job step of the third join stage as a navigation route. Its content holds a
 * remembered Stage3JoinData.Job, lets the member toggle jobs in a radio list, and hands that Job
 * to complete, or a fresh Job to skip.
 */
package join.stage3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraphBuilder
import app.animation.slideInFromEnd
import app.animation.slideInFromStart
import app.animation.slideOutToEnd
import app.animation.slideOutToStart
import app.res.DrawableIds
import app.ui.util.SingleClickListener
import com.google.accompanist.navigation.animation.composable
import com.zaldebex.global.core.model.core_join_model.BaseJoinData
import com.zaldebex.global.core.model.core_join_model.ProfileCodeModel
import com.zaldebex.global.core.model.core_join_model.Stage3JoinData
import resource.R
import ui.join.JoinFooter
import ui.join.JoinLazyColumnRadioButton
import ui.join.JoinTitle

/**
 * The job step of the third join stage (Stage3NavHost's route "7"): each tap on a job adds it to
 * the member's jobs or takes it out again; next is on once one is chosen.
 */
fun NavGraphBuilder.addJobRoute(
    route: String,
    settingList: List<ProfileCodeModel>,
    data: BaseJoinData,
    isForward: Boolean,
    complete: (Stage3JoinData.Job) -> Unit,
    skip: (Stage3JoinData.Job) -> Unit,
    singleClickListener: SingleClickListener,
) = composable(
    route = route,
    enterTransition = { if (isForward) slideInFromStart() else slideInFromEnd() },
    exitTransition = { if (isForward) slideOutToEnd() else slideOutToStart() },
) {
    // Data that is not a Job starts from a default Job. remember keeps the edited copy across
    // recompositions but never rereads data.
    var state by remember { mutableStateOf((data as? Stage3JoinData.Job) ?: Stage3JoinData.Job()) }
    Column {
        // The weighted column fills the height the footer and spacer leave, so the footer stays at
        // the bottom.
        Column(Modifier.weight(1f).fillMaxWidth().padding(horizontal = 12.dp)) {
            JoinTitle(title = stringResource(R.string.joinJobTitle), iconRes = DrawableIds.ic_job)
            Spacer(Modifier.height(60.dp))
            // The list marks only the last job in jobList, or an empty code when none is chosen.
            // With two jobs picked, only the later one shows as selected.
            JoinLazyColumnRadioButton(state.jobList.lastOrNull()?.code.orEmpty(), settingList) { item ->
                val jobs = if (item in state.jobList) state.jobList - item else state.jobList + item
                // The tap above removes the item if it is already in the list and appends it
                // otherwise. isComplete then follows the result: tapping job A twice leaves an
                // empty list, and next turns off again.
                state = state.copy(isComplete = jobs.isNotEmpty(), jobList = jobs)
            }
        }
        // Next is enabled by isComplete and skip is shown by isSkip. Skip always sends a fresh
        // Job, so any jobs chosen so far are dropped.
        JoinFooter(state.isComplete, state.isSkip, { complete(state) }, { skip(Stage3JoinData.Job()) }, singleClickListener)
        Spacer(Modifier.height(24.dp))
    }
}
