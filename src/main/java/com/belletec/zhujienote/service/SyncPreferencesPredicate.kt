/*
 * A suspending predicate over preferences and an update time that returns true for every input.
 */
package com.belletec.zhujienote.service

import org.json.JSONObject

private class SyncPreferencesPredicate {
    suspend operator fun invoke(preferences: JSONObject?, updatedAt: String?): Boolean {
        return true
    }
}
