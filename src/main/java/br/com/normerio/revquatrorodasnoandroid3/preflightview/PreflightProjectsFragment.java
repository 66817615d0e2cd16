/*
 * Shows the model's master accounts as a grid inside a pull-to-refresh layout, with both views
 * built in code. onCreateView wires the adapter, span lookup and refresh listener, subscribes to
 * the model's accounts-changed signal, draws the stored accounts, then asks the model to refresh.
 * onDestroyView unsubscribes. Each signal posts a ShowProjectViewRunnable to the UI thread, which
 * rebuilds the shared _items list in place and notifies the adapter. A pull only calls
 * refreshAccounts again; the rebuild that follows the model's signal stops the spinner.
 */
package br.com.normerio.revquatrorodasnoandroid3.preflightview;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.normerio.revquatrorodasnoandroid3.MainApplication;
import br.com.normerio.revquatrorodasnoandroid3.R;
import br.com.normerio.revquatrorodasnoandroid3.model.preflight.MasterAccount;
import br.com.normerio.revquatrorodasnoandroid3.model.preflight.PreflightPublication;
import br.com.normerio.revquatrorodasnoandroid3.signal.Signal;
import br.com.normerio.revquatrorodasnoandroid3.utils.concurrent.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Grid of the master accounts, each a full-width header followed by its project cards, with pull
 * to refresh.
 */
public class PreflightProjectsFragment extends Fragment {

    @Inject ThreadUtils _threadUtils;
    @Inject PreflightModel _preflightModel;

    /**
     * Read by the span lookup on every call, so it is set before the grid gets its adapter.
     */
    PreflightProjectsAdapter _projectsAdapter;

    /**
     * The adapter's list: headers, projects and error markers, rebuilt by showProjectView().
     */
    final List<Object> _items = new ArrayList<>();

    SwipeRefreshLayout _swipeRefreshLayout;
    RecyclerView _recyclerView;

    /**
     * The model signals from its network thread; the rebuild runs on the UI thread.
     */
    private final Signal.Handler<Void> _accountsChangedHandler = data -> _threadUtils.runOnUiThread(new ShowProjectViewRunnable(this));

    /**
     * Injection in the constructor fills _threadUtils and _preflightModel before any lifecycle
     * method reads them.
     */
    public PreflightProjectsFragment() {
        MainApplication.getApplication().getApplicationGraph().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The column count comes from resources, so it can differ by screen configuration. The
        // same value sizes the grid and the span lookup, so full-width rows always span exactly
        // one grid row.
        int columns = getResources().getInteger(R.integer.preflight_project_columns);

        // The adapter gets _items itself, not a copy, so showProjectView's in-place rebuild
        // reaches it once notifyDataSetChanged is called.
        _projectsAdapter = new PreflightProjectsAdapter(getActivity(), _items);

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), columns);
        layoutManager.setSpanSizeLookup(new ProjectSpanSizeLookup(this, columns));

        _recyclerView = new RecyclerView(getActivity());
        _recyclerView.setLayoutManager(layoutManager);
        _recyclerView.setAdapter(_projectsAdapter);

        _swipeRefreshLayout = new SwipeRefreshLayout(getActivity());
        _swipeRefreshLayout.addView(_recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        _swipeRefreshLayout.setOnRefreshListener(new PullToRefreshListener(this));

        // Subscribing before refreshAccounts is called means an answer that arrives quickly still
        // triggers a rebuild.
        _preflightModel.getAccountsChangedSignal().add(_accountsChangedHandler);

        // The stored accounts show at once; the service's answer replaces them.
        showProjectView();
        // The spinner is shown by hand here because only a user pull starts it on its own;
        // showProjectView turns it off when the answer arrives.
        _swipeRefreshLayout.setRefreshing(true);
        _preflightModel.refreshAccounts();

        return _swipeRefreshLayout;
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing here pairs with the add in onCreateView, so the model stops posting
        // rebuilds once the fragment's views are gone.
        _preflightModel.getAccountsChangedSignal().remove(_accountsChangedHandler);
        super.onDestroyView();
    }

    /**
     * Rebuilds the items from the model: each account's header, then its projects, or a
     * no-projects row; a single no-accounts row when there are none. Ends the refreshing state.
     */
    void showProjectView() {
        // Clearing first keeps repeated rebuilds from piling up duplicates. For example, account A
        // with projects p1 and p2, plus account B with none, yields [A, p1, p2, NoProjectsError]
        // followed by B's entries, and so on in account order; with 3 columns, A fills a row, p1
        // and p2 share the next, and each header or error takes a row.
        _items.clear();

        List<MasterAccount> accounts = _preflightModel.getAccounts();
        if (accounts.isEmpty()) {
            _items.add(new PreflightProjectsAdapter.NoAccountsError());
        }

        for (MasterAccount account : accounts) {
            _items.add(account);

            List<PreflightPublication> publications = account.getPublications();
            if (publications.isEmpty()) {
                _items.add(new PreflightProjectsAdapter.NoProjectsError());
            }
            for (PreflightPublication publication : publications) {
                _items.add(publication);
            }
        }

        // The whole list may have changed, so the adapter is told to rebind everything rather than
        // individual positions.
        _projectsAdapter.notifyDataSetChanged();
        _swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Listener de eventos para pull-to-refresh no swipe refresh layout
     */
    static class PullToRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        final PreflightProjectsFragment _fragment;

        PullToRefreshListener(PreflightProjectsFragment fragment) {
            _fragment = fragment;
        }

        @Override
        public void onRefresh() {
            // SwipeRefreshLayout already shows its spinner on a pull, so this only starts the
            // reload; the spinner stops in showProjectView.
            _fragment._preflightModel.refreshAccounts();
        }
    }

    // Items that are not projects (account or error) span all columns
    static class ProjectSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        final PreflightProjectsFragment _fragment;
        final int _columns;

        ProjectSpanSizeLookup(PreflightProjectsFragment fragment, int columns) {
            super();
            _fragment = fragment;
            _columns = columns;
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
            // Any view type not listed falls to the default branch and spans the full row, so a
            // new item kind shows full width until it gets its own case.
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

    /**
     * Holds the fragment strongly until the UI thread runs it, then calls showProjectView, which
     * touches the adapter and refresh layout.
     */
    static class ShowProjectViewRunnable implements Runnable {
        final PreflightProjectsFragment _fragment;

        ShowProjectViewRunnable(PreflightProjectsFragment fragment) {
            _fragment = fragment;
        }

        /**
         * Switches the fragment to its project view when run.
         */
        public void run() {
            _fragment.showProjectView();
        }
    }
}
