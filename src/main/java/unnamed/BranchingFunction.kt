/*
 * Packs several unrelated one-argument callbacks into one class. kind picks the branch, and first
 * and second carry the captured values that each branch casts to its own types. Kinds 0 and 2 make
 * a content URI for a file and launch a launcher on the fragment, and kind 3 filters text input.
 * Kinds 4, 5 and 6, and every other value, forward to DAO helpers with the given SQLiteConnection.
 * Callers must pair kind with matching first, second and input types, or the casts throw
 * ClassCastException.
 */
package unnamed

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.core.content.FileProvider
import androidx.sqlite.SQLiteConnection
import com.belletec.zhujienote.AddRecordFragment
import com.belletec.zhujienote.EditRecordFragment
import com.belletec.zhujienote.data.Project
import com.belletec.zhujienote.data.ProjectDao_Impl
import com.belletec.zhujienote.data.SubProject
import com.belletec.zhujienote.data.SubProjectDao_Impl
import com.belletec.zhujienote.data.TimeRecordDao_Impl
import com.belletec.zhujienote.data.User
import com.belletec.zhujienote.data.UserDao_Impl
import java.io.File
import kotlin.jvm.internal.Ref

public class BranchingFunction(
    val first: Any?,
    val second: Any?,
    val kind: Int,
) : UnaryFunction<Any?, Any?> {

    override fun invoke(input: Any?): Any? {
        val result: Any?
        when (this.kind) {
            0 -> {
                val fragment = this.first as AddRecordFragment

                // The ref's element may still be null, so the adapter is reached through a
                // nullable cast and a safe call; when it is set, it records the file as pending
                // before the launch.
                val file = this.second as Ref.ObjectRef<*>
                val aFile = input as File

                // The authority is the package name plus .fileprovider; getUriForFile fails unless
                // a provider with that authority is declared and its paths cover the file.
                val uri: Uri = FileProvider.getUriForFile(fragment.requireContext(), fragment.requireContext().packageName + ".fileprovider", aFile)
                (file.element as ExpenseImageAdapter?)?.pendingFile = aFile

                // The URI is handed to the fragment's launcher after pendingFile is stored, so the
                // adapter already holds the file when the launch starts.
                fragment.pickReceiptsLauncher.launch(uri)
                result = Unit
            }

            2 -> {
                val fragment = this.first as EditRecordFragment
                val file = this.second as Ref.ObjectRef<*>
                val aFile = input as File

                val uri: Uri = FileProvider.getUriForFile(fragment.requireContext(), fragment.requireContext().packageName + ".fileprovider", aFile)
                val adapter = file.element as ExpenseImageAdapter?
                adapter?.pendingFile = aFile

                // Same flow as kind 0, but the edit fragment's multiImagePicker launcher is used
                // instead.
                fragment.multiImagePicker.launch(uri)
                result = Unit
            }

            3 -> {
                val exp = this.first as MutableState<String?>
                val it = this.second as MutableState<String?>
                val newExp = input as String

                // 只接受纯数字输入
                if (newExp.isNotEmpty()) {
                    // An empty string skips the check, so clearing the field is accepted. Any
                    // non-digit returns before either state changes: "12a" is rejected and "120"
                    // is stored. isDigit also accepts non-ASCII digits.
                    for (ch in newExp) {
                        if (!Character.isDigit(ch)) {
                            return Unit
                        }
                    }
                }
                exp.value = newExp
                // Every accepted input also resets the second state to null.
                it.value = null
                result = Unit
            }

            4 -> {
                // Kinds 4 and 5 return whatever the DAO insert helper returns for the captured
                // entity on this connection.
                result = ProjectDao_Impl.runInsertProject(
                    this.first as ProjectDao_Impl,
                    this.second as Project,
                    input as SQLiteConnection
                )
            }

            5 -> {
                result = SubProjectDao_Impl.insertSubProjectAndReturnId(
                    this.first as SubProjectDao_Impl,
                    this.second as SubProject,
                    input as SQLiteConnection
                )
            }

            6 -> {
                val tx = this.first as String
                val newEndTimestamp = this.second as String
                val transaction = input as SQLiteConnection

                // Kind 6 passes its two captured strings and the connection to the month query and
                // returns that query's result.
                result = TimeRecordDao_Impl.runGetRecordsByMonth(tx, newEndTimestamp, transaction)
            }

            else -> {
                // Kind 1 and any unlisted kind fall through to this user insert.
                result = UserDao_Impl.insertUserInternal(
                    this.first as UserDao_Impl,
                    this.second as User,
                    input as SQLiteConnection
                )
            }
        }

        return result
    }
}
