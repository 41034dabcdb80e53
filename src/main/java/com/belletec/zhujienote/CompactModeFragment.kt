/*
 * Shows one project's records in a compact list. The project id comes from the arguments (0 when
 * absent), and a coroutine loads the project and its records. It computes per-record cost and
 * expense totals, then fills in the name, the total time and a RecordAdapter.
 */
package com.belletec.zhujienote

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belletec.zhujienote.data.AppDatabase
import kotlinx.coroutines.launch
import unnamed.IdValueLookup
import unnamed.RecordAdapter
import unnamed.UnaryFunction
import unnamed.formatDurationShort

/**
 * 紧凑模式（destination compactModeFragment，参数 projectId）：项目名、总工时和该项目的执行记录，
 * 行与项目详情相同（RecordAdapter）；点空白处返回项目详情
 */
class CompactModeFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_compact_mode, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val projectId = arguments?.getLong("projectId") ?: 0
        val database = AppDatabase.getDatabase(requireContext())
        val recycler = view.findViewById<RecyclerView>(R.id.recycler_records)
        recycler.layoutManager = LinearLayoutManager(requireContext())
        // The listener sits on the root view, so it fires for taps that no child handles.
        view.setOnClickListener { findNavController().navigateUp() }

        lifecycleScope.launch {
            val project = database.projectDao().getProjectById(projectId)
            val records = database.timeRecordDao().getRecordsByProjectId(projectId)
            // Per record, as on the project page: time cost and the record's expenses.
            val costMap = mutableMapOf<Long, Double>()
            val expenseMap = mutableMapOf<Long, Double>()
            for (r in records) {
                // Makes one expense query per record, and a record with no expenses sums to 0.0.
                expenseMap[r.id] = database.expenseDao().getExpensesByRecordId(r.id).sumOf { it.amount }
                // duration is divided by 60 before the rate is applied, e.g. 90 and 40.0 give
                // 60.0.
                costMap[r.id] = r.duration / 60.0 * r.hourlyRate
            }
            view.findViewById<TextView>(R.id.text_project_name).text = project?.name ?: ""
            view.findViewById<TextView>(R.id.text_total_time).text =
                formatDurationShort(requireContext(), records.sumOf { it.duration })
            // The adapter gets its own mutable copy of the records and a fresh, empty id set.
            recycler.adapter = RecordAdapter(
                ArrayList(records),
                LinkedHashSet<Long>(),
                object : UnaryFunction<Any?, Any?> { override fun invoke(p1: Any?): Any? = null },
                IdValueLookup(costMap, 0),
                IdValueLookup(expenseMap, 1),
                IdValueLookup(emptyMap<Long, String>(), 3)
            )
        }
    }
}
