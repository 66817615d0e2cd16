package br.com.normerio.revquatrorodasnoandroid3.preflightview;

import android.support.v7.widget.GridLayoutManager;

// Items that are not projects (account or error) span all columns
class

PreflightProjectsFragment$3 extends GridLayoutManager.SpanSizeLookup {
    final PreflightProjectsFragment _fragment;
    final int _columns;

    PreflightProjectsFragment$3(PreflightProjectsFragment fragment, int colunms) {
        super();
        _fragment = fragment;
        _columns = colunms;
    }

    /**
     * Type numbers come from PreflightProjectsAdapter.getItemViewType. Only projects take one
     * cell; accounts, errors and unknown types fill the whole row. For example, with 3 columns a
     * header takes all 3 cells.
     */
    @Override public int getSpanSize(int position) {
        // Reads _projectsAdapter on every call, so it must be set before the layout asks for span
        // sizes.
        PreflightProjectsAdapter adapter = _fragment._projectsAdapter;
        switch (adapter.getItemViewType(position)) {
            case 0:
            case 2:
            case 3:
                return _columns;
            case 1:
                return 1;
            default:
                return _columns;
        }
    }
}
