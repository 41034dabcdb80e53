package unnamed;

/** Missing type, written from its users: XmlObjectAccessor.getSecondaryPart() returns it. */
public interface SecondaryXmlPart {
}
