/*
 * Converts stored preference strings into objects and objects back into strings.
 */
package app.prefs;

public interface Serializer {
    Object deserialize(String serialized);

    String serialize(Object value);
}
