package unnamed;

/** Missing type, written from its users: XmlObjectAccessor.getPrimaryPart() returns it. */
public interface PrimaryXmlPart {
}
