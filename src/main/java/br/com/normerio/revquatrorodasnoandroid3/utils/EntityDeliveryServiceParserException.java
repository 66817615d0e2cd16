/*
 * A checked exception, so every caller of a parser that throws it must catch or declare it; the
 * two-argument constructor keeps the lower-level failure as its cause.
 */
package br.com.normerio.revquatrorodasnoandroid3.utils;

/**
 * The delivery service's JSON is not what the entity's parser expects.
 */
public class EntityDeliveryServiceParserException extends Exception {

    public EntityDeliveryServiceParserException(String message) {
        super(message);
    }

    public EntityDeliveryServiceParserException(String message, Throwable cause) {
        super(message, cause);
    }
}
