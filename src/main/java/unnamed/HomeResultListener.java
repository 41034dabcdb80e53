/*
 * Reacts to a fragment result on behalf of HomeFragment, with action choosing the response;
 * requestKey and the result bundle are not read.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentResultListener;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.belletec.zhujienote.HomeFragment;

public final class HomeResultListener implements FragmentResultListener {
    public final int action;
    public final HomeFragment fragment;

    public HomeResultListener(HomeFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle result) {
        switch (action) {
            case 0 -> {
                HomeBinding binding = this.fragment.binding;
                // getClass() throws NullPointerException if the binding is null, before any view
                // is touched.
                binding.getClass();
                ((FrameLayout)binding.frameContainer).setVisibility(View.VISIBLE);
                HomeBinding binding2 = this.fragment.binding;
                binding2.getClass();
                ((FloatingActionButton)binding2.fab).show();
                this.fragment.reloadData();
                this.fragment.updateSummary();
            }
            // Any action other than 0 only reloads data, leaving the container, button and summary
            // as they are.
            default -> this.fragment.reloadData();
        }
    }
}
