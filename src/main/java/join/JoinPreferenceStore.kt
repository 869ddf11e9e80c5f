/*
 * Keeps a member's sign-up progress in a Preferences DataStore, with most keys built from the
 * member number. Step answers are saved as serialized strings under "memNo/stage/step" keys. They
 * are read back by parsing with Gson into a model class chosen from the stage and step codes. The
 * current step and stage are ints, and the success flag is a boolean. Writes go through
 * dataStore.edit, and reads map the store's data flow to one entry, defaulting or yielding null
 * when nothing was saved.
 */
package join

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.Gson
import com.zaldebex.global.common_util.extension.serialize
import com.zaldebex.global.core.model.core_join_model.BaseJoinData
import com.zaldebex.global.core.model.core_join_model.Stage1JoinData
import com.zaldebex.global.core.model.core_join_model.Stage2JoinData
import com.zaldebex.global.core.model.core_join_model.Stage3JoinData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class JoinPreferenceStore(private val dataStore: DataStore<Preferences>): JoinRepository {
    companion object {
        /**
         * One key for the whole store, not per member, so each write replaces the member number
         * stored before.
         */
        private val currentMemNoKey = stringPreferencesKey("preference_current_mem_no")
    }

    override fun observeJoinStatus(memNo: String): Flow<Int> {
        return dataStore.data.map {
            // Yields 0 until fetchJoinPage saves a step for this member; map re-runs on every
            // store update, so this flow follows later writes.
            it[intPreferencesKey("currentStep/$memNo")] ?: 0
        }
    }

    override suspend fun submitJoin(
        memNo: String,
        stageCode: Int,
        stepCode: Int,
        data: BaseJoinData
    ) {
        dataStore.edit {
            // Example key for member "A7", stage 2, step 3 is "A7/2/3"; a second submit with the
            // same codes replaces the earlier answer.
            it[stringPreferencesKey("$memNo/$stageCode/$stepCode")] = data.serialize()
        }
    }

    override fun observeJoinList(memNo:String,stageCode: Int, stepCode: Int): Flow<BaseJoinData?> {
        return flow {
            // first() takes a single snapshot, so this flow emits once and does not follow later
            // submits, unlike the other observe methods here.
            val preferences = dataStore.data.first()
            val memJoinData = preferences[stringPreferencesKey("$memNo/$stageCode/$stepCode")]
            // The stage and step codes decide which model type the stored JSON is read as
            emit(when(stageCode){
                1 -> when(stepCode){
                    // Stage 1 maps only steps 4 to 7; the instance is built just to get its class.
                    4 -> Gson().fromJson(memJoinData, Stage1JoinData.Location()::class.java)

                    5 -> Gson().fromJson(memJoinData, Stage1JoinData.Sexuality()::class.java)

                    6 -> Gson().fromJson(memJoinData, Stage1JoinData.Relationship()::class.java)

                    7 -> Gson().fromJson(memJoinData, Stage1JoinData.Height()::class.java)

                    else -> null
                }
                2 -> when(stepCode){
                    // When nothing was stored, memJoinData is null and Gson returns null for a
                    // null string, so a missing answer also emits null.
                    1 -> Gson().fromJson(memJoinData, Stage2JoinData.Language::class.java)

                    2 -> Gson().fromJson(memJoinData, Stage2JoinData.Live::class.java)

                    3 -> Gson().fromJson(memJoinData, Stage2JoinData.Ethnicity::class.java)

                    4 -> Gson().fromJson(memJoinData, Stage2JoinData.Religion::class.java)

                    5 -> Gson().fromJson(memJoinData, Stage2JoinData.ExerciseFrequency::class.java)

                    6 -> Gson().fromJson(memJoinData, Stage2JoinData.Exercise::class.java)

                    7 -> Gson().fromJson(memJoinData, Stage2JoinData.Personality::class.java)

                    8 -> Gson().fromJson(memJoinData, Stage2JoinData.Interest::class.java)

                    9 -> Gson().fromJson(memJoinData, Stage2JoinData.Introduction::class.java)

                    10 -> Gson().fromJson(memJoinData, Stage2JoinData.Photo::class.java)

                    else -> null
                }

                // Stage 3 covers steps 1 to 11; any stage code other than 1, 2 or 3 emits null.
                3 -> when(stepCode){
                    1 -> Gson().fromJson(memJoinData, Stage3JoinData.Smoke::class.java)

                    2 -> Gson().fromJson(memJoinData, Stage3JoinData.Drink::class.java)

                    3 -> Gson().fromJson(memJoinData, Stage3JoinData.IsChildren::class.java)

                    4 -> Gson().fromJson(memJoinData, Stage3JoinData.ChildrenPlan::class.java)

                    5 -> Gson().fromJson(memJoinData, Stage3JoinData.Birthplace::class.java)

                    6 -> Gson().fromJson(memJoinData, Stage3JoinData.EducationLevel::class.java)

                    7 -> Gson().fromJson(memJoinData, Stage3JoinData.Job::class.java)

                    8 -> Gson().fromJson(memJoinData, Stage3JoinData.ExerciseIntense::class.java)

                    9 -> Gson().fromJson(memJoinData, Stage3JoinData.FavoriteFood::class.java)

                    10 -> Gson().fromJson(memJoinData, Stage3JoinData.BodyType::class.java)

                    11 -> Gson().fromJson(memJoinData, Stage3JoinData.StarSign::class.java)

                    else -> null
                }

                else -> null
            })
        }
    }

    override suspend fun fetchJoinPage(memNo: String, currentStep: Int) {
        dataStore.edit {
            // Same key that observeJoinStatus reads, so this write updates that flow.
            it[intPreferencesKey("currentStep/$memNo")] = currentStep
        }
    }

    override fun observeJoinDetail(memNo: String): Flow<Int> {
        return dataStore.data.map {
            it[intPreferencesKey("currentStage/$memNo")] ?: 0
        }
    }

    override suspend fun cancelJoin(memNo: String) {
        dataStore.edit {
            // Only sets the shared member-number key read by observeJoins; per-member step, stage
            // and answer entries stay in the store.
            it[currentMemNoKey] = memNo
        }
    }

    override suspend fun fetchJoinCount(memNo: String, currentStage: Int) {
        dataStore.edit {
            // Read back by observeJoinDetail, which yields 0 when this key is absent.
            it[intPreferencesKey("currentStage/$memNo")] = currentStage
        }
    }

    override fun observeJoins(): Flow<String?> {
        return dataStore.data.map {
            // Null until cancelJoin has written a member number.
            it[currentMemNoKey]
        }
    }
    override fun observeJoinHistory(memNo: String) = dataStore.data.map {
        // Null when no flag was ever written, which callers can tell apart from false.
        it[booleanPreferencesKey("successJoin/$memNo")]
    }

    override suspend fun updateJoinNotify(memNo: String, sucess: Boolean) {
        dataStore.edit {
            // Overwrites the flag that observeJoinHistory reads for this member.
            it[booleanPreferencesKey("successJoin/$memNo")] = sucess
        }
    }
}
