package unnamed

import android.text.InputFilter
import android.text.Spanned

/** 只允许输入英文（ASCII）字符，其余字符被丢弃 */
class EnglishOnlyInputFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val kept = source.subSequence(start, end).filter { it.code < 128 }
        return if (kept.length == end - start) null else kept
    }
}
