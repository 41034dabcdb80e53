/*
 * Protobuf-lite message contract that adds a payload setter, a conversion to a builder, and
 * whole-list or indexed item access.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface MessageOrBuilder extends MessageLiteOrBuilder {
    void setPayload(ByteString value);

    MessageOrBuilder toBuilder();

    List getItems();

    Object getItem(int index);
}
