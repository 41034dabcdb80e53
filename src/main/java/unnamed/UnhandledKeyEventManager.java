/*
 * Finds which view takes a key event that nothing else handled. findUnhandledView walks the tree
 * depth first, but only through views recorded in viewsContainingListeners, and returns the first
 * view whose tagged listeners report true through dispatchUnhandledKey. With a null map or an
 * unrecorded view it returns null without visiting children.
 */
package unnamed;

import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.belletec.zhujienote.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

public final class UnhandledKeyEventManager {
   public static final ArrayList emptyList = new ArrayList<>();
   public WeakHashMap viewsContainingListeners;
   public SparseArray capturedKeys;
   public WeakReference lastDispatchedEvent;

   public final View findUnhandledView(View view, KeyEvent event) {
      WeakHashMap views = this.viewsContainingListeners;
      View found;
      if (views != null && views.containsKey(view)) {
         if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;

            // Children get the event first, topmost child before the others
            for(int i = group.getChildCount() - 1; i >= 0; --i) {
               found = this.findUnhandledView( group.getChildAt(i), event );
               if (found != null) {
                  return found;
               }
            }
         }

         // A view is asked only after none of its children took the event, so the deepest matching
         // view wins.
         boolean handled = dispatchUnhandledKey( view, event );
         if (handled) {
            return view;
         }
      }

      return null;
   }

   public static boolean dispatchUnhandledKey(View view, KeyEvent event) {
      // A view with no listener list under this tag returns false.
      ArrayList listeners = (ArrayList) view.getTag( R.id.tag_unhandled_key_listeners );
      if (listeners != null) {
         // Listeners are tried from the end of the list backwards, and the first one whose
         // isSatisfied returns true ends the search with true.
         for (int i = listeners.size() - 1; i >= 0; --i) {
            if (((Checkable) listeners.get(i)).isSatisfied()) {
               return true;
            }
         }
      }

      return false;
   }
}
