package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.belletec.zhujienote.util.ReadCallLogPermission
import com.belletec.zhujienote.util.ReadPhoneStatePermission

/**
 * One Parcelable.Creator for the app's field-less permission classes, picked by index: 3 is
 * ReadCallLogPermission, 13 is ReadPhoneStatePermission. Nothing is read from the parcel.
 */
@Suppress("UNCHECKED_CAST")
class IndexedParcelableCreator<T>(private val index: Int) : Parcelable.Creator<T> {
    override fun createFromParcel(source: Parcel): T =
        (if (index == 3) ReadCallLogPermission() else ReadPhoneStatePermission()) as T

    override fun newArray(size: Int): Array<T?> =
        (if (index == 3) arrayOfNulls<ReadCallLogPermission>(size) else arrayOfNulls<ReadPhoneStatePermission>(size)) as Array<T?>
}
