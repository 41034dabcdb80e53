/*
 * Handles clicks on the user-creation screen with one listener class shared by several buttons;
 * kind picks the action that onClick runs. The actions go back or forward in navigation, open a
 * dialog for the user's details, confirm logout, show the bundled privacy policy page in a dialog,
 * or launch image pickers held by the fragment. Every action reads its state from the fragment
 * given at construction.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.belletec.zhujienote.CreateUserFragment;
import com.belletec.zhujienote.DeleteConfirmClickListener;
import com.belletec.zhujienote.FragmentDispatchListener;
import com.belletec.zhujienote.R;
import com.belletec.zhujienote.data.User;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.text.Charsets;

public final class CreateUserClickListener implements View.OnClickListener {
   /**
    * Fixed at construction: 0 to 5 select the cases below, and any other value pops the back
    * stack.
    */
   public final int kind;
   public final CreateUserFragment fragment;

   public CreateUserClickListener(CreateUserFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch(this.kind) {
      case 0:
         if (this.fragment.editMode) {
            NavigationHelper.findNavController(this.fragment).popBackStack();
         } else {
            NavigationHelper.findNavController(this.fragment).navigate(R.id.action_createUserFragment_to_initialSetupFragment, null, null);
         }
         break;
      case 1:
         // The fragment's userId takes priority. The user's server id is used only when userId is
         // null, and serverId stays null when both are missing.
         String serverId = this.fragment.userId;
         if (serverId == null) {
            User user = this.fragment.user;
            if (user != null) {
               serverId = user.getServerId();
            } else {
               serverId = null;
            }
         }

         // A null id and an empty id both lead to the toast, so the dialog always receives a
         // non-empty user_id.
         if (serverId != null && serverId.length() != 0) {
            FragmentDispatchListener emailChangedListener = new FragmentDispatchListener(this.fragment, 1);
            UserDetailFragment dialog = new UserDetailFragment();
            Bundle arguments = new Bundle();
            arguments.putString("user_id", serverId);
            dialog.setArguments(arguments);
            // The dialog reports its result through this listener, which is built with kind 1 on
            // the same fragment.
            dialog.resultListener = emailChangedListener;
            dialog.show(this.fragment.getParentFragmentManager(), "ChangeEmailDialog");
         } else {
            Toast.makeText(this.fragment.requireContext(), "请先重新登录", Toast.LENGTH_SHORT).show();
         }
         break;
      case 2:
         AlertDialog.Builder logoutDialog = new AlertDialog.Builder(this.fragment.requireContext());
         logoutDialog.setTitle(R.string.dialog_logout_title);
         logoutDialog.setMessage(R.string.dialog_logout_message);
         // Confirming runs kind 0 of that listener on this fragment. The null cancel listener only
         // dismisses the dialog.
         DeleteConfirmClickListener confirmListener = new DeleteConfirmClickListener(this.fragment, 0);
         logoutDialog.setPositiveButton(R.string.btn_confirm, confirmListener);
         logoutDialog.setNegativeButton(R.string.btn_cancel, null);
         logoutDialog.show();
         break;
      case 3:
         try {
            Context context = this.fragment.requireContext();
            InputStream stream = context.getAssets().open("privacy_policy.html");
            InputStreamReader streamReader = new InputStreamReader(stream, Charsets.UTF_8);
            BufferedReader reader = new BufferedReader(streamReader, 8192);
            String html;

            // close the reader with the read failure attached before rethrowing it
            try {
               html = TextStreamsKt.readText(reader);
            } catch (Throwable readError) {
               CloseableKt.closeFinally(reader, readError);
               throw readError;
            }

            // Reached only after a successful read, because the failure path has already closed
            // the reader.
            reader.close();
            WebView webView = new WebView(this.fragment.requireContext());
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(false);
            settings.setDomStorageEnabled(false);
            webView.setWebViewClient(new WebViewClient());
            // Converts 500 density-independent pixels to pixels, for example 1000 at density 2.0.
            // A width of -1 fills the parent.
            float height = 500.0F * webView.getResources().getDisplayMetrics().density;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, (int)height);
            webView.setLayoutParams(layoutParams);
            // The asset base URL makes relative references in the page resolve against the app's
            // assets.
            webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html; charset=UTF-8", "UTF-8", (String)null);
            AlertDialog.Builder policyDialog = new AlertDialog.Builder(this.fragment.requireContext());
            policyDialog.setTitle("隐私政策");
            policyDialog.setView(webView);
            policyDialog.setPositiveButton("关闭", null);
            policyDialog.create().show();
         } catch (Exception e) {
            Log.e("CreateUserFragment", "打开隐私政策失败", (Throwable)e);
            Toast.makeText(this.fragment.requireContext(), "无法加载隐私政策", Toast.LENGTH_SHORT).show();
         }
         break;
      case 4:
         // Both picker cases ask for an image from external storage. The result goes to whichever
         // launcher the fragment registered for this case.
         this.fragment.avatarPickerLauncher.launch(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
         break;
      case 5:
         this.fragment.qrcodePickerLauncher.launch(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
         break;
      default:
         NavigationHelper.findNavController(this.fragment).popBackStack();
      }
   }
}
