package com.belletec.zhujienote

import android.content.Context

/** Placeholder avatars of projects without a cover image (res/values array project_avatars). */
object AvatarUtil {
    fun getProjectAvatarResId(context: Context, position: Int): Int {
        val avatars = context.resources.obtainTypedArray(R.array.project_avatars)
        try {
            return avatars.getResourceId(position % avatars.length(), R.drawable.default_project_avatar)
        } finally {
            avatars.recycle()
        }
    }
}
