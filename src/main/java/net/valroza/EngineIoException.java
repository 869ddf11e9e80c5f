/*
 * Checked exception whose public description and payload fields are never set by its constructors
 * and stay null until assigned.
 */
package net.valroza;

public class EngineIoException extends Exception {
    public String description;
    public Object payload;

    public EngineIoException(String message) {
        super(message);
    }

    public EngineIoException(String message, Throwable cause) {
        super(message, cause);
    }

    public EngineIoException(Throwable cause) {
        super(cause);
    }
}
