/*
 * Gives typed access to the views of fragment_create_user. inflate builds the layout, and the
 * private constructor looks up each field once, so the fragment reads views through fields instead
 * of repeated lookups. Since the constructor is private, inflate is the only way to get an
 * instance.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.belletec.zhujienote.R

/** View binding of layout fragment_create_user (CreateUserFragment and its pieces). */
class CreateUserBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Returns the view the constructor received, which is whatever inflate got back from
     * LayoutInflater.
     */
    override fun getRoot(): View = rootView

    /**
     * Each field is resolved once, in declaration order, while the constructor runs, by searching
     * rootView's tree for its id.
     */
    @JvmField val toolbarTitle: TextView = rootView.findViewById(R.id.toolbarTitle)
    @JvmField val btnBack: ImageView = rootView.findViewById(R.id.btnBack)
    @JvmField val avatarImage: ImageView = rootView.findViewById(R.id.avatarImage)
    @JvmField val editFirmName: EditText = rootView.findViewById(R.id.editFirmName)
    @JvmField val editUserName: EditText = rootView.findViewById(R.id.editUserName)
    @JvmField val editEmail: EditText = rootView.findViewById(R.id.editEmail)
    @JvmField val btnChangeEmail: Button = rootView.findViewById(R.id.btnChangeEmail)
    @JvmField val layoutVerifyCode: View = rootView.findViewById(R.id.layoutVerifyCode)
    @JvmField val verifyCodeInput: EditText = rootView.findViewById(R.id.verifyCodeInput)
    @JvmField val btnGetVerifyCode: Button = rootView.findViewById(R.id.btnGetVerifyCode)
    @JvmField val editPhone: EditText = rootView.findViewById(R.id.editPhone)
    /**
     * The password row and the confirm-password row each have their own container, divider and
     * input views.
     */
    @JvmField val layoutPassword: View = rootView.findViewById(R.id.layoutPassword)
    @JvmField val dividerPassword: View = rootView.findViewById(R.id.dividerPassword)
    @JvmField val editPassword: EditText = rootView.findViewById(R.id.editPassword)
    @JvmField val layoutConfirmPassword: View = rootView.findViewById(R.id.layoutConfirmPassword)
    @JvmField val dividerConfirmPassword: View = rootView.findViewById(R.id.dividerConfirmPassword)
    @JvmField val editConfirmPassword: EditText = rootView.findViewById(R.id.editConfirmPassword)
    @JvmField val textPasswordHint: TextView = rootView.findViewById(R.id.textPasswordHint)
    @JvmField val btnUploadQrcode: Button = rootView.findViewById(R.id.btnUploadQrcode)
    @JvmField val qrcodeImage: ImageView = rootView.findViewById(R.id.qrcodeImage)
    @JvmField val layoutAgreement: View = rootView.findViewById(R.id.layoutAgreement)
    @JvmField val checkboxAgreement: CheckBox = rootView.findViewById(R.id.checkboxAgreement)
    @JvmField val textPrivacyPolicy: TextView = rootView.findViewById(R.id.textPrivacyPolicy)
    @JvmField val btnCancel: Button = rootView.findViewById(R.id.btnCancel)
    @JvmField val btnCreateUser: Button = rootView.findViewById(R.id.btnCreateUser)
    @JvmField val btnLogout: Button = rootView.findViewById(R.id.btnLogout)

    companion object {
        // If attachToParent is true and parent is non-null, LayoutInflater.inflate returns the
        // parent rather than the new layout, so rootView and every lookup start from the parent.
        // If it is false, the layout gets the parent's layout params but is not attached.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CreateUserBinding =
            CreateUserBinding(inflater.inflate(R.layout.fragment_create_user, parent, attachToParent))
    }
}
