/*
 * Pairs a class with an object identifier as a value key. Two keys are equal only when both parts
 * are equal, and the hash mixes both parts, so the key works in hash-based maps.
 */
package app.engine;

import java.util.Arrays;

public final class ObjectIdentifierKey {
    public final ObjectIdentifier objectId;
    public final Class type;

    public ObjectIdentifierKey(Class type, ObjectIdentifier objectId) {
        this.type = type;
        this.objectId = objectId;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // Any object that is not a key, null included, fails the instanceof test and compares
        // unequal.
        if (obj instanceof ObjectIdentifierKey) {
            ObjectIdentifierKey objectIdentifierKey = (ObjectIdentifierKey) obj;
            if (objectIdentifierKey.type.equals(this.type) && objectIdentifierKey.objectId.equals(this.objectId)) {
                return true;
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.type, this.objectId});
    }

    @Override // java.lang.Object
    public final String toString() {
        // For example, a key for String reads "String, object identifier: " followed by the
        // identifier's text.
        return this.type.getSimpleName() + ", object identifier: " + String.valueOf(this.objectId);
    }
}
