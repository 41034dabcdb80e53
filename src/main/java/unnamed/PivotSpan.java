package unnamed;

/** Missing type, written from its users: PivotSpanXmlObject.getSpan() returns it. */
public interface PivotSpan {
}
