/*
 * One click listener serves two confirmation dialogs: it dismisses the dialog, then launches
 * clearAllDataExceptUser when actionType is 0, or loadUserInfo for any other value, in the
 * fragment's lifecycleScope.
 */
package com.belletec.zhujienote

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

// actionType 0：清除除用户外的所有数据（清空的最终确认）；其他值：重新加载用户信息（恢复成功后的确定）
class SettingsConfirmListener(
	private val fragment: SettingsFragment,
	private val actionType: Int
) : DialogInterface.OnClickListener
{

	override fun onClick(dialog: DialogInterface, which: Int)
	{
		when (actionType)
		{
			0 ->
			{
				dialog.dismiss()
				fragment.lifecycleScope.launch { fragment.clearAllDataExceptUser() }
			}
			else ->
			{
				dialog.dismiss()
				fragment.lifecycleScope.launch { fragment.loadUserInfo() }
			}
		}
	}
}
