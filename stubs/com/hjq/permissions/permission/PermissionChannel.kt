// Stands in for XXPermissions' PermissionChannel: how a permission is asked for.
package com.hjq.permissions.permission

enum class PermissionChannel {
    REQUEST_PERMISSIONS
}
