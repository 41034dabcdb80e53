/*
 * Builds, once at class load, four static registrations. Each pairs either the AesCmacKey type URL
 * or the CmacParameters or CmacKey class with its own SerializationFunction. toVariant translates
 * protobuf OutputPrefixType values into CmacVariant.
 */
package unnamed;

import com.google.crypto.tink.proto.OutputPrefixType;

import java.security.GeneralSecurityException;

public abstract class AesCmacProtoSerialization {
   public static final ClassRegistration cmacKeyParser;
   public static final TypeUrlRegistration cmacKeySerializer;
   public static final ClassBinding cmacParamsParser;
   public static final TypeUrlBinding cmacParamsSerializer;

   static {
      // Both type-URL registrations share this one value, so the two URL-keyed entries are keyed
      // identically.
      ImmutableBytes typeUrl = BytesUtil.fromPrintableAscii("type.googleapis.com/google.crypto.tink.AesCmacKey");
      Class<CmacParameters> parametersClass = CmacParameters.class;
      // Each registration gets a separate SerializationFunction instance, and the integer argument
      // is the only thing that distinguishes them.
      SerializationFunction keyParserFunction = new SerializationFunction(8);
      cmacKeyParser = new ClassRegistration(parametersClass, keyParserFunction);
      SerializationFunction keySerializerFunction = new SerializationFunction(9);
      cmacKeySerializer = new TypeUrlRegistration(typeUrl, keySerializerFunction);
      Class<CmacKey> keyClass = CmacKey.class;
      SerializationFunction paramsParserFunction = new SerializationFunction(10);
      cmacParamsParser = new ClassBinding(keyClass, paramsParserFunction);
      SerializationFunction paramsSerializerFunction = new SerializationFunction(7);
      cmacParamsSerializer = new TypeUrlBinding(typeUrl, paramsSerializerFunction);
   }

   /**
    * Maps by ordinal: 1 gives TINK, 2 LEGACY, 3 NO_PREFIX and 4 CRUNCHY. Any other ordinal,
    * including 0, throws GeneralSecurityException with a message ending in type.b().
    */
   public static CmacVariant toVariant(OutputPrefixType type) throws GeneralSecurityException {
      int ordinal = type.ordinal();
      if (ordinal != 1) {
         if (ordinal != 2) {
            if (ordinal != 3) {
               if (ordinal != 4) {
                  StringBuilder message = new StringBuilder();
                  message.append("Unable to parse OutputPrefixType: ");
                  message.append(type.b());
                  throw new GeneralSecurityException(message.toString());
               }
               return CmacVariant.CRUNCHY;
            }
            return CmacVariant.NO_PREFIX;
         }
         return CmacVariant.LEGACY;
      }

      return CmacVariant.TINK;
   }
}
