package br.com.normerio.revquatrorodasnoandroid3.articlemodel;

/**
 * An interactive element placed on an article page. Overlays are equal when they are of the same
 * class and have the same id, so a view model cached for one is found again for an equal one.
 */
public class Overlay {

    private final String _id;

    public Overlay(String id) {
        _id = id;
    }

    public String getId() {
        return _id;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || other.getClass() != getClass()) {
            return false;
        }
        String otherId = ((Overlay) other)._id;
        return _id == null ? otherId == null : _id.equals(otherId);
    }

    @Override
    public int hashCode() {
        return _id == null ? 0 : _id.hashCode();
    }
}
