/*
 * Builds a summary of a key set that carries no key material. The summary holds the primary key id
 * and, for each key in list order, its type URL, status, output prefix type and key id.
 */
package unnamed;

import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.r;

import java.nio.charset.Charset;
import java.util.List;

public abstract class KeysetConverter {

  /**
   * Each KeyInfoMessage is finished with d() before it is added, and each setter is preceded by a
   * g() call on its builder. Keep this order when adding fields. An empty key list yields a result
   * that holds only the primary key id.
   */
  public static KeysetInfoMessage convertKeyset(KeysetMessage keyset) {
    KeysetInfoMessage result;
    r infoBuilder = KeysetInfoMessage.newBuilder();
    int primaryKeyId = keyset.getPrimaryKeyId();
    infoBuilder.g();
    KeysetInfoMessage.setPrimaryKeyId((KeysetInfoMessage) infoBuilder.b, primaryKeyId);
    // Only the type URL is copied from the key data, so the value in the key data never reaches
    // the result.
    for (KeyMessage key : (List<KeyMessage>) keyset.getKeyList()) {
      r keyInfoBuilder = KeyInfoMessage.newBuilder();
      String typeUrl = key.getKeyData().getTypeUrl();
      keyInfoBuilder.g();
      KeyInfoMessage.setTypeUrl((KeyInfoMessage) keyInfoBuilder.b, typeUrl);
      KeyStatusType status = key.getStatus();
      keyInfoBuilder.g();
      KeyInfoMessage.setStatus((KeyInfoMessage) keyInfoBuilder.b, status);
      OutputPrefixType prefixType = key.getOutputPrefixType();
      keyInfoBuilder.g();
      KeyInfoMessage.setOutputPrefixType((KeyInfoMessage) keyInfoBuilder.b, prefixType);
      int keyId = key.getKeyId();
      keyInfoBuilder.g();
      KeyInfoMessage.setKeyId((KeyInfoMessage) keyInfoBuilder.b, keyId);
      KeyInfoMessage keyInfo = (KeyInfoMessage) keyInfoBuilder.d();
      infoBuilder.g();
      KeysetInfoMessage.addKeyInfo((KeysetInfoMessage) infoBuilder.b, keyInfo);
    }
    result = (KeysetInfoMessage) infoBuilder.d();
    return result;
  }

  public static final int DEFAULT_VERSION;

  static {
    DEFAULT_VERSION = 0;
    Charset.forName("UTF-8");
  }
}
