/*
 * Shows every ActivityType in a list and returns the one the user taps to the caller as an
 * activity result. A row tap goes to SelectTypeListViewModel, which emits the type's id. The
 * collector set up in onCreate puts that id into a RESULT_OK intent extra under
 * selectedTypeListTag and then finishes the activity.
 */
package pl.norririo.galmelia.trips.editRoute.activityList

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.norririo.library.lists.recyclerView.system.DifferentialListAdapter
import pl.norririo.galmelia.trips.databinding.ActivitySelectTypeBinding
import pl.norririo.galmelia.tripsCommon.activityType.ActivityType
import pl.norririo.galmelia.tripsCommon.activityType.list.ActivityTypeRow
import pl.norririo.galmelia.tripsCommon.activityType.list.ActivityTypeViewHolderManager

class SelectTypeListActivity : AppCompatActivity() {
    companion object {
        /**
         * This is the key under which the chosen type's id is stored in the result extras, and
         * callers read the id back with the same constant.
         */
        const val selectedTypeListTag = "selectedTypeListTag"
    }

    private lateinit var viewBinding: ActivitySelectTypeBinding

    private val viewModel: SelectTypeListViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = ActivitySelectTypeBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        lifecycleScope.launch {
            // flowWithLifecycle stops collecting while the activity is below STARTED and restarts
            // afterwards, so the result is only set while the screen is visible.
            viewModel.activitySavedViewEvent
                .flowWithLifecycle(lifecycle)
                .collect { selectedId ->
                    setResult(Activity.RESULT_OK, Intent().apply {
                        putExtras(Bundle().apply {
                            putInt(selectedTypeListTag, selectedId)
                        })
                    })
                    finish()
                }

        }

        val adapter = DifferentialListAdapter<ActivityTypeRow>(
            viewHolderManager = ActivityTypeViewHolderManager(),
            diffCallback = ActivityTypeListCallback()
        )

        // Rows whose activityType is null are ignored, so tapping them sets no result.
        adapter.setOnViewClicked { holder, pos, data: ActivityTypeRow ->
            data.activityType?.let {
                viewModel.setActivityType(it)
            }
        }

        viewBinding.selectTypeActivityList.adapter = adapter
        viewBinding.selectTypeActivityList.layoutManager = LinearLayoutManager(this)

        val rows = mutableListOf<ActivityTypeRow>()
        ActivityType.values().forEach {
            rows.add(ActivityTypeRow(it))
        }
        adapter.submitList(rows)
    }
}
