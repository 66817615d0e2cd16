/*
 * An immutable record of one property change: its source, the property name, the old and new
 * values, and the caller. Values are typed as Object, so readers cast them to the property's type.
 * toString leaves out source and caller, giving, for example, "[PropertyChange title: a -> b]".
 */
package br.com.normerio.revquatrorodasnoandroid3.signal;

/**
 * One changed property of a source object, with the old and new values and whoever changed it.
 */
public class PropertyChange<T> {

    private final T _source;
    private final String _propertyName;
    private final Object _oldValue;
    private final Object _newValue;
    private final Object _caller;

    /**
     * Every argument is stored as given, nulls included; nothing is checked or copied.
     */
    public PropertyChange(T source, String propertyName, Object oldValue, Object newValue, Object caller) {
        _source = source;
        _propertyName = propertyName;
        _oldValue = oldValue;
        _newValue = newValue;
        _caller = caller;
    }

    public T getSource() {
        return _source;
    }

    public String getPropertyName() {
        return _propertyName;
    }

    public Object getOldValue() {
        return _oldValue;
    }

    public Object getNewValue() {
        return _newValue;
    }

    public Object getCaller() {
        return _caller;
    }

    @Override
    public String toString() {
        return "[PropertyChange " + _propertyName + ": " + _oldValue + " -> " + _newValue + "]";
    }
}
