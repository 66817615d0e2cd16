/*
 * Feeds a RecyclerView with a mixed list of master accounts, preflight projects and two kinds of
 * error rows, using the item's class as its view type. getItemViewType maps each item to a type
 * from 0 to 3, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it.
 * Project rows also store the choice and open the collection screen on tap. Project holders
 * subscribe to their publication's logo-changed signal and load the logo with Glide using an edge
 * auth header, unsubscribing when a recycled holder is given another publication.
 */
package br.com.normerio.revquatrorodasnoandroid3.preflightview;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.normerio.revquatrorodasnoandroid3.MainApplication;
import br.com.normerio.revquatrorodasnoandroid3.R;
import br.com.normerio.revquatrorodasnoandroid3.debug.log.DpsLog;
import br.com.normerio.revquatrorodasnoandroid3.debug.log.DpsLogCategory;
import br.com.normerio.revquatrorodasnoandroid3.entitlement.EntitlementService;
import br.com.normerio.revquatrorodasnoandroid3.model.preflight.MasterAccount;
import br.com.normerio.revquatrorodasnoandroid3.model.preflight.PreflightPublication;
import br.com.normerio.revquatrorodasnoandroid3.signal.Signal;
import br.com.normerio.revquatrorodasnoandroid3.utils.DeviceUtils;
import br.com.normerio.revquatrorodasnoandroid3.utils.PreferencesService;
import br.com.normerio.revquatrorodasnoandroid3.utils.concurrent.ThreadUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

import java.util.List;

import javax.inject.Inject;

/**
 * Adaptador para lista de projetos e contas master
 */
public class PreflightProjectsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Object> _items;
    private Activity _context;

    @Inject PreferencesService _preferencesService;
    @Inject ThreadUtils _threadUtils;
    @Inject DeviceUtils _deviceUtils;
    @Inject EntitlementService _entitlementService;

    /**
     * The list is held by reference and read on every call, so the caller must notify the adapter
     * after changing it; injection runs here so the four services are ready before the first bind.
     */
    public PreflightProjectsAdapter(Activity context, List<Object> items) {
        _context = context;
        _items = items;
        MainApplication.getApplication().getApplicationGraph().inject(this);
    }

    /**
     * Marker types: putting an instance in the item list shows the matching error row, recognised
     * only by instanceof in getItemViewType.
     */
    static class NoAccountsError {}
    static class NoProjectsError {}

    /**
     * Cria o viewholder com base no tipo de item
     * @param parent - viewgroup pai (normalmente uma recyclerview)
     * @param viewType - tipo de view. Veja {@link #getItemViewType(int)}
     * @return o viewholder correspondente
     */
    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                viewHolder = new AccountViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_project_header, parent, false));
                break;
            case 1:
                viewHolder = new PublicationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_project_card, parent, false));
                break;
            // Both error types share one layout; onBindViewHolder sets the message that tells them
            // apart.
            case 2:
            case 3:
                viewHolder = new ErrorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_project_error, parent, false));
                break;
            default:
                DpsLog.e(DpsLogCategory.PREFLIGHT, "Unknown view type for recycler view");
                break;
        }
        return viewHolder;
    }

    /**
     * Atribui os valores na view de acordo com um item na posicao informada do contexto de publicações
     * @param viewHolder - view que deve ser atribuída
     * @param position - posição do item
     */
    @Override public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Object item = _items.get(position);
        // The type is recomputed from the item, so the casts below match what onCreateViewHolder
        // built for this position as long as the list has not changed in between.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
                AccountViewHolder accountViewHolder = (AccountViewHolder) viewHolder;
                MasterAccount account = (MasterAccount) item;
                accountViewHolder.accountView.setText(account.getTitle());
                break;
            case 1:
                PublicationViewHolder projectViewHolder = (PublicationViewHolder) viewHolder;
                final PreflightPublication publication = (PreflightPublication)item;
                projectViewHolder.nameView.setText(publication.getTitle());
                // Each bind replaces the listener, so a recycled view always acts on the
                // publication it currently shows.
                projectViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        // The publication id and current orientation are saved under fixed
                        // preference keys before navigating; the same id is also handed to the
                        // entitlement service and to the navigator.
                        MainApplication.setPublication(publication.getEdsPublication());
                        _preferencesService.setString("PreflightOrientation", _deviceUtils.getCurrentOrientation().toString());
                        _preferencesService.setString("PreflightPublication", publication.getId());
                        _entitlementService.setProjectId(publication.getId());
                        PreflightNavigator.goToCollectionActivity(_context, publication.getId(), _deviceUtils.getCurrentOrientation().toString());
                    }
                });
                // setPublication runs before refreshLogo, so the holder is already listening when
                // a new logo URL is signalled.
                projectViewHolder.setPublication(publication);
                if (!publication.isRecent()) {
                    publication.refreshLogo();
                }
                break;
            case 2:
                ErrorViewHolder accountErrorViewHolder = (ErrorViewHolder) viewHolder;
                accountErrorViewHolder.descriptionView.setText(R.string.preflight_error_no_accounts);
                break;
            case 3:
                ErrorViewHolder projectErrorViewHolder = (ErrorViewHolder) viewHolder;
                projectErrorViewHolder.descriptionView.setText(R.string.preflight_error_no_projects);
                break;
        }
    }

    /**
     * @return número de itens no contexto de publicações
     */
    @Override public int getItemCount() {
        return _items.size();
    }

    /**
     * Retorna o identificador de tipo do item: 0 conta master, 1 projeto,
     * 2 erro sem contas, 3 erro sem projetos
     * @param position - posição do item
     * @return identificador de tipo
     */
    @Override public int getItemViewType(int position) {
        // MasterAccount is checked first and is also the fallback: an unrecognised object logs an
        // error and still returns 0. For example, the list [account, project, NoProjectsError]
        // gives types 0, 1, 3.
        int viewType = 0;
        Object item = _items.get(position);
        if (!(item instanceof MasterAccount)) {
            if (item instanceof PreflightPublication) {
                viewType = 1;
            } else if (item instanceof NoAccountsError) {
                viewType = 2;
            } else if (item instanceof NoProjectsError) {
                viewType = 3;
            } else {
                DpsLog.e(DpsLogCategory.PREFLIGHT, "Unknown object in recycler view");
            }
        }
        return viewType;
    }

    private static class AccountViewHolder extends RecyclerView.ViewHolder {
        public TextView accountView;

        public AccountViewHolder(View itemView) {
            super(itemView);
            accountView = (TextView) itemView.findViewById(R.id.account_name);
        }
    }

    /**
     * Not static because it uses the adapter's _threadUtils and _context.
     */
    private class PublicationViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView logoView;
        private PreflightPublication _publication;
        /**
         * Held in a field so the same instance can be removed from the signal when the holder is
         * rebound.
         */
        private Signal.Handler<String> _logoChangedHandler = new Signal.Handler<String>() {
            // A null URL is ignored. The dispatch can come from another thread. The publication is
            // captured here and compared on the UI thread because the holder may have been rebound
            // to a different publication in the meantime.
            @Override public void onDispatch(String logoUrl) {
                if (logoUrl != null) {
                    final PreflightPublication publicationAtRequestTime = _publication;
                    _threadUtils.runOnUiThread(new Runnable() {
                        @Override public void run() {
                            if (_publication == publicationAtRequestTime) {
                                // The dispatched URL itself is not used; loadLogo reads the
                                // current URL from the publication.
                                if (_publication.getLogoUrl() != null) {
                                    loadLogo();
                                }
                            }
                        }
                    });
                }
            }
        };


        public PublicationViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.project_name);
            logoView = (ImageView) itemView.findViewById(R.id.project_logo);
        }

        /**
         * Called on every bind. It detaches from the previous publication's signal first;
         * otherwise a recycled holder would keep reacting to logos of a row it no longer shows.
         */
        private void setPublication(PreflightPublication publication) {
            // Remove listener
            if (_publication != null) {
                _publication.getLogoChangedSignal().remove(_logoChangedHandler);
            }
            _publication = publication;
            _publication.getLogoChangedSignal().add(_logoChangedHandler);

            // The placeholder shows at once; with no URL, Glide.clear cancels any load still
            // pending from an earlier publication, so that load cannot overwrite the placeholder.
            logoView.setImageResource(R.drawable.preflight_placeholder);
            if (_publication.getLogoUrl() != null) {
                loadLogo();
            } else {
                Glide.clear(logoView);
            }
        }

        private void loadLogo() {
            // Skipped once the activity is destroyed, because Glide.with rejects a destroyed
            // Activity; this matters for logo signals that arrive late.
            if (!_context.isDestroyed()) {
                // The logo request needs the publication's edge auth token sent as a request
                // header, and LazyHeaders builds it for the GlideUrl.
                LazyHeaders headers = new LazyHeaders.Builder()
                    .addHeader("x-dps-edgeauth-token", _publication.getLogoEdgeAuthToken())
                    .build();
                // DiskCacheStrategy.SOURCE keeps only the downloaded original on disk, so each
                // target size is decoded from it rather than fetched again.
                Glide.with(_context).load(new GlideUrl(_publication.getLogoUrl(), headers))
                    .fitCenter()
                    .animate(R.anim.abc_fade_in)
                    .placeholder(R.drawable.preflight_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(logoView);
            }
        }
    }

    private static class ErrorViewHolder extends RecyclerView.ViewHolder {
        public TextView descriptionView;

        public ErrorViewHolder(View itemView) {
            super(itemView);
            descriptionView = (TextView) itemView.findViewById(R.id.error_description);
            // LinkMovementMethod makes link spans in the error text react to taps.
            descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
