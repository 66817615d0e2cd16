package br.com.normerio.revquatrorodasnoandroid3.preflightview;

class

PreflightProjectsFragment$4 implements Runnable {
    final PreflightProjectsFragment _fragment;

    PreflightProjectsFragment$4(PreflightProjectsFragment fragment) {
        _fragment = fragment;
    }

    /**
     * Switches the fragment to its project view when run.
     */
    public void run() {
        _fragment.showProjectView();
    }
}
