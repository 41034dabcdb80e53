package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.widget.LinearLayout
import com.belletec.zhujienote.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.MaterialAutoCompleteTextView

/**
 * Fills layout with one button per expense category. A tap writes the category into input (without
 * opening its dropdown), marks that button and hands the category to onSelect; the button of
 * current starts marked.
 */
fun setupExpenseTypeButtons(
    context: Context,
    layout: LinearLayout?,
    categories: List<String>,
    input: MaterialAutoCompleteTextView,
    current: String?,
    onSelect: ((String) -> Unit)?
) {
    if (layout == null) return
    layout.removeAllViews()
    val buttons = categories.map { category ->
        MaterialButton(context, null, com.google.android.material.R.attr.materialButtonOutlinedStyle).apply {
            text = category
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .apply { marginEnd = (4 * context.resources.displayMetrics.density).toInt() }
        }
    }
    fun mark(selected: String?) = buttons.forEach { b ->
        val on = b.text.toString() == selected
        b.backgroundTintList = ColorStateList.valueOf(context.getColor(if (on) R.color.primary_bamboo_green else android.R.color.white))
        b.setTextColor(context.getColor(if (on) android.R.color.white else R.color.slate_500))
    }
    buttons.forEach { b ->
        b.setOnClickListener {
            val category = b.text.toString()
            input.setText(category, false)
            mark(category)
            onSelect?.invoke(category)
        }
        layout.addView(b)
    }
    mark(current)
}
