/*
 * Holds the lite extension schema, plus the full schema when its class can be loaded and built by
 * reflection. FULL_SCHEMA stays null if any exception is thrown during that lookup.
 */
package com.google.crypto.tink.shaded.protobuf;

public abstract class ProtoExtensions {
    public static final com.google.crypto.tink.shaded.protobuf.ExtensionSchemaLite LITE_SCHEMA = new com.google.crypto.tink.shaded.protobuf.ExtensionSchemaLite();
    public static final ExtensionSchema FULL_SCHEMA;

    static {
        ExtensionSchema schema = null;
        try {
            schema = (ExtensionSchema) Class.forName("com.google.crypto.tink.shaded.protobuf.ExtensionSchemaFull").getDeclaredConstructor((Class[]) null).newInstance((Object[]) null);
        } catch (Exception unused) {
        }
        FULL_SCHEMA = schema;
    }
}
