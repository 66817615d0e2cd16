package br.com.normerio.revquatrorodasnoandroid3.preflightview;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Listener de eventos para pull-to-refresh no swipe refresh layout
 */
class PreflightProjectsFragment$2 implements SwipeRefreshLayout.OnRefreshListener {
    final PreflightProjectsFragment _fragment;

    PreflightProjectsFragment$2(PreflightProjectsFragment fragment) {
        _fragment = fragment;
    }

    @Override
    public void onRefresh() {
        _fragment._preflightModel.refreshAccounts();
    }
}
