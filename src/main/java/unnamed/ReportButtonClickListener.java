/*
 * Routes view clicks to one of fourteen static ReportFragment handlers, chosen by the mode fixed
 * at construction. Each handler receives the fragment and the clicked view, so many buttons can
 * share this class with different modes.
 */
package unnamed;

import android.view.View;

import com.belletec.zhujienote.ReportFragment;

public final class ReportButtonClickListener implements View.OnClickListener {
    public final int mode;
    public final ReportFragment fragment;

    public ReportButtonClickListener(ReportFragment reportFragment, int i) {
        this.mode = i;
        this.fragment = reportFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Modes 0 through 12 call the matching handler. Any other value, including 13 and
        // negatives, goes to handleClick13, so an unlisted mode still runs that handler.
        switch (this.mode) {
            case 0:
                ReportFragment.handleClick0(this.fragment, view);
                break;
            case 1:
                ReportFragment.handleClick1(this.fragment, view);
                break;
            case 2:
                ReportFragment.handleClick2(this.fragment, view);
                break;
            case 3:
                ReportFragment.handleClick3(this.fragment, view);
                break;
            case 4:
                ReportFragment.handleClick4(this.fragment, view);
                break;
            case 5:
                ReportFragment.handleClick5(this.fragment, view);
                break;
            case 6:
                ReportFragment.handleClick6(this.fragment, view);
                break;
            case 7:
                ReportFragment.handleClick7(this.fragment, view);
                break;
            case 8:
                ReportFragment.handleClick8(this.fragment, view);
                break;
            case 9:
                ReportFragment.handleClick9(this.fragment, view);
                break;
            case 10:
                ReportFragment.handleClick10(this.fragment, view);
                break;
            case 11:
                ReportFragment.handleClick11(this.fragment, view);
                break;
            case 12:
                ReportFragment.handleClick12(this.fragment, view);
                break;
            default:
                ReportFragment.handleClick13(this.fragment, view);
                break;
        }
    }
}
