/*
 * Refreshes a layout and, while processing its new descriptor, makes sure every card template it
 * links to is stored, refreshing the shell templates. Shell refreshes run on the background
 * executor while the calling thread waits on a latch. Any failure those tasks record is rethrown
 * afterwards, which stops the layout refresh before the layout is persisted.
 */
package br.com.normerio.revquatrorodasnoandroid3.operation.refresh;

import br.com.normerio.revquatrorodasnoandroid3.model.CardTemplate;
import br.com.normerio.revquatrorodasnoandroid3.model.Layout;
import br.com.normerio.revquatrorodasnoandroid3.model.factory.EntityFactory;
import br.com.normerio.revquatrorodasnoandroid3.model.vo.CardTemplateDescriptor;
import br.com.normerio.revquatrorodasnoandroid3.model.vo.EntityDescriptor;
import br.com.normerio.revquatrorodasnoandroid3.model.vo.LayoutDescriptor;
import br.com.normerio.revquatrorodasnoandroid3.model.vo.LinkDescriptor;
import br.com.normerio.revquatrorodasnoandroid3.operation.OperationState;
import br.com.normerio.revquatrorodasnoandroid3.operation.exceptions.OperationException;
import br.com.normerio.revquatrorodasnoandroid3.utils.concurrent.BackgroundExecutor;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import javax.inject.Inject;

public class LayoutRefreshOperation extends EntityRefreshOperation {

    private final Layout _layout;

    @Inject
    EntityFactory _entityFactory;

    @Inject
    BackgroundExecutor _executor;

    /**
     * Written by background template tasks and read after the latch opens; if several tasks fail,
     * the last one written is the one thrown.
     */
    private Exception _exception;

    public LayoutRefreshOperation(final Layout layout) {
        super(layout);
        _layout = layout;
    }

    @Override
    protected void processDependencies(final EntityDescriptor newDesc) throws Throwable {
        LayoutDescriptor desc = (LayoutDescriptor) newDesc;

        // Without a cardTemplates link there are no templates to process and nothing is waited on.
        final LinkDescriptor link = desc.links.get("cardTemplates");
        if( link != null ) {
            List<CardTemplateDescriptor> cardTemplateDescriptors = (List<CardTemplateDescriptor>) link.otherData.get("cardTemplates");
            // One count per template. For example, three templates with one shell count down twice
            // right away and once when the shell's refresh ends. An empty list gives a zero count,
            // so await returns at once.
            CountDownLatch latch = new CountDownLatch(cardTemplateDescriptors.size());
            for (CardTemplateDescriptor cardTemplateDescriptor : cardTemplateDescriptors) {
                CardTemplate cardTemplate = _entityFactory.getOrCreateCardTemplate(cardTemplateDescriptor);
                cardTemplate.persist();
                if (cardTemplate.isShell()) {
                    _executor.execute(refreshCardTemplate(cardTemplate, latch));
                } else {
                    latch.countDown();
                }
            }

            // Blocks until every template has counted down, so a failure from any task is visible
            // on the next line.
            latch.await();
            if( _exception != null )
                throw _exception;
        }
    }

    private Runnable refreshCardTemplate(final CardTemplate cardTemplate, final CountDownLatch latch) {
        return new Runnable() {
            @Override
            public void run() {
                try {
                    EntityRefreshOperation refreshOperation = cardTemplate.refresh();
                    refreshOperation.waitForCompletion();
                    // Any end state other than COMPLETED counts as a failure.
                    if (!refreshOperation.getState().equals(OperationState.COMPLETED)) {
                        _exception = new Exception("Failed to refresh CardTemplate");
                    }
                }
                catch (InterruptedException e) {
                    _exception = new Exception("CardTemplate update was interrupted", e);
                }
                catch (OperationException e) {
                    _exception = new Exception("CardTemplate update didn't start correctly", e);
                }
                finally {
                    // Counting down in finally releases the waiting layout thread even when the
                    // refresh fails or throws.
                    latch.countDown();
                }
            }
        };
    }

    @Override
    public String getThreadDescription() {
        return _layout.toString();
    }
}
