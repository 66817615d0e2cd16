/*
 * A stateless, injectable check that separates HTML articles from all other dynamic content.
 */
package br.com.normerio.revquatrorodasnoandroid3.collectionview.controller;

import br.com.normerio.revquatrorodasnoandroid3.model.Article;
import br.com.normerio.revquatrorodasnoandroid3.model.DynamicContent;

import javax.inject.Inject;

/**
 * Helpers of the article controllers.
 */
public class ArticleViewUtils {

    @Inject
    public ArticleViewUtils() {
    }

    /**
     * True for an Article whose content is HTML. Any other dynamic content is not an HTML article.
     */
    public boolean isHtmlArticle(DynamicContent content) {
        // The instanceof test runs first, so for null or non-article content it returns false
        // before the cast or isHtml is reached.
        return content instanceof Article && ((Article) content).isHtml();
    }
}
