/*
 * An injectable singleton with an empty constructor, so the graph shares one instance; it holds no
 * state.
 */
package br.com.normerio.revquatrorodasnoandroid3.content;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Keeps track of the memory the collection view's content uses.
 */
@Singleton
public class MemoryManager {

    @Inject
    public MemoryManager() {
    }
}
