/*
 * A one-argument function object dispatched by type. 0 restores the given LocalBackupHistory on a
 * BackupHistoryFragment. Any other value writes the given email string into the
 * CreateUserFragment's field and, when a user is loaded, calls updateEmailAfterChange. Both
 * branches return Unit and launch suspend work in lifecycleScope.
 */
package com.belletec.zhujienote

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.belletec.zhujienote.data.LocalBackupHistory
import kotlinx.coroutines.launch

class FragmentDispatchListener(val fragment: Fragment, val type: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (type) {
            0 -> {
                fragment as BackupHistoryFragment
                val backup = p1 as LocalBackupHistory
                fragment.lifecycleScope.launch {
                    performRestore(fragment, backup)
                }
                return Unit
            }
            else -> {
                fragment as CreateUserFragment
                val email = p1 as String
                // The field is filled even when user is null; in that case no update call is made.
                fragment.binding.editEmail.setText(email)
                fragment.user?.let { user ->
                    fragment.lifecycleScope.launch {
                        fragment.updateEmailAfterChange(user, email)
                    }
                }
                return Unit
            }
        }
    }
}
