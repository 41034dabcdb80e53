package unnamed;

import com.google.crypto.tink.shaded.protobuf.ByteString;

import java.util.List;

/**
 * Adds payload setting and indexed item access on top of ValueList.
 */
public interface MessageOrBuilder extends ValueList {
    void setPayload(ByteString value);

    MessageOrBuilder toBuilder();

    List getItems();

    Object getItem(int index);
}
